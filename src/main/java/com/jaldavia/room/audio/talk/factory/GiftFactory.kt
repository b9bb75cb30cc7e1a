/*
 * Turns gift-related room chat messages into one styled chat line for a list. GiftFactory inflates
 * the row and creates a GiftViewHolder. Its bind reads the attachment's first and second codes and
 * picks one of four builders: plain gift, gift-box send, CP gift or multi-gift. Each builder
 * appends badges, level icons, fan and family medals, colored nicknames, action text, the gift
 * icon and counts into one SpannableStringBuilder, then shows it in exactly one of two TextViews
 * depending on whether the sender has a bubble image. Each builder also stores the sender uid and
 * nick as tags on mgvm for the click handler, and resets the separate taillight view before
 * deciding whether to show it.
 */
package com.jaldavia.room.audio.talk.factory

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.core.Constants
import com.base.core.bean.IMChatRoomMember
import com.base.core.gift.GiftMessage
import com.base.core.gift.SendGiftInfo
import com.base.core.im.custom.bean.IMCustomAttachment
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.language.LanguageHelper
import com.base.core.medal.bean.CpVo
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
import com.jaldavia.service.api.custommessage.MultiGiftAttachment
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils

/**
 * Creates GiftViewHolder instances and keeps no state of its own, so every call inflates a fresh
 * row.
 */
class GiftFactory : AbsBaseViewHolder.ViewHolderFactory<GiftFactory.GiftViewHolder> {
    override fun onCreateViewHolder(parent: ViewGroup): GiftViewHolder {
        // Inflating against parent with attachToRoot false resolves the root's layout params from
        // parent without adding the view to it; the holder's owner attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.r2, parent, false)
        return GiftViewHolder(view)
    }

    /**
     * Holders are reused, so every builder rewrites the tags, the bubble background, the taillight
     * visibility and which TextView is shown; the visible state of a row then comes only from the
     * message bound last.
     */
    class GiftViewHolder(itemView: View) : WindowEventViewHolder<RoomMessage?>(itemView) {
        /**
         * 没有气泡背景时显示的文本
         */
        private val tetail: TextView

        /**
         * 有气泡背景时显示的文本
         */
        private val mgvgheader: TextView
        /**
         * Row container. Its background is the sender bubble set by setUserBubbleBg, and its tags
         * under R.id.ph and R.id.oh hold the sender uid and nick written by each builder. The
         * click listener set in init reads those tags back.
         */
        private val mgvm: LinearLayout
        /**
         * Separate TextView for the CP taillight. Each builder sets it to GONE first, and only
         * applyCpTaillight makes it visible again, so a recycled row does not keep a taillight
         * from an earlier message.
         */
        private val flightlight: TextView
        /**
         * Reads the uid tag from mgvm and posts RoomAction.OnShowUserInfo through CoreUtils.send.
         * Both casts are unchecked, so a missing or differently typed tag throws before send. The
         * empty catch absorbs that, and a tap on a row that was never bound does nothing.
         */
        private fun sendShowUserInfo(giftViewHolder: GiftViewHolder, v: View) {
            try {
                val uid = giftViewHolder.mgvm.getTag(R.id.ph) as Long
                val nick = giftViewHolder.mgvm.getTag(R.id.oh) as String
                CoreUtils.send(RoomAction.OnShowUserInfo(uid))
            } catch (e: Exception) {
            }
        }

        /**
         * Empties only the bubble TextView when the window becomes visible; tetail keeps its text,
         * and mgvgheader is refilled only by the next bind.
         */
        override fun onWindowVisible() {
            super.onWindowVisible()
            mgvgheader.text = ""
        }

        /**
         * Shows the CP taillight on flightlight and returns true when it did, which tells the
         * caller to skip the inline taillight label. It returns false without touching the view in
         * audit mode, for a null cpVo, or for a cpTaillightId of zero or less. Callers have
         * already set the view to GONE, so false leaves it hidden.
         */
        private fun applyCpTaillight(cpVo: CpVo?): Boolean {
            if (Constants.isAuditMode()) return false
            if (cpVo == null || cpVo.cpTaillightId <= 0) return false
            // Clamps the level into 0..30 before indexing NotificationFactory.ids. For example, 45
            // becomes 30, -3 becomes 0 and 12 stays 12.
            val level: Int =
                if (cpVo.cpTaillightLevel <= 0) 0 else if (cpVo.cpTaillightLevel >= 30) 30 else cpVo.cpTaillightLevel
            val id = NotificationFactory.ids.get(level)
            flightlight.setBackgroundResource(id)
            flightlight.visibility = View.VISIBLE
            // An empty CP nick falls back to the R.string.Q0 text, the same resource
            // getRelationText returns for RELATION_CP.
            val relationship =
                if (TextUtils.isEmpty(cpVo.nick)) ResUtils.getText(R.string.Q0) else cpVo.nick
            flightlight.text = relationship
            return true
        }

        /**
         * Entry point for each row. A null message returns before anything is touched, so the row
         * keeps what the previous bind left. Text sizes are set first because every builder fills
         * one of these two views.
         */
        override fun bind(obj: RoomMessage?) {
            if (obj == null) return
            val customAttachment = obj.getAttachment()
            // The size is 17 when LanguageHelper.isAr is set and 13 otherwise. The float
            // setTextSize overload and the textSize property both take scaled pixels, so both
            // branches use the same unit.
            if (LanguageHelper.isAr) {
                tetail.setTextSize(17f)
                mgvgheader.setTextSize(17f)
            } else {
                tetail.textSize = 13f
                mgvgheader.textSize = 13f
            }
            // Dispatch order matters. second is checked before first, so a second of 31, 32 or 33
            // takes the CP or multi-gift path whatever first is. A null attachment, or codes that
            // match no branch, leave the views as the previous bind set them.
            if (customAttachment != null) {
                val first = customAttachment.getFirst()
                val second = customAttachment.getSecond()
                if (second == 31 || second == 32) {
                    val giftMessage: GiftMessage = obj.getGiftMessage()
                    bindCpGiftMessage(giftMessage, obj.getImChatRoomMember())
                } else if (second == 33) {
                    val multiGiftAttachment =
                        customAttachment as MultiGiftAttachment
                    bindMultiGiftAttachment(multiGiftAttachment, obj.getImChatRoomMember())
                } else if (first == 51) {
                    val giftMessage: GiftMessage = obj.getGiftMessage()
                    bindGiftMessage(giftMessage, obj.getImChatRoomMember())
                } else if (first == 36) {
                    val giftMessage: GiftMessage = obj.getGiftMessage()
                    bindSendGiftMessage(giftMessage, obj.getImChatRoomMember())
                }
            }
        }

        /**
         * Maps a relation constant to its display text through ResUtils. Any type not listed
         * yields an empty string, and the !! throws if a lookup returns null.
         */
        private fun getRelationText(relationType: Int): String {
            if (relationType == Constants.RELATION_CP) {
                return ResUtils.getText(R.string.Q0)!!
            } else if (relationType == Constants.RELATION_21) {
                return ResUtils.getText(R.string.M0)!!
            } else if (relationType == Constants.RELATION_22) {
                return ResUtils.getText(R.string.N0)!!
            } else if (relationType == Constants.RELATION_23) {
                return ResUtils.getText(R.string.O0)!!
            } else if (relationType == Constants.RELATION_24) {
                return ResUtils.getText(R.string.P0)!!
            }
            return ""
        }

        /**
         * True only for RELATION_21 through RELATION_24. RELATION_CP is not accepted here;
         * bindCpGiftMessage finds CP pairs through cpId in its first search instead.
         */
        private fun isUserRelation(relationType: Int): Boolean {
            return relationType == Constants.RELATION_21 || relationType == Constants.RELATION_22 || relationType == Constants.RELATION_23 || relationType == Constants.RELATION_24
        }

        /**
         * 设置灵点背景
         */
        private fun setUserBubbleBg(url: String?) {
            // Every builder calls this, so the background is reset on each bind. An empty or null
            // url restores the local R.drawable.q5 background; otherwise LoadDian9TuUtil loads the
            // image from url onto mgvm.
            if (TextUtils.isEmpty(url)) {
                mgvm.setBackgroundResource(R.drawable.q5)
            } else {
                LoadDian9TuUtil.loadImage(mgvm.context, mgvm, url)
            }
        }

        /***
         * 显示粉丝团勋章
         */
        private fun setFansMessage(
            text: SpannableStringBuilder,
            targetMember: IMChatRoomMember?,
            noBubble: Boolean
        ) {
            // Appends at most one fan badge, chosen by membership. A member with memberFanClubId
            // above zero gets the level badge only when the medal level is also above zero. A
            // member without a club id gets the head badge only when isFanClubHead is set.
            // Example: club id 12 with medal level 0 appends nothing.
            if (targetMember != null) {
                if (targetMember.memberFanClubId > 0) {
                    if (targetMember.getMemberMedalLevel() > 0) {
                        // The FansView is built off-screen and rendered to a bitmap by
                        // RoomTalkUtils.viewToBitmap, then appended as a drawable at the bitmap's
                        // own width and height. A null bitmap skips the badge.
                        val fansView =
                            FansView(mgvm.context)
                        fansView.showFans(
                            targetMember.memberMedalLevel,
                            targetMember.memberMedalName, targetMember.memberLevel
                        )
                        val fansBitmap: Bitmap? = RoomTalkUtils.viewToBitmap(fansView)
                        if (fansBitmap != null) {
                            val drawable = BitmapDrawable(fansBitmap)
                            // The TextView passed here must be the one that finally shows the
                            // text: tetail when there is no bubble, mgvgheader otherwise. This
                            // matches the visibility switch at the end of each builder.
                            if (noBubble) {
                                RoomTalkUtils.appendLevelDrawable(
                                    text, drawable, tetail,
                                    fansBitmap.width, fansBitmap.height
                                )
                            } else {
                                RoomTalkUtils.appendLevelDrawable(
                                    text, drawable, mgvgheader,
                                    fansBitmap.width, fansBitmap.height
                                )
                            }
                        }
                    }
                } else {
                    // Without a club id, only a fan club head gets a badge, showing headMedalName
                    // through showNickname; other members get nothing.
                    if (targetMember.isFanClubHead) {
                        val fansView =
                            FansView(mgvm.context)
                        fansView.showNickname(targetMember.headMedalName)
                        val fansBitmap: Bitmap? = RoomTalkUtils.viewToBitmap(fansView)
                        if (fansBitmap != null) {
                            val drawable = BitmapDrawable(fansBitmap)
                            if (noBubble) {
                                RoomTalkUtils.appendLevelDrawable(
                                    text, drawable, tetail,
                                    fansBitmap.width, fansBitmap.height
                                )
                            } else {
                                RoomTalkUtils.appendLevelDrawable(
                                    text, drawable, mgvgheader,
                                    fansBitmap.width, fansBitmap.height
                                )
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds the standard gift line. The span order is: SVIP badge, noble/VIP icon, user
         * level, room role, wealth level, fan and family medals, sender nick, the R.string.X3
         * text, gift name, gift icon and count. Optional coin and diamond parts follow, then the
         * taillight label. noBubble is computed once and decides which TextView receives drawables
         * and the final text.
         */
        private fun bindGiftMessage(giftMessage: GiftMessage, imChatRoomMember: IMChatRoomMember?) {
            val text = SpannableStringBuilder("")
            val noBubble = TextUtils.isEmpty(giftMessage.bubbleUrl)
            // The SVIP level comes from the chat room member rather than from giftMessage, so a
            // null member means no SVIP badge.
            val svipLevel = if (imChatRoomMember != null) imChatRoomMember.svipLevel else 0
            if (svipLevel > 0) {
                val levelName = imChatRoomMember?.svipLevelName ?: ""
                RoomTalkUtils.appendTextBadge(
                    text,
                    R.drawable.S,
                    levelName,
                    10f,
                    ContextCompat.getColor(mgvm.context, R.color.H)
                )
            }


            // One icon covers both noble level and vipPro; MedalLevelUtil.getLevelIconRes picks
            // the resource. -1, -1 are passed as the size arguments, where the coin icons below
            // pass 16, 16.
            if (giftMessage.vipPro > 0 || giftMessage.nobleLevel > 0) {
                val levelRes: Int = MedalLevelUtil.getLevelIconRes(
                    giftMessage.nobleLevel, giftMessage.vipPro, 1
                )
                RoomTalkUtils.appendIcon(text, levelRes, -1, -1)
            }
            // Tags are written on every bind, so the click listener from init always reads the
            // sender of the message currently shown.
            mgvm.setTag(R.id.ph, giftMessage.uid)
            mgvm.setTag(R.id.oh, giftMessage.nick)
            setUserBubbleBg(giftMessage.bubbleUrl)
            //用户等级
            RoomTalkUtils.appendUserLevelIcon(text, giftMessage.newUserLevel)
            //房间角色标识
            RoomTalkUtils.appendRoleBadge(text, giftMessage.uid)
            //财富等级
            RoomTalkUtils.appendExperLevelIcon(text, giftMessage.wealthLevel)
            //风牌
            if (imChatRoomMember != null) {
                // Fan and family medals need member data, so a null member drops both while the
                // level icons above still come from giftMessage.
                setFansMessage(text, imChatRoomMember, noBubble)
                RoomTalkBizUtils.appendFamilyMedal(
                    imChatRoomMember.familyName,
                    imChatRoomMember.familyLevel,
                    mgvm.context, text, if (noBubble) tetail else mgvgheader
                )
            }

            // Nick color precedence: a high noble/VIP level wins over any rank color. Otherwise an
            // empty sendGuessRankColor uses R.color.k, and a non-empty one is handed unchanged to
            // appendParsedColorText.
            if (MedalLevelUtil.isHighLevel(giftMessage.nobleLevel, giftMessage.vipPro)) {
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    giftMessage.nick,
                    R.color.r
                )
            } else {
                if (TextUtils.isEmpty(giftMessage.sendGuessRankColor)) {
                    RoomTalkUtils.appendColoredTextWithSpace(
                        text,
                        giftMessage.nick,
                        R.color.k
                    )
                } else {
                    RoomTalkUtils.appendParsedColorText(
                        text,
                        giftMessage.nick,
                        giftMessage.sendGuessRankColor
                    )
                }
            }
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                ResUtils.getText(R.string.X3),
                R.color.D
            )
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                giftMessage.giftName,
                R.color.A
            )
            // The gift icon is loaded from giftUrl against whichever TextView will display the
            // line.
            RoomTalkUtils.appendUrlIcon(text, giftMessage.giftUrl, if (noBubble) tetail else mgvgheader)
            // The count is written with a lowercase x, so giftNum 5 gives x5; the other builders
            // use an uppercase X.
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                "x" + giftMessage.giftNum,
                R.color.A
            )
            //如果有银币值
            if (giftMessage.obtainCoins > 0) {
                // Coin part, added only when obtainCoins is positive. For obtainCoins 120 it
                // appends the R.string.a5 text, a 16 by 16 R.drawable.g icon and 120. Zero or
                // negative values add nothing.
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    ResUtils.getText(R.string.a5),
                    R.color.A
                )
                RoomTalkUtils.appendIcon(text, R.drawable.g, 16, 16)
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    giftMessage.obtainCoins.toString(),
                    R.color.A
                )
            }
            // Diamond part, added only for a positive diamondNum. It appends a comma, then the
            // receiver nick colored by receiveGuessRankColor or R.color.k. The same R.string.a5
            // text, a 16 by 16 R.drawable.k icon and the number follow. In this builder the
            // receiver nick appears only through this part.
            if (giftMessage.diamondNum > 0) {
                RoomTalkUtils.appendColoredTextWithSpace(text, ",", R.color.A)
                if (TextUtils.isEmpty(giftMessage.receiveGuessRankColor)) {
                    RoomTalkUtils.appendColoredTextWithSpace(
                        text,
                        giftMessage.targetNick,
                        R.color.k
                    )
                } else {
                    RoomTalkUtils.appendParsedColorText(
                        text,
                        giftMessage.targetNick,
                        giftMessage.receiveGuessRankColor
                    )
                }
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    ResUtils.getText(R.string.a5),
                    R.color.A
                )
                RoomTalkUtils.appendIcon(text, R.drawable.k, 16, 16)
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    giftMessage.diamondNum.toString(),
                    R.color.A
                )
            }
            //右侧
            flightlight.visibility = View.GONE
            // The CP taillight view and the inline taillight label exclude each other.
            // applyCpTaillight runs first, and only when it shows nothing and taillightUrl is
            // non-empty is the label appended, against the TextView that will display it.
            if (!applyCpTaillight(giftMessage.cpVo)
                && !TextUtils.isEmpty(giftMessage.taillightUrl)
            ) {
                if (noBubble) {
                    RoomTalkUtils.appendLightLabel(
                        text,
                        giftMessage.taillightUrl,
                        tetail,
                        giftMessage.taillightToastUrl,
                        giftMessage.taillightWidth
                    )
                } else {
                    RoomTalkUtils.appendLightLabel(
                        text,
                        giftMessage.taillightUrl,
                        mgvgheader,
                        giftMessage.taillightToastUrl,
                        giftMessage.taillightWidth
                    )
                }
            }
            // Only the shown TextView gets the new text; the other keeps its previous content
            // while it is GONE.
            if (noBubble) {
                tetail.text = text
                tetail.visibility = View.VISIBLE
                mgvgheader.visibility = View.GONE
            } else {
                mgvgheader.text = text
                tetail.visibility = View.GONE
                mgvgheader.visibility = View.VISIBLE
            }
        }

        /**
         * Builds the gift-box send line: sender nick, R.string.h1 text, receiver nick, R.string.u6
         * text, giftBoxName, R.string.D2 text, gift name, gift icon and an uppercase count such as
         * X3. Unlike bindGiftMessage it has no coin or diamond parts. Tags and bubble background
         * are set before the span is built, which does not change the span itself.
         */
        private fun bindSendGiftMessage(
            giftMessage: GiftMessage,
            imChatRoomMember: IMChatRoomMember?
        ) {
            mgvm.setTag(R.id.ph, giftMessage.uid)
            mgvm.setTag(R.id.oh, giftMessage.nick)
            setUserBubbleBg(giftMessage.bubbleUrl)
            val giftUrl = giftMessage.giftUrl
            val giftName = giftMessage.giftName
            val giftNum = giftMessage.giftNum
            val text = SpannableStringBuilder("")
            val noBubble = TextUtils.isEmpty(giftMessage.bubbleUrl)
            // Same badge prefix as bindGiftMessage: SVIP comes from the member, then the noble/VIP
            // icon comes from the message.
            val svipLevel = if (imChatRoomMember != null) imChatRoomMember.svipLevel else 0
            if (svipLevel > 0) {
                val levelName = imChatRoomMember?.svipLevelName ?: ""
                RoomTalkUtils.appendTextBadge(
                    text,
                    R.drawable.S,
                    levelName,
                    10f,
                    ContextCompat.getColor(mgvm.context, R.color.H)
                )
            }

            if (giftMessage.vipPro > 0 || giftMessage.nobleLevel > 0) {
                val levelRes: Int = MedalLevelUtil.getLevelIconRes(
                    giftMessage.nobleLevel, giftMessage.vipPro, 1
                )
                RoomTalkUtils.appendIcon(text, levelRes, -1, -1)
            }
            //用户等级
            RoomTalkUtils.appendUserLevelIcon(text, giftMessage.newUserLevel)
            //房间角色标识
            RoomTalkUtils.appendRoleBadge(text, giftMessage.uid)
            //财富等级
            RoomTalkUtils.appendExperLevelIcon(text, giftMessage.wealthLevel)
            //风牌
            if (imChatRoomMember != null) {
                setFansMessage(text, imChatRoomMember, noBubble)
                RoomTalkBizUtils.appendFamilyMedal(
                    imChatRoomMember.familyName,
                    imChatRoomMember.familyLevel,
                    mgvm.context, text, if (noBubble) tetail else mgvgheader
                )
            }
            // Same nick color precedence as bindGiftMessage: high level first, then the rank
            // color, then R.color.k.
            if (MedalLevelUtil.isHighLevel(giftMessage.nobleLevel, giftMessage.vipPro)) {
                RoomTalkUtils.appendColoredTextWithSpace(text, giftMessage.nick, R.color.r)
            } else {
                if (TextUtils.isEmpty(giftMessage.sendGuessRankColor)) {
                    RoomTalkUtils.appendColoredTextWithSpace(
                        text,
                        giftMessage.nick,
                        R.color.k
                    )
                } else {
                    RoomTalkUtils.appendParsedColorText(
                        text,
                        giftMessage.nick,
                        giftMessage.sendGuessRankColor
                    )
                }
            }

            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                ResUtils.getText(R.string.h1),
                R.color.D
            )
            // The receiver nick follows the rank-color rule without the high-level override, since
            // only the sender's levels are checked.
            if (TextUtils.isEmpty(giftMessage.receiveGuessRankColor)) {
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    giftMessage.targetNick,
                    R.color.k
                )
            } else {
                RoomTalkUtils.appendParsedColorText(
                    text,
                    giftMessage.targetNick,
                    giftMessage.receiveGuessRankColor
                )
            }
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                ResUtils.getText(R.string.u6),
                R.color.D
            )
            // giftBoxName always uses R.color.k, whatever rank colors the message carries.
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                giftMessage.giftBoxName,
                R.color.k
            )
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                ResUtils.getText(R.string.D2),
                R.color.D
            )
            RoomTalkUtils.appendColoredTextWithSpace(text, giftName, R.color.A)
            if (noBubble) {
                RoomTalkUtils.appendUrlIcon(text, giftUrl, tetail)
            } else {
                RoomTalkUtils.appendUrlIcon(text, giftUrl, mgvgheader)
            }
            RoomTalkUtils.appendColoredTextWithSpace(text, "X" + giftNum, R.color.A)
            //右侧cp标识
            flightlight.visibility = View.GONE
            // Same rule as bindGiftMessage: the inline label is appended only when
            // applyCpTaillight shows nothing.
            if (!applyCpTaillight(giftMessage.cpVo)
                && !TextUtils.isEmpty(giftMessage.taillightUrl)
            ) {
                if (noBubble) {
                    RoomTalkUtils.appendLightLabel(
                        text,
                        giftMessage.taillightUrl,
                        tetail,
                        giftMessage.taillightToastUrl,
                        giftMessage.taillightWidth
                    )
                } else {
                    RoomTalkUtils.appendLightLabel(
                        text,
                        giftMessage.taillightUrl,
                        mgvgheader,
                        giftMessage.taillightToastUrl,
                        giftMessage.taillightWidth
                    )
                }
            }
            if (noBubble) {
                tetail.text = text
                tetail.visibility = View.VISIBLE
                mgvgheader.visibility = View.GONE
            } else {
                mgvgheader.text = text
                tetail.visibility = View.GONE
                mgvgheader.visibility = View.VISIBLE
            }
        }

        /**
         * ---------------------------------------CP送礼----------------------------------------
         */
        private fun bindCpGiftMessage(giftMessage: GiftMessage, targetMember: IMChatRoomMember?) {
            // Builds the CP or relation gift line. The prefix is the same as bindGiftMessage, but
            // the verb text depends on what the members list says about the target. A CP pair uses
            // R.string.L0, a user relation uses R.string.R0 followed by the relation title, and
            // anything else uses R.string.g5. targetMember is the chat room member passed by bind
            // and feeds only the SVIP badge and medals here.
            val text = SpannableStringBuilder("")
            val noBubble = TextUtils.isEmpty(giftMessage.bubbleUrl)
            val svipLevel = if (targetMember != null) targetMember.svipLevel else 0
            if (svipLevel > 0) {
                val levelName = targetMember?.svipLevelName ?: ""
                RoomTalkUtils.appendTextBadge(
                    text,
                    R.drawable.S,
                    levelName,
                    10f,
                    ContextCompat.getColor(mgvm.context, R.color.H)
                )
            }

            if (giftMessage.vipPro > 0 || giftMessage.nobleLevel > 0) {
                val levelRes: Int = MedalLevelUtil.getLevelIconRes(
                    giftMessage.nobleLevel, giftMessage.vipPro, 1
                )
                RoomTalkUtils.appendIcon(text, levelRes, -1, -1)
            }
            mgvm.setTag(R.id.ph, giftMessage.uid)
            mgvm.setTag(R.id.oh, giftMessage.nick)
            setUserBubbleBg(giftMessage.bubbleUrl)
            val giftUrl = giftMessage.giftUrl
            val giftName = giftMessage.giftName
            val giftNum = giftMessage.giftNum
            //用户等级
            RoomTalkUtils.appendUserLevelIcon(text, giftMessage.newUserLevel)
            //房间角色标识
            RoomTalkUtils.appendRoleBadge(text, giftMessage.uid)
            //财富等级
            RoomTalkUtils.appendExperLevelIcon(text, giftMessage.wealthLevel)
            //风牌
            if (targetMember != null) {
                setFansMessage(text, targetMember, noBubble)
                RoomTalkBizUtils.appendFamilyMedal(
                    targetMember.familyName,
                    targetMember.familyLevel,
                    mgvm.context, text, if (noBubble) tetail else mgvgheader
                )
            }
            if (MedalLevelUtil.isHighLevel(giftMessage.nobleLevel, giftMessage.vipPro)) {
                RoomTalkUtils.appendColoredTextWithSpace(text, giftMessage.nick, R.color.r)
            } else {
                if (TextUtils.isEmpty(giftMessage.sendGuessRankColor)) {
                    RoomTalkUtils.appendColoredTextWithSpace(
                        text,
                        giftMessage.nick,
                        R.color.k
                    )
                } else {
                    RoomTalkUtils.appendParsedColorText(
                        text,
                        giftMessage.nick,
                        giftMessage.sendGuessRankColor
                    )
                }
            }
            // These defaults select the plain R.string.g5 wording. Audit mode skips both searches,
            // so in audit mode the line always gets that wording.
            var isCp = false
            var relationType = 0
            var title = ""
            if (!Constants.isAuditMode()) {
                var giftInfo: SendGiftInfo? = null
                // First search: the first member entry with a positive cpId whose targetUid equals
                // the message's targetUid marks the line as CP. Entries for other targets are
                // ignored.
                if (giftMessage.members != null && !giftMessage.members.isEmpty()) {
                    if (giftMessage.members != null) {
                        for (sendGiftInfo in giftMessage.members) {
                            if (sendGiftInfo.cpId > 0 && giftMessage.targetUid == sendGiftInfo.targetUid) {
                                giftInfo = sendGiftInfo
                                break
                            }
                        }
                    }
                    isCp = giftInfo != null && giftInfo.cpId > 0
                }
                // The second search runs only when no CP entry was found. It takes the first entry
                // whose relationType passes isUserRelation, with a positive relationId and the
                // same targetUid. Example: targetUid 100 with members [{cpId 0, relationType
                // RELATION_22, relationId 7, targetUid 100}] gives isCp false, relationType
                // RELATION_22 and the R.string.N0 title.
                if (!isCp && giftMessage.members != null && !giftMessage.members.isEmpty()) {
                    if (giftMessage.members != null) {
                        for (sendGiftInfo in giftMessage.members) {
                            if (isUserRelation(sendGiftInfo.relationType)
                                && sendGiftInfo.relationId > 0 && giftMessage.targetUid == sendGiftInfo.targetUid
                            ) {
                                giftInfo = sendGiftInfo
                                break
                            }
                        }
                    }
                    // giftInfo is still null here when neither search matched, so relationType
                    // stays 0 and title stays empty.
                    if (giftInfo != null && giftInfo.relationId > 0) {
                        relationType = giftInfo.relationType
                        title = getRelationText(relationType)
                    }
                }
            }
            // CP wins over relation. The relation branch needs relationType above 0, which only a
            // match in the second search can set.
            if (isCp) {
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    ResUtils.getText(R.string.L0),
                    R.color.D
                )
            } else if (relationType > 0) {
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    ResUtils.getText(R.string.R0) + " " + title,
                    R.color.D
                )
            } else {
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    ResUtils.getText(R.string.g5),
                    R.color.D
                )
            }
            // The receiver nick uses receiveGuessRankColor when present, else R.color.k.
            if (TextUtils.isEmpty(giftMessage.receiveGuessRankColor)) {
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    giftMessage.targetNick,
                    R.color.k
                )
            } else {
                RoomTalkUtils.appendParsedColorText(
                    text,
                    giftMessage.targetNick,
                    giftMessage.receiveGuessRankColor
                )
            }
            RoomTalkUtils.appendColoredTextWithSpace(text, giftName, R.color.A)
            RoomTalkUtils.appendUrlIcon(text, giftUrl, if (noBubble) tetail else mgvgheader)
            // The count uses an uppercase X through a string template; giftNum 2 gives X2.
            RoomTalkUtils.appendColoredTextWithSpace(text, "X$giftNum", R.color.A)
            //如果有银币值
            if (giftMessage.obtainCoins > 0) {
                // Unlike bindGiftMessage, the coin part here starts with a comma before the
                // R.string.a5 text.
                RoomTalkUtils.appendColoredTextWithSpace(text, ",", R.color.A)
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    ResUtils.getText(R.string.a5),
                    R.color.A
                )
                RoomTalkUtils.appendIcon(text, R.drawable.g, 16, 16)
                RoomTalkUtils.appendColoredTextWithSpace(
                    text,
                    giftMessage.obtainCoins.toString(),
                    R.color.A
                )
            }
            //添加cp标识
            flightlight.visibility = View.GONE
            // The inline taillight label is appended only when applyCpTaillight did not show the
            // separate view.
            if (!applyCpTaillight(giftMessage.cpVo)
                && !TextUtils.isEmpty(giftMessage.taillightUrl)
            ) {
                if (noBubble) {
                    RoomTalkUtils.appendLightLabel(
                        text,
                        giftMessage.taillightUrl,
                        tetail,
                        giftMessage.taillightToastUrl,
                        giftMessage.taillightWidth
                    )
                } else {
                    RoomTalkUtils.appendLightLabel(
                        text,
                        giftMessage.taillightUrl,
                        mgvgheader,
                        giftMessage.taillightToastUrl,
                        giftMessage.taillightWidth
                    )
                }
            }
            if (noBubble) {
                tetail.text = text
                tetail.visibility = View.VISIBLE
                mgvgheader.visibility = View.GONE
            } else {
                mgvgheader.text = text
                tetail.visibility = View.GONE
                mgvgheader.visibility = View.VISIBLE
            }
        }

        /**
         * Builds the multi-gift line from the GiftMessage carried by the attachment itself, not
         * from the RoomMessage. The text is: badges, sender nick, R.string.C6 text, gift name, an
         * icon loaded from giftPic rather than giftUrl, and an X count.
         */
        private fun bindMultiGiftAttachment(
            multiGiftAttachment: MultiGiftAttachment,
            imChatRoomMember: IMChatRoomMember?
        ) {
            val giftMessage: GiftMessage = multiGiftAttachment.getGiftMessage()
            setUserBubbleBg(giftMessage.bubbleUrl)
            mgvm.setTag(R.id.ph, giftMessage.uid)
            mgvm.setTag(R.id.oh, giftMessage.nick)
            val text = SpannableStringBuilder("")
            val noBubble = TextUtils.isEmpty(giftMessage.bubbleUrl)
            var svipLevel = 0
            if (imChatRoomMember != null) {
                svipLevel = imChatRoomMember.svipLevel
            }
            if (svipLevel > 0) {
                val levelName = imChatRoomMember?.svipLevelName ?: ""
                RoomTalkUtils.appendTextBadge(
                    text,
                    R.drawable.S,
                    levelName,
                    10f,
                    ContextCompat.getColor(mgvm.context, R.color.H)
                )
            }
            if (giftMessage.vipPro > 0 || giftMessage.nobleLevel > 0) {
                val levelRes: Int = MedalLevelUtil.getLevelIconRes(
                    giftMessage.nobleLevel, giftMessage.vipPro, 1
                )
                RoomTalkUtils.appendIcon(text, levelRes, -1, -1)
            }
            // User level, role badge, wealth level and medals all sit inside this null check, so a
            // missing member drops all of them. The other builders append level, role and wealth
            // from giftMessage either way. Here, level and role come from the member's
            // newUserLevel and uid, while wealth still comes from giftMessage.
            if (imChatRoomMember != null) {
                //用户等级
                RoomTalkUtils.appendUserLevelIcon(text, imChatRoomMember.newUserLevel)
                //房间角色标识
                RoomTalkUtils.appendRoleBadge(text, imChatRoomMember.uid)
                //财富等级
                RoomTalkUtils.appendExperLevelIcon(text, giftMessage.wealthLevel)
                //风牌
                setFansMessage(text, imChatRoomMember, noBubble)
                RoomTalkBizUtils.appendFamilyMedal(
                    imChatRoomMember.familyName,
                    imChatRoomMember.familyLevel,
                    mgvm.context, text, if (noBubble) tetail else mgvgheader
                )
            }

            if (MedalLevelUtil.isHighLevel(giftMessage.nobleLevel, giftMessage.vipPro)) {
                RoomTalkUtils.appendColoredTextWithSpace(text, giftMessage.nick, R.color.r)
            } else {
                if (TextUtils.isEmpty(giftMessage.sendGuessRankColor)) {
                    RoomTalkUtils.appendColoredTextWithSpace(
                        text,
                        giftMessage.nick,
                        R.color.k
                    )
                } else {
                    RoomTalkUtils.appendParsedColorText(
                        text,
                        giftMessage.nick,
                        giftMessage.sendGuessRankColor
                    )
                }
            }
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                ResUtils.getText(R.string.C6),
                R.color.D
            )
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                giftMessage.giftName,
                R.color.A
            )
            if (noBubble) {
                RoomTalkUtils.appendUrlIcon(text, giftMessage.giftPic, tetail)
            } else {
                RoomTalkUtils.appendUrlIcon(text, giftMessage.giftPic, mgvgheader)
            }
            RoomTalkUtils.appendColoredTextWithSpace(
                text,
                "X" + giftMessage.giftNum,
                R.color.A
            )
            // 如果有cp标签则显示cp标识
            flightlight.visibility = View.GONE
            // Same exclusive choice as the other builders: the separate CP taillight view, or else
            // the inline label when taillightUrl is non-empty.
            if (!applyCpTaillight(giftMessage.cpVo)
                && !TextUtils.isEmpty(giftMessage.taillightUrl)
            ) {
                if (noBubble) {
                    RoomTalkUtils.appendLightLabel(
                        text,
                        giftMessage.taillightUrl,
                        tetail,
                        giftMessage.taillightToastUrl,
                        giftMessage.taillightWidth
                    )
                } else {
                    RoomTalkUtils.appendLightLabel(
                        text,
                        giftMessage.taillightUrl,
                        mgvgheader,
                        giftMessage.taillightToastUrl,
                        giftMessage.taillightWidth
                    )
                }
            }
            if (noBubble) {
                tetail.text = text
                tetail.visibility = View.VISIBLE
                mgvgheader.visibility = View.GONE
            } else {
                mgvgheader.text = text
                tetail.visibility = View.GONE
                mgvgheader.visibility = View.VISIBLE
            }
        }

        /**
         * Views are looked up once per holder. The movement method on both TextViews is set here
         * rather than per bind. The mgvm click listener is attached once and reads whatever tags
         * the latest bind left.
         */
        init {
            tetail = itemView.findViewById(R.id.gk)
            tetail.movementMethod = CustomLinkMovementMethod.getInstance()
            mgvgheader = itemView.findViewById(R.id.fk)
            mgvgheader.movementMethod = CustomLinkMovementMethod.getInstance()
            mgvm = itemView.findViewById(R.id.mk)
            flightlight = itemView.findViewById(R.id.Vk)
            mgvm.setOnClickListener { v -> sendShowUserInfo(this@GiftViewHolder, v) }
        }
    }
}
