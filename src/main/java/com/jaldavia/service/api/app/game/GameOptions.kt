package com.jaldavia.service.api.app.game

/**
 * Every field is required and non-null; role is an unchecked Int.
 */
data class GameOptions(
    val gameId: String, //游戏ID
    val name: String,   //用户昵称
    val avatar: String, //用户头像
    val roomId: Long,   //房间ID
    val userId: Long,   //用户ID
    val role:Int        //用户角色
)
