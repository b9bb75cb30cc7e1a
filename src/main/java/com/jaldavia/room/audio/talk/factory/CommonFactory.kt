/*
 * Renders system text lines in room chat from a message's custom attachment. bind reads
 * attachment.first, sizes the text for the current language and clears it. It then passes the
 * attachment to one of four binders: queue messages (8), rules (4), join tips (2) and tips (12).
 * Each binder builds its text from localized strings and colored names through RoomTalkUtils. The
 * chosen type is kept in a field, so the long-press listener set once in init can offer copying
 * only while the row shows a rule. Unknown types leave the row with empty text.
 */
package com.jaldavia.room.audio.talk.factory

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.core.im.custom.bean.IMCustomAttachment
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.im.custom.bean.RoomRuleAttachment
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.room.R
import com.jaldavia.room.audio.talk.factory.copy.RoomTalkCopyPop
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.service.api.custommessage.RoomQueueMsgAttachment
import com.jaldavia.service.api.custommessage.RoomTipAttachment
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil

/**
 * Inflates a new row, not attached to parent, for each holder.
 */
class CommonFactory : AbsBaseViewHolder.ViewHolderFactory<CommonFactory.CommonViewHolder> {

    override fun onCreateViewHolder(parent: ViewGroup): CommonViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.p2, parent, false)
        return CommonViewHolder(itemView)
    }

    class CommonViewHolder(
        itemView: View
    ) : AbsBaseViewHolder<RoomMessage>(itemView) {

        /**
         * The only view in the row; every binder writes into it.
         */
        private val contentView: TextView = itemView.findViewById(R.id.ek)

        init {
            // Set once. The handler reads type at press time, so it follows the message the holder
            // was last bound to.
            contentView.setOnLongClickListener { onContentLongClick(this, it) }
        }

        /**
         * Compares the attachment's string uid with the current user's numeric uid turned into
         * text.
         */
        private fun isSelf(uid: String): Boolean {
            return uid == SC.get(IUserService::class.java).profile.getUserInfo().uid.toString()
        }
        /**
         * attachment.first of the last bound message. It stays 0 until a bind sees an attachment.
         */
        private var type = 0

        /**
         * Builds sender, connector and target for a RoomTipAttachment; any other class leaves the
         * text that bind cleared. The sender part is the H5 string when the current user sent the
         * tip, and the sender's nick otherwise. This method never sets visibility.
         */
        private fun bindTip(im: IMCustomAttachment?) {
            if (im is RoomTipAttachment) {
                val builder = SpannableStringBuilder("")
                if (im.uid == SC.get(
                        IUserService::class.java
                    ).profile.userInfo.uid
                ) {
                    // The color rule is the same for both sender forms. A high noble or VIP level
                    // uses color r, an empty rank color uses k, and otherwise the
                    // sendGuessRankColor string is parsed.
                    if (MedalLevelUtil.isHighLevel(
                            im.nobleLevel,
                            im.vipPro
                        )
                    ) {
                        RoomTalkUtils.appendColoredTextWithSpace(
                            builder,
                            ResUtils.getText(R.string.H5),
                            R.color.r
                        )
                    } else if (TextUtils.isEmpty(im.sendGuessRankColor)) {
                        RoomTalkUtils.appendColoredTextWithSpace(
                            builder,
                            ResUtils.getText(R.string.H5),
                            R.color.k
                        )
                    } else {
                        RoomTalkUtils.appendParsedColorText(
                            builder,
                            ResUtils.getText(R.string.H5),
                            im.sendGuessRankColor
                        )
                    }
                } else {
                    if (MedalLevelUtil.isHighLevel(
                            im.nobleLevel,
                            im.vipPro
                        )
                    ) {
                        RoomTalkUtils.appendColoredTextWithSpace(
                            builder,
                            im.nick,
                            R.color.r
                        )
                    } else if (TextUtils.isEmpty(im.sendGuessRankColor)) {
                        RoomTalkUtils.appendColoredTextWithSpace(
                            builder,
                            im.nick,
                            R.color.k
                        )
                    } else {
                        RoomTalkUtils.appendParsedColorText(
                            builder,
                            im.nick,
                            im.sendGuessRankColor
                        )
                    }
                }
                // The connector is shown in color D, followed by a plain space and the target nick
                // with no color span.
                RoomTalkUtils.appendColoredTextWithSpace(
                    builder,
                    ResUtils.getText(R.string.X5),
                    R.color.D
                )
                builder.append(" ")
                builder.append(im.targetNick)
                contentView.text = builder
            }
        }

        private fun bindJoinTip(tip: IMCustomAttachment?) {
            // Only second code 21 is shown. Other tips, or a different attachment class, leave the
            // row empty with its visibility unchanged.
            if (tip is RoomTipAttachment && tip.second == 21) {
                contentView.visibility = View.VISIBLE
                contentView.tag = tip.uid
                val builder = SpannableStringBuilder("")
                // The result reads: u5 text, then the nick in color k, then t5 text, with the
                // helper adding the spacing.
                RoomTalkUtils.appendColoredTextWithSpace(
                    builder,
                    ResUtils.getText(R.string.u5),
                    R.color.D
                )
                RoomTalkUtils.appendColoredTextWithSpace(
                    builder,
                    tip.nick,
                    R.color.k
                )
                RoomTalkUtils.appendColoredTextWithSpace(
                    builder,
                    ResUtils.getText(R.string.t5),
                    R.color.D
                )
                contentView.text = builder
            }
        }

        private fun bindRule(ruleAttachment: RoomRuleAttachment) {
            // The color applies to the whole view rather than to a span.
            contentView.setTextColor(contentView.context.resources.getColor(R.color.k))
            contentView.text = ruleAttachment.rule
        }

        private fun bindQueueMessage(
            second: Int,
            roomQueueMsgAttachment: RoomQueueMsgAttachment
        ) {
            // The prefix is v6 when the queue event is about the current user, and G5 otherwise. A
            // space and the phrase for the second code follow. For example, second 157 for another
            // user gives the G5 text, a space, then the m5 text in color k. Codes outside 153 to
            // 163 leave only the prefix and the space.
            val uid = roomQueueMsgAttachment.uid
            val builder =
                SpannableStringBuilder(
                    if (isSelf(uid)) ResUtils.getText(R.string.v6) else ResUtils.getText(
                        R.string.G5
                    )
                )
            builder.append(" ")
            when (second) {
                153 ->
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.s5),
                        R.color.k
                    )

                154 ->                             //有人在申请接麦列表
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.l5),
                        R.color.k
                    )

                155 ->                             //同意xx接麦你申请了
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.o5),
                        R.color.k
                    )

                156 ->                             //xx申请接麦你申请了
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.k5),
                        R.color.k
                    )

                157 ->                             //xx已下麦
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.m5),
                        R.color.k
                    )

                158 ->                             //你已下麦（被我抱下去）
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.i5),
                        R.color.k
                    )

                159 ->                             //拒绝了你的申请
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.n5),
                        R.color.k
                    )

                160 ->                             //你被下麦
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.j5),
                        R.color.k
                    )

                161 ->                             //你被邀请上麦
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.q5),
                        R.color.k
                    )

                162 ->                             //同意邀请
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.p5),
                        R.color.k
                    )

                163 ->                             //拒绝邀请
                    RoomTalkUtils.appendColoredTextWithSpace(
                        builder,
                        ResUtils.getText(R.string.r5),
                        R.color.k
                    )

                else -> {}
            }
            contentView.text = builder
        }

        override fun bind(message: RoomMessage) {
            super.bind(message)
            // A message without an attachment returns before anything is reset, so the row keeps
            // the text from its previous bind.
            val attachment = message.attachment ?: return
            type = attachment.first
            // Arabic uses 17sp text; every other language uses 13sp.
            if (LanguageHelper.isAr) {
                contentView.textSize = 17f
            } else {
                contentView.textSize = 13f
            }
            L.infoFormat("CommonFactory", "bind first: %d", type)
            // Cleared first so that types which bind nothing, or fail their class check, show an
            // empty row.
            contentView.text = ""
            when (type) {
                8 -> {
                    contentView.visibility = View.VISIBLE
                    // Types 8 and 4 cast without a check, so an attachment of another class under
                    // those codes throws ClassCastException.
                    bindQueueMessage(
                        attachment.second,
                        attachment as RoomQueueMsgAttachment
                    )
                }

                4 -> {
                    contentView.visibility = View.VISIBLE
                    bindRule(attachment as RoomRuleAttachment)
                }

                // Types 2 and 12 check the attachment class themselves and leave the row empty
                // when it does not match.
                2 -> bindJoinTip(attachment)
                12 -> bindTip(attachment)
                else -> {}
            }
        }

        companion object {
            private fun onContentLongClick(viewHolder: CommonViewHolder, v: View): Boolean{
                // Only rule rows (type 4) offer copying. Returning true consumes the long press;
                // returning false lets it pass on.
                if (viewHolder.type == 4) {
                    // The popup copies the text as it is shown now. It receives 20dp and -5dp,
                    // converted to pixels, as placement values next to the content view.
                    val popWindow = RoomTalkCopyPop(viewHolder.contentView.context,
                        viewHolder.contentView.text.toString())
                    popWindow.showOnAnchor(viewHolder.contentView,
                        1,
                        0,
                        DensityUtil.dpToPx(viewHolder.contentView.context, 20f),
                        DensityUtil.dpToPx(viewHolder.contentView.context, -5f),
                        false)
                    return true
                }
                return false
            }
        }
    }
}
