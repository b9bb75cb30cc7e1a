/*
 * Builds and binds a card row for a room message. The custom type of the message decides the card
 * styling (types 2, 3 and 4) and what taps do (types 1 to 3, plus the gift bubble for type 4).
 * onCreateViewHolder inflates the layout and wraps it in CloverViewHolder. bind then styles the
 * card, fills in the new user's nick, avatar and gender, and attaches new click listeners that
 * capture the message and its type. The handlers in the companion act through the holder passed to
 * them: they send bus events with CoreUtils.send, open pages and report stats. The flags hasGuide
 * and hasSendGift on the message's custom bean are written here and read on later binds, so they
 * carry state across rebinds of the same message.
 */
package com.jaldavia.room.audio.talk.factory

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.talk.adapter.TalkBaseViewHolder
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

/**
 * Holds no state. Each call inflates a new row without attaching it to parent.
 */
class CloverFactory : AbsBaseViewHolder.ViewHolderFactory<CloverFactory.CloverViewHolder> {
    override fun onCreateViewHolder(parent: ViewGroup): CloverViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.o2, parent, false)
        return CloverViewHolder(itemView)
    }

    /**
     * Extends TalkBaseViewHolder so the gift handler can reach the owning adapter. If
     * setTalkAdapter was never called, that refresh is skipped.
     */
    class CloverViewHolder(itemView: View) : TalkBaseViewHolder<RoomMessage>(itemView) {
        private val cardView = itemView.findViewById<View>(R.id.w2)
        private val giftBubble = itemView.findViewById<LinearLayout>(R.id.e9)
        private val nickView = itemView.findViewById<TextView>(R.id.Kd)
        private val genderView = itemView.findViewById<View>(R.id.Sf)
        private val avatarView = itemView.findViewById<ImageView>(R.id.k4)
        private val giftIcon = itemView.findViewById<ImageView>(R.id.Rf)
        private val actionText = itemView.findViewById<TextView>(R.id.mf)
        private val subtitleText = itemView.findViewById<TextView>(R.id.tf)

        override fun bind(message: RoomMessage?) {
            super.bind(getData())
            val customBean = message?.custom
            val type = customBean?.type
            // The listeners are replaced on every bind, so a recycled row acts on the message it
            // shows now. type and message are captured here and are not read again at click time.
            giftBubble.setOnClickListener { onGiftClick(type, message, this, it) }
            cardView.setOnClickListener { onActionClick(type, message, this, it) }

            if (type == 4) {
                val hasGuide = message?.custom?.hasGuide
                L.info(TAG, "hasGuide:$hasGuide")
                // Only an explicit false starts the guide; null is treated as already shown.
                // Setting the flag to true afterwards means the report and the remind event happen
                // once per message object, even if the row is rebound. The remind is posted so it
                // runs after this bind, once the bubble has a screen position to read.
                if (hasGuide == false) {
                    StatHelper.reportActionClick(
                        32,
                        "欢迎房间新人卡片-赠送的提醒气泡",
                        1
                    )
                    message?.custom?.hasGuide = true

                    // 发送送礼提醒事件
                    giftBubble.post { sendRemindEvent(this, message) }
                }
                cardView.setBackgroundResource(R.drawable.X4)
                giftBubble.setBackgroundResource(R.drawable.m2)
                // The bubble stays visible until the gift is sent. onGiftClick sets hasSendGift,
                // so a rebind after the tap hides the bubble; null hides it as well.
                giftBubble.visibility = if (message?.custom?.hasSendGift == false) View.VISIBLE else View.GONE
                giftIcon.visibility = View.VISIBLE
                subtitleText.text =
                    subtitleText.context.resources.getString(R.string.K3) + "," + subtitleText.context.resources.getString(
                        R.string.I3
                    )
                actionText.text = ResUtils.getText(R.string.f5)
                subtitleText.setTextColor(
                    ContextCompat.getColor(
                        subtitleText.context,
                        R.color.u
                    )
                )

                //体验免费礼物url
                ImageLoadUtils.loadImage(giftIcon.context, message?.custom?.userFreeGiftUrl, giftIcon)
            } else if (type == 3) {
                // Type 3 is the invite card. Its stat report below runs on every bind of such a
                // row, not only the first one.
                cardView.setBackgroundResource(R.drawable.f0)
                giftBubble.setBackgroundResource(R.drawable.n0)
                subtitleText.text = subtitleText.context.resources.getString(R.string.F3)
                giftBubble.visibility = View.VISIBLE
                giftIcon.visibility = View.GONE
                actionText.text = ResUtils.getText(R.string.F1)
                subtitleText.setTextColor(
                    ContextCompat.getColor(
                        subtitleText.context,
                        R.color.H
                    )
                )
                StatHelper.reportActionClick(
                    62,
                    "邀请上麦卡片",
                    1
                )

            } else if (type == 2) {
                // Type 2 hides the gift bubble. Types outside 2 to 4 set no background, bubble or
                // subtitle here, so those views keep what an earlier bind gave them.
                cardView.setBackgroundResource(R.drawable.Y4)
                giftBubble.visibility = View.GONE
                subtitleText.text = subtitleText.context.resources.getString(R.string.K3)
                subtitleText.setTextColor(
                    ContextCompat.getColor(
                        subtitleText.context,
                        R.color.u
                    )
                )
            }

            // Nick and avatar are written only when they are present and non-empty; otherwise the
            // views keep their earlier content.
            message?.custom?.newUser?.nick?.let {
                if (!TextUtils.isEmpty(it)) {
                    nickView.text = it
                }
            }

            message?.custom?.newUser?.avatar?.let {
                if (!TextUtils.isEmpty(it)) {
                    ImageLoadUtils.loadAvatar(nickView.context, it, avatarView)
                }
            }

            // Gender 1 selects drawable e and any other value selects drawable f. A missing gender
            // hides the view.
            message?.custom?.newUser?.gender?.let {
                genderView.visibility = View.VISIBLE
                if (it == 1) {
                    genderView.setBackgroundResource(R.drawable.e)
                } else {
                    genderView.setBackgroundResource(R.drawable.f)
                }
            } ?: run {
                genderView.visibility = View.GONE
            }
        }

        /**
         * Shared by the type 4 gift tap and the type 1 card tap.
         */
        private fun trackGreetClick() {
            StatHelper.reportActionClick(
                33,
                "欢迎房间新人卡片点击",
                2
            )
        }

        /**
         * The handlers take the holder as an explicit argument. Because they sit inside the holder
         * class, they can still reach its private views and trackGreetClick.
         */
        companion object {
            private fun onGiftClick(
                type: Int?,
                message: RoomMessage?,
                viewHolder: CloverViewHolder,
                view: View
            ) {
                // Only type 4 reacts. Without a room id, the flag and the event are skipped, but
                // the adapter refresh and the stat report still run.
                if (type == 4) {
                    if (!TextUtils.isEmpty(message?.room_id)) {
                        message?.custom?.hasSendGift = true
                        CoreUtils.send(RoomEvent.CloverSendEvent())
                    }
                    viewHolder.getTalkAdapter()?.notifyMessageChanged(message)
                    viewHolder.trackGreetClick()
                }
            }

            private fun onActionClick(
                type: Int?,
                message: RoomMessage?,
                viewHolder: CloverViewHolder,
                view: View
            ) {
                L.info(TAG, "roomLlSend type:$type")
                // Type 1 tracks the tap even when no event is sent. A type 4 card tap does nothing
                // beyond the log line.
                if (type == 1) {
                    if (!TextUtils.isEmpty(message?.room_id)) {
                        CoreUtils.send(RoomEvent.CloverSendEvent())
                    }
                    viewHolder.trackGreetClick()
                } else if (type == 2) {
                    // If the uid is null, no page is opened.
                    val uid = message?.custom?.newUser?.uid
                    uid?.let { userId ->
                        RouterManager.openPage("/MGMine/PersonalSpace") {
                            addUidParam(userId, it)
                        }
                    }
                } else if (type == 3) {
                    StatHelper.reportActionClick(
                        35,
                        "邀请上麦卡片-邀请",
                        2
                    )
                    val uid = message?.custom?.newUser?.uid
                    // The uid is passed as its decimal string.
                    uid?.let { CoreUtils.send(RoomAction.OnInvitePlayer(it.toString())) }
                }
            }

            /**
             * Stores the uid under the key "uid" in the parameter map that openPage hands to this
             * block.
             */
            private fun addUidParam(uid: Long, it: MutableMap<String, Any>) {
                it["uid"] = uid
            }

            /**
             * Reads the bubble's position on screen and sends it in an OnCloverRemind event. The x
             * value goes into the event's type field and y into count, and awardCoins (0 when
             * null) goes into remindTime. For example, a bubble at (120, 860) gives type 120 and
             * count 860. The visible rect is only logged.
             */
            private fun sendRemindEvent(viewHolder: CloverViewHolder, message: RoomMessage?) {
                val loc = IntArray(2).apply {
                    viewHolder.giftBubble.getLocationOnScreen(this)
                }
                val rect = Rect().apply {
                    viewHolder.giftBubble.getGlobalVisibleRect(this)
                }
                L.info(TAG, "x:" + viewHolder.giftBubble.getX() + " y:" + viewHolder.giftBubble.getY() + " x1:" + loc[0] + " y1:" + loc[1] + " left:" + rect.left + " top:" + rect.top)
                CoreUtils.send(
                    RoomEvent.OnCloverRemind().apply {
                        type = loc[0]
                        this.count = loc[1]
                        remindTime = message?.custom?.awardCoins ?: 0L
                    }
                )
            }
        }
    }
}
