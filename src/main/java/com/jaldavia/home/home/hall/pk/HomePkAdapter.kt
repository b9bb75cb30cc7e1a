/*
 * Adapter for a list of HomePkData rows, each showing two rooms side by side. convert fills each
 * side from its HomePkInfo, or clears that side when it is null. Tapping a filled room cover calls
 * enterRoom, which builds a RoomTicket, opens a live or audio room depending on the info's type,
 * and then logs a room event. Because view holders are reused, the null branches reset images,
 * texts and click listeners, so a side left empty never shows the previous row's room or opens it.
 */
package com.jaldavia.home.home.hall.pk

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.home.HomeSourceEvent
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HomePkData
import com.jaldavia.service.api.home.bean.HomePkInfo
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.session.RoomTicket
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomePkAdapter(data: MutableList<HomePkData>) : BaseQuickAdapter<HomePkData, BaseViewHolder>(R.layout.home_item_pk, data) {

    private fun enterRoom(info: HomePkInfo, context: Context) {
        val roomTicket = RoomTicket()
        roomTicket.setRoomUid(info.uid)
        roomTicket.setRoomId(info.roomId)

        // Marks the entry scene in the ticket's bundle params, so the room side can tell the user
        // came from this PK list.
        val bundle = HashMap<String, Any>()
        bundle["enter_scene"] = "首页-pk"
        roomTicket.bundleParams = bundle

        // Only a type equal to RoomConstants.startLevel opens a live room, and every other type
        // value opens an audio room.
        if (info.type == RoomConstants.startLevel) {
            SC.get(IRoomModulesSvr::class.java).enterLiveRoom(context, roomTicket)
        } else {
            SC.get(IRoomModulesSvr::class.java).enterAudioRoom(context, roomTicket)
        }
        // Logs the event after either entry call, with the room id, uid and type passed through.
        HomeSourceEvent.logRoomEvent(90, info.roomId, info.uid, info.type, 5, "null", "null", "null")
    }

    override fun convert(helper: BaseViewHolder, item: HomePkData) {
        val leftRoomImage = helper.getView<ImageView>(R.id.iv_left_room)
        val rightRoomImage = helper.getView<ImageView>(R.id.iv_right_room)
        val leftRoomAnim = helper.getView<ImageView>(R.id.iv_left_room_anim)
        val rightRoomAnim = helper.getView<ImageView>(R.id.iv_right_room_anim)
        val pkTagIv = helper.getView<ImageView>(R.id.iv_pk_tag)
        val leftText = helper.getView<TextView>(R.id.tv_left_title)
        val rightText = helper.getView<TextView>(R.id.tv_right_title)
        val leftId = helper.getView<TextView>(R.id.tv_left_id)
        val rightId = helper.getView<TextView>(R.id.tv_right_id)

        /* 加载pk图片*/
        ImageLoadUtils.loadDefaultImage(pkTagIv.context, item.pkTagUrl, pkTagIv)

        // Copied into a local val so the click lambda keeps the info this holder was bound with,
        // and so the null check smart-casts it.
        val leftPkInfo = item.leftPkInfo
        if (leftPkInfo != null) {
            /*加载房间背景*/
            ImageLoadUtils.loadImageOptionalCircle(leftRoomImage.context, leftPkInfo.cover, leftRoomImage, true)
            /*房间标题*/
            leftText.text = leftPkInfo.title
            /*房间号*/
            leftId.text = "ID:${leftPkInfo.showId}"

            /*加载房间动画*/
            ImageLoadUtils.loadGifResource(leftRoomAnim.context, R.drawable.home_pk_room_anim, leftRoomAnim)

            /*点击事件*/
            leftRoomImage.setOnClickListener { view ->
                enterRoom(leftPkInfo, view.context)
            }
        } else {
            // Clears the images left from the row this holder last showed, because a recycled
            // holder keeps its old drawables.
            leftRoomImage.setImageDrawable(null)
            leftRoomAnim.setImageDrawable(null)
            leftText.text = ""
            leftId.text = ""
            // Without this, tapping an empty left slot would still enter the room of the row this
            // holder showed before.
            leftRoomImage.setOnClickListener(null)
        }

        // Mirrors the left side: it is filled, or fully cleared, on its own, so a row can show
        // just one room.
        val rightPkInfo = item.rightPkInfo
        if (rightPkInfo != null) {
            /*加载房间背景*/
            ImageLoadUtils.loadImageOptionalCircle(rightRoomImage.context, rightPkInfo.cover, rightRoomImage, true)
            /*房间标题*/
            rightText.text = rightPkInfo.title
            /*房间号*/
            rightId.text = "ID:${rightPkInfo.showId}"

            /*加载房间动画*/
            ImageLoadUtils.loadGifResource(rightRoomAnim.context, R.drawable.home_pk_room_anim, rightRoomAnim)

            /*点击事件*/
            rightRoomImage.setOnClickListener { view ->
                enterRoom(rightPkInfo, view.context)
            }
        } else {
            rightRoomImage.setImageDrawable(null)
            rightRoomAnim.setImageDrawable(null)
            rightText.text = ""
            rightId.text = ""
            rightRoomImage.setOnClickListener(null)
        }

    }
}
