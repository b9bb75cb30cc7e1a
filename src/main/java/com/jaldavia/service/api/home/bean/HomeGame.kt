/*
 * Serializable game entry with icon, title and link; gameId may be null.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeGame(
    val icon: String, //图标地址
    val title: String, //标题
    val url: String, //游戏链接
    val gameId: String?, //游戏id
) : Serializable
