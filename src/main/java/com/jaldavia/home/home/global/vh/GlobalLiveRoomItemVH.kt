/*
 * Binds one GlobalLiveRoomInfo to a room card and handles taps on it. The cover is loaded first.
 * The badge image, badge height, text size and bottom margins then follow a single PK check on
 * extraPos. On tap, a click event is always logged first. Only for a positive roomId does it then
 * build a RoomTicket, enter the room through IRoomModulesSvr and log a room event.
 */
package com.jaldavia.home.home.global.vh

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep

import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomInfo
import com.jaldavia.service.api.app.log.LogRoomInfoAction
import com.jaldavia.service.api.home.bean.GlobalLiveRoomInfo
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.dalvenix.core.util.JsonParserUtil

@Keep
class GlobalLiveRoomItemVH(v: View) : BaseItemViewHolder<GlobalLiveRoomInfo>(v) {

    override fun bindData(context: Context, data: GlobalLiveRoomInfo) {
        getView<ImageView>(R.id.B)?.run {
            ImageLoadUtils.loadImageAuto(this.context, data.cover, this)
        }
        // isPk is true only when extraPos is exactly 1. Every other value, including 0 or a
        // negative number, takes the non-PK image, height and sizes.
        val isPk = data.extraPos == 1
        getView<ImageView>(R.id.q9)?.run {
            setImageResource(if (isPk) R.drawable.u else R.drawable.v)
            lp()?.run {
                height = if (isPk) ResUtils.getDimen(R.dimen.R)
                else ResUtils.getDimen(R.dimen.q)
            }
        }
        // The padding starts at the non-PK value and is overwritten inside the PK branch. This way
        // one branch picks both the padding and the text size, and the title and online-count
        // views share them.
        var contentPadding = ResUtils.getDimen(R.dimen.O)
        val contentTxtSize = if (isPk) {
            contentPadding = ResUtils.getDimen(R.dimen.b)
            ResUtils.getDimen(R.dimen.d0)
        } else {
            ResUtils.getDimen(R.dimen.c0)
        }
        getView<TextView>(R.id.R9)?.run {
            // A null title is shown as an empty string rather than the text "null".
            text = data.title ?: ""
            // The size is applied in pixel units, so the integer from getDimen is used as-is
            // without further scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTxtSize.toFloat())
            lp()?.run {
                marginStart = contentPadding
                bottomMargin = contentPadding
            }
        }
        getView<TextView>(R.id.P9)?.run {
            text = data.onlineNum.toString()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTxtSize.toFloat())
            lp()?.run {
                marginEnd = contentPadding
                bottomMargin = contentPadding
            }
        }
        // The handler reads the data captured at this bind.
        itemView?.onSingleClick {
            // In the logged LogRoomInfo, roomType 1 maps to 2 and any other type maps to 1. The
            // position field is layoutPosition minus one, so an item at layout position 1 logs 0.
            // A null sn is sent as an empty string.
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(
                    LogRoomInfoAction(
                        "9", LogRoomInfo(
                            data.roomId,
                            if (data.roomType == 1) 2 else 1,
                            data.onlineNum,
                            0,
                            data.uid,
                            data.tagId,
                            0,
                            layoutPosition - 1,
                            3,
                            data.sn ?: ""
                        )
                    )
                )
            )
            // A roomId of 0 or less skips navigation and the room event log, but the click log
            // above has already been sent.
            if (data.roomId > 0L) {
                // The ticket carries the room id, owner uid, cover and an enter_scene bundle entry
                // before its type-specific fields are set below.
                val ticket = RoomTicket().apply {
                    roomId = data.roomId
                    roomUid = data.uid
                    ownerCover = data.cover
                    bundleParams = hashMapOf<String, Any>("enter_scene" to "global-热门")
                }
                // Rooms whose type equals RoomConstants.startLevel go through enterLiveRoom with
                // ticket type 0. All others go through enterAudioRoom with source type 1000029.
                if (data.roomType == RoomConstants.startLevel) {
                    ticket.type = 0
                    SC.get(IRoomModulesSvr::class.java).enterLiveRoom(
                        itemView.context, ticket
                    )
                } else {
                    ticket.sourceType = 1000029L
                    SC.get(IRoomModulesSvr::class.java).enterAudioRoom(
                        itemView.context, ticket
                    )
                }
                // Runs after either enter call and only for a positive roomId. It passes the raw
                // roomType, unlike the mapped value in the click log.
                HomeSourceEvent.logRoomEvent(
                    90,
                    data.roomId,
                    data.uid,
                    data.roomType,
                    "6",
                    "null",
                    "null",
                    "null"
                )
            }
        }
    }
}
