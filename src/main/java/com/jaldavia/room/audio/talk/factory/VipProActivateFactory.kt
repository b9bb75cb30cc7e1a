/*
 * Builds the chat row for a VIP activation room message: the factory inflates the row and wraps it
 * in a TipViewHolder. bind writes the user's nick and VIP level into one EmojiTextView and, for
 * levels above 7 shown outside that message's room, appends a colored label and an icon span. A
 * click listener set once in init reads the last bound VipProActivate and opens that room as live
 * or audio.
 */
package com.jaldavia.room.audio.talk.factory

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.core.BaseApp
import com.base.core.bean.VipProActivate
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.language.LanguageHelper
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ktx.getFormattedString
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.widget.UrlImageSpan
import com.jaldavia.room.R
import com.jaldavia.room.audio.talk.factory.utils.RoomTalkUtils
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.juxiao.library_ui.widget.EmojiTextView
import com.dalvenix.core.util.DensityUtil

class VipProActivateFactory : AbsBaseViewHolder.ViewHolderFactory<VipProActivateFactory.TipViewHolder> {

    override fun createViewHolder(parent: ViewGroup): TipViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.A2, parent, false)
        return TipViewHolder(view)
    }

    class TipViewHolder(itemView: View) : AbsBaseViewHolder<RoomMessage>(itemView) {
        private val tipText: EmojiTextView = itemView.findViewById(R.id.kk)
        /**
         * Written only by bind and read by the click listener; it stays null until a non-null
         * message is bound, so clicks before that do nothing.
         */
        private var proActivate: VipProActivate? = null

        override fun bind(msg: RoomMessage?) {
            super.bind(msg)
            msg?.let {
                tipText.textSize = if (LanguageHelper.isAr) 17f else 13f
                // A missing vipProActivate or level falls back to 0 so the line still renders, and
                // the nick is then passed as null.
                val tipMsg = tipText.context.getFormattedString(
                    R.string.b5,
                    msg.vipProActivate?.userBO?.nick,
                    "VIP ${MedalLevelUtil.toRomanLevel(msg.vipProActivate?.level ?: 0)}"
                )
                val builder = SpannableStringBuilder()
                RoomTalkUtils.appendColoredTextWithSpace(builder, tipMsg, R.color.y)
                // Strictly greater than 7: level 8 gets the label, level 7 does not, the same
                // limit the click listener applies.
                if ((msg.vipProActivate?.level ?: 0) > 7) {
                    //不在消息所属房间时才显示跳转标签
                    val roomService = SC.get(IRoomService::class.java)
                    val roomSession = roomService?.roomSession
                    val roomInfo = roomSession?.roomInfo
                    // Any missing service, session or room info counts as being outside the
                    // message's room, so the label shows when no room is open.
                    if (roomService == null || roomSession == null || roomInfo == null || msg.vipProActivate.roomId != roomInfo.roomId) {
                        RoomTalkUtils.appendColoredText(
                            builder,
                            tipText.context.getString(R.string.e3),
                            R.color.x, false
                        )
                        builder.append("label_placeholder")
                        //插入图标
                        val startIndex = builder.toString().length - "label_placeholder".length
                        val endIndex = builder.toString().length
                        val imageSpan = UrlImageSpan(BaseApp.gContext, R.drawable.R)
                        imageSpan.fixedWidth = DensityUtil.a(BaseApp.gContext, 14F)
                        imageSpan.fixedHeight = DensityUtil.a(BaseApp.gContext, 14F)
                        builder.setSpan(
                            imageSpan,
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Appended after setSpan so the space lies outside the exclusive span and
                        // is not drawn under the icon.
                        builder.append(" ")
                    }
                }
                tipText.text = builder
                proActivate = msg.vipProActivate
            }
        }

        init {
            // Registered once per holder, and holders are recycled, so it reads proActivate at
            // click time instead of capturing a message.
            tipText.setOnClickListener {
                //VIPPRO激活点击跳转，只有大于7级才可以跳转
                proActivate?.let {
                    if (it.level <= 7) {
                        return@setOnClickListener
                    }
                    val ticket = RoomTicket()
                    ticket.roomId = it.roomId
                    // A roomType equal to RoomConstants.startLevel opens a live room; any other
                    // value opens an audio room, both with a ticket carrying only the roomId.
                    if (it.roomType == RoomConstants.startLevel) {
                        SC.get(IRoomModulesSvr::class.java)
                            .enterLiveRoom(itemView.context, ticket)
                    } else {
                        SC.get(IRoomModulesSvr::class.java)
                            .enterAudioRoom(itemView.context, ticket)
                    }
                }
            }
        }
    }
}
