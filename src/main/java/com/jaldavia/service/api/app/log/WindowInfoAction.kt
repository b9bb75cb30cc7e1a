package com.jaldavia.service.api.app.log

/**
 * WindowInfo
 * @param action client action
 * @param window_info window info
 */
data class WindowInfoAction(
    val action : String,
    val window_info : String
) : java.io.Serializable
