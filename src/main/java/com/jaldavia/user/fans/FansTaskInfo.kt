/*
 * Row data for FansTaskInfoAdapter. type chooses the tap action, and the extra title fields are
 * shown only when withExtraTitle is true.
 */
package com.jaldavia.user.fans

data class FansTaskInfo(
    val clubId: Long,
    val withExtraTitle: Boolean = false,
    val extraTitleIcon: Int = 0,
    val extraTitle: String = "",
    val type: Int = 0,
    val icon: Int = 0,
    val title: String = "",
    val subInfo: String = "",
    val isBtnEnable: Boolean = true,
    val actionTxt: String = ""
)
