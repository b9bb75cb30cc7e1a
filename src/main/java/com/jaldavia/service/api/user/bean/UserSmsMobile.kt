/*
 * Wraps the nullable mobileMask string, so readers must handle null.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserSmsMobile(
    val mobileMask: String?
):Serializable
