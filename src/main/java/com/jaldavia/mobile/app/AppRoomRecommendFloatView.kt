/*
 * Shows a floating room recommendation. updateView sets the layout direction, loads the room
 * cover, shows the title with a suffix string and binds a click on the root. The click goes to
 * onBannerClick, which reports a traffic stat and builds a RoomTicket from the banner. It then
 * asks IRoomModulesSvr to enter a live or audio room, depending on the banner's room type.
 */
package com.jaldavia.mobile.app

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonViewRoomRecommendFloatBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.applyDirection
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.bean.RecommendRoomBanner
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.baseview.BaseFrameLayout

class AppRoomRecommendFloatView : BaseFrameLayout {
    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initBinding(context)
    }

    private lateinit var binding: CommonViewRoomRecommendFloatBinding

    private fun initBinding(context: Context?) {
        binding = CommonViewRoomRecommendFloatBinding.inflate(LayoutInflater.from(context), this, true)
    }



    fun updateView(banner: RecommendRoomBanner?) {
        val root = binding.root
        root.applyDirection()

        // A null banner changes nothing beyond the direction, so the old image, text and click
        // handler stay.
        if (banner != null) {
            binding.avatarImage.apply {
                // Inside apply, context is avatarImage's own context.
                ImageLoadUtils.loadImageAuto(context, banner.cover, binding.avatarImage)
            }
            val suffixText = binding.avatarImage.context.getString(R.string.recommend_room_suffix)
            binding.nameText.text = "${banner.title} $suffixText"
            // A TextView with marquee ellipsizing scrolls only while selected, so this starts the
            // scroll for long titles.
            binding.nameText.isSelected = true

            // The handler captures the banner of this call.
            binding.root.onSingleClick {
                onBannerClick(banner, this, it)
            }

        }

    }

    companion object {
        private fun onBannerClick(
            banner: RecommendRoomBanner,
            view: AppRoomRecommendFloatView, v: View
        ) {
            StatHelper.reportTrafficExposureClick(
                6,
                "主页飘屏进房",
                2,
                banner.roomId.toString(),
                banner.currentRoomId,
            )
            // The ticket carries the banner's roomId, roomUid and roomType, plus an enter_scene
            // entry in bundleParams.
            val ticket = RoomTicket()
            ticket.roomId = banner.roomId
            ticket.roomUid = banner.roomUid
            ticket.roomType = banner.roomType
            ticket.bundleParams = HashMap<String, Any>().apply {
                put("enter_scene", "飘屏")
            }
            val roomType = banner.roomType
            val roomModulesSvr =
                SC.get(IRoomModulesSvr::class.java)
            // Only a roomType equal to RoomConstants.startLevel enters as a live room; every other
            // value, unknown ones included, enters as an audio room.
            if (roomType == RoomConstants.startLevel) {
                roomModulesSvr.enterLiveRoom(view.binding.root.context, ticket)
            } else {
                roomModulesSvr.enterAudioRoom(view.binding.root.context, ticket)
            }
        }
    }
}
