/*
 * Bottom sheet dialog that lists the room's function, play and game entries and runs the action
 * behind each one. onViewCreated registers for bus events, builds the groups once with online
 * requests and hands the view model's group list to FuncGroupAdapter. Later bus and LiveData
 * events rebuild that list in place without online requests, or only notify the adapter. A click
 * is routed by the item's groupType to one of three handlers. These show dialogs, send bus events
 * or call the view model, and most of them close the panel afterwards.
 */
package com.jaldavia.room.audio.function

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.language.LanguageHelper
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.music.api.IMusicModulesSvr
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr
import com.jaldavia.mobile.room.audio.MusicAction
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.pk.wait.RoomPkWaitDialog
import com.jaldavia.room.audio.setting.RoomSettingActivity
import com.jaldavia.room.boss.RoomBossPop
import com.jaldavia.room.databinding.RoomVideoDialogFuncBinding
import com.jaldavia.room.function.FuncGroupAdapter
import com.jaldavia.room.function.RoomFuncUtils
import com.jaldavia.room.video.feedback.VideoFeedbackDialog
import com.jaldavia.room.video.mode.LiveModeDialog
import com.jaldavia.room.video.pk.LivePkTypeDialogFragment
import com.jaldavia.room.video.pk.invite.LivePkInviteDialogFragment
import com.jaldavia.room.video.ticket.LiveSetTicketDialog
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.TurnTableEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.VideoRoomFuncUtils
import com.jaldavia.service.api.room.VoiceRoomStyle
import com.jaldavia.service.api.room.bean.FunctionItem
import com.jaldavia.service.api.room.bean.RoomExpandInfo
import com.jaldavia.service.api.room.bean.RoomPlayList
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 声音房/直播间 功能按钮弹窗
 */
class RoomAudioFuncDialog : MVVMBaseDialogFragment<RoomAudioFuncVM>() {
    /**
     * Assigned only in getContentView, so any read before that throws
     * UninitializedPropertyAccessException. onGetRoomExpandInfoSuc checks isInitialized for that
     * case.
     */
    private lateinit var binding: RoomVideoDialogFuncBinding
    /**
     * Null until onViewCreated, and the ?. calls on it do nothing before that.
     */
    private var adapter: FuncGroupAdapter? = null

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getContentView(): View {
        binding = RoomVideoDialogFuncBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    /**
     * New play list data rebuilds the groups with false, which sends no online requests, and then
     * redraws the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoPlaySucceed(event: RoomEvent.OnGetRoomPlayList) {
        mViewModel?.refreshFunctionGroups(false)
        binding.funcList.getAdapter()?.notifyDataSetChanged()
    }

    /**
     * Only redraws the list; the groups are not rebuilt here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFunctionConfigEvent(event: RoomEvent.OnUpdateFunctionConfigEvent) {
        binding.funcList.getAdapter()?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetGameMessageSuccess(gameEvent: HomeEvent.OnGetGameMessageSuccess) {
        // Only a message event whose getTotal() is 2 rebuilds the groups; events with any other
        // total are ignored.
        if (gameEvent.getTotal() == 2) {
            mViewModel.refreshFunctionGroups(false)
            binding.funcList.getAdapter()?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomExpandInfoSuc(event: RoomExpandInfo) {
        // A RoomExpandInfo event may arrive before getContentView has run, so the rebuild waits
        // until binding exists. buildFunctionItems reads screenshotSwitch and hiSwitch from the
        // session's expand info.
        if (this::binding.isInitialized) {
            mViewModel?.refreshFunctionGroups(false)
            binding.funcList.getAdapter()?.notifyDataSetChanged()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CoreUtils.register(this)
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(true)

        val layoutManager = WrapContentLLManager(context)
        binding.funcList.setLayoutManager(layoutManager)

        // Passing true makes this first build also request the play list, game messages and
        // mine-show data online. The adapter is created after the build so it starts with filled
        // groups. When the view model has no function config, functionGroups is null and the
        // adapter gets a fresh empty list that later rebuilds never touch.
        mViewModel.refreshFunctionGroups(true)
        adapter = FuncGroupAdapter(mViewModel.functionGroups ?: ArrayList())
        binding.funcList.setAdapter(adapter)

        adapter?.setListener(object : FuncGroupAdapter.OnFuncItemClickListener {
            override fun onItemClick(item: FunctionItem) {
                // The view model sets groupType: 1 for function items, 2 for play list entries, 4
                // for the built-in 10002 entry, and 3 for games and for non-game entries with
                // showType 0. Any other value does nothing.
                when (item.groupType) {
                    1 -> onItemClicked(item)
                    2, 4 -> onPlayItemClicked(item)
                    3 -> onGameItemClicked(item)
                }
            }
        })


        // One-time boss tip, shown only to the room owner. The flag is written before the tip is
        // shown, so the tip is not offered again once it is stored.
        val loadGuide = Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_BOSS_TIP", false)
        if (!loadGuide && mViewModel.isSelfRoomOwner()) {
            Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_BOSS_TIP", true)
            // A 1 by 1 pixel TextView used only as an anchor. Its margins place it at the left
            // edge, or at the right edge when LanguageHelper.isAr is true.
            val tipView = TextView(requireContext())
            val lp = RelativeLayout.LayoutParams(
                1, 1
            )
            if (LanguageHelper.isAr) {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                lp.rightMargin = ResUtils.getDimen(R.dimen.room_boss_tip_margin_horizontal)
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                lp.leftMargin = ResUtils.getDimen(R.dimen.room_boss_tip_margin_horizontal)
            }
            lp.topMargin = ResUtils.getDimen(R.dimen.room_boss_tip_margin_top)
            tipView.setLayoutParams(lp)
            binding.rootAlias.addView(tipView)
            // Posted rather than shown at once, so it runs after onViewCreated returns and the
            // anchor is already attached to rootAlias.
            mHandler.post(Runnable { this.showBossTip(tipView) })
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // Changes to free game data only redraw the list and do not rebuild the groups. The
        // observer is tied to this fragment's lifecycle.
        LiveDataBus.with("UPDATE_FREE_GAME_DATA")
            .observe(this) {
                adapter?.notifyDataSetChanged()
            }
    }

    /**
     * Handles groupType 3 items. A negative bean id shows progress and opens the game in the room
     * by its route. A non-negative id opens the wish view for the route MGRoomOpenBox, or a web
     * page for any other route. Items with no game bean but a RoomPlayList payload go to
     * onTricksItemClicked. The panel is closed in every case.
     */
    private fun onGameItemClicked(fi: FunctionItem) {
        L.info("RoomAudioFuncDialog", "onGameItemClicked: ")
        val bean = VideoRoomFuncUtils.getGameBean(fi)
        if (bean != null) {
            if (bean.getId() < 0) {
                CoreUtils.send(RoomAction.OnShowProcess())
                // A null route is passed as an empty string here, while reportGameEvent below
                // skips a null route.
                mViewModel.openGameById(bean.getGameRoute() ?: "")
                reportGameEvent(bean.getGameRoute())
            } else {
                if ("MGRoomOpenBox" == bean.getGameRoute()) {
                    CoreUtils.send(RoomEvent.OnShowWishView())
                } else {
                    CommonWebViewActivity.start(requireContext(), bean.getGameRoute())
                }
                reportGameEvent(bean.getGameRoute())
            }
        } else if (fi.getOtherData() is RoomPlayList) {
            onTricksItemClicked(fi.getOtherData() as RoomPlayList)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Reports only when GameManager finds a game id in the URL, and the URL is sent with its token
     * removed. Every call from this dialog passes 1 as the first argument.
     */
    private fun reportGameEvent(url: String?) {
        if (url != null && GameManager.hasGameId(url)) {
            val roomId = mViewModel.roomInfo2.getRoomId()
            val gameId = GameManager.getGameId(url)
            StatHelper.reportGameEntranceClick(1, roomId, gameId, GameManager.getUrlWithoutToken(url))
        }
    }

    /**
     * Handles groupType 1 items by itemType. Types 36 to 39 return early and keep the panel open
     * behind a confirmation whose OK closes it. Types 41 to 43 also return early but close the
     * panel themselves. Types 16 and 17 skip the final dismiss, so the panel closes only on their
     * dialogs' OK. Every other type falls through to the dismiss at the end, including 102, whose
     * confirmation stays up after the panel has closed.
     */
    private fun onItemClicked(item: FunctionItem?) {
        if (item == null) {
            return
        }
        L.info("RoomAudioFuncDialog", "onItemClicked: " + item.getItemType())
        // Example: type 100, which the view model builds when masterInfo.isMuteVoice is false,
        // calls toggleVoiceMute and then reaches the final dismiss.
        when (item.getItemType()) {
            1 -> {
                val musicModulesSvr = SC.get(IMusicModulesSvr::class.java)
                // context!! requires the fragment to be attached when the item is clicked.
                musicModulesSvr.starMusicView(context!!)
            }

            1000 -> showRoomRefreshDialog()

            3, 4 -> {
                mViewModel.togglePublicChat()
            }
            5 -> LiveSetTicketDialog(context!!).show()

            7, 8, 9, 106 -> {
                RoomSettingActivity.start(context)
            }
            10 -> {
                mViewModel.flipCamera()
            }
            14 -> CoreUtils.send(RoomAction.OnShowVideoQualityView())
            15 -> CoreUtils.send(RoomAction.OnShowMsgView())
            16 -> {
                confirmPkAction()
            }

            17 -> {
                showExitConfirmDialog()
            }
            23 -> {
                // The view model offers 23 when screenshotSwitch is 1 and 24 otherwise. So a tap
                // passes false while the switch is 1 and true while it is not.
                RoomFuncUtils.onSwitchScreenCaptureSetting(activity as Activity, false)
            }
            24 -> {
                RoomFuncUtils.onSwitchScreenCaptureSetting(activity as Activity, true)
            }

            25 -> {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100006",
                    JsonParserUtil.toJson(BaseLogAction("93"))
                )
                CoreUtils.send(RoomAction.OnShowMoreMic())
            }

            26 -> {
                CommonWebViewActivity.start(requireActivity(), WebUrl.getRoomExplainUrl())
            }

            27 -> {
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    val dialog = LiveModeDialog()
                    dialog.setArguments(Bundle())
                    dialog.show(
                        fragmentActivity.getSupportFragmentManager(),
                        "LiveModeDialog"
                    )
                    // The event is logged only when an activity was found and the dialog was
                    // shown.
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100006",
                        JsonParserUtil.toJson(BaseLogAction("98"))
                    )
                }
            }

            28 -> {
                mViewModel.openLianMaiUser()
            }

            29 -> {
                mViewModel.closeLianMaiUser()
            }

            32 -> {
                mViewModel.enableBossSeat()
            }

            33 -> {
                mViewModel.disableBossSeat()
            }

            34 -> {
                // The view model builds 35 when ROOM_LUCKY_GIFT_VOICE is true (the default) and 34
                // when it is false. Each tap stores the other value, so the next build shows the
                // other item.
                Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_LUCKY_GIFT_VOICE", true)
            }

            35 -> {
                Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_LUCKY_GIFT_VOICE", false)
            }

            36 -> {
                // Confirmation comes first, and the panel stays open until OK enables the hi
                // switch and closes it. The view model offers 36 when hiSwitch is not 1 and 37
                // when it is.
                val message = ResUtils.getText(R.string.room_video_gift_open_confirm)

                val onDialogLeaveClickListener: BaseDialog.OnDialogClickListener =
                    object : BaseDialog.OnDialogClickListener {
                        override fun onCancel() {

                        }

                        override fun onOk() {
                            mViewModel.enableHiSwitch()
                            dismissAllowingStateLoss()
                        }
                    }
                BaseDialog(context, message, onDialogLeaveClickListener).show()
                return
            }

            37 -> {
                // Same flow as 36, but OK disables the hi switch.
                val message = ResUtils.getText(R.string.room_video_gift_close_confirm)

                val onDialogLeaveClickListener: BaseDialog.OnDialogClickListener =
                    object : BaseDialog.OnDialogClickListener {
                        override fun onCancel() {

                        }

                        override fun onOk() {
                            mViewModel.disableHiSwitch()
                            dismissAllowingStateLoss()
                        }
                    }
                BaseDialog(context, message, onDialogLeaveClickListener).show()
                return
            }

            38 -> {
                // Same flow as 36, but OK enables the say-hi screen.
                val message = ResUtils.getText(R.string.room_say_hi_open_confirm)

                val onDialogLeaveClickListener: BaseDialog.OnDialogClickListener =
                    object : BaseDialog.OnDialogClickListener {
                        override fun onCancel() {

                        }

                        override fun onOk() {
                            mViewModel.enableSayHiScreen()
                            dismissAllowingStateLoss()
                        }
                    }
                BaseDialog(context, message, onDialogLeaveClickListener).show()
                return
            }

            39 -> {
                // Same flow as 38. The view model offers 39 while ROOM_SAY_HI_SCREEN is true (the
                // default) and 38 otherwise.
                val message = ResUtils.getText(R.string.room_say_hi_close_confirm)

                val onDialogLeaveClickListener: BaseDialog.OnDialogClickListener =
                    object : BaseDialog.OnDialogClickListener {
                        override fun onCancel() {

                        }

                        override fun onOk() {
                            mViewModel.disableSayHiScreen()
                            dismissAllowingStateLoss()
                        }
                    }
                BaseDialog(context, message, onDialogLeaveClickListener).show()
                return
            }

            100, 101 -> {
                // 100 and 101 differ only in icon. toggleVoiceMute works from
                // masterInfo.isMuteVoice, the same flag that decides which of the two the next
                // build shows.
                mViewModel.toggleVoiceMute()
            }

            102 -> {
                // There is no return here, unlike 36 to 39, so the panel closes right after this
                // confirmation appears. On OK, the view model chooses how to clear the charm based
                // on the room type.
                val message = ResUtils.getText(R.string.room_status_switch_confirm)

                val onDialogLeaveClickListener: BaseDialog.OnDialogClickListener =
                    object : BaseDialog.OnDialogClickListener {
                        override fun onCancel() {

                        }

                        override fun onOk() {
                            mViewModel.clearRoomCharm()
                        }
                    }
                BaseDialog(context, message, onDialogLeaveClickListener).show()
            }

            103, 104 -> {
                // 103 is built when charmSwitch is 0 and 104 for any other value.
                // toggleCharmSwitch saves the other value.
                mViewModel.toggleCharmSwitch()
            }

            105 -> {
                showShareView()
            }

            41 -> {
                // The panel is dismissed before the effect settings dialog opens. Nothing opens if
                // the activity or its fragment manager is gone.
                this.dismissAllowingStateLoss()
                val activity = activity
                if (activity != null) {
                    val supportFragmentManager = activity.getSupportFragmentManager()
                    if (supportFragmentManager != null) {
                        val edFragment = RoomEffectSettingDialog()
                        edFragment.show(
                            supportFragmentManager,
                            RoomEffectSettingDialog::class.java.getSimpleName()
                        )
                    }
                }
                return
            }
            42 -> {
                showMusicView()
                dismissAllowingStateLoss()
                return
            }
            43 -> {
                // The view model offers 43 only to the owner, to isSelfAdmin2 users and when
                // isSelfNotQueued is true.
                SC.get(IRoomService::class.java).getRoomBasicMgr().getRoomCtrl().openVideoRoom()

                dismissAllowingStateLoss()
                return
            }

            107 -> {
                // The screenshot event is sent before the log reset and before the feedback dialog
                // opens. activity!! requires an attached activity.
                CoreUtils.send(RoomAction.OnScreenshotView())
                mViewModel.resetLogUpload()

                val fragment: BaseDialogFragment =
                    VideoFeedbackDialog()
                fragment.setBundle(Bundle())
                fragment.show(activity!!.getSupportFragmentManager(), "VideoFeedbackDialog")
            }
        }
        if (item.getItemType() != 16 && item.getItemType() != 17) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Sends two events in a row, one for the room's music window and one for the music module's
     * view.
     */
    private fun showMusicView() {
        CoreUtils.send(RoomAction.onShowMusicWindow())
        CoreUtils.send(MusicAction.OnShowMusicView())
    }

    /**
     * Handles groupType 2 and 4 items. An entry with localData is routed by its id. The ids 10001
     * and 10002 match the GameBean ids of the view model's built-in play and family entries, while
     * 16, 17 and 19 reuse the PK and exit flows. Entries without localData go to
     * onTricksItemClicked, and any other payload only closes the panel. The panel is closed
     * afterwards in every case, but the dialogs opened here stay up.
     */
    private fun onPlayItemClicked(item: FunctionItem) {
        val tricks = item.getOtherData()
        L.info("RoomAudioFuncDialog", "onPlayItemClicked: ")
        if (tricks is RoomPlayList) {
            val localData = tricks.localData
            if (localData != null) {
                val fi = localData
                when (fi.getId()) {
                    16 -> confirmPkAction()
                    17 -> showExitConfirmDialog()
                    19 -> {
                        val pkInfo = mViewModel.videoPkInfo
                        // An invited video PK opens the invite dialog with type 2; otherwise the
                        // PK type picker opens. Both paths need an attached activity.
                        if (pkInfo != null && pkInfo.isInvited()) {
                            val fragment: BaseDialogFragment = LivePkInviteDialogFragment()
                            val bundle = Bundle()
                            bundle.putInt("type", 2)
                            fragment.setArguments(bundle)
                            fragment.show(
                                activity!!.getSupportFragmentManager(),
                                "LivePkInviteDialogFragment"
                            )
                        } else {
                            val fragment: BaseDialogFragment = LivePkTypeDialogFragment()
                            fragment.show(
                                activity?.getSupportFragmentManager()!!,
                                "LivePkTypeDialogFragment"
                            )
                        }
                    }

                    10001 -> {
                        // This is the same test as the view model's isGameManager. A manager with
                        // audio PK state 4 or 5 gets the wait dialog. Any other state shows
                        // progress and asks for a PK state refresh. Everyone else gets the match
                        // dialog event with 2.
                        if (mViewModel.isSelfNotQueued() &&
                            (mViewModel.isSelfRoomOwner() || mViewModel.isSelfHost())
                        ) {
                            val pkInfo = mViewModel.getAudioPkInfo()
                            if (pkInfo.state == 4 || pkInfo.state == 5) {
                                val waitDialog = RoomPkWaitDialog()
                                waitDialog.setArguments(Bundle())
                                waitDialog.show(
                                    requireActivity().getSupportFragmentManager(),
                                    "RoomPkWaitDialog"
                                )
                            } else {
                                CoreUtils.send(RoomAction.OnShowProcess())
                                mViewModel.refreshPkState()
                            }
                        } else {
                            CoreUtils.send(RoomEvent.OnShowMatchDialogFragment(2))
                        }
                    }

                    10002 -> {
                        val familyProfile =
                            SC.get(IFamilyService::class.java)
                                .familyProfile
                        val familyInfo = familyProfile?.familyConfigInfo
                        // A missing profile or missing config info gives 0, which takes the web
                        // fallback. Only a positive id opens the native family page with that id.
                        val fId = if (familyInfo != null) familyInfo.id else 0L
                        if (fId > 0) {
                            RouterManager.openPage("/MGFamily/FamilyMainPage") { map ->
                                map["familyInternalId"] = fId
                            }
                        } else {
                            RouterManager.routeTo(WebUrl.getFamilySystemUrl())
                        }
                    }
                }
            } else if (item.getOtherData() is RoomPlayList) {
                onTricksItemClicked(item.getOtherData() as RoomPlayList)
            }
        }
        dismissAllowingStateLoss()
    }

    /**
     * Checks run in order and the first match wins: skipType 10, 12 or 13, then a skipUrl
     * containing superPlayer, then skipType 11, then everything else. For example, an entry with
     * skipType 10 and a superPlayer URL takes the game path. Statistics go through
     * handlePlayListItem only on the skipType 11 banner path and on the final fallback.
     */
    private fun onTricksItemClicked(item: RoomPlayList?) {
        if (item == null) {
            return
        }
        L.debug("onTricksItemClicked: " + item.skipType)
        if (item.skipType == 10 || item.skipType == 12 || item.skipType == 13) {
            val roomGame =
                SC.get(IRoomService::class.java).getRoomSession().getAudioPkInfo()
            // A running audio PK or a non-empty room game id blocks the new game. The current
            // voiceRoomStyle picks the close event to send, and any other style gets a notice with
            // no cancel button. Each read of roomGameId logs a warning when the id is empty.
            if (roomGame.isPkRunning || !mViewModel.roomGameId.isNullOrEmpty()) {
                val type = mViewModel.getRoomStateInfo().voiceRoomStyle
                when (type) {
                    VoiceRoomStyle.SUD_GAME -> CoreUtils.send(
                        ConnectEvent.OnSudGameClose(
                            0,
                            1
                        )
                    )

                    VoiceRoomStyle.FUN_GAME_PLAY -> CoreUtils.send(
                        ConnectEvent.OnSudGameClose(
                            0,
                            3
                        )
                    )

                    VoiceRoomStyle.HM_SDK_GAME -> CoreUtils.send(
                        ConnectEvent.OnHMGameEvent(
                            0
                        )
                    )

                    else -> {
                        val dialog = BaseDialog(context, ResUtils.getText(R.string.room_play_running_tips))
                        dialog.setCancelHidden(true)
                        dialog.show()
                    }
                }
            } else {
                CoreUtils.send(
                    CommonAction.OnBannerClicked(
                        item.skipType,
                        item.skipUrl,
                        "HomeBanner"
                    )
                )
            }
        } else if (item.skipUrl.contains("superPlayer")) {
            // Only the room owner or an isSelfAdmin2 user may open it; anyone else gets a
            // no-permission toast.
            if (!mViewModel.isSelfRoomOwner() && !mViewModel.isSelfAdmin2()) {
                BellToast.showToast(ResUtils.getString(R.string.room_no_permission_tips))
            } else {
                var handled = false
                val iPrizeService =
                    SC.get(IPrizeService::class.java)
                if (iPrizeService != null) {
                    val iTurnTableCtrl = iPrizeService.getTurnTableCtrl()
                    if (iTurnTableCtrl != null) {
                        val gameInfo = iTurnTableCtrl.getGameInfo()
                        // An existing turntable game is shown through an event with false. Without
                        // one, handled stays false and the turntable settings dialog opens
                        // instead.
                        if (gameInfo != null && gameInfo.isTurntableGameExisted()) {
                            handled = true
                            CoreUtils.send(
                                TurnTableEvent.ShowTurntableGameContentContainerEvent(
                                    false
                                )
                            )
                        }
                    }
                }
                if (!handled) {
                    SC.get(IPrizeModuleSvr::class.java)
                        .showTurntableSettingDialog(activity)
                }
            }
        } else if (item.skipType == 11) {
            // An empty skipUrl does nothing here except the dismiss below.
            if (TextUtils.isEmpty(item.skipUrl) == false) {
                if (item.skipUrl.contains("MGRoom/Treasure")) {
                    CoreUtils.send(RoomAction.OnShowBoxView())
                } else {
                    CoreUtils.send(
                        CommonAction.OnBannerClicked(
                            item.skipType,
                            item.skipUrl,
                            "HomeBanner"
                        )
                    )
                    handlePlayListItem(item)
                }
            }
        } else {
            CoreUtils.send(
                CommonAction.OnBannerClicked(
                    item.skipType,
                    item.skipUrl,
                    "HomeBanner"
                )
            )
            handlePlayListItem(item)
        }
        dismissAllowingStateLoss()
    }

    /**
     * Uses the entry's own gameId first. Without one, it falls back to skipUrl, which reports only
     * if GameManager finds a game id in it.
     */
    private fun handlePlayListItem(item: RoomPlayList) {
        if (!TextUtils.isEmpty(item.gameId)) {
            val roomId = mViewModel.roomInfo2.getRoomId()
            val gameId = item.gameId
            StatHelper.reportGameEntranceClick(1, roomId, gameId ?: "", GameManager.getUrlWithoutToken(item.skipUrl))
        } else {
            reportGameEvent(item.skipUrl)
        }
    }

    private fun confirmPkAction() {
        val pkInfo = mViewModel.videoPkInfo
        // PK cannot start while a video PK runs or the mic type is two, and in that case only a
        // notice with no cancel button is shown. OK on the confirmation opens lian mic type 4 and
        // closes the panel.
        if ((pkInfo != null && pkInfo.isPkRunning) || mViewModel.isMicTypeTwo()) {
            val dialog = BaseDialog(context, ResUtils.getText(R.string.room_pk_running_tips))
            dialog.setCancelHidden(true)
            dialog.show()
        } else {
            BaseDialog(context,
                ResUtils.getText(R.string.room_pk_confirm),
                object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {
                    }

                    override fun onOk() {
                        mViewModel.openLianMic(4)
                        dismissAllowingStateLoss()
                    }
                }).show()
        }
    }

    /**
     * 显示刷新房间弹窗
     */
    private fun showRoomRefreshDialog() {
        // On OK, enterRoomById is called with roomInfo2's id, and the view model sends a broadcast
        // notice for it, using 0 when the id is null. Title and button texts are set before show.
        val tips = ResUtils.getText(R.string.room_refresh_tips)

        val dialog = BaseDialog(context,
            tips,
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                }

                override fun onOk() {
                    mViewModel.enterRoomById(mViewModel.roomInfo2?.getRoomId())
                }
            })
        dialog.setTitleText(ResUtils.getText(R.string.room_refresh_title))
        dialog.setCancelText(
            ResUtils.getText(R.string.room_refresh_cancel)
        )
        dialog.setOkText(
            ResUtils.getText(R.string.room_refresh_ok)
        )

        dialog.show()
    }


    /**
     * Anchored to the 1 by 1 tip view. The third argument is 4 when LanguageHelper.isAr is true
     * and 3 otherwise, the same test that chose the anchor's margin side.
     */
    private fun showBossTip(tipView: TextView) {
        val bossPop = RoomBossPop(requireContext())
        bossPop.showOnAnchor(
            tipView,
            1,
            if (LanguageHelper.isAr) 4 else 3,
            0,
            0
        )
    }

    private fun showExitConfirmDialog() {
        // 离开房间
        BaseDialog(
            context,
            ResUtils.getText(R.string.room_exit_confirm),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {}
                override fun onOk() {
                    // OK closes lian mic type 4 and then the panel.
                    mViewModel.closeLianMic(4)
                    dismissAllowingStateLoss()
                }
            }
        ).show()
    }


    private fun showShareView() {
        CoreUtils.send(RoomAction.OnShowShareView())
    }
}
