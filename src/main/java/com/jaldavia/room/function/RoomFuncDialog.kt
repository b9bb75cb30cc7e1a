/*
 * Room function menu shown as a full-width, wrap-height dialog at the bottom of the screen. It
 * lists grouped function items from RoomFuncVM and turns each tap into a view-model call, a
 * follow-up dialog, an event posted through CoreUtils, or a page opened elsewhere. A tap goes from
 * the adapter listener to one of three handlers, chosen by the item's group type, and most paths
 * end by dismissing the menu. The dialog registers with CoreUtils when its view is created and
 * unregisters in onDestroy. Between those points, subscribed events refresh the view model's
 * groups and redraw the list, or track a beauty resource download so the clicked item's icon can
 * be updated later.
 */
package com.jaldavia.room.function

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.common.CommonEvent
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.music.api.IMusicModulesSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.function.RoomEffectSettingDialog
import com.jaldavia.room.audio.pk.wait.RoomPkWaitDialog
import com.jaldavia.room.audio.setting.RoomSettingActivity
import com.jaldavia.room.boss.RoomBossPop
import com.jaldavia.room.databinding.RoomVideoDialogFuncBinding
import com.jaldavia.room.record.RoomRecordDialog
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
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.VideoRoomFuncUtils
import com.jaldavia.service.api.room.VoiceRoomStyle
import com.jaldavia.service.api.room.bean.FunctionItem
import com.jaldavia.service.api.room.bean.RoomExpandInfo
import com.jaldavia.service.api.room.bean.RoomPlayList
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomFuncDialog : MVVMBaseDialogFragment<RoomFuncVM>() {

    /**
     * Assigned only in getContentView, so any code that touches binding before the view is
     * inflated fails; onGetRoomExpandInfoSuc is the only event handler that checks isInitialized
     * first.
     */
    private lateinit var binding: RoomVideoDialogFuncBinding
    /**
     * Created in onViewCreated around the view model's group list; event handlers redraw it with
     * notifyDataSetChanged and never hand it a new list.
     */
    private var adapter: FuncGroupAdapter? = null
    /**
     * Download progress of the beauty resource: 1 while downloading, 2 after success and 3 after
     * failure, as set by the event handlers below. Item type 11 branches on it, with 0 as a fourth
     * case. It starts from the view model's value in onViewCreated.
     */
    private var downloadState = 0
    /**
     * The item last clicked with type 11, remembered so that later download events can change its
     * icon. It stays null until such a click, so download events that arrive earlier only update
     * downloadState.
     */
    private var downloadingItem: FunctionItem? = null

    override fun getContentView(): View {
        binding = RoomVideoDialogFuncBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Any post on the "UPDATE_FREE_GAME_DATA" bus key redraws the whole list. Passing this as
        // the owner ties the observer to the dialog's lifecycle.
        LiveDataBus.with("UPDATE_FREE_GAME_DATA").observe(this) { adapter?.notifyDataSetChanged() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before super so the @Subscribe handlers below start receiving events; the
        // matching unregister is in onDestroy, not in onDestroyView.
        CoreUtils.register(this)
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null) {
            dialog!!.setCanceledOnTouchOutside(true)
        }
        val layoutManager = WrapContentLLManager(context)
        binding.funcList.layoutManager = layoutManager
        val divider = SpacesItemDecoration(0, ResUtils.getDimen(R.dimen.F), false, true)
        binding.funcList.addItemDecoration(divider)
        // The groups are refreshed before the adapter is built, so the adapter gets the current
        // list; if the view model has no list yet, an empty list is used instead.
        mViewModel.refreshFunctionGroups(true)
        adapter = FuncGroupAdapter(mViewModel.functionGroups ?: ArrayList())
        binding.funcList.adapter = adapter
        // route clicks by the item's group type
        adapter?.setListener { item ->
            when (item.groupType) {
                // Group types other than 1, 2 and 3 match no branch, so the tap does nothing and
                // the menu stays open.
                1 -> handleItemClick(item)
                2 -> handlePkOrFamilyItem(item)
                3 -> handleGameItemClick(item)
            }
        }
        // Seeds the local copy from the view model once; after this, only the download events
        // change it.
        downloadState = mViewModel.downloadState
        // One-time tip for the room owner: the flag is written before the popup is shown, so the
        // tip never appears again even if showing it fails. Users who are not the owner never set
        // the flag.
        if (!Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_BOSS_TIP", false) && mViewModel.isSelfRoomOwner()) {
            Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_BOSS_TIP", true)
            val tipView = TextView(requireContext())
            // A 1×1 invisible TextView acts only as the popup's anchor. It is pinned to the right
            // edge for the isAr layout and to the left edge otherwise, with the same k1 margin on
            // that side.
            val tipParams = RelativeLayout.LayoutParams(1, 1)
            if (LanguageHelper.isAr) {
                tipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                tipParams.rightMargin = ResUtils.getDimen(R.dimen.k1)
            } else {
                tipParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                tipParams.leftMargin = ResUtils.getDimen(R.dimen.k1)
            }
            tipParams.topMargin = ResUtils.getDimen(R.dimen.f)
            tipView.layoutParams = tipParams
            binding.rootAlias.addView(tipView)
            // Posted to the handler so the popup is shown after the current pass, once the anchor
            // view has been added to rootAlias. The third argument is 4 for isAr and 3 otherwise,
            // matching the side the anchor is pinned to.
            mHandler.post {
                RoomBossPop(requireContext()).showOnAnchor(
                    tipView,
                    1,
                    if (LanguageHelper.isAr) 4 else 3,
                    0, 0
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here, after super, ends event delivery only when the fragment is
        // destroyed; handlers that run after the view is gone still reach binding.
        CoreUtils.unregister(this)
    }

    private fun showShareView() {
        CoreUtils.send(RoomAction.OnShowShareView())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetGameMessageSuccess(success: HomeEvent.OnGetGameMessageSuccess) {
        // Only an event whose total equals 2 triggers a refresh; every other value is ignored.
        if (success.total == 2) {
            mViewModel.refreshFunctionGroups(false)
            binding.funcList.adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomExpandInfoSuc(event: RoomExpandInfo) {
        // The guard skips the refresh when the event arrives before getContentView has inflated
        // the binding.
        if (this::binding.isInitialized) {
            mViewModel?.refreshFunctionGroups(false)
            binding.funcList.adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoPlaySucceed(event: RoomEvent.OnGetRoomPlayList) {
        // Same refresh-and-redraw step as the other data events, but without the binding check.
        mViewModel?.refreshFunctionGroups(false)
        binding.funcList.adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadingBeautyResource(change: CommonEvent.OnDownloadingBeautyResource) {
        // Only the state changes here; the icon of downloadingItem is left as refreshDownloadIcon
        // set it.
        downloadState = 1
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBeautyResourceSuccess(change: CommonEvent.OnDownloadBeautyResourceSuccess) {
        // A downloadResId of 0 clears the item's download icon, and the list is redrawn so the
        // item shows without it.
        downloadState = 2
        downloadingItem?.let {
            it.downloadResId = 0
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBeautyResourceFailed(change: CommonEvent.OnDownloadBeautyResourceFailed) {
        // Switches the remembered item to the p3 icon; the next click on it finds state 3 and
        // offers to download again.
        downloadState = 3
        downloadingItem?.let {
            it.downloadResId = R.drawable.p3
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Reports the game entrance click using the item's own gameId when there is one. Otherwise it
     * falls back to reportGameStat, which tries to pull a game id out of skipUrl. In both cases
     * the URL is reported with its token removed.
     */
    private fun openPlayListSkip(item: RoomPlayList) {
        if (!TextUtils.isEmpty(item.gameId)) {
            StatHelper.reportGameEntranceClick(1, mViewModel.roomInfo2.roomId, item.gameId ?: "", GameManager.getUrlWithoutToken(item.skipUrl))
        } else {
            val skipUrl = item.skipUrl
            reportGameStat(skipUrl)
        }
    }

    /**
     * Reports nothing when the URL is null or GameManager finds no game id in it, so URLs that are
     * not games are skipped without error.
     */
    private fun reportGameStat(skipUrl: String?) {
        if (skipUrl != null && GameManager.hasGameId(skipUrl)) {
            StatHelper.reportGameEntranceClick(1, mViewModel.roomInfo2.roomId, GameManager.getGameId(skipUrl), GameManager.getUrlWithoutToken(skipUrl))
        }
    }

    /**
     * Does nothing when the fragment has no activity. The action runs only when every requested
     * permission is granted, so a partial grant drops it.
     */
    private fun checkPermissionThen(permission: List<String>, action: BaseAction) {
        activity?.let { activity ->
            XXPermissions.with(activity).permission(permission)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) {
                            action.call()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        // A denial that can still be asked again ends here without a message. Only
                        // a permanent denial shows the dialog whose OK opens the system permission
                        // page for the denied permissions.
                        if (!doNotAskAgain) {
                            return
                        }
                        val dialog = BaseDialog(activity, BaseApp.getContext().resources.getString(R.string.G2), object : BaseDialog.OnDialogClickListener {
                            override fun onCancel() {}
                            override fun onOk() {
                                XXPermissions.startPermissionActivity(activity, permissions)
                            }
                        })
                        dialog.setOkText(BaseApp.getContext().resources.getString(R.string.E0))
                        dialog.setCancelText(BaseApp.getContext().resources.getString(R.string.w0))
                        dialog.show()
                    }
                })
        }
    }

    /**
     * On OK, sets videoState 4 on the view model's roomVideoInfo2, which is skipped when that info
     * is null, then closes the menu. Cancel leaves the menu open.
     */
    private fun showConfirmDialog() {
        val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.F0), object : BaseDialog.OnDialogClickListener {
            override fun onCancel() {}
            override fun onOk() {
                mViewModel.roomVideoInfo2?.videoState = 4
                dismissAllowingStateLoss()
            }
        })
        confirmDialog.show()
    }

    /**
     * Game items resolve to a game bean. A negative id starts the game inside the room, with a
     * progress event sent first. A non-negative id either opens the wish view, for the
     * "MGRoomOpenBox" route, or opens the route in a web page. Items with no game bean but a
     * RoomPlayList are handled as play-list clicks. The menu is dismissed on every path.
     */
    private fun handleGameItemClick(fi: FunctionItem) {
        val gameBean = VideoRoomFuncUtils.getGameBean(fi)
        if (gameBean != null) {
            if (gameBean.id < 0) {
                CoreUtils.send(RoomAction.OnShowProcess())
                mViewModel.startGame(gameBean.gameRoute ?: "")
                // Both game branches report the route as a game stat; reportGameStat ignores
                // routes without a game id.
                reportGameStat(gameBean.gameRoute)
            } else {
                if ("MGRoomOpenBox" == gameBean.gameRoute) {
                    CoreUtils.send(RoomEvent.OnShowWishView())
                } else {
                    CommonWebViewActivity.start(requireContext(), gameBean.gameRoute)
                }
                reportGameStat(gameBean.gameRoute)
            }
        } else if (fi.getOtherData() is RoomPlayList) {
            handlePlayListClick(fi.getOtherData() as RoomPlayList)
        }
        dismissAllowingStateLoss()
    }

    /**
     * A null item returns before the final dismiss, so the menu stays open.
     */
    private fun handleItemClick(fi: FunctionItem?) {
        if (fi == null) {
            return
        }
        when (fi.itemType) {
            1 -> {
                SC.getService(IMusicModulesSvr::class.java).starMusicView(context!!)
            }
            1000 -> {
                showRoomInviteDialog()
            }
            3 -> {
                // Types 3 and 4 both call the same toggle, so the view model decides the new state
                // and the item type is only the label shown.
                mViewModel.togglePublicChat()
            }
            4 -> {
                mViewModel.togglePublicChat()
            }
            5 -> {
                LiveSetTicketDialog(context!!).show()
            }
            44, 45 -> {
                // Mirroring is enabled only for type 45 and disabled for 44. The live service then
                // refreshes its mirror mode, and the toast uses the same check to pick s1 or r1.
                SC.getService(IRoomService::class.java).roomBasicMgr.videoCtrl.setMirrorEnabled(fi.itemType == 45)
                SC.getService(ILiveService::class.java).refreshMirrorMode()
                BaseToast.show(getString(if (fi.itemType == 45) R.string.s1 else R.string.r1))
            }
            7, 8, 9, 106 -> {
                RoomSettingActivity.start(context)
            }
            10 -> {
                mViewModel.toggleCamera()
            }
            11 -> {
                // Remembered before branching so that the download result events and
                // refreshDownloadIcon can update this item's icon.
                downloadingItem = fi
                L.info("jordan", "onItemClicked mDownloadState: $downloadState")
                when (downloadState) {
                    0 -> {
                        val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.y1), object : BaseDialog.OnDialogClickListener {
                            override fun onCancel() {}
                            override fun onOk() {
                                // Starts the download check and at once switches the item to the
                                // o3 icon. downloadState is not changed here; it changes when the
                                // download events arrive.
                                mViewModel.checkBeautyDownload()
                                refreshDownloadIcon()
                            }
                        })
                        confirmDialog.show()
                    }
                    1 -> {
                        // While a download is in progress, the dialog only informs; its OK does
                        // nothing.
                        val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.a1), object : BaseDialog.OnDialogClickListener {
                            override fun onCancel() {}
                            override fun onOk() {}
                        })
                        confirmDialog.show()
                    }
                    2 -> {
                        // Only after a successful download does the click open the beauty panel.
                        CoreUtils.send(RoomAction.OnShowBeauty())
                    }
                    3 -> {
                        val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.Z0), object : BaseDialog.OnDialogClickListener {
                            override fun onCancel() {}
                            override fun onOk() {
                                // Retries the download after a failure and shows the o3 icon again
                                // until a result event arrives.
                                mViewModel.downloadBeauty()
                                refreshDownloadIcon()
                            }
                        })
                        confirmDialog.show()
                    }
                }
            }
            12 -> {
                CoreUtils.send(RoomAction.OnShowSticker())
            }
            14 -> {
                CoreUtils.send(RoomAction.OnShowVideoQualityView())
            }
            15 -> {
                CoreUtils.send(RoomAction.OnShowMsgView())
            }
            16 -> {
                confirmStopPk()
            }
            17 -> {
                showConfirmDialog()
            }
            105 -> showShareView()
            23 -> {
                // Types 23 and 24 call the same helper with false and true. The activity cast
                // throws if the fragment is detached.
                RoomFuncUtils.onSwitchScreenCaptureSetting(activity as Activity, false)
            }
            24 -> {
                RoomFuncUtils.onSwitchScreenCaptureSetting(activity as Activity, true)
            }
            25 -> {
                // Logs event "100006" with action "93" before asking the room to show the extra
                // mic view; type 27 logs "98" the same way.
                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(BaseLogAction("93")))
                CoreUtils.send(RoomAction.OnShowMoreMic())
            }
            26 -> {
                CommonWebViewActivity.start(requireActivity(), WebUrl.getRoomExplainUrl())
            }
            27 ->
                activity?.let {
                    val dialog = LiveModeDialog()
                    val args = Bundle()
                    dialog.arguments = args
                    dialog.show(it.supportFragmentManager, "LiveModeDialog")
                    SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100006", JsonParserUtil.toJson(BaseLogAction("98")))
                }
            28 -> {
                // The lambda is passed as the BaseAction. The mic is enabled only when both camera
                // and audio permissions are granted.
                checkPermissionThen(listOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                    startLiveAfterPermission()
                }
            }
            29 -> {
                mViewModel.disableMic()
            }
            32 -> {
                mViewModel.enableBossSeat()
            }
            33 -> {
                mViewModel.disableBossSeat()
            }
            34 -> {
                Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_LUCKY_GIFT_VOICE", true)
            }
            35 -> {
                Config.getInstance(BaseApp.getContext()).setBoolean("ROOM_LUCKY_GIFT_VOICE", false)
            }
            36 -> {
                // Types 36 to 39 each ask for confirmation first. Their OK runs the view-model
                // call and then dismisses, and the early return below skips the final dismiss, so
                // the menu stays open behind the confirmation.
                val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.x5), object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        mViewModel.enableHiSwitch()
                        dismissAllowingStateLoss()
                    }
                })
                confirmDialog.show()
                return
            }
            37 -> {
                val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.w), object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        mViewModel.disableHiSwitch()
                        dismissAllowingStateLoss()
                    }
                })
                confirmDialog.show()
                return
            }
            38 -> {
                val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.y5), object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        mViewModel.enableSayHiScreen()
                        dismissAllowingStateLoss()
                    }
                })
                confirmDialog.show()
                return
            }
            39 -> {
                val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.x), object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        mViewModel.disableSayHiScreen()
                        dismissAllowingStateLoss()
                    }
                })
                confirmDialog.show()
                return
            }
            40 ->
                activity?.let {
                    val dialog = RoomRecordDialog()
                    val args = Bundle()
                    dialog.arguments = args
                    dialog.show(it.supportFragmentManager, "RoomRecordDialog")
                }
            41 ->
                run {
                    // The menu is dismissed before the effect dialog is shown, and the return
                    // skips the second dismiss at the end of the method.
                    dismissAllowingStateLoss()
                    activity?.supportFragmentManager?.let {
                        val dialog = RoomEffectSettingDialog()
                        dialog.show(it, RoomEffectSettingDialog::class.java.simpleName)
                    }
                    return
                }
            // Types 100 and 101 share one toggle, as do 103 and 104 below; the current state lives
            // in the view model.
            100, 101 -> {
                mViewModel.toggleMuteVoice()
            }
            102 -> {
                val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.B0), object : BaseDialog.OnDialogClickListener {
                    override fun onCancel() {}
                    override fun onOk() {
                        mViewModel.clearRoomCharm()
                    }
                })
                confirmDialog.show()
            }
            103, 104 -> {
                mViewModel.toggleCharmSwitch()
            }
            107 -> {
                // The screenshot event is sent before the log collector is cleared and the
                // feedback dialog is opened.
                CoreUtils.send(RoomAction.OnScreenshotView())
                mViewModel.clearLogCollector()
                val videoFeedbackDialog = VideoFeedbackDialog()
                videoFeedbackDialog.setBundle(Bundle())
                videoFeedbackDialog.show(activity!!.supportFragmentManager, "VideoFeedbackDialog")
            }
        }

        // Types 16 and 17 keep the menu open because their confirm dialogs dismiss it only on OK.
        // Every other type that reaches this point, including types with no branch above, closes
        // the menu.
        if (fi.itemType != 16) {
            if (fi.itemType != 17) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Items whose otherData is a RoomPlayList are routed by localData.id, or handled as a
     * play-list click when localData is null. Items with other data do nothing. The menu is
     * dismissed on every path, including ids 16 and 17, whose confirm dialogs are shown just
     * before the dismiss.
     */
    private fun handlePkOrFamilyItem(item: FunctionItem) {
        if (item.otherData is RoomPlayList) {
            val localData = (item.otherData as RoomPlayList)?.localData
            if (localData != null) {
                when (localData.id) {
                    // A pending invite opens the invite dialog with type 2 in its arguments;
                    // otherwise the PK type picker opens.
                    19 -> {
                        val videoPkInfo = mViewModel.videoPkInfo
                        if (videoPkInfo != null && videoPkInfo.isInvited) {
                            val dialog = LivePkInviteDialogFragment()
                            val bundle = Bundle()
                            bundle.putInt("type", 2)
                            dialog.arguments = bundle
                            dialog.show(activity!!.supportFragmentManager, "LivePkInviteDialogFragment")
                        } else {
                            LivePkTypeDialogFragment().show(activity?.supportFragmentManager!!, "LivePkTypeDialogFragment")
                        }
                    }
                    10001 -> {
                        // Only an owner or host who is not queued can query the PK state. The two
                        // audio PK states checked here show the wait dialog instead.
                        if (mViewModel.isSelfNotQueued() && (mViewModel.isSelfRoomOwner() || mViewModel.isSelfHost())) {
                            if (mViewModel.audioPkInfo3.state != 4 && mViewModel.audioPkInfo3.state != 5) {
                                CoreUtils.send(RoomAction.OnShowProcess())
                                mViewModel.refreshPkState()
                            } else {
                                val dialog = RoomPkWaitDialog()
                                val args = Bundle()
                                dialog.arguments = args
                                dialog.show(requireActivity().supportFragmentManager, "RoomPkWaitDialog")
                            }
                        } else {
                            // Users who are queued, or who are neither owner nor host, get a match
                            // dialog event with argument 2.
                            CoreUtils.send(RoomEvent.OnShowMatchDialogFragment(2))
                        }
                    }
                    16 -> {
                        confirmStopPk()
                    }
                    17 -> {
                        showConfirmDialog()
                    }
                    10002 -> {
                        val familyProfile = SC.getService(IFamilyService::class.java).familyProfile
                        // A missing profile or config becomes 0. Only a positive id opens the
                        // native family page, with the id passed as familyInternalId; otherwise
                        // the family system web URL is routed to.
                        val familyId = familyProfile?.familyConfigInfo?.id ?: 0L
                        if (familyId > 0L) {
                            RouterManager.openPage("/MGFamily/FamilyMainPage") { map: MutableMap<String, Any> ->
                                map["familyInternalId"] = familyId
                            }
                        } else {
                            RouterManager.routeTo(WebUrl.getFamilySystemUrl())
                        }
                    }
                }
            } else if (item.otherData is RoomPlayList) {
                handlePlayListClick(item.otherData as RoomPlayList)
            }
        }
        dismissAllowingStateLoss()
    }

    /**
     * Each path dismisses the menu. A null item returns without dismissing.
     */
    private fun handlePlayListClick(item: RoomPlayList?) {
        if (item == null) {
            return
        }
        // Skip types 10 and 12 are blocked while a video PK is running or a game id is set. In
        // that case a running SUD_GAME or FUN_GAME_PLAY game gets a close event, with 1 or 3 as
        // the second value, and any other style shows a single-button notice. Without either
        // condition, the banner click is posted.
        if (item.skipType == 10 || item.skipType == 12) {
            if (SC.getService(IRoomService::class.java).roomSession.videoPkInfo.isPkRunning
                || !mViewModel.gameId.isNullOrEmpty()
            ) {
                when (mViewModel.roomStateInfo3.voiceRoomStyle) {
                    VoiceRoomStyle.SUD_GAME -> {
                        CoreUtils.send(ConnectEvent.OnSudGameClose(0, 1))
                    }
                    VoiceRoomStyle.FUN_GAME_PLAY -> {
                        CoreUtils.send(ConnectEvent.OnSudGameClose(0, 3))
                    }
                    else -> {
                        val dialog = BaseDialog(context, ResUtils.getText(R.string.J6))
                        dialog.setSingleButton(true)
                        dialog.show()
                    }
                }
                dismissAllowingStateLoss()
                return
            } else {
                CoreUtils.send(CommonAction.OnBannerClicked(item.skipType, item.skipUrl, "HomeBanner"))
                dismissAllowingStateLoss()
                return
            }
        }
        // For skip type 11, an empty URL only closes the menu. A URL containing "MGRoom/Treasure"
        // shows the box view without posting a banner click or reporting stats.
        if (item.skipType == 11) {
            if (TextUtils.isEmpty(item.skipUrl)) {
                dismissAllowingStateLoss()
                return
            } else {
                if (item.skipUrl.contains("MGRoom/Treasure")) {
                    CoreUtils.send(RoomAction.OnShowBoxView())
                    dismissAllowingStateLoss()
                    return
                }
                CoreUtils.send(CommonAction.OnBannerClicked(item.skipType, item.skipUrl, "HomeBanner"))
                openPlayListSkip(item)
                dismissAllowingStateLoss()
                return
            }
        }
        // Every other skip type posts the banner click and reports the game stat, the same as a
        // type 11 item with a non-treasure URL.
        CoreUtils.send(CommonAction.OnBannerClicked(item.skipType, item.skipUrl, "HomeBanner"))
        openPlayListSkip(item)
        dismissAllowingStateLoss()
    }

    /**
     * While a video PK is running or isMicTypeTwo is true, only a single-button notice is shown
     * and nothing changes. Otherwise OK sets video type 4 and closes the menu.
     */
    private fun confirmStopPk() {
        val videoPkInfo = mViewModel.videoPkInfo
        if ((videoPkInfo != null && videoPkInfo.isPkRunning) || mViewModel.isMicTypeTwo()) {
            BaseDialog(context, ResUtils.getText(R.string.C2))
                .apply {
                    setSingleButton(true)
                }.show()
            return
        } else {
            BaseDialog(context, ResUtils.getText(R.string.G0), object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {}
                override fun onOk() {
                    mViewModel.setVideoType(4)
                    dismissAllowingStateLoss()
                }
            }).show()
        }
    }

    /**
     * Shows a confirm dialog with custom title and button texts; OK sends the broadcast notice for
     * the current room id, which is passed as null when roomInfo2 is null. The menu is dismissed
     * right after this call by handleItemClick, not by the OK.
     */
    private fun showRoomInviteDialog() {
        val confirmDialog = BaseDialog(context, ResUtils.getText(R.string.X1), object : BaseDialog.OnDialogClickListener {
            override fun onCancel() {}
            override fun onOk() {
                mViewModel.sendBroadcastNotice(mViewModel.roomInfo2?.roomId)
            }
        })
        confirmDialog.setTitleText(ResUtils.getText(R.string.Z1))
        confirmDialog.setCancelText(ResUtils.getText(R.string.V1))
        confirmDialog.setOkText(ResUtils.getText(R.string.W1))
        confirmDialog.show()
    }

    /**
     * OK listener that hangs up through the view model and closes the given menu. It holds a
     * strong reference to the dialog for as long as the listener is kept.
     */
    private class CloseLiveModeListener(private val dialog: RoomFuncDialog) : BaseDialog.OnDialogClickListener {
        override fun onCancel() {}

        override fun onOk() {
            dialog.mViewModel?.hangUpLianMai()
            dialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Shows the o3 icon on the remembered item after a download is started; nothing happens if no
     * item has been clicked yet.
     */
    private fun refreshDownloadIcon() {
        downloadingItem?.let {
            it.downloadResId = R.drawable.o3
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Runs only through checkPermissionThen, after both camera and audio permissions are granted.
     */
    private fun startLiveAfterPermission() {
        mViewModel.enableMic2()
    }
}
