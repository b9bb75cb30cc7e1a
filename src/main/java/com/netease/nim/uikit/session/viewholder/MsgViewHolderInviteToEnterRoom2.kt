/*
 * Shows an invitation to enter a room as a chat bubble with the inviter's rounded avatar and the
 * room name, and turns a tap on the bubble into a room entry. bindContentView reads the
 * InviteToEnterRoom2Attachment, fills the views and registers a click handler that captures that
 * attachment. Each bind therefore replaces the handler with one tied to the current message.
 */
package com.netease.nim.uikit.session.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.im.custom.bean.InviteToEnterRoom2Attachment
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.room.session.RoomTicket
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

/**
 * 邀请进入房间
 */
class MsgViewHolderInviteToEnterRoom2(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderBase(adapter) {

    //容器内容 View
    private var mVItemContainer: View? = null

    //邀请者头像
    private var mIvInviteAvatar: ImageView? = null

    //房间名
    private var mTvRoomName: TextView? = null

    override fun inflateContentView() {
        mVItemContainer = this.findViewById(R.id.itemContainerV)
        mIvInviteAvatar = this.findViewById(R.id.ivInviteAvatar)
        mTvRoomName = this.findViewById(R.id.tvRoomName)
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_invite_to_enter_room2
    }

    override fun bindContentView() {
        // Any other attachment type returns before the views or click handler are touched.
        val attachment = message.attachment as? InviteToEnterRoom2Attachment ?: return
        // Passes the default avatar drawable and the qb_px_10 dimension along with the URL, and
        // the image is requested only when the avatar view was found.
        mIvInviteAvatar?.let {
            ImageLoadUtils.loadRoundedImage(
                it.context,
                attachment.avatar,
                it,
                R.drawable.common_icon_default_avatar,
                R.dimen.qb_px_10
            )
        }
        mTvRoomName?.text = attachment.name
        mVItemContainer?.onSingleClick {
            val roomTicket = RoomTicket().also { roomTicket ->
                roomTicket.roomUid = attachment.uid
                roomTicket.roomId = attachment.id
            }
            // Only type 1 opens a live room, and every other value, such as 0 or 2, goes to
            // audio-room entry. Both paths use the tapped view's context and the same ticket.
            if (attachment.type == 1) {//enter live room
                SC.get(IRoomModulesSvr::class.java)
                    .enterLiveRoom(it?.context, roomTicket)
            } else {//enter audio room
                SC.get(IRoomModulesSvr::class.java)
                    .enterAudioRoom(it?.context, roomTicket)
            }
        }
    }
}
