/*
 * Binds a family dynamic entry to a grid cell by loading its cover, room label and animated badge
 * images. A click logs a room event and then opens the room. Entries whose type equals
 * RoomConstants.startLevel open as live rooms. All others open as audio rooms with a fixed source
 * type.
 */
package com.jaldavia.home.home.family

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomInfo
import com.jaldavia.service.api.app.log.LogRoomInfoAction
import com.jaldavia.service.api.home.bean.FamilyDynamicInfo
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.dalvenix.core.util.JsonParserUtil

@Keep
class FamilyDynamicItemVH(v: View) : BaseItemViewHolder<FamilyDynamicInfo>(v) {
    override fun bindData(context: Context, data: FamilyDynamicInfo) {
        getView<ImageView>(R.id.iv_cover)?.let { ImageLoadUtils.loadImage200(context, data.cover, it, R.dimen.cover_radius) }
        getView<ImageView>(R.id.iv_room_label)?.let { ImageLoadUtils.loadImageAuto(context, data.roomLabel, it) }
        getView<ImageView>(R.id.iv_room_anim)?.let { ImageLoadUtils.loadGifResource(context, R.drawable.room_anim, it) }
        // The click listener is set again on every bind, so it always acts on the data and
        // position of the latest bind.
        itemView.onSingleClick {
            // The log reports room type 2 when data.type is 1 and 1 otherwise, along with the
            // adapter position. It is written before the room is entered.
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100002", JsonParserUtil.toJson(LogRoomInfoAction("9", LogRoomInfo(data.roomId, if (data.type == 1) 2 else 1, 0, 0, data.uid, 0, 0, position, 4, ""))))
            val ticket = RoomTicket()
            ticket.roomId = data.roomId
            ticket.roomUid = data.uid
            // A fixed enter_scene value is passed in the bundle params so the room side receives
            // the entry scene.
            ticket.bundleParams = HashMap<String, Any>().apply { put("enter_scene", "家族动态") }
            if (data.type == RoomConstants.startLevel) {
                // Live rooms are entered with ticket type 0; no sourceType is set on this path.
                ticket.type = 0
                SC.get(IRoomModulesSvr::class.java).enterLiveRoom(context, ticket)
            } else {
                ticket.sourceType = 1000029L
                SC.get(IRoomModulesSvr::class.java).enterAudioRoom(context, ticket)
            }
        }
    }

}
