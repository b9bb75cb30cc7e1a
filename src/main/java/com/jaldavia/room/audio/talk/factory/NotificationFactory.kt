/*
 * Renders a room-chat notification row for a member, packing badges, the nick, an optional vehicle
 * name and a fixed closing phrase into one spanned text. The factory inflates the row.
 * NotificationViewHolder finds its views in init, giving both nick TextViews a link-aware movement
 * method and giving the flex container a click that opens the member's profile from its tag. On
 * bind, bindMember chooses between a static bubble shown through one TextView and a downloaded
 * bubble image shown through the other. It appends each badge in a fixed order to a
 * SpannableStringBuilder, then shows either a CP taillight view or an inline light label, and
 * writes the builder to whichever TextView is visible.
 */
package com.jaldavia.room.audio.talk.factory

import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.core.Constants
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.fans.FansView
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.utils.image.LoadDian9TuUtil
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.talk.RoomTalkBizUtils
import com.jaldavia.room.audio.talk.adapter.WindowEventViewHolder
import com.jaldavia.room.audio.talk.factory.utils.CustomLinkMovementMethod
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.juxiao.library_ui.widget.EmojiTextView
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.util.JavaUtil

/**
 * note:通知
 */
class NotificationFactory : AbsBaseViewHolder.ViewHolderFactory<NotificationFactory.NotificationViewHolder> {
    override fun createViewHolder(parent: ViewGroup): NotificationViewHolder {
        return NotificationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.t2, parent, false))
    }

    /**
     * Held in the companion, so it is shared by all holders. bindMember indexes it with a CP
     * taillight level clamped to 0..30.
     */
    companion object {
        // CP尾灯各等级对应的背景资源
        val ids: IntArray = intArrayOf()
    }

    class NotificationViewHolder(itemView: View) : WindowEventViewHolder<RoomMessage>(itemView) {

        private val mLlNotification: FlexboxLayout

        private val mTvNotificationNick: EmojiTextView
        private val mTvAnotherNotificationNick: TextView
        private val mTvTaillight: TextView

        init {
            mTvNotificationNick = itemView.findViewById(R.id.hk)
            // Both nick TextViews use this movement method so spans inside the built text can
            // react to touches.
            mTvNotificationNick.setMovementMethod(CustomLinkMovementMethod.getInstance())
            mTvAnotherNotificationNick = itemView.findViewById(R.id.ok)
            mTvAnotherNotificationNick.setMovementMethod(CustomLinkMovementMethod.getInstance())
            mTvTaillight = itemView.findViewById(R.id.Vk)
            mLlNotification = itemView.findViewById(R.id.mi)
            // A click reads the account that bindMember stored as the container's tag. A missing
            // or non-String tag makes the click do nothing.
            mLlNotification.setOnClickListener(View.OnClickListener { v: View -> onNameClick(v) })
        }

        private fun onNameClick(v: View) {
            val account = v.tag as? String ?: return
            CoreUtils.send(RoomAction.OnShowUserInfo(JavaUtil.str2long(account)))
        }

        private fun bindMember(message: RoomMessage) {
            val chatRoomMember = message.imChatRoomMember
            // A message without member data returns early, leaving the text, bubble and tags from
            // the previous bind.
            if (chatRoomMember == null) {
                return
            }
            // Text size is set on every bind so a recycled row follows the current language: 17sp
            // for Arabic, 13sp otherwise.
            if (LanguageHelper.isAr) {
                mTvNotificationNick.setTextSize(17f)
                mTvAnotherNotificationNick.setTextSize(17f)
            } else {
                mTvNotificationNick.setTextSize(13f)
                mTvAnotherNotificationNick.setTextSize(13f)
            }
            // isDynamicBg decides which of the two nick TextViews is visible. That same TextView
            // is used to size the inline drawables and, at the end, receives the built text.
            var isDynamicBg = false
            if (TextUtils.isEmpty(chatRoomMember.bubbleUrl)) { //常规气泡背景
                mLlNotification.setBackgroundResource(R.drawable.q5)
                mTvAnotherNotificationNick.setVisibility(View.GONE)
                mTvNotificationNick.setVisibility(View.VISIBLE)
            } else { //动态气泡背景
                mTvAnotherNotificationNick.setVisibility(View.VISIBLE)
                mTvNotificationNick.setVisibility(View.GONE)
                isDynamicBg = true
                LoadDian9TuUtil.loadImage(mLlNotification.context, mLlNotification, chatRoomMember.bubbleUrl)
            }
            // onNameClick reads the account from this default tag; the nick is stored under a
            // separate key.
            mLlNotification.tag = chatRoomMember.account
            mLlNotification.setTag(R.id.ui, chatRoomMember.nick)

            //car name
            val carName = chatRoomMember.car_name

            val nick = chatRoomMember.nick ?: ""

            //TextView继续加别的效果在这里进行操作
            val builder = SpannableStringBuilder("")

//svip标识
            if (chatRoomMember.svipLevel > 0) {
                // The SVIP badge appears only for a positive SVIP level and carries the level name
                // as its text.
                RoomTalkUtils.appendTextBadge(
                    builder, R.drawable.S,
                    chatRoomMember.svipLevelName, 10f,
                    ContextCompat.getColor(mLlNotification.context, R.color.H)
                )
            }

            //贵族/贵族等级标识
            if (chatRoomMember.vipPro > 0 || chatRoomMember.nobleLevel > 0) {
                // Shown when either vipPro or nobleLevel is positive; the icon resource is chosen
                // from both values.
                RoomTalkUtils.appendIcon(
                    builder,
                    MedalLevelUtil.getLevelIconRes(chatRoomMember.nobleLevel, chatRoomMember.vipPro, 1),
                    -1, -1
                )
            }

//用户等级
            RoomTalkUtils.appendUserLevelIcon(builder, chatRoomMember.newUserLevel)

            //房间角色
            RoomTalkUtils.appendRoleBadge(builder, chatRoomMember.uid)

            //财富等级
            RoomTalkUtils.appendExperLevelIcon(builder, chatRoomMember.wealthLevel)

//粉丝团等级标识
            if (chatRoomMember.memberFanClubId > 0L) {
                // A member with a fan club id gets a medal only when the medal level is positive.
                // Such members never reach the club-head branch below, even when the medal level
                // is 0.
                if (chatRoomMember.memberMedalLevel > 0) {
                    // The FansView is not added to the layout here. It is converted to a bitmap
                    // and embedded in the text as a drawable sized to that bitmap.
                    val fansView = FansView(mLlNotification.context)
                    fansView.showFans(
                        chatRoomMember.memberMedalLevel,
                        chatRoomMember.memberMedalName,
                        chatRoomMember.memberLevel
                    )
                    val bitmap = RoomTalkUtils.viewToBitmap(fansView)
                    // If the conversion returns a null bitmap, the fan badge is skipped and the
                    // rest of the text is still built.
                    if (bitmap != null) {
                        val drawable = BitmapDrawable(bitmap)
                        if (!isDynamicBg) {
                            RoomTalkUtils.appendLevelDrawable(
                                builder,
                                drawable,
                                mTvNotificationNick,
                                bitmap.width,
                                bitmap.height
                            )
                        } else {
                            RoomTalkUtils.appendLevelDrawable(
                                builder,
                                drawable,
                                mTvAnotherNotificationNick,
                                bitmap.width,
                                bitmap.height
                            )
                        }
                    }
                }
            } else if (chatRoomMember.isFanClubHead) {
                // Reached only without a fan club id. A club head gets a medal showing the head
                // medal name, rendered the same way as the member medal.
                val fansView = FansView(mLlNotification.context)
                fansView.showNickname(chatRoomMember.headMedalName)
                val bitmap = RoomTalkUtils.viewToBitmap(fansView)
                if (bitmap != null) {
                    val drawable = BitmapDrawable(bitmap)
                    if (!isDynamicBg) {
                        RoomTalkUtils.appendLevelDrawable(
                            builder,
                            drawable,
                            mTvNotificationNick,
                            bitmap.width,
                            bitmap.height
                        )
                    } else {
                        RoomTalkUtils.appendLevelDrawable(
                            builder,
                            drawable,
                            mTvAnotherNotificationNick,
                            bitmap.width,
                            bitmap.height
                        )
                    }
                }
            }

            //家族标签
            RoomTalkBizUtils.appendFamilyMedal(
                chatRoomMember.familyName,
                chatRoomMember.familyLevel, mLlNotification.context, builder,
                if (!isDynamicBg) mTvNotificationNick else mTvAnotherNotificationNick
            )

            //文字部分
            if (MedalLevelUtil.isHighLevel(chatRoomMember.nobleLevel, chatRoomMember.vipPro)) {
                // High noble or VIP members get the nick in a fixed color. Otherwise a non-empty
                // guessRankColor is parsed to color the nick, and plain text is the last fallback.
                RoomTalkUtils.appendColoredTextWithSpace(
                    builder,
                    chatRoomMember.nick,
                    R.color.r
                )
            } else if (TextUtils.isEmpty(chatRoomMember.guessRankColor)) {
                // The plain branch uses the null-safe nick, which is empty when the member's nick
                // is null, followed by a separating space.
                builder.append(nick).append(" ")
            } else {
                RoomTalkUtils.appendParsedColorText(builder, chatRoomMember.nick, chatRoomMember.guessRankColor)
            }
            // The vehicle label and car name are appended only when car_name is not empty.
            if (!TextUtils.isEmpty(carName)) { //追加座驾
                RoomTalkUtils.appendColoredTextWithSpace(
                    builder,
                    ResUtils.getText(R.string.b1),
                    R.color.D
                )
                builder.append(carName).append(" ")
            }

            // An extra space comes before the fixed closing phrase, which is appended in its own
            // color.
            builder.append(" ")
            RoomTalkUtils.appendColoredTextWithSpace(
                builder,
                ResUtils.getText(R.string.y),
                R.color.D
            )

            //显示CP标签
            val cpVo = chatRoomMember.cpVo
            // The taillight view is hidden first so a recycled row does not keep the previous
            // member's taillight.
            mTvTaillight.setVisibility(View.GONE)
            // A CP taillight takes precedence over the member's own light label. It requires
            // non-audit mode, a CP record and a positive taillight id.
            if (!Constants.isAuditMode() && cpVo != null && cpVo.cpTaillightId > 0) {
                // The end margin is set on the dynamic-bubble TextView whether or not it is
                // visible, and the other branches do not reset it.
                val layoutParams =
                    mTvAnotherNotificationNick.getLayoutParams() as FlexboxLayout.LayoutParams
                layoutParams.marginEnd = ResUtils.getDimen(R.dimen.b)
                mTvAnotherNotificationNick.setLayoutParams(layoutParams)
                // The level is clamped into 0..30 before indexing ids: -2 becomes 0, 45 becomes
                // 30, and 12 stays 12.
                val level = if (cpVo.cpTaillightLevel <= 0) 0 else if (cpVo.cpTaillightLevel >= 30) 30 else cpVo.cpTaillightLevel
                mTvTaillight.setBackgroundResource(NotificationFactory.ids[level])
                mTvTaillight.setVisibility(View.VISIBLE)
                // An empty CP nick falls back to the same string resource FriendInviteFactory uses
                // for the CP relation name.
                val nick = if (TextUtils.isEmpty(cpVo.nick)) ResUtils.getText(R.string.Q0) else cpVo.nick
                mTvTaillight.setText(nick)
            }
            //判断有没有尾灯标签
            else if (!TextUtils.isEmpty(chatRoomMember.taillightUrl)) {
                // Without a CP taillight, the light label is added inline to the text and measured
                // against the visible TextView.
                if (!isDynamicBg) {
                    RoomTalkUtils.appendLightLabel(
                        builder, chatRoomMember.taillightUrl, mTvNotificationNick,
                        chatRoomMember.taillightToastUrl, chatRoomMember.taillightWidth
                    )
                } else {
                    RoomTalkUtils.appendLightLabel(
                        builder, chatRoomMember.taillightUrl, mTvAnotherNotificationNick,
                        chatRoomMember.taillightToastUrl, chatRoomMember.taillightWidth
                    )
                }
            }
            // Only the visible TextView receives the new text; the hidden one keeps its old
            // content.
            if (!isDynamicBg) {
                mTvNotificationNick.setText(builder)
            } else {
                mTvAnotherNotificationNick.setText(builder)
            }
        }

        /**
         * When the window becomes visible, only the static-bubble TextView is cleared; the dynamic
         * one keeps its text.
         */
        override fun onWindowVisible() {
            super.onWindowVisible()
            mTvNotificationNick.setText("")
        }

        /**
         * All row content comes from bindMember, which runs after the base class's bindData.
         */
        override fun bindData(message: RoomMessage) {
            super.bindData(message)
            bindMember(message)
        }
    }
}
