/*
 * Shows a bottom-anchored panel for the live mic queue in one of three layouts (queue list, own
 * pending request, invite) chosen by the "type" argument. Room and queue changes arrive as
 * EventBus events and as values on the "ROOM_AUTO_MIC" LiveDataBus key; each one redraws the
 * panel, refills the queue adapter or closes the dialog. Taps on the labels and row buttons call
 * LiveModeVM methods. onViewCreated reads type and registers for events before calling super.
 * onDestroy unregisters, and onDestroyView stops the request animation.
 */
package com.jaldavia.room.video.mode.guest

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLiveModeGuestBinding
import com.jaldavia.room.video.interactive.LiveInteractiveTipDialogFragment
import com.jaldavia.room.video.interactive.LiveInteractiveTypeDialogFragment
import com.jaldavia.room.video.mode.LiveModeVM
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ListUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveModeGuestDialog : MVVMBaseDialogFragment<LiveModeVM>() {

    /**
     * Set in getContentView. Every method that touches a view depends on it, so none of them may
     * run before inflation.
     */
    private lateinit var binding: RoomDialogLiveModeGuestBinding
    /**
     * 1 = queue list, 2 = own request, 3 = invite, as mapped in setView. A missing argument gives
     * 0, which matches no branch there. Type 2 also skips the queue query, and only type 3 shows
     * the per-row lock and remove buttons.
     */
    private var type: Int = 0
    /**
     * Created on the first setAdapter call and reused after that, so the list view is bound only
     * once.
     */
    private var adapter: ListAdapter<LianMaiUser>? = null
    /**
     * 1 means auto up/down mic is on; any other value shows the switch unchecked.
     */
    private var autoMic: Int = 0

    override fun getContentView(): View {
        binding = RoomDialogLiveModeGuestBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * In type 2 the queue is not fetched. In other types the rows come in later through
     * onGetLianMaiUserSuccess, not from this call.
     */
    override fun initDataObserver() {
        if (type != 2) {
            mViewModel.queryLianMaiUser()
        }
        // Bound to this fragment's lifecycle. Each new value overwrites autoMic and re-checks the
        // second switch.
        LiveDataBus.with("ROOM_AUTO_MIC", Int::class.java).observe(this) {
            autoMic = it
            refreshAutoMic()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animation lives on a binding view, so it is stopped while that view still exists.
        stopRequestAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetLevelSuccess(event: RoomEvent.OnGetLevelSuccess) {
        // A null level is ignored. Otherwise hasCan opens the interaction-type picker, and if it
        // is false a tip shows the remaining distance.
        if (event.userLevel != null) {
            if (event.userLevel.hasCan) {
                showInteractiveTypeDialog()
            } else {
                showTipDialog(event.userLevel.distance)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetLianMaiUserSuccess(event: RoomEvent.OnGetLianMaiUserSuccess) {
        setAdapter(event.users)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLianMaiUserWaitUpdate(event: RoomEvent.OnLianMaiUserWaitUpdate) {
        // An owner rebuilds the list from the session's guests. A non-owner found among the guests
        // sees the request state. One found in the lian mai list closes the dialog, and anyone
        // else gets the list state. The guest list is checked first, so a user in both lists gets
        // the request state.
        if (mViewModel.isSelfRoomOwner()) {
            setAdapter(SC.get(IRoomService::class.java).roomSession.roomVideoInfo.getLiveGuests())
        } else {
            // 自己是不是在嘉宾列表里面
            if (isSelfInList(SC.get(IRoomService::class.java).roomSession.roomVideoInfo.getLiveGuests())) {
                showApplyState()
            } else if (isSelfInList(SC.get(IRoomService::class.java).roomSession.roomVideoInfo.getLiveLianMaiList())) {
                dismissAllowingStateLoss()
            } else {
                showListState()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRejectLianMaiSuccess(event: RoomEvent.OnRejectLianMaiSuccess) {
        // Hides the progress indicator shown by a labelOne tap. Only a non-owner closes the
        // dialog; the owner keeps managing the queue.
        CoreUtils.send(RoomEvent.OnDismissProcess())
        if (!SC.get(IRoomService::class.java).roomSession.masterInfo.isRoomOwner) {
            dismissAllowingStateLoss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomInfoUpdate(event: RoomEvent.OnRoomInfoUpdate) {
        // 告诉自己是否开启排麦
        refreshLianMaiSwitch()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGiftView(event: RoomAction.OnShowGiftView) {
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Done in onStart, when the dialog window exists. The window is pinned to the bottom,
            // full width, with a fixed height from R.dimen.J0, no dimming and a solid background
            // colour. With no window nothing changes.
            dialog.window?.let {
                val params = it.attributes
                params.gravity = Gravity.BOTTOM
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height =
                    BaseApp.gContext.resources.getDimension(R.dimen.J0).toInt()
                it.attributes = params
                it.setDimAmount(0f)
                val color = ContextCompat.getColor(BaseApp.gContext, R.color.F)
                it.setBackgroundDrawable(ColorDrawable(color))
            }
        }
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        // Unlike the message-only overload below, this one also clears a pending progress
        // indicator before the toast.
        CoreUtils.send(RoomEvent.OnDismissProcess())
        BellToast.showToast(msg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read before super.onViewCreated and before the state methods that branch on it.
        type = arguments?.getInt("type") ?: 0
        // Registered here and unregistered in onDestroy.
        CoreUtils.register(this)
        super.onViewCreated(view, savedInstanceState)
        refreshOwnerView()
        // Seeds the switch from the view model so it is right before any bus value arrives.
        autoMic = mViewModel.autoUpMic
        refreshAutoMic()
    }

    override fun setListener() {
        binding.coverImage.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.labelTwo.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Shows progress and locks the current user's own uid. The progress is cleared by
        // OnRejectLianMaiSuccess or by the coded onTip.
        binding.labelOne.setOnClickListener {
            CoreUtils.send(RoomAction.OnShowProcess())
            mViewModel.lockMicUser(SC.get(IUserService::class.java).profile.userInfo.uid)
        }
        binding.labelThree.setOnClickListener {
            showInteractiveTypeDialog()
        }
        binding.labelFive.setOnClickListener {
            // 切换排麦开关
            mViewModel.toggleLianMaiSwitch()
        }
        binding.labelSix.setOnClickListener {
            // 自动上下麦
            val autoUpMic = if (autoMic == 0) 1 else 0
            mViewModel.updateAutoUpMic(autoUpMic)
        }
    }

    override fun setView() {
        // Any other type leaves the layout's default visibility.
        when (type) {
            1 -> {
                showListState()
            }

            2 -> {
                showApplyState()
            }

            3 -> {
                showInviteState()
            }
        }
        // For a non-owner this hides the middle frame.
        refreshLianMaiSwitch()
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }


    private fun isSelfInList(liveGuests: MutableList<LianMaiUser>?): Boolean {
        // A null or empty list returns false. Otherwise each entry's uid is compared with the
        // current user's uid, and the first match returns true.
        if (!ListUtils.isEmpty(liveGuests)) {
            liveGuests?.let {
                for (ser in it) {
                    if (ser.uid == SC.get(IUserService::class.java).profile.userInfo.uid) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * 显示申请状态
     */
    private fun showApplyState() {
        // The request state shows the panel and hides both the type entry and the list.
        binding.panelLayout.visibility = View.VISIBLE
        binding.labelThree.visibility = View.GONE
        binding.listView.visibility = View.GONE
        // All three states set this same text.
        binding.labelFour.text = ResUtils.getText(R.string.n1)
        playRequestAnimation()
    }

    /**
     * 显示邀请状态
     */
    private fun showInviteState() {
        binding.panelLayout.visibility = View.GONE
        binding.labelThree.visibility = View.GONE
        binding.listView.visibility = View.VISIBLE
        binding.labelFour.text = ResUtils.getText(R.string.n1)
        stopRequestAnimation()
    }

    /**
     * 显示麦序列表
     */
    private fun showListState() {
        binding.panelLayout.visibility = View.GONE
        binding.labelThree.visibility = View.VISIBLE
        binding.listView.visibility = View.VISIBLE
        binding.labelFour.text = ResUtils.getText(R.string.n1)
        stopRequestAnimation()
    }

    /**
     * 显示升级提示
     */
    private fun showTipDialog(distance: Int) {
        val tipDialog = LiveInteractiveTipDialogFragment(distance)
        tipDialog.arguments = Bundle()
        tipDialog.show(childFragmentManager, "LiveInteractiveTipDialogFragment")
    }

    /**
     * 显示互动类型
     */
    private fun showInteractiveTypeDialog() {
        val interactiveTypeDialogFragment = LiveInteractiveTypeDialogFragment()
        interactiveTypeDialogFragment.arguments = Bundle()
        interactiveTypeDialogFragment.show(
            childFragmentManager,
            "LiveInteractiveTypeDialogFragment"
        )
    }

    /**
     * 播放申请动画
     */
    private fun playRequestAnimation() {
        if (binding.animationView == null) {
            return
        }
        // Decoding from assets is asynchronous. The view becomes visible and starts animating only
        // in onComplete, and a decode error is just logged, leaving the view unchanged.
        val svgaParser = SVGAParser(requireContext())
        svgaParser.decodeFromAssets("room_live_lian_mic_request.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    if (binding.animationView != null) {
                        val drawable = SVGADrawable(videoItem)
                        binding.animationView.setImageDrawable(drawable)
                        binding.animationView.startAnimation()
                        binding.animationView.visibility = View.VISIBLE
                    }
                }

                override fun onError() {
                    L.error("LiveGuestDialog", "startApplyWait onError")
                }
            }
        )
    }

    /**
     * 停止申请动画
     */
    private fun stopRequestAnimation() {
        if (binding.animationView != null) {
            // The view is hidden in every case; pause and clear run only while it is animating.
            binding.animationView.visibility = View.GONE
            if (binding.animationView.isAnimating()) {
                binding.animationView.pauseAnimation()
                binding.animationView.clearAnimation()
            }
        }
    }

    /**
     * 刷新排麦开关
     */
    private fun refreshLianMaiSwitch() {
        // Only the owner sees the queue switch, checked when lianMaiSwitch equals 1. A non-owner's
        // middle frame is hidden, and nothing in this dialog shows it again.
        if (SC.get(IRoomService::class.java).roomSession.masterInfo
                .isRoomOwner
        ) {
            binding.firstSwitch.isChecked =
                SC.get(IRoomService::class.java).roomSession.roomInfo.lianMaiSwitch == 1
        } else {
            binding.middleFrame.visibility = View.GONE
        }
    }

    /**
     * 刷新自动上麦
     */
    private fun refreshAutoMic() {
        binding.secondSwitch.isChecked = autoMic == 1
    }

    /**
     * 刷新房主页面
     */
    private fun refreshOwnerView() {
        // The bottom frame holding the owner controls is shown only to the room owner.
        if (SC.get(IRoomService::class.java).roomSession.masterInfo
                .isRoomOwner
        ) {
            binding.bottomFrame.visibility = View.VISIBLE
        } else {
            binding.bottomFrame.visibility = View.GONE
        }
    }

    /**
     * 设置适配器
     */
    private fun setAdapter(data: MutableList<LianMaiUser>) {
        // The first call builds the adapter and attaches it to listView. Later calls only replace
        // its items.
        if (adapter == null) {
            adapter =
                object : ListAdapter<LianMaiUser>(R.layout.M1, data) {
                    override fun convert(helper: BaseAdapterHelper, item: LianMaiUser, pos: Int) {
                        val number = helper.getView(R.id.Cc) as TextView
                        val avatar = helper.getView(R.id.i5) as ImageView
                        val nick = helper.getView(R.id.Bc) as TextView
                        val noSpeaking = helper.getView(R.id.k5) as ImageView
                        val delete = helper.getView(R.id.h5) as ImageView
                        val multiFlag = helper.getView(R.id.l5) as ImageView

                        // Positions are shown counting from 1, so position 0 reads "1".
                        number.text = (pos + 1).toString()
                        ImageLoadUtils.loadDefaultImage(avatar.context, item.avatar, avatar)
                        nick.text = item.nick
                        noSpeaking.setOnClickListener {
                            mViewModel.lockMicUser(item.uid)
                        }
                        delete.setOnClickListener {
                            mViewModel.removeMicUser(item.uid)
                        }

                        // Type 1 and type 2 items get different flag icons, and any other type
                        // hides the flag. Every branch sets visibility, so a reused row never
                        // keeps the previous item's flag.
                        when (item.type) {
                            1 -> {
                                multiFlag.visibility = View.VISIBLE
                                multiFlag.setImageResource(R.drawable.c4)
                            }

                            2 -> {
                                multiFlag.visibility = View.VISIBLE
                                multiFlag.setImageResource(R.drawable.b4)
                            }

                            else -> {
                                multiFlag.visibility = View.GONE
                            }
                        }
                        // The dialog's type is read when each row is bound, so only the invite
                        // state (3) gives rows the lock and remove actions.
                        if (type == 3) {
                            noSpeaking.visibility = View.VISIBLE
                            delete.visibility = View.VISIBLE
                        } else {
                            // 隐藏操作
                            noSpeaking.visibility = View.GONE
                            delete.visibility = View.GONE
                        }
                    }
                }
            binding.listView.adapter = adapter
        } else {
            adapter!!.replaceItems(data)
        }
    }
}
