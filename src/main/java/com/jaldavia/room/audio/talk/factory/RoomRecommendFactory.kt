/*
 * Builds the list item that recommends another room from a room message. bindData shows the
 * message's cover and text, and a click turns the message into a RoomTicket and enters that room.
 * The message's room type picks between the live-room and audio-room entry of IRoomModulesSvr, and
 * an exposure click is reported before entering.
 */
package com.jaldavia.room.audio.talk.factory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.recyclerview.AbsBaseViewHolder
import com.dalvenix.core.util.StringUtils

/**
 * func:房间推荐入口View
 */
class RoomRecommendFactory : AbsBaseViewHolder.ViewHolderFactory<RoomRecommendFactory.BannerViewHolder> {

    class BannerViewHolder(itemView: View) : AbsBaseViewHolder<RoomMessage>(itemView) {

        private val container: View = itemView.findViewById(R.id.P1)
        private val coverImage = itemView.findViewById<ImageView>(R.id.v0)
        private val contentText = itemView.findViewById<TextView>(R.id.wl)
        private val extraText = itemView.findViewById<TextView>(R.id.rl)

        override fun bindData(item: RoomMessage?) {
            super.bindData(item)
            // The c1 dimension is passed as the corner radius; the content falls back to an empty
            // string when the message or its content is null.
            ImageLoadUtils.loadRoundedImage(container.context, item?.cover, coverImage, 0, R.dimen.c1)
            contentText.text = item?.content?.toString() ?: ""
            // Rebound on every bind so the click uses the item currently shown.
            itemView.onSingleClick { view -> enterRoom(item, this, view) }
        }

        private fun enterRoom(item: RoomMessage?, holder: BannerViewHolder, view: View) {
            val ticket = RoomTicket()
            // The same parsed room_id fills both roomId and roomUid.
            ticket.roomId = StringUtils.parseLong(item?.room_id)
            ticket.roomUid = StringUtils.parseLong(item?.room_id)
            // The room the user is in now, if any; its id is reported alongside the target room,
            // and 0 is sent when there is none.
            val myRoom = SC.get(IRoomService::class.java)?.roomSession?.roomInfo
            StatHelper.reportTrafficExposureClick(
                5,
                "房间弹幕进房", 2,
                ticket.roomId.toString(), myRoom?.roomId ?: 0
            )
            // A null message or a null room type defaults to RoomConstants.maxLevel.
            ticket.roomType = item?.roomType ?: RoomConstants.maxLevel
            val hashMap = HashMap<String, Any>().apply {
                this["enter_scene"] = "弹幕"
            }
            ticket.bundleParams = hashMap


            // Only a message whose room type equals RoomConstants.startLevel opens the live room;
            // any other type, and a null message, goes to the audio room.
            if (item != null && item.roomType == RoomConstants.startLevel) {
                SC.get(IRoomModulesSvr::class.java).enterLiveRoom(holder.container.context, ticket)
            } else {
                SC.get(IRoomModulesSvr::class.java).enterAudioRoom(holder.container.context, ticket)
            }
        }
    }

    override fun createViewHolder(viewGroup: ViewGroup): BannerViewHolder {
        val context = viewGroup.context
        val view = LayoutInflater.from(context)
            .inflate(R.layout.v2, viewGroup, false)
        return BannerViewHolder(view)
    }
}
