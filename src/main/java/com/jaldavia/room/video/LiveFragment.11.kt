package com.jaldavia.room.video

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.bean.IMChatRoomMember
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.vg
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.MultiSharedViewManager
import com.jaldavia.room.RoomEventManager
import com.jaldavia.room.boss.RoomBossView
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.dialog.LivePayDialog
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.room.widget.danmu.RoomDanmuView
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.LivePkSeatUser
import com.jaldavia.ui.mvp.BasePresenter
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.opensource.svgaplayer.SVGASoundManager
import com.dalvenix.core.log.L
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {
    private var initJob: Job? = null

    private var eventManager: RoomEventManager? = null

    private var coverTarget: CustomTarget<Bitmap>? = null

    private var dialogManager: DialogManager? = null

    private var contentView: View? = null

    private var overlayView: View? = null

    private var pkView: LivePkView? = null

    private var payDialog: LivePayDialog? = null

    private var bossView: RoomBossView? = null

    private var appDialog: AppCompatDialog? = null

    private var baseDialog: BaseDialog? = null

    private var animating: Boolean = false

    private var liveState: Int = 0

    private var coverLoaded: Boolean = false

    private var liveItem: LiveItemBean? = null

    private var initPending: Boolean = false

    private var hintShown: Boolean = false

    private var isMicOpen: Boolean = false

    private var hasLoaded: Boolean = false

    private var blockedByOwner: Boolean = false

    private var modeTabVisible: Boolean = false

    private var currentPage: Int = 0

    private val refreshRunnable: Runnable = Runnable {
    }

    private lateinit var binding: RoomFragmentLiveBinding

    override fun onDestroyView() {
        eventManager?.release()
        eventManager = null
        // lifecycleScope belongs to the fragment, not its view, so it can outlive the view.
        // Cancelling here stops the delayed danmu attach in setView from touching a destroyed
        // binding.
        if (initJob != null) {
            initJob?.cancel()
        }
        // A null token clears every pending callback and message on mHandler, not just
        // refreshRunnable.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()

        presenter.removeLocalVideo()
        SVGASoundManager.release()
        val dialog = baseDialog
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss()
        }
        // The animation is stopped only while it is running. Its listener is cleared so no
        // callback reaches the fragment after its view is gone.
        if (binding.levelAnimView.isRunning) {
            binding.levelAnimView.stopPlay()
            binding.levelAnimView.setAnimListener(null)
            binding.levelAnimView.clearAnimation()
        }
    }

    override fun onStop() {
        super.onStop()
        Glide.B(BaseApp.gContext)
            .m(coverTarget)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        run {
            // initView is deferred until the fragment becomes visible. The flag is reset first, so
            // each pending request runs initView at most once.
            if (initPending) {
                L.info(
                    "LiveFragment",
                    "LiveFragment vis isViewInit:" + blockedByOwner + " :viewExist: " + (::binding.isInitialized) + " "
                )
                initPending = false
                // Remote video is removed before the view is initialised again.
                presenter.removeRemoteVideo()
                initView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        L.info("LiveFragment", "LiveFragment: onCreateView: ")
        initLiveRoom()
        binding.charmViewAlt.setTextSize(10f)
        binding.charmViewAlt.setIvSize(ResUtils.getDimen(com.jaldavia.room.R.dimen.p))
        binding.charmView.setTextSize(10f)
        binding.charmView.setIvSize(ResUtils.getDimen(com.jaldavia.room.R.dimen.p))
        LiveDataBus.with("ROOM_VIBE_UPDATE").observe(this) { value ->
            refreshOnEvent(this, value)
        }

        // The boss container is pushed down by the status bar height so it is not drawn under it.
        // lp may yield null, hence the safe call.
        lp<View>(binding.roomFlBoss).also {
            it?.topMargin = StatusBarCompat.getStatusBarHeight(BaseApp.gContext)
        }
    }

    override fun showJoinView(member: IMChatRoomMember?) {
        if (member != null) {
            val basePresenter: BasePresenter<ILiveView> = presenter
            if (basePresenter != null) {
                val basePresenter: LivePresenter = basePresenter as LivePresenter
                // The join banner is skipped when the member is the current user. A null member
                // shows nothing.
                if (basePresenter.getUid() != member.getUid()) {
                    if (binding.joinView != null) {
                        vg(
                            binding.joinView,
                            true
                        )
                    }
                    if (binding.joinView != null) {
                        binding.joinView.showJoin(member, true)
                    }
                }
            }
        }
    }

    override fun onGuideChairChange(micViewInfo: RoomEvent.OnLiveGuideChairChange) {
        binding.liveGuideView.updateGuideChair(micViewInfo)
    }

    override fun onOpenVideoSuccess(roomId: Long) {
        L.debug("jordan", "openVideoSuccess")
        switchFragment(1, roomId)
        dismissDialog2()
    }

    override fun screenshotView() {
        // Capturing runs on Main because drawing a view needs the UI thread. Saving, compressing
        // and uploading stay on GlobalScope's default dispatcher.
        GlobalScope.launch {
            if (activity == null) return@launch

            // 主线程截图
            val bitmap = withContext(Dispatchers.Main) {
                captureScreenBitmap(this@LiveFragment)
            }

            bitmap?.let {
                val path = FileUtil
                    .saveBitmap(it, "migo_report${System.currentTimeMillis()}.png", BaseApp.gContext)

                // An empty path or a file that does not exist ends the job without an upload. A
                // null bitmap does the same.
                if (!TextUtils.isEmpty(path)) {
                    val file = File(path).takeIf { it.exists() } ?: return@launch
                    val compressedFile = FileUtil.compressFile(file, BaseApp.gContext)
                    presenter.uploadPhoto(compressedFile)
                }
            }
        }
    }


    override fun updatePkSeat(user: LivePkSeatUser, time: Long) {
        // This does nothing until pkView has been created.
        if (pkView != null) {
            pkView!!.showUserCard(user, time)
        }
    }

    override fun setGuideVisible(isShow: Boolean) {
        // Hiding only moves both views to guide state 2. Visibility is set only when showing.
        if (isShow) {
            binding.liveGuideView.setVisibility(View.VISIBLE)
            binding.liveGuideView.setGuideState(1)
            binding.liveModeView.setGuideState(1)
        } else {
            binding.liveGuideView.setGuideState(2)
            binding.liveModeView.setGuideState(2)
        }
    }

    fun loadCover() {
        // The background animation starts even if no context is available to load the image.
        showBackgroundAnimation()
        // liveItem must be set before this call. An empty item cover falls back to the room info
        // cover.
        val cover =
            if (TextUtils.isEmpty(
                    liveItem!!.getCover()
                )
            ) presenter.getRoomInfo().getCover() else liveItem!!.getCover()
        // When the fragment has no context, the activity is used instead. If both are null,
        // nothing is loaded.
        var context: Context? = context
        if (context == null) context = activity
        if (context != null) {
            ImageLoadUtils.loadImage(context, cover, binding.imageSlot9)
        }
    }

    override fun setListener() {
        binding.imageSlot11.setOnClickListener { view ->
            this.onStopLianMicClick(
                this, view
            )
        }
        binding.imageSlot7.setOnClickListener { view ->
            this.onLeaveLianMicClick(
                this, view
            )
        }
        binding.frameSlot7.setOnClickListener { view ->
            this.onShowGuestClick(
                view
            )
        }
        binding.imageSlot14.setOnClickListener { view ->
            this.onAttentionClick(
                this, view
            )
        }
        binding.linearLayout2.setOnClickListener { view ->
            this.onTargetUserClick(
                this, view
            )
        }
        binding.divider4.setOnClickListener { view ->
            this.onSecondaryUserClick(
                this, view
            )
        }
        binding.divider2.setOnClickListener { view ->
            this.onPkViewClick(
                this, view
            )
        }
        binding.divider3.setOnClickListener { view ->
            this.onCloseClick(
                this, view
            )
        }
        binding.playTipBinding.tipCloseView.setOnClickListener { view ->
            this.hideGuestTip(
                this, view
            )
        }
        binding.imageSlot15.setOnClickListener { view ->
            this.onOwnerActionClick(
                this, view
            )
        }
        binding.textView1.setOnClickListener { view ->
            this.onAttentionClick2(
                this, view
            )
        }
        binding.frameSlot6.setOnClickListener { view ->
            this.onBackClick(
                this, view
            )
        }
        binding.frameSlot10.setOnClickListener { view ->
            this.onExitClick(
                this, view
            )
        }
        LiveDataBus.with("ROOM_MIC_LIST_USER_CHARM_CHANGE")
            .observe(viewLifecycleOwner) { value: Any ->
                updateCharmViews(this, value)
            }
        binding.imageSlot16.setOnClickListener { view ->
            this.onSilenceClick(
                this, view
            )
        }
        LiveDataBus.with("ROOM_INVITE_SUCCESS").observe(this) { value ->
            showErrorToast(value)
        }
    }

    override fun setView() {
        // This is posted so the margin is computed after flDanmu has been laid out.
        binding.flDanmu.post { adjustDanmuMargin(this) }
        // The danmu view is attached 2000 ms after setup. The job is kept in initJob so
        // onDestroyView can cancel it.
        initJob = lifecycleScope.launch {
            delay(2000L)

            MultiSharedViewManager.attachTo(
                binding.flDanmu,
                viewLifecycleOwner,
                RoomDanmuView::class.java.simpleName,
                com.jaldavia.room.R.layout.D
            )
        }
    }
}
