package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * Only gameBg and gameIcon may be null; every other field is required.
 */
data class HomeGameData(
    val buttonIcon: String, //按钮图片
    val gameId: String,  //游戏ID
    val gameSource: Int, //游戏来源
    val icon: String,  //游戏图标
    val matchDesc: String,  //正在匹配
    val name: String,  //游戏名称
    val playDesc: String,  //已经玩过游戏
    val sessionDesc: String,  //游戏设置的局数据
    val gameBg: String?,  //游戏开始图片
    val gameIcon: String?,  //游戏开始图标
) : Serializable
