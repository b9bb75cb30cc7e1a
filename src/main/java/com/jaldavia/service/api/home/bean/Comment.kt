/*
 * Holds one comment's data, keeping the praise, follow, reply, status and colour-text fields
 * mutable so that an instance already held can be updated in place.
 */
package com.jaldavia.service.api.home.bean

import com.base.core.user.bean.ColorTextItem
import com.base.core.user.bean.ColorTextVo
import com.jaldavia.service.api.user.bean.UserBaseInfo

/**
 * As a data class, equals and hashCode include the mutable counters too, so editing one of them
 * changes the object's hash.
 */
data class Comment(
      val avatar: String,
      val commentId: Long,
      val commonReplyList: List<CommonReply>?,
      val content: String,
      var hasPraise: Boolean,
      var hasFollowed: Boolean,
      val nick: String? = null,
      val parentCommentId: Long,
      var praiseNum: Int,
      var replyNum: Int,
      var gender: Int,
      var author: Int,
      var status: Int,
      val uid: Long,
      val commentTime: Long,
      val userNo: Long,
      val nobleLevel: Int,
      val experLevel: Int,
      val charmLevel: Int,
      val official: Int,
      val atUsers: List<UserBaseInfo>?,
      var isGrey: Boolean,
      var colorTextVo: ColorTextVo? = null,
      val svipLevel: Int,
      val svipLevelName: String? = null
) : CommentTranslationTarget() {

      /**
       * Null when colorTextVo is unset, otherwise its colorId.
       */
      fun getColorId(): ColorTextItem? {
            return colorTextVo?.colorId
      }

      /**
       * Same null rule, reading colorNick.
       */
      fun getColorNick(): ColorTextItem? {
            return colorTextVo?.colorNick
      }

}
