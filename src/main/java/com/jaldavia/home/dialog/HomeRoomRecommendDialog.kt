/*
 * Shows a centered pop-up that promotes one recommended room and lets the user enter it. show
 * stores the banner in the fragment arguments, and setView reads it back, fills the views, reports
 * the display and starts a ten-second auto-close. The action button builds a RoomTicket from that
 * banner and opens a live or audio room. The binding is set only in getContentView, so setView and
 * onDestroyView need it to have run first.
 */
package com.jaldavia.home.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.coroutineScope
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogRecommendRoomBannerBinding
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.bean.RecommendRoomBanner
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @Des: 首页大版位推荐进入房间弹窗
 */
class HomeRoomRecommendDialog : BaseDialogFragment(){
    private lateinit var binding:  HomeDialogRecommendRoomBannerBinding
    /**
     * Stays null when the arguments carry no banner, and onActionClick then falls back to id 0.
     */
    private var banner: RecommendRoomBanner? = null

    private fun onCloseClick(){
        dismissAllowingStateLoss()
    }

    private fun onActionClick(){
        // With no banner, the room id is sent as the string "null", because toString on a null
        // value gives that text.
        StatHelper.reportTrafficExposureClick(4, "首页大版位进房弹窗进入", 2, banner?.roomId.toString(), banner?.currentRoomId?: 0L)
        val roomTicket = RoomTicket()
        roomTicket.roomId = banner?.roomId ?: 0L
        roomTicket.roomUid = banner?.roomUid ?: 0L
        roomTicket.roomType = banner?.roomType ?: RoomConstants.maxLevel
        val bundleParams: HashMap<String, Any?> = HashMap()
        bundleParams["enter_scene"] = "首页大版位弹窗"

        roomTicket.bundleParams = bundleParams
        // Only an exact startLevel match opens a live room; a null banner compares as null here
        // and goes to the audio room, even though the ticket's type fell back to maxLevel.
        if(banner?.roomType == RoomConstants.startLevel){
            SC.get(IRoomModulesSvr::class.java).enterLiveRoom(binding.root.context, roomTicket)
        }else{
            SC.get(IRoomModulesSvr::class.java).enterAudioRoom(binding.root.context, roomTicket)
        }

        // Allowing state loss avoids the exception a plain dismiss throws after the host has saved
        // its state.
        dismissAllowingStateLoss()
    }

    override fun getContentView(): View {
        binding = HomeDialogRecommendRoomBannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return ScreenUtil.b - ResUtils.getDimen(R.dimen.p) * 2
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the SVGA effect started in setView once the view is gone.
        binding.svgaLive.stopAnimation()
        binding.svgaLive.clearAnimation()
    }

    override fun setView() {
        super.setView()
        binding.ivClose.onSingleClick {
            onCloseClick()
        }
        binding.flAction.onSingleClick {
            onActionClick()
        }

        SvgaUtil.drawSvgaEffectByAssets("home_big_room_banner_live.svga", binding.svgaLive)

        // With no banner argument, the views keep their layout defaults and nothing is reported,
        // but the animation and timer still start.
        arguments?.getParcelable<RecommendRoomBanner>("recommendRoomBanner")?.let {
            banner = it
            binding.titleText.text = it.onlineNum.toString()
            binding.statusText.text = it.title.toString()
            ImageLoadUtils.loadImageAuto(binding.root.context, it.cover, binding.avatarImage)
            // maxLevel rooms get k1, and every other type gets j1.
            binding.badgeImage.setImageResource(
                if (it.roomType == RoomConstants.maxLevel) R.drawable.k1 else R.drawable.j1
            )

            StatHelper.reportTrafficExposureClick(3, "首页大版位进房弹窗展示", 1, it.roomId.toString(), it.currentRoomId)
        }
        // Close automatically after 10 seconds
        lifecycle.coroutineScope.launch {
            // This coroutine is tied to the fragment lifecycle, so it is cancelled if the fragment
            // is destroyed first.
            delay(10000)
            dismissAllowingStateLoss()
        }
    }

    companion object{
        fun show(fragmentManager: FragmentManager, recommendRoomBanner: RecommendRoomBanner?): HomeRoomRecommendDialog{
            val dialog = HomeRoomRecommendDialog()
            val bundle = Bundle()
            // This key must match the one setView reads.
            bundle.putParcelable("recommendRoomBanner", recommendRoomBanner)
            dialog.arguments = bundle
            dialog.show(fragmentManager, HomeRoomRecommendDialog::class.java.simpleName)
            return dialog
        }
    }
}
