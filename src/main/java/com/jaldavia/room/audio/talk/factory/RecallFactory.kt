/*
 * Shows a recall notice row naming a user, taken from the CallUser carried by the message. Within
 * one layout, RecallViewHolder uses one of two presentations. For a room owner it shows a host
 * card with nick and avatar, and the bubble click sends an invite. For anyone else it shows a text
 * line, and the bubble background is picked after layout from that line's count.
 */
package com.jaldavia.room.audio.talk.factory

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.im.custom.bean.message.CallUser
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

/**
 * note:召回消息
 */
class RecallFactory : AbsBaseViewHolder.ViewHolderFactory<RecallFactory.RecallViewHolder> {
    override fun createViewHolder(parent: ViewGroup): RecallViewHolder {
        return RecallViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.u2, parent, false))
    }

    class RecallViewHolder(itemView: View) : AbsBaseViewHolder<RoomMessage?>(itemView) {

        private val mMsgBubble: View
        private val mTvMsgContent: TextView
        private val mNickname: TextView
        private val mTvGoViewHost: View
        private val mAvatar: ImageView
        private val mTvHostNick: TextView

        init {
            mMsgBubble = itemView.findViewById<View>(R.id.w2)
            mTvMsgContent = itemView.findViewById<TextView>(R.id.Yk)
            mNickname = itemView.findViewById<TextView>(R.id.Zk)
            mTvGoViewHost = itemView.findViewById<View>(R.id.N1)
            mAvatar = itemView.findViewById<ImageView>(R.id.k0)
            mTvHostNick = itemView.findViewById<TextView>(R.id.al)
        }

        // 召回者是房主时，点击气泡发起邀请
        private fun invitePlayer(callUser: CallUser?, v: View?) {
            // For a non-owner or a null uid, the click does nothing. Otherwise the invite is
            // flagged as in-video before it is sent.
            if (callUser != null && callUser.isRoomOwner) {
                val uid = callUser.uid
                if (uid != null) {
                    val onInvitePlayer = RoomAction.OnInvitePlayer(uid.toString(), true)
                    onInvitePlayer.isInVideo = (true)
                    CoreUtils.send(onInvitePlayer)
                }
            }
        }

        private fun refreshBubble(vh: RecallViewHolder) {
            // lineCount is only meaningful once the TextView has been laid out, which is why
            // bindData calls this through post.
            val lineCount = vh.mTvMsgContent.lineCount
            L.info("RecallFactory", "lineCount:$lineCount")
            // Three or more lines switch to a different bubble background. One or two lines keep
            // the same background bindData already set.
            if (lineCount >= 3) {
                vh.mMsgBubble.setBackgroundResource(R.drawable.i5)
            } else {
                vh.mMsgBubble.setBackgroundResource(R.drawable.h5)
            }
        }

        override fun bindData(message: RoomMessage?) {
            super.bindData(getData())
            // Both optional parts are hidden first so a recycled row starts clean; the branches
            // below reveal the one they need.
            mTvMsgContent.setVisibility(View.GONE)
            mTvGoViewHost.setVisibility(View.GONE)
            val pushUserBO = message?.callUser
            val callUser = pushUserBO?.callUser
            // The listener is replaced on every bind, even when callUser is null, so a click never
            // invites a user from an earlier bind.
            mMsgBubble.setOnClickListener(View.OnClickListener { v: View? ->
                invitePlayer(
                    callUser,
                    v
                )
            })
            // A null call user leaves the nickname, host nick, avatar and bubble background from
            // the previous bind.
            if (callUser != null) {
                val roomHost = callUser.isRoomOwner

                L.info("RecallFactory", "isRoomHost:$roomHost")
                if (roomHost) {
                    mTvGoViewHost.setVisibility(View.VISIBLE)
                    mTvHostNick.setText(callUser.nick.toString())
                    mNickname.setText(ResUtils.getText(R.string.Y2).replace("", "[" + callUser.nick + "]", false))
                    mMsgBubble.setBackgroundResource(R.drawable.j5)
                    // The avatar is loaded only for a non-empty URL; otherwise the previous image
                    // stays.
                    if (!TextUtils.isEmpty(callUser.avatar)) {
                        ImageLoadUtils.loadAvatarSmall(mAvatar.context, callUser.avatar, mAvatar)
                    }
                } else {
                    L.info("RecallFactory", "nick:" + callUser.nick)
                    mTvMsgContent.setVisibility(View.VISIBLE)
                    mTvMsgContent.setText(
                        ResUtils.getText(R.string.Y2).replace("", "[" + callUser.nick + "]", false)
                    )
                    mMsgBubble.setBackgroundResource(R.drawable.h5)
                    val vh = this
                    // Posting defers the line-count check until the new text has been laid out,
                    // and the captured holder ensures the check updates this row.
                    mTvMsgContent.post(Runnable { refreshBubble(vh) })
                }
            }
        }
    }
}
