/*
 * Shows the room's banners as a vertical list in a full-screen transparent dialog, built from a
 * JSON list passed in the bannerJson argument. onViewCreated parses that list, hands it to
 * setAdapter and logs the ids shown. Tapping an item runs the same click handling as
 * RoomBannerAdapter and then dismisses the dialog. Tapping the close view or the background also
 * dismisses it, and onDestroyView logs a close event however the dialog went away.
 */
package com.jaldavia.room.entrance

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.game.GameWebView
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.StringUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentBannerBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.LogBannerAction
import com.jaldavia.service.api.app.log.LogRoomBannerShowAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomBannerInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils

class RoomBannerDialog:BaseDialogFragment() {

    /**
     * Assigned in getContentView; setListener and setAdapter both read it, so neither may run
     * before getContentView.
     */
    private lateinit var mBinding:RoomDialogFragmentBannerBinding

    override fun getContentView(): View {
        mBinding = RoomDialogFragmentBannerBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onDestroyView() {
        // Logs event 70 each time the view is torn down, whichever close path dismissed the
        // dialog.
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
            BaseLogAction("70")))
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is full-screen, undimmed and transparent, so dismissing on a tap outside the
        // list is left to backgroundView's click listener in setListener.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.CENTER)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.setDimAmount(0f)
        arguments?.run {
            // A missing argument defaults to an empty string, which skips both the list and the
            // show log.
            val bannerJson = this.getString("bannerJson","")
            if (!TextUtils.isEmpty(bannerJson)) {
                val list = JsonParserUtil.fromJsonList(bannerJson, RoomBannerInfo::class.java)
                setAdapter(list!!)
                // Collects each id as a string, e.g. ids 7 and 12 become ["7","12"]; that array is
                // serialized to JSON and logged as event 69 inside LogRoomBannerShowAction's own
                // JSON.
                val idList: MutableList<String> = java.util.ArrayList()
                list.forEach {
                    idList.add("" + it.id)
                }
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(LogRoomBannerShowAction("69", JsonParserUtil.toJson(idList))))
            }
        }

    }

    override fun setListener() {
        super.setListener()
        mBinding.closeView.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.backgroundView.setOnClickListener { dismissAllowingStateLoss() }
    }

    /**
     * Lays the list out vertically with WrapContentLLManager and attaches the click handling,
     * which logs event 71 where the carousel logs 68.
     */
    private fun setAdapter(list: MutableList<RoomBannerInfo>) {
        val roomBannerMoreAdapter = RoomBannerMoreAdapter(list)
        val wrapContentLLManager = WrapContentLLManager(context)
        wrapContentLLManager.orientation = RecyclerView.VERTICAL
        mBinding.recyclerView.layoutManager = wrapContentLLManager
        mBinding.recyclerView.adapter = roomBannerMoreAdapter
        roomBannerMoreAdapter.setOnItemClickListener { _, _, position ->
            if (!ListUtils.isEmpty(roomBannerMoreAdapter.data) && roomBannerMoreAdapter.data.size > position) {
                val it = roomBannerMoreAdapter.data[position]
                StatHelper.reportAdSpaceMgt(
                    it.id, it.name, 3, it.jumpType, it.jumpUrl, it.weight
                )
                // Marks the banner as clicked for this user, using the same roomBannerState plus
                // uid plus id key that RoomBannerAdapter writes.
                Config.getInstance(BaseApp.gContext)
                    .setBoolean("roomBannerState" + SC.get(
                        IUserService::class.java
                    ).profile.userInfo.uid + it.id, true)
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(
                    LogBannerAction("71", it.id)))
                // The position sent is the row index in this dialog's list, which
                // RoomEntrancePresenter forwards to selectBanner.
                CoreUtils.send(RoomAction.OnBannerClicked(position))
                // A game url is handled before the remaining jump types
                when {
                    // Unlike RoomBannerAdapter, an empty url with jump type 5 is dropped without a
                    // warning.
                    it.jumpType == 5 -> {
                        val url = it.jumpUrl
                        if (!TextUtils.isEmpty(url)) {
                            if (url.contains(WebUrl.wishUrl)) {
                                GameWebView.obtain()
                            }
                            if (null != BaseApp.gStack.topActivity) {
                                CoreUtils.send(
                                    CommonAction.OnShowGameView(
                                        url,
                                        StringUtils.getDialogHeight(BaseApp.gStack.topActivity, url)
                                    )
                                )
                            } else {
                                CoreUtils.send(
                                    CommonAction.OnShowGameView(
                                        url, BaseApp.gContext.resources.getDimension(R.dimen.game_view_height).toInt()
                                    )
                                )
                            }
                        }
                    }
                    // Reached only when jumpType is not 5, so a game url with type 5 takes the
                    // branch above.
                    GameManager.isGameUrl(it.jumpUrl) -> GameManager.showGame(it.jumpUrl)
                    it.jumpType == 11 -> if (!TextUtils.isEmpty(it.jumpUrl)) {
                        val url = it.jumpUrl
                        if (url.contains("MGRoom/Treasure")) {
                            CoreUtils.send(RoomAction.OnShowBoxView())
                        } else {
                            RouterManager.routeTo(url)
                        }
                    }
                    else -> openBannerTarget(it)
                }
                // Dismisses after every click that passes the position guard, once the navigation
                // has been posted or started.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Makes the same decision as RoomBannerAdapter.openBannerTarget, using the fragment's context
     * and passing jumpUrl with no empty-string fallback.
     */
    private fun openBannerTarget(bannerInfo: RoomBannerInfo) {
        if ("MGRoomOpenBox" == bannerInfo.jumpUrl) {
            CoreUtils.send(RoomEvent.OnShowWishView())
        } else if (!CommonConstant.isEnabled()) {
            return
        } else {
            CommonWebViewActivity.start(requireContext(), bannerInfo.jumpUrl)
        }
    }

}
