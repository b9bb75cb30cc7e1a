/*
 * A serializable, fully mutable set of three nullable version-notice strings.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class VersionTips(
        var publicScreenNotice: String?,
        var version: String?,
        var versionNotice: String?
) : Serializable
