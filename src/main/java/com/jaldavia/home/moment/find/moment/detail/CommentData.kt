package com.jaldavia.home.moment.find.moment.detail

import androidx.annotation.Keep

/**
 * 评论传递参数
 * @param [id] 动态id
 * @param [uid] 评论对象用户id
 * @param [nick] 评论对象用户昵称
 */
@Keep
data class CommentData(
    var id: Long = 0,
    var uid: Long = 0,
    var nick: String = ""
)
