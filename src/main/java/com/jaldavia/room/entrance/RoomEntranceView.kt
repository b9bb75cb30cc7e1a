/*
 * Shows a room's entrance area: a banner carousel with a dot indicator and an unread divider, a
 * turntable game entry with a joined-user count, a recharge badge and a prize-draw web dialog.
 * showBanners receives the banner list, copies it into bannerInfos, starts the carousel and builds
 * the indicator. From then on, each page change updates the dots and the divider, and logs an
 * event. Turntable state is read from the prize service's controller each time it is needed, and
 * hints are sent as TurnTableEvent messages carrying the entry's window position. bannerInfos,
 * bannerAdapter and currentPosition are shared between the carousel callbacks, selectBanner and
 * the click listeners.
 */
package com.jaldavia.room.entrance

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.utils.CorWrapUtils
import com.base.core.utils.isVisible
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.web.BaseWebViewDialogFragment
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.DeviceLevel
import com.jaldavia.room.databinding.RoomViewEntranceBinding
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomBannerAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.TurnTableEvent
import com.jaldavia.service.api.prize.bean.TurntableGameInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.service.api.room.stat.StatRoomPageActionUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.jaldavia.ui.mvp.MVPBaseFrameLayout
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.youth.banner.listener.OnPageChangeListener

class RoomEntranceView : MVPBaseFrameLayout<IEntranceView, RoomEntrancePresenter>, IEntranceView {

    constructor(context: Context) : super(context) {
        // Every constructor inflates the binding and attaches it to this view, so all binding
        // access below depends on one of these having run.
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initBinding()
    }

    private lateinit var binding: RoomViewEntranceBinding
    private var bannerAdapter: RoomBannerIndexAdapter? = null
    private val bannerInfos = mutableListOf<BannerConfigInfo>()

    private var currentPosition = 0

    /**
     * 初始化ViewBinding
     */
    private fun initBinding() {
        binding = RoomViewEntranceBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The indicator holds at most six dots, taking the first six banners; for example, 9 banners
     * give 6 dots. The dots share the same BannerConfigInfo objects, so setting isSelect here
     * changes the entries in bannerInfos too.
     */
    private fun setupBannerIndicator() {
        if (!ListUtils.isEmpty(bannerInfos)) {
            val list = arrayListOf<BannerConfigInfo>()
            if (bannerInfos.size > 6) {
                list.addAll(bannerInfos.subList(0, 6))
            } else {
                list.addAll(bannerInfos)
            }
            list[0].isSelect = true
            bannerAdapter = RoomBannerIndexAdapter(list)
            val llm = WrapContentLLManager(context)
            llm.orientation = LinearLayoutManager.HORIZONTAL
            binding.recyclerView.layoutManager = llm
            binding.recyclerView.adapter = bannerAdapter
        }
    }

    /**
     * The selection is cleared and then one dot is marked; every page from index 6 on maps to the
     * last dot, so page 8 of 9 lights dot 5. If no indicator was built, the !! throws and the
     * catch only prints the trace.
     */
    private fun updateBannerSelection(position: Int) {
        try {
            val adapter = bannerAdapter!!
            if (!ListUtils.isEmpty(adapter.data)) {
                for (item in adapter.data) item.isSelect = false
                if (position >= 6) {
                    adapter.data[adapter.data.size - 1].isSelect = true
                } else {
                    adapter.data[position].isSelect = true
                }
                adapter.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The divider is shown while the banner is unread. The read flag is stored under
     * "roomBannerState" plus the current uid plus the banner id and defaults to false, and an
     * out-of-range position changes nothing.
     */
    private fun updateBannerHint(position: Int) {
        if (bannerInfos.size > position) {
            val bannerInfo = bannerInfos[position]
            val hasRead = Config.getInstance(BaseApp.gContext).getBoolean("roomBannerState" + SC.get(IUserService::class.java).getProfile().userInfo.uid + bannerInfo.id, false)
            if (hasRead) {
                binding.divider.visibility = View.GONE
            } else {
                binding.divider.visibility = View.VISIBLE
            }
        }
    }

    private fun scheduleNextLoad() {
        // Step 3 is passed to the turntable hint.
        showTurntableHint(3)
    }

    override fun showRoomInfo(roomInfo: RoomInfo) {
        // Asking the presenter to load banners is the first step here; the prize-draw icon appears
        // only for rooms whose area is exactly "zh".
        presenter.loadRoomBannerData()

        showRechargeWelfare()

        binding.ivPrizeDraw.visibility = if (roomInfo.area == "zh") View.VISIBLE else View.GONE
    }

    override fun selectBanner(index: Int) {
        // The divider is hidden only when the index matches the page currently shown, so calls for
        // other pages are ignored.
        if (index == currentPosition) {
            binding.divider.visibility = View.GONE
        }
    }

    override fun showBanners(bannerInfoList: List<BannerConfigInfo>) {
        if (!ListUtils.isEmpty(bannerInfos)) {
            bannerInfos.clear()
        }
        bannerInfos.addAll(bannerInfoList)

        val isEmpty = ListUtils.isEmpty(bannerInfoList)
        if (!isEmpty) {
            binding.boxContainer.visibility = View.VISIBLE
            binding.banner.visibility = View.VISIBLE
            binding.banner.addBannerLifecycleObserver(activity)

            //设置轮播的切换时间
            var loopTime = 3000L
            val deviceLevel = DeviceLevel
            if (deviceLevel.isHighLevel()) { //高端机
                loopTime = 3000L
            } else if (deviceLevel.isMidLevel()) { //中端机
                loopTime = 5000L
            } else if (deviceLevel.isLowLevel()) { //低端机
                loopTime = 8000L
            }
            L.info(BaseFrameLayout.TAG, "banner loopTime: $loopTime")
            binding.banner.setLoopTime(loopTime)
            binding.banner.setScrollTime(500)
            val adapter = RoomBannerAdapter(bannerInfoList, activity)
            binding.banner.setAdapter(adapter)

            binding.banner.start()
            // Each call to showBanners adds another listener, and each listener indexes the list
            // passed to that call.
            binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    //设置小圆点所在位置
                    updateBannerSelection(position)
                    updateBannerHint(position)

                    // The logged item comes from the list passed in, so position must stay within
                    // that list's bounds.
                    val item = bannerInfoList[position]
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006",
                        JsonParserUtil.toJson(LogRoomBannerAction("92", item.id)))
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

            // The treasure container, which opens the full banner list, appears only when there
            // are at least two banners.
            if (bannerInfoList.size > 1) {
                binding.treasureContainer.visibility = View.VISIBLE
            } else {
                binding.treasureContainer.visibility = View.GONE
            }

            // After the adapter is set, the indicator is built and the dots and divider are synced
            // to the first page.
            setupBannerIndicator()
            updateBannerSelection(0)
            updateBannerHint(0)
        } else {
            // With no banners the carousel goes INVISIBLE, so it keeps its layout space, while the
            // outer box is removed.
            binding.banner.visibility = View.INVISIBLE
            binding.boxContainer.visibility = View.GONE
        }
    }

    override fun setGiftTreasureVisible(state: Boolean) {
        L.info(BaseFrameLayout.TAG, "updateGiftFloatView state: $state")
        if (state) {
            binding.treasureView.visibility = View.VISIBLE
        } else {
            binding.treasureView.visibility = View.GONE
        }
        // Every visibility change of the treasure view also triggers the step-3 turntable hint.
        scheduleNextLoad()
    }

    override fun showTurntableHint(nextStep: Int) {
        // The worker step only builds an empty map; all the work happens in the second lambda.
        // Inside it, post defers reading the window position until queued layout work runs, and
        // the hint is sent only while the entry is visible.
        CorWrapUtils.workerBackMain({ LinkedHashMap<String, Any>() }, {
            // superPlayerEntryV: 活动入口View，显示着才显示 活动提示
            val entry = binding.superPlayerEntryV
            if (entry.isVisible) {
                entry.post {
                    val wLocation = IntArray(2)
                    binding.superPlayerEntryV.getLocationInWindow(wLocation)
                    CoreUtils.send(TurnTableEvent.ShowUserJoinedTurntableGameHintEvent(nextStep, wLocation[0], wLocation[1]))
                }
            }
        }, 300L, 0L)
    }

    override fun initData() {
    }

    override fun initListeners() {
        binding.badgeImage.setOnClickListener {
            // The recharge page opens only when welfare info exists and its h5Url is non-empty.
            if (presenter.getRoomEnterInfo().rechargeWelfare != null && !TextUtils.isEmpty(presenter.getRoomEnterInfo().rechargeWelfare.h5Url)) {
                CommonWebViewActivity.start(context, presenter.getRoomEnterInfo().rechargeWelfare.h5Url)
            }
        }

        binding.treasureContainer.setOnClickListener {
            if (!ListUtils.isEmpty(bannerInfos)) {
                val roomBannerDialog = RoomBannerDialog()
                // The dialog gets the whole banner list, not just the six shown as dots,
                // serialized as JSON under "bannerJson".
                val bannerJson = JsonParserUtil.toJson(bannerInfos)
                val bundle = Bundle()
                bundle.putString("bannerJson", bannerJson)
                roomBannerDialog.arguments = bundle
                roomBannerDialog.show(activity.supportFragmentManager, "RoomBannerDialog")
            }
        }

        binding.superPlayerEntryV.onSingleClick {
            // Tapping the entry hides it, sends a container event with false and logs page action
            // 113.
            it.vg(false)
            CoreUtils.send(TurnTableEvent.ShowTurntableGameContentContainerEvent(false))
            StatRoomPageActionUtils.logRoomPageAction(113)
        }

        binding.ivPrizeDraw.onSingleClick {
            StatHelper.reportAnchorTrainingEntryClick(1)
            // The dialog is two thirds of the screen width; for example, 1080 px gives 720. The
            // appended parameter starts with "&", so the base URL must already carry a query
            // string.
            val width = (DensityUtil.getScreenWidth(BaseApp.gContext) * 0.6666666666666666).toInt()
            BaseWebViewDialogFragment.show(activity.supportFragmentManager, WebUrl.getAnchorTrainingCampUrl(false) + "&isTransparentBackground=1", width, true)
        }
    }

    override fun onAfterInit() {
        // The entry is shown only when the controller and game info both exist, a game exists and
        // the app is not in audit mode; showTurntableEntry then recomputes the same check and sets
        // the count.
        val turnTableCtrl = SC.get(IPrizeService::class.java).getTurnTableCtrl()
        if (turnTableCtrl != null) {
            val gameInfo: TurntableGameInfo? = turnTableCtrl.getGameInfo()
            if (gameInfo != null) {
                // 审核模式不显示入口
                val show = gameInfo.isTurntableGameExisted() && !Constants.isAuditMode()
                binding.superPlayerEntryV.vg(show)
                if (show) showTurntableEntry()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun hideTurntableEntry() {
        // Hiding the entry also sends a hint event with step 2.
        binding.superPlayerEntryV.vg(false)
        CoreUtils.send(TurnTableEvent.ShowUserJoinedTurntableGameHintEvent(2))
    }

    override fun createPresenter(): RoomEntrancePresenter {
        return RoomEntrancePresenter()
    }

    override fun showRechargeWelfare() {
    }

    override fun onDestroyView() {
        // The carousel is stopped before the base teardown runs.
        binding.banner.stop()
        super.onDestroyView()
    }

    override fun showTurntableEntry() {
        val turntableCtrl = SC.get(IPrizeService::class.java)?.getTurnTableCtrl()
        val gameInfo: TurntableGameInfo? = turntableCtrl?.getGameInfo()
        // 审核模式不显示入口
        val show = gameInfo != null && gameInfo.isTurntableGameExisted() && !Constants.isAuditMode()
        binding.superPlayerEntryV.vg(show)

        // The join count falls back to 0 when the service, controller, game info or record list is
        // missing.
        val joinRecordSize = SC.get(IPrizeService::class.java)
            ?.getTurnTableCtrl()
            ?.getGameInfo()
            ?.joinRecords?.size ?: 0
        // The user list shows only with the entry and at least one record; for example, 3 records
        // show "3". When it is hidden, the title keeps its old text.
        val showTopUsers = show && joinRecordSize > 0
        binding.listContainer.vg(showTopUsers)

        if (showTopUsers) {
            binding.titleText.text = joinRecordSize.toString()
        }
    }

    override fun refreshTurntableEntry() {
        val turntableCtrl = SC.get(IPrizeService::class.java)?.getTurnTableCtrl()
        val gameInfo: TurntableGameInfo? = turntableCtrl?.getGameInfo()
        // 审核模式不显示入口
        val show = gameInfo != null && gameInfo.isTurntableGameExisted() && !Constants.isAuditMode()

        val joinRecordSize = SC.get(IPrizeService::class.java)
            ?.getTurnTableCtrl()
            ?.getGameInfo()
            ?.joinRecords?.size ?: 0
        val showTopUsers = show && joinRecordSize > 0
        binding.listContainer.vg(showTopUsers)

        if (showTopUsers) {
            binding.titleText.text = joinRecordSize.toString()
        }

        // The hint with default arguments is sent whenever exactly one record exists, whether or
        // not the entry is shown.
        if (joinRecordSize == 1) {
            CoreUtils.send(TurnTableEvent.ShowUserJoinedTurntableGameHintEvent())
        }
    }
}
