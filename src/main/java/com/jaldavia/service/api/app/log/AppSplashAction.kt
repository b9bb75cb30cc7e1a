/*
 * Serializable splash record with two integer fields; report_remark is optional and defaults to
 * null.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class AppSplashAction(
    val action: String,
    val overlay_install: Int,
    val report_type: Int,
    val report_remark: String? = null
) : Serializable
