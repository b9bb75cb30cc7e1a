/*
 * Serializable reply record that inherits its translation state from CommentTranslationTarget. The
 * data class equals, hashCode and copy use only constructor properties, so they ignore
 * msgTranslation and isTranslating.
 */
package com.jaldavia.service.api.home.bean

import com.base.core.user.bean.ColorTextItem
import com.base.core.user.bean.ColorTextVo
import com.jaldavia.service.api.user.bean.UserBaseInfo

data class CommonReply(
    val avatar: String,
    val commentId: Long,
    val content: String,
    var hasPraise: Boolean,
    val nick: String,
    val parentCommentId: Long,
    val commentTime: Long,
    var praiseNum: Int,
    var gender: Int,
    var author: Int,
    var status: Int,
    val uid: Long,
    val userNo: Long,
    val nobleLevel: Int,
    val official: Int,
    val experLevel: Int,
    val charmLevel: Int,
    val replyUserInfo: InterestedUser?,
    val atUsers: List<UserBaseInfo>?,
    var colorTextVo: ColorTextVo? = null,
    val svipLevel: Int,
    val svipLevelName: String? = null,
) : CommentTranslationTarget() {
    /**
     * Returns null when colorTextVo is null. Otherwise it returns colorId, which may itself be
     * null.
     */
    fun getColorId(): ColorTextItem? {
        return colorTextVo?.colorId
    }

    /**
     * Follows the same null rule as getColorId but reads colorNick.
     */
    fun getColorNick(): ColorTextItem? {
        return colorTextVo?.colorNick
    }
}
