/*
 * Serializable record of one comment notice. content and snapTxt default to empty strings, and
 * users may be null. unreadNum and readStatus are var, so they can change after the object is
 * built.
 */
package com.jaldavia.service.api.home.bean

import com.jaldavia.service.api.user.bean.UserBaseInfo

import java.io.Serializable

data class CommentNotice(
    val avatar: String,
    val content: String = "",
    val dynamicPic: String,
    val message: String,
    val nick: String,
    val snapTxt: String = "",
    val dynamicId: Long,
    val msgTime: Long,
    val mid: Long,
    val fromUid: Long,
    val eventId: Long,
    val eventNum: Int, // 同一个eventId下聚合的消息数量
    var unreadNum: Int, // 同一个eventId下未读消息数量
    var readStatus: Int, // 已读状态
    val type: Int,
    val users: List<UserBaseInfo>?
) : Serializable
