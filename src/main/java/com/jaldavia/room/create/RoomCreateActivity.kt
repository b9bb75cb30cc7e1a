/*
 * Runs a screen where the user sets up an audio room or a video room before going live. Two tabs
 * switch the layout, and the title, cover, tag, background, mic-seat count, charm and ticket
 * settings are kept in fields. Those fields are written both by the view model's LiveData
 * observers and by the @Subscribe handlers, and submitRoom reads them. Submitting reopens the room
 * when roomId > 0; otherwise it creates one, first uploading an avatar as the cover when coverId
 * is 0. The returned room is then entered and the screen finishes. On the video tab the local
 * camera preview is attached only after the video info request has finished, which is tracked with
 * videoInfoLoaded and pendingInit.
 */
package com.jaldavia.room.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.common.CommonEvent
import com.base.core.home.TabInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.isVisible
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.base.ImageIndicatorAdapter
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.theme.RoomBgSettingDialog
import com.jaldavia.room.create.audio.RoomAudioMicAdapter
import com.jaldavia.room.create.video.charm.LiveCharmSettingDialog
import com.jaldavia.room.databinding.RoomActivityCreateBinding
import com.jaldavia.room.video.beauty.LiveBeautyDialog
import com.jaldavia.room.video.ticket.LiveSetTicketDialog
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomTicketPresetFinishedEvent
import com.jaldavia.service.api.room.bean.LiveTag
import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.jaldavia.service.api.room.bean.MicUserVo
import com.jaldavia.service.api.room.bean.RoomCreateInfo
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * binding is assigned only in getContentView, so onCreate and the other hooks rely on the base
 * class calling getContentView before they touch any view.
 */
class RoomCreateActivity : MVVMBaseActivity<RoomCreateVM>() {

    private lateinit var binding: RoomActivityCreateBinding

    /**
     * 0 is the audio tab and 1 is the video tab. It starts at 0, so selecting tab 0 at startup is
     * a no-op in applyTabMode.
     */
    private var tabPosition = 0
    /**
     * 0 means no cover exists yet; submitRoom then uploads an avatar as the cover before creating
     * the room.
     */
    private var coverId = 0
    /**
     * Flipped together with each switchCamera2 call. It is persisted under BEAUTY_CAMERA_SAVE only
     * while videoStreamState is 2.
     */
    private var beautyEnabled = true
    /**
     * Null until OnGetVideoInfoSuccess arrives. While it is null, entering the video tab releases
     * the room manager instead of applying the info.
     */
    private var videoInfo: LiveVideoInfo? = null
    /**
     * Kept so the audio layout can be reapplied when the user returns to tab 0, and so a cancelled
     * theme can fall back to its background.
     */
    private var createInfo: RoomCreateInfo? = null
    private var tagId = 0
    /**
     * A value above 0 means a room already exists, so submitRoom opens it instead of creating one.
     * applyRoomInfo and applyVideoInfo both overwrite it, so it reflects whichever info was
     * applied last.
     */
    private var roomId = 0L
    /**
     * Sent as the picture for video rooms. Audio rooms send bgPicUrl in the same argument.
     */
    private var cover = ""
    /**
     * An empty string means the default background drawable is shown.
     */
    private var bgPicUrl = ""
    private var themeId = 0L
    private var tags: List<LiveTag>? = null
    /**
     * 1 is downloading, 2 is ready and 3 is failed, as set by the showBeauty helpers. Any other
     * value makes the beauty button do nothing.
     */
    private var beautyState = 0
    private var micAdapter: RoomAudioMicAdapter? = null
    /**
     * Number of mic seats: 5, 9, 12, 15 or 24. getAudioModeType and applyRoomInfo convert between
     * this count and the server's mode type.
     */
    private var micCount = 9
    /**
     * Prevents the local video preview from being set up twice until hideRoomRoot resets it.
     */
    private var rootAdded = false
    /**
     * Fixed at submit time so the roomCreateData and openRoom observers enter the matching kind of
     * room.
     */
    private var audioRoom = true
    /**
     * Set on either success or failure of the video info request. The preview waits for it.
     */
    private var videoInfoLoaded = false
    /**
     * Records that a preview was requested before video info had loaded, so the video info
     * handlers can resume it.
     */
    private var pendingInit = false
    /**
     * -1 means no theme background is chosen; it is reset to -1 whenever the theme is cancelled.
     */
    private var bgType = -1
    /**
     * Taken from the "index" extra; decides which tab selectTab opens first.
     */
    private var initialIndex = 0

    companion object {
        /**
         * index 1 requests camera and microphone permission before the video tab is shown. index 0
         * keeps the audio tab.
         */
        fun start(context: Context, index: Int) {
            val intent = Intent(context, RoomCreateActivity::class.java)
            intent.putExtra("index", index)
            context.startActivity(intent)
        }
    }

    override fun getContentView(): View {
        binding = RoomActivityCreateBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Adds the status bar height to the close button's top margin so the button sits below the
     * status bar.
     */
    override fun setView() {
        binding.roomIvClose.lp()?.let {
            it.topMargin = ResUtils.getDimen(R.dimen.room_create_margin) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the value is in place before any base-class hook runs.
        initialIndex = intent?.getIntExtra("index", initialIndex) ?: initialIndex
        super.onCreate(savedInstanceState)
        // Restores the saved camera flag. If false was stored, the camera is switched once so the
        // stream matches the flag.
        if (mViewModel.videoStreamState == 2) {
            beautyEnabled = Config.getInstance(BaseApp.gContext).getBoolean("BEAUTY_CAMERA_SAVE", true)
            if (!beautyEnabled) {
                mViewModel.switchCamera2()
            }
        }
        // Limits the room title to 30 characters.
        binding.editText.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(30)))
        // Runs after super.onCreate because selectTab needs binding and mViewModel.
        initTabs()
    }

    override fun findView() {
        // Paired with CoreUtils.unregister in onDestroy.
        CoreUtils.register(this)
    }

    override fun setListener() {
        binding.roomIvClose.onSingleClick {
            exitPage()
        }
        binding.roomIvCover.onSingleClick {
            // Passes the current coverId along with 1 for the audio tab or 2 for the video tab,
            // the same mapping addCover uses in submitRoom.
            SC.getService(IRoomModulesSvr::class.java).startCoverActivity(this, coverId, if (tabPosition == 0) 1 else 2, 1)
            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100002", JsonParserUtil.toJson(BaseLogAction("42")))
        }
        binding.roomLlTag.onSingleClick {
            // Does nothing until onGetTagSuccess has filled tags. A picked tag updates both tagId
            // and the label.
            tags?.let { list ->
                RoomCreateTagPop(this, tagId, list).apply {
                    setOnTagSelected {
                        tagId = it.id
                        binding.textView4.text = it.name
                    }
                }.showOnAnchor(binding.roomLlTag, 2, 0, ResUtils.getDimen(R.dimen.room_tag_pop_offset_x), ResUtils.getDimen(R.dimen.room_tag_pop_offset_y))
            }
        }
        binding.roomIvBg.onSingleClick {
            RoomBgSettingDialog(this, 3, roomId).show()
        }
        binding.roomLlType5.onSingleClick {
            // Tapping the seat count that is already selected does not rebuild the seat list.
            if (micCount != 5) {
                setMicType(5)
            }
        }
        binding.roomLlType9.onSingleClick {
            if (micCount != 9) {
                setMicType(9)
            }
        }
        binding.roomLlType12.onSingleClick {
            if (micCount != 12) {
                setMicType(12)
            }
        }
        binding.roomLlType15.onSingleClick {
            if (micCount != 15) {
                setMicType(15)
            }
        }
        binding.roomLlType24.onSingleClick {
            if (micCount != 24) {
                setMicType(24)
            }
        }
        binding.roomIvCharm.onSingleClick {
            // Opens with the current charm and target, or 0 for both when video info has not
            // loaded. The chosen target is stored locally and sent for this roomId.
            LiveCharmSettingDialog.show(
                videoInfo?.charm ?: 0L, videoInfo?.charmTarget ?: 0L, supportFragmentManager,
                object : LiveCharmSettingDialog.OnCharmSetListener {
                    override fun onCharmSet(target: Long, isPublic: Boolean) {
                        videoInfo?.charmTarget = target
                        mViewModel.updateRoomVideo(roomId.toString(), target, isPublic)
                    }
                }
            )
        }
        binding.roomIvCamera.onSingleClick {
            // The flag is flipped before the camera switch. It is saved only in stream state 2,
            // the same state onCreate restores from.
            beautyEnabled = !beautyEnabled
            mViewModel.switchCamera2()
            if (mViewModel.videoStreamState == 2) {
                val config = Config.getInstance(BaseApp.gContext)
                config.setBoolean("BEAUTY_CAMERA_SAVE", beautyEnabled)
            }
        }
        binding.roomIvBeauty.onSingleClick {
            // State 1 shows a tip and state 2 opens the beauty panel. State 3 offers to download
            // again and moves the icon to the downloading state.
            when (beautyState) {
                1 -> BaseDialog(this, ResUtils.getText(R.string.room_beauty_downloading_tip), object : BaseDialog.OnDialogClickListener {
                    override fun onOk() {}
                    override fun onCancel() {}
                }).show()
                2 -> showBeautyDialog()
                3 -> BaseDialog(this, ResUtils.getText(R.string.room_beauty_download_confirm), object : BaseDialog.OnDialogClickListener {
                    override fun onOk() {
                        mViewModel.downloadBeauty()
                        showBeautyDownloading()
                    }
                    override fun onCancel() {}
                }).show()
            }
        }
        binding.roomIvLiveGo.onSingleClick {
            // On the video tab, users without anchor certification get a dialog first. OK opens
            // the application page, and Cancel still submits the room.
            if (tabPosition == 1) {
                if (!SC.getService(IUserService::class.java).profile.userInfo.isHasAnchorCertified) {
                    // The user's videoTicket count replaces both the "xxx" and the "XXX"
                    // placeholders in the tip.
                    BaseDialog(this, ResUtils.getText(R.string.room_anchor_certify_tip).replace("xxx",
                        SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString()
                        ).replace("XXX", SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString()),
                        object : BaseDialog.OnDialogClickListener {
                            override fun onOk() {
                                CommonWebViewActivity.start(this@RoomCreateActivity, WebUrl.getAnchorApplyUrl())
                                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("131")))
                            }
                            override fun onCancel() {
                                submitRoom()
                            }
                        }).apply {
                            setCancelText(ResUtils.getText(R.string.room_anchor_certify_cancel).replace("xxx", SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString()))
                            setOkText(ResUtils.getText(R.string.room_anchor_certify_ok))
                        }.show()
                    // Leaves the click handler so submitRoom is not also called right away; it
                    // runs only from the dialog's cancel button.
                    return@onSingleClick
                }
            }
            submitRoom()
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // Starts the requests whose results arrive through the observers and events below.
        mViewModel.resetVideoCtrl()
        mViewModel.queryAudioInfo()

        mViewModel.checkAndDownloadBeauty()
        // A snapshot taken after the check. The download events then keep beautyState current.
        beautyState = mViewModel.downloadState2

        mViewModel.createInfo.observe(this) {
            // Stored on every tab but applied only on the audio tab. applyTabMode applies it when
            // the user switches back to tab 0.
            createInfo = it
            if (tabPosition == 0) {
                applyRoomInfo(it)
            }
        }
        mViewModel.roomCreateData.observe(this) { room ->
            val ticket = RoomTicket().apply {
                setRoomUid(room.uid)
                setSourceType(10000241L)
                setRoomId(room.roomId)
            }
            if (audioRoom) {
                SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(this, ticket)
            } else {
                SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(this, ticket)
            }
            finish()
        }
        mViewModel.openRoom.observe(this) { room ->
            val ticket = RoomTicket().apply {
                setRoomUid(room.uid)
                setSourceType(10000241L)
                setRoomId(room.roomId)
            }
            if (audioRoom) {
                SC.getService(IRoomModulesSvr::class.java).enterAudioRoom(this, ticket)
            } else {
                SC.getService(IRoomModulesSvr::class.java).enterLiveRoom(this, ticket)
            }
            finish()
        }
        mViewModel.coverInfo.observe(this) {
            // Arrives after addCover has uploaded the avatar. Once coverId is no longer 0, the
            // repeated submitRoom call goes on to createRoom.
            cover = it.cover
            coverId = it.id
            submitRoom()
        }
        mViewModel.dynamicWarning.observe(this) {
            // Null message or route becomes an empty string before the dialog is shown.
            showWarningDialog(it.msg.orEmpty(), it.schemeRoute.orEmpty())
        }
        mViewModel.banner.observe(this) {
            // Only a banner whose show field is 1 opens the dialog.
            if (it.show == 1) {
                RoomBannerDialog.show(supportFragmentManager, it)
            }
        }
        // In audit mode the banner is never requested, so the banner observer never fires.
        if (!Constants.isAuditMode()) {
            mViewModel.queryBanner()
        }
    }

    override fun onError(apiCode: Int, msg: String) {
        super.onError(apiCode, msg)
        // Only apiCode 111 errors get a toast here; everything else is left to the base class.
        if (apiCode == 111) {
            BellToast.showToast(msg)
        }
    }

    override fun onTip(apiCode: Int, msg: String, code: Int) {
        super.onTip(apiCode, msg, code)
        when {
            // Code 301070 under apiCode 111 is deliberately silent; other 111 tips are toasted.
            apiCode == 111 && code == 301070 -> {}
            apiCode == 111 -> BellToast.showToast(msg)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back goes through exitPage so the local preview is released before the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoverChange(event: RoomEvent.OnCoverChange) {
        // Keeps the fields in step with the chosen cover so the next submit sends it.
        cover = event.coverInfo.cover
        coverId = event.coverInfo.id
        ImageLoadUtils.loadImageWithPlaceholder(this, cover, binding.roomIvCover, R.drawable.room_create_default_cover)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTagSuccess(event: RoomEvent.OnGetTagSuccess) {
        tags = event.tags
        // The first tag becomes the default only when no tag is chosen yet (tagId <= 0). An empty
        // list leaves the label unchanged.
        if (tags != null && tags!!.size > 0 && tagId <= 0) {
            binding.textView4.text = tags!![0].name
            tagId = tags!![0].id
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomThemeChange(event: RoomAction.OnRoomThemeChange) {
        ImageLoadUtils.loadImageAuto(this, event.roomBg.pic, binding.imageView8)
        // The URL, theme id and bgType are all sent by submitRoom.
        bgPicUrl = event.roomBg.pic
        themeId = event.roomBg.id
        bgType = event.roomBg.bgType
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomThemeCancel(event: RoomAction.OnRoomThemeCancel?) {
        // Falls back to the room's own background from createInfo, or to the default drawable.
        // Either way the theme id and bgType are cleared.
        val info = createInfo
        if (info != null && !TextUtils.isEmpty(info.bgPicUrl)) {
            bgPicUrl = info.bgPicUrl
            ImageLoadUtils.loadImageAuto(this, bgPicUrl, binding.imageView8)
            themeId = 0L
            bgType = -1
        } else {
            binding.imageView8.setImageResource(R.drawable.room_create_default_bg)
            bgPicUrl = ""
            themeId = 0L
            bgType = -1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadingBeautyResource(event: CommonEvent.OnDownloadingBeautyResource) {
        showBeautyDownloading()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBeautyResourceFailed(event: CommonEvent.OnDownloadBeautyResourceFailed) {
        showBeautyDownloadFailed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadBeautyResourceSuccess(event: CommonEvent.OnDownloadBeautyResourceSuccess) {
        showBeautyReady()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoInfoFailed(event: RoomEvent.OnGetVideoInfoFailed) {
        // A failed request still counts as loaded, so a waiting preview is set up anyway.
        videoInfoLoaded = true
        if (pendingInit) {
            initRoomRootView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetVideoInfoSuccess(event: RoomEvent.OnGetVideoInfoSuccess) {
        videoInfoLoaded = true
        // Always cached, but applied to the views only while the video tab is showing.
        videoInfo = event.videoInfo
        if (tabPosition == 1) {
            applyVideoInfo(event.videoInfo)
        }
        if (pendingInit) {
            initRoomRootView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomCharmSetEvent(event: RoomEvent.OnRoomCharmSetEvent) {
        // An enabled charm event zeroes the local charm so the next charm dialog opens at 0.
        if (event.isEnabled()) {
            videoInfo?.charm = 0L
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveTagChange(event: RoomAction.OnLiveTagChange) {
        setTagInfo(event.tagName, event.tagType)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventRoomTicketPresetFinished(event: RoomTicketPresetFinishedEvent) {
        // The event is delivered on a background thread, so the work is moved to the main thread
        // before any view is touched.
        lifecycleScope.launch(Dispatchers.Main) {
            if (tabPosition == 1) {
                refreshRoomTicketView(event.ticket)
            }
        }
    }

    private fun applyRoomInfo(info: RoomCreateInfo) {
        roomId = info.roomId
        // audio mode type -> number of mic seats
        micCount = when (info.newAudioModeType) {
            // This is the inverse of getAudioModeType. For example, mode 3 gives 5 seats, and mode
            // 2 or any unknown value gives 15.
            0 -> 9
            1 -> 12
            3 -> 5
            4 -> 24
            else -> 15
        }

        cover = info.cover
        coverId = info.coverId
        if (!TextUtils.isEmpty(info.cover)) {
            ImageLoadUtils.loadImageWithPlaceholder(this, cover, binding.roomIvCover, R.drawable.room_create_default_cover)
        } else {
            binding.roomIvCover.setImageResource(R.drawable.room_create_default_cover)
        }
        binding.editText.text = Editable.Factory.getInstance().newEditable(info.title ?: "")
        if (!TextUtils.isEmpty(info.bgPicUrl)) {
            bgPicUrl = info.bgPicUrl
            ImageLoadUtils.loadImageAuto(this, bgPicUrl, binding.imageView8)
        }
        if (info.tagId > 0) {
            setTagInfo(info.tagName ?: "", info.tagId)
        }
        // An existing room hides the seat-count buttons because openRoom in submitRoom sends no
        // seat mode.
        val isOpening = info.roomId > 0L
        binding.roomLlType5.vg(!isOpening)
        binding.roomLlType9.vg(!isOpening)
        binding.roomLlType12.vg(!isOpening)
        binding.roomLlType15.vg(!isOpening)
        binding.roomLlType24.vg(!isOpening)
        // Rebuilds the seats for the micCount set above.
        setupMicAdapter()
    }

    private fun initTabs() {
        val tabs = mutableListOf<TabInfo>().apply {
            add(TabInfo(0, ResUtils.getText(R.string.room_create_tab_audio)))
            add(TabInfo(1, ResUtils.getText(R.string.room_create_tab_video)))
        }
        val navigator = CommonNavigator(this)
        val adapter = ImageIndicatorAdapter(this, tabs).apply {
            setSelectedColor(R.color.room_create_tab_selected)
            setNormalColor(R.color.room_create_tab_normal)
            // Tab clicks go through selectTab, so the permission check applies to clicks too.
            setOnItemSelectListener {
                selectTab(it)
            }
            setSelectedTextSize(18f)
            setNormalTextSize(16f)
            setIconRes(R.drawable.room_create_tab_indicator)
            setIndicatorWidth(9f)
            setIndicatorHeight(3f)
            setLeftMargin(12f)
            setRightMargin(12f)
        }
        navigator.setAdapter(adapter)
        binding.magicIndicator.setNavigator(navigator)
        // With index 0 the guard in applyTabMode returns at once, so the audio layout comes from
        // the XML and the createInfo observer.
        selectTab(initialIndex)
    }

    private fun selectTab(index: Int) {
        // The video tab and its indicator change only after both permissions are granted. A denial
        // leaves the current tab as it is.
        if (index == 1) {
            checkVideoPermission(BaseAction {
                applyTabMode(index)
                binding.magicIndicator.onPageSelected(index)
            })
        } else {
            applyTabMode(index)
            binding.magicIndicator.onPageSelected(index)
        }
    }

    private fun applyTabMode(index: Int) {
        // Re-selecting the current tab does nothing, so the preview is not torn down and rebuilt.
        if (tabPosition == index) return
        tabPosition = index

        if (tabPosition == 0) {
            // Called with tabPosition already 0, which hides both ticket views.
            refreshRoomTicketView(0)
            if (TextUtils.isEmpty(bgPicUrl)) {
                binding.imageView8.setImageResource(R.drawable.room_create_default_bg)
            } else {
                ImageLoadUtils.loadImageAuto(this, bgPicUrl, binding.imageView8)
            }
            binding.roomIvBg.setVisibility(View.VISIBLE)
            binding.roomRvChair.setVisibility(View.VISIBLE)
            binding.roomLlType5.vg(true)
            binding.roomLlType9.setVisibility(View.VISIBLE)
            binding.roomLlType12.setVisibility(View.VISIBLE)
            binding.roomLlType15.setVisibility(View.VISIBLE)
            binding.roomLlType24.vg(true)
            binding.roomIvCamera.setVisibility(View.GONE)
            binding.roomIvBeauty.setVisibility(View.GONE)
            // Releases the camera preview and resets rootAdded and pendingInit.
            hideRoomRoot()
            createInfo?.let { applyRoomInfo(it) }
        } else {
            val streamState = mViewModel.videoStreamState
            // Reinitialises with the current stream state, or with 2 when the state is 0 or
            // negative.
            if (streamState > 0) {
                mViewModel.leaveAndInitManager(streamState)
            } else {
                mViewModel.leaveAndInitManager(2)
            }
            binding.imageView8.setImageResource(R.drawable.room_create_video_bg)
            binding.roomIvBg.setVisibility(View.GONE)
            binding.roomRvChair.setVisibility(View.GONE)
            binding.roomLlType5.vg(false)
            binding.roomLlType9.setVisibility(View.GONE)
            binding.roomLlType12.setVisibility(View.GONE)
            binding.roomLlType15.setVisibility(View.GONE)
            binding.roomLlType24.vg(false)
            binding.roomIvCamera.setVisibility(View.VISIBLE)
            binding.roomIvBeauty.setVisibility(View.VISIBLE)
            // Also shows the preview container and starts initRoomRootView.
            updateBeautyIcon()
            if (videoInfo == null) {
                mViewModel.releaseRoomManager()
            } else {
                applyVideoInfo(videoInfo!!)
            }
        }
        // The charm button appears only on the video tab and only for a room that already exists.
        binding.roomIvCharm.vg(index == 1 && roomId > 0)
    }

    private fun applyVideoInfo(info: LiveVideoInfo) {
        // Writes the same fields as applyRoomInfo, so the last tab applied decides what submitRoom
        // sends.
        roomId = info.roomId
        cover = info.cover
        coverId = info.coverId
        if (!TextUtils.isEmpty(info.cover)) {
            ImageLoadUtils.loadImageWithPlaceholder(this, cover, binding.roomIvCover, R.drawable.room_create_default_cover)
        } else {
            binding.roomIvCover.setImageResource(R.drawable.room_create_default_cover)
        }
        binding.editText.text = Editable.Factory.getInstance().newEditable(info.title ?: "")
        binding.roomIvCharm.vg(tabPosition == 1 && roomId > 0)
        if (info.tagId > 0) {
            setTagInfo(info.tagName ?: "", info.tagId)
        }
        // A ticket count of 0 shows the add-ticket icon instead of the count.
        refreshRoomTicketView(info.ticket)
    }

    private fun setMicType(type: Int) {
        // Highlights the chosen count's button, icon and text and resets the other four.
        binding.roomLlType5.setBackgroundResource(if (type == 5) R.drawable.room_mic_type_selected_bg else 0)
        binding.imageView12.setBackgroundResource(if (type == 5) R.drawable.room_mic_type_icon_selected else R.drawable.room_mic_type_icon_normal)
        binding.textView8.setTextColor(ResUtils.getColor(if (type == 5) R.color.room_mic_type_text_selected else R.color.room_mic_type_text_normal))
        binding.roomLlType9.setBackgroundResource(if (type == 9) R.drawable.room_mic_type_selected_bg else 0)
        binding.imageView13.setBackgroundResource(if (type == 9) R.drawable.room_mic_type_icon_selected else R.drawable.room_mic_type_icon_normal)
        binding.textView9.setTextColor(ResUtils.getColor(if (type == 9) R.color.room_mic_type_text_selected else R.color.room_mic_type_text_normal))
        binding.roomLlType12.setBackgroundResource(if (type == 12) R.drawable.room_mic_type_selected_bg else 0)
        binding.imageView9.setBackgroundResource(if (type == 12) R.drawable.room_mic_type_icon_selected else R.drawable.room_mic_type_icon_normal)
        binding.textView5.setTextColor(ResUtils.getColor(if (type == 12) R.color.room_mic_type_text_selected else R.color.room_mic_type_text_normal))
        binding.roomLlType15.setBackgroundResource(if (type == 15) R.drawable.room_mic_type_selected_bg else 0)
        binding.imageView10.setBackgroundResource(if (type == 15) R.drawable.room_mic_type_icon_selected else R.drawable.room_mic_type_icon_normal)
        binding.textView6.setTextColor(ResUtils.getColor(if (type == 15) R.color.room_mic_type_text_selected else R.color.room_mic_type_text_normal))
        binding.roomLlType24.setBackgroundResource(if (type == 24) R.drawable.room_mic_type_selected_bg else 0)
        binding.imageView11.setBackgroundResource(if (type == 24) R.drawable.room_mic_type_icon_selected else R.drawable.room_mic_type_icon_normal)
        binding.textView7.setTextColor(ResUtils.getColor(if (type == 24) R.color.room_mic_type_text_selected else R.color.room_mic_type_text_normal))

        micCount = type
        // Decorations are cleared first because applyLayoutManager adds a new spacing decoration
        // on every grid call.
        clearItemDecorations()
        micAdapter?.micLayoutMode = micCount
        applyLayoutManager()
        micAdapter?.setNewData(buildMicList())
    }

    private fun setTagInfo(tag: String, tagId: Int) {
        this.tagId = tagId
        binding.textView4.text = tag
    }

    private fun showVideoPermissionDialog(permissions: List<String>) {
        val dialog = BaseDialog(this, BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.permission_denied_tip), object : BaseDialog.OnDialogClickListener {
            override fun onOk() {
                XXPermissions.startPermissionActivity(this@RoomCreateActivity, permissions)
            }

            override fun onCancel() {}
        })
        dialog.setOkText(BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.permission_go_settings))
        dialog.setCancelText(BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.permission_cancel))
        dialog.show()
    }

    /**
     * onDenied opens the settings dialog only when the denial is permanent. action runs only when
     * every requested permission is granted.
     */
    private fun checkVideoPermission(action: BaseAction) {
        val permissions = arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
        XXPermissions.with(this)
            .permission(*permissions)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        showVideoPermissionDialog(permissions)
                    }
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        action.call()
                    }
                }
            })
    }

    private fun setupMicAdapter() {
        // The first call creates and attaches the adapter. Later calls go through setMicType to
        // refresh the layout and the data.
        if (micAdapter == null) {
            micAdapter = RoomAudioMicAdapter(buildMicList())
            micAdapter!!.micLayoutMode = micCount
            clearItemDecorations()
            applyLayoutManager()
            binding.roomRvChair.setAdapter(micAdapter)
        } else {
            setMicType(micCount)
        }
    }

    private fun applyLayoutManager() {
        // 5 seats use a dedicated layout manager that is told whether the layout is right-to-left,
        // and it gets no spacing decoration.
        if (micCount == 5) {
            binding.roomRvChair.setLayoutManager(RoomFiveMicModeLayoutManager(resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL))
        } else {
            val gridLayoutManager = GridWrapContentLLManager(this, getSpanCount())
            val spacing = getSpacing()
            val decoration = GridSpacingItemDecoration(0, spacing, false)
            binding.roomRvChair.addItemDecoration(decoration)
            binding.roomRvChair.setLayoutManager(gridLayoutManager)
            micAdapter?.applySpanSizeLookup(gridLayoutManager)
        }
    }

    private fun getSpanCount(): Int {
        // Columns per row: 15 seats give 5 rows of 3, 24 give 4 rows of 6, and 9 or 12 use 4
        // columns.
        return when (micCount) {
            15 -> 5
            24 -> 6
            else -> 4
        }
    }

    private fun getSpacing(): Int {
        // Only the 9-seat and 12-seat grids get the margin as spacing; 15 and 24 get 0.
        return if (micCount != 9) {
            if (micCount != 12) 0 else ResUtils.getDimen(R.dimen.room_create_margin)
        } else {
            ResUtils.getDimen(R.dimen.room_create_margin)
        }
    }

    private fun getAudioModeType(): Int {
        // Converts the seat count into the mode type sent to createRoom. For example, 24 gives 4
        // and 15 gives 2.
        return when (micCount) {
            5 -> 3
            9 -> 0
            12 -> 1
            24 -> 4
            else -> 2
        }
    }

    private fun buildMicList(): MutableList<MicUserVo> {
        val list = ArrayList<MicUserVo>()
        // Without existing users, every seat gets an empty MicUserVo.
        val userSize = createInfo?.micUserVos?.size ?: 0
        if (userSize > 0) {
            // For each seat the user list is scanned for a match. With 9 seats, a user at micIndex
            // 2 lands in seat 3, and a user at micIndex 8 or above is left out.
            for (i in 0 until micCount) {
                var added = false
                // The !! relies on userSize > 0 having shown the list is present.
                val iterator = createInfo?.micUserVos!!.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val user = iterator.next()
                    // seat i holds the user whose mic index is i - 1
                    if (i - 1 == user.micIndex) {
                        list.add(user)
                        added = true
                        break
                    }
                }
                // A seat with no matching user gets an empty MicUserVo, so the list always holds
                // exactly micCount items.
                if (!added) {
                    list.add(MicUserVo())
                }
            }
        } else {
            for (i in 0 until micCount) {
                list.add(MicUserVo())
            }
        }
        // Every seat count is at least 5, so list[0] exists. Its type is 1 only in the 9-seat
        // layout.
        if (micCount == 9) {
            list[0].type = 1
        } else {
            list[0].type = 0
        }
        return list
    }

    private fun submitRoom() {
        // audioRoom is fixed here for the observers that enter the room after the request returns.
        audioRoom = tabPosition == 0
        // The stored ticket value is sent on both paths, 0 when nothing has been stored.
        val ticketValue = LocalStorageManager.getUserLong("keyVideoTicketValue", 0L)
        // Reopening sends the untrimmed title, plus bgPicUrl for audio rooms or cover for video
        // rooms.
        if (roomId > 0) {
            mViewModel.openRoom(
                if (audioRoom) 2 else 1,
                if (audioRoom) 3 else 1,
                roomId,
                tagId,
                binding.editText.text.toString(),
                if (audioRoom) bgPicUrl else cover,
                coverId.toString(),
                bgType,
                themeId,
                ticketValue
            )
            return
        }
        // Only the create path trims the title.
        val title = binding.editText.text.toString().trim()
        if (coverId == 0) {
            // no cover yet: upload the user's avatar as cover first
            val profile = SC.getService(IUserService::class.java).profile
            // Uses the profile avatar, then the account avatar, and finally an empty string. The
            // coverInfo observer calls submitRoom again after the upload.
            var avatar = profile?.userInfo?.avatar
            if (StrUtils.isEmpty(avatar)) {
                avatar = profile?.userAccount?.avatar
            }
            mViewModel.addCover(avatar ?: "", if (audioRoom) 1 else 2, 1)
            return
        }
        var nick = title
        // An empty title is replaced by the user's nick, falling back to the account nick.
        if (StrUtils.isEmpty(title)) {
            val profile = SC.getService(IUserService::class.java).profile
            nick = profile?.userInfo?.nick ?: ""
            if (StrUtils.isEmpty(nick)) {
                nick = profile?.userAccount?.nick ?: ""
            }
        }
        mViewModel.createRoom(
            nick,
            if (audioRoom) 3 else 1,
            tagId,
            getAudioModeType(),
            "",
            if (audioRoom) bgPicUrl else cover,
            coverId,
            themeId,
            1,
            ticketValue
        )
    }

    private fun refreshRoomTicketView(ticketCount: Long) {
        // On the video tab, a count above 0 shows the count row and a count of 0 shows the add
        // icon; on the audio tab neither shows. Both open the same ticket dialog for the loaded
        // room.
        lifecycleScope.launch(Dispatchers.IO) {
            lifecycleScope.launch(Dispatchers.Main) {
                binding.linearLayout7.vg(tabPosition == 1 && ticketCount > 0)
                if (binding.linearLayout7.isVisible) {
                    binding.textView2.text = ticketCount.toString()
                }
                // the tag marks a view whose click listener is already set
                if (binding.linearLayout7.isVisible && binding.linearLayout7.getTag() != true) {
                    binding.linearLayout7.setTag(true)
                    binding.linearLayout7.setOnClickListener {
                        LiveSetTicketDialog(this@RoomCreateActivity, true, videoInfo?.roomId ?: 0L).show()
                    }
                }
                binding.imageView14.vg(tabPosition == 1 && ticketCount == 0L)
                if (binding.imageView14.isVisible && binding.imageView14.getTag() != true) {
                    binding.imageView14.setTag(true)
                    binding.imageView14.onSingleClick {
                        LiveSetTicketDialog(this@RoomCreateActivity, true, videoInfo?.roomId ?: 0L).show()
                    }
                }
            }
        }
    }

    private fun clearItemDecorations() {
        val recyclerView = binding.roomRvChair
        for (i in 0 until recyclerView.getItemDecorationCount()) {
            val decoration = recyclerView.getItemDecorationAt(i)
            recyclerView.removeItemDecoration(decoration)
        }
    }

    private fun exitPage() {
        // Releases the preview before finishing so the camera is not left attached.
        hideRoomRoot()
        finish()
    }

    private fun initRoomRootView() {
        // wait until the video info request has finished
        if (!videoInfoLoaded) {
            pendingInit = true
            return
        }
        // rootAdded stops a second preview from being added while one is attached.
        if (rootAdded) return
        rootAdded = true
        // Switches role and binds the local video into roomFlRoot using the user's own uid.
        mViewModel.switchRole2(true)
        mViewModel.setupLocalVideo2(binding.roomFlRoot, SC.getService(IUserService::class.java).profile.userAccount.uid.toInt())
    }

    private fun hideRoomRoot() {
        mViewModel.releaseLocalVideo()
        // Empties and hides the container and clears both flags, so the next visit to the video
        // tab starts a fresh preview.
        binding.roomFlRoot.removeAllViews()
        binding.roomFlRoot.setVisibility(View.GONE)
        rootAdded = false
        pendingInit = false
    }

    private fun updateBeautyIcon() {
        binding.roomFlRoot.setVisibility(View.VISIBLE)
        // State 1 shows the downloading icon and state 3 the failed icon; ready or unknown states
        // hide it.
        when (beautyState) {
            1 -> {
                binding.imageView2.setVisibility(View.VISIBLE)
                binding.imageView2.setImageResource(R.drawable.room_beauty_downloading)
            }
            3 -> {
                binding.imageView2.setVisibility(View.VISIBLE)
                binding.imageView2.setImageResource(R.drawable.room_beauty_download_failed)
            }
            else -> {
                binding.imageView2.setVisibility(View.GONE)
            }
        }
        initRoomRootView()
    }

    private fun showBeautyDownloading() {
        binding.imageView2.setVisibility(View.VISIBLE)
        binding.imageView2.setImageResource(R.drawable.room_beauty_downloading)
        // Setting the state to 1 makes the beauty button show the downloading tip.
        beautyState = 1
    }

    private fun showBeautyDownloadFailed() {
        // The failed icon is made visible only on the video tab, but the image is always set so
        // switching tabs shows it.
        if (tabPosition == 1) {
            binding.imageView2.setVisibility(View.VISIBLE)
        }
        binding.imageView2.setImageResource(R.drawable.room_beauty_download_failed)
        beautyState = 3
    }

    private fun showBeautyReady() {
        // State 2 makes the beauty button open the beauty panel.
        binding.imageView2.setVisibility(View.GONE)
        beautyState = 2
    }

    private fun showBeautyDialog() {
        LiveBeautyDialog().apply {
            setArguments(Bundle())
        }.show(supportFragmentManager, "LiveBeautyDialog")
    }

    private fun showWarningDialog(msg: String, schemeRoute: String) {
        // A single-button dialog whose route is attached and whose message is start-aligned.
        BaseDialog(this, msg).apply {
            setRoute(schemeRoute)
            setCancelHidden(true)
            setMessageGravity(GravityCompat.START)
        }.show()
    }
}
