/*
 * Bottom sheet that shows a room's LianMaiUser list and lets the current user apply or withdraw,
 * or, as owner, approve, remove and toggle the LianMai switch. The type argument picks the
 * starting state: applying, admin list, invite, or empty. Requests go through LiveGuestVM, whose
 * LiveData results come back to onGuestListChanged, onProcessFinished and onLevelChecked. EventBus
 * room events, subscribed between onCreate and onDestroy, refresh the list, switch state or close
 * the sheet. binding exists only between getContentView and onDestroyView, and getRequireBinding
 * throws outside that span.
 */
package com.jaldavia.room.video.home.guest

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLiveGuestBinding
import com.jaldavia.room.video.interactive.LiveInteractiveTipDialogFragment
import com.jaldavia.room.video.interactive.LiveInteractiveTypeDialogFragment
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.UserLevel
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.util.BellToast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveGuestDialog : MVVMBaseDialogFragment<LiveGuestVM>() {


    /**
     * Nullable so that onDestroyView can drop the view; it is read through getRequireBinding while
     * the view exists.
     */
    private var binding: RoomDialogLiveGuestBinding? = null
    /**
     * Created on the first list update and reused after that.
     */
    private var adapter: ListAdapter<LianMaiUser>? = null
    /**
     * Holds one of the LiveGuestType codes; the row binder also reads it to show or hide the admin
     * buttons.
     */
    private var type = 0

    override fun setListener() {
        //点击事件
        binding!!.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding!!.outsideView.setOnClickListener { dismissAllowingStateLoss() }
        //申请下麦
        binding!!.cancelApplyButton.setOnClickListener {
            // Shows a progress indicator; onProcessFinished or onTip later posts the event that
            // dismisses it.
            CoreUtils.send(RoomAction.OnShowProcess())
            // Withdrawing passes the current user's own uid to the same reject call the owner uses
            // to remove someone.
            mViewModel.rejectLianMic(SC.get(IUserService::class.java).getProfile().getUserInfo().uid)
        }
        //申请上麦
        binding!!.applyButton.setOnClickListener {
            // Users below experience level 1 need a server check first, and its answer lands in
            // onLevelChecked. For example, experLevel 0 triggers the query, while experLevel 3
            // opens the type chooser at once.
            if (SC.get(IUserService::class.java).getProfile().getUserInfo().experLevel < 1) { //检查等级
                mViewModel.queryUserLevel()
            } else {
                showInteractiveType()
            }
        }
        binding!!.switchLayout.setOnClickListener {
            CoreUtils.send(RoomAction.OnShowProcess())
            mViewModel.toggleLianMaiSwitch()
        }
    }

    override fun setView() {
        // GUEST_EMPTY changes none of the state views, so the layout defaults stay as they are.
        when (type) {
            LiveGuestType.GUEST_APPLY -> showApplyingState()
            LiveGuestType.GUEST_ADMIN -> showGuestListState()
            LiveGuestType.GUEST_INVITE -> showInviteState()
            LiveGuestType.GUEST_EMPTY -> {}
        }
        // Runs for every type, so the owner controls are set up whatever the starting state.
        updateOwnerControls()
    }

    override fun initDataObserver() {
        // The applying state hides the list, so the list is not fetched on start in that state.
        if (type != LiveGuestType.GUEST_APPLY) {
            mViewModel.queryLianMicList()
        }
        // Null emissions are ignored; only non-null values reach the handlers.
        mViewModel.lianMaiUsers.observe(this@LiveGuestDialog) { list: List<LianMaiUser>? -> list?.let { onGuestListChanged(it) } }
        mViewModel.rejectResult.observe(this@LiveGuestDialog) { processMsg: String -> onProcessFinished(processMsg) }
        mViewModel.userLevel.observe(this@LiveGuestDialog) { level: UserLevel? -> level?.let { onLevelChecked(it) } }
    }

    override fun onTip(error: String) {
        super.onTip(error)
        // Errors also dismiss the progress indicator that the button handlers showed.
        CoreUtils.send(RoomEvent.OnDismissProcess())
        BellToast.show(error)
    }

    override fun getContentView(): View {
        binding = RoomDialogLiveGuestBinding.inflate(layoutInflater)
        return getRequireBinding().getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Missing arguments fall back to GUEST_EMPTY; arguments without a type key also give 0,
        // because that is what Bundle.getInt returns when the key is absent.
        type =
            if (getArguments() == null) LiveGuestType.GUEST_EMPTY else requireArguments().getInt("type")
        super.onCreate(savedInstanceState)
        //注册
        CoreUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册
        CoreUtils.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        //去掉间隙
        val window = if (getDialog() == null) null else getDialog()!!.window
        if (window != null) {
            val params = window.getAttributes()
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            //设置dialog的宽、高
            params.height = BaseApp.gContext.getResources().getDimension(R.dimen.room_live_guest_height).toInt()
            window.setAttributes(params)
            //去掉边部黑色
            window.setDimAmount(0f)
            //更改背景颜色
            val backgroundColor = ContextCompat.getColor(BaseApp.gContext, R.color.room_live_guest_bg)
            window.setBackgroundDrawable(ColorDrawable(backgroundColor))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before binding is cleared, because stopApplyAnimation reads binding through
        // getRequireBinding and would throw afterwards.
        stopApplyAnimation()
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestLiveGuest(guest: RoomAction.OnRequestLiveGuest) {
        // Forwards the guest position carried by the event to the apply request.
        mViewModel.applyLianMic(guest.getGuestPosition())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveGuestUpdate(liveGuestEvent: RoomEvent.OnLiveGuestUpdate) {
        // A value of 1 in the info's second field closes the sheet without touching any views.
        if (liveGuestEvent.getInfo().second == 1) {
            dismissAllowingStateLoss()
            return
        }
        // Ownership here is decided by comparing the room uid with the user's uid, while
        // updateOwnerControls asks MasterInfo.isRoomOwner instead.
        if (SC.get(IRoomService::class.java).getRoomSession().getRoomInfo()
                .getUid() == SC.get(IUserService::class.java).getProfile().getUserInfo().uid
        ) {
            // 我是房主
            updateGuestList(liveGuestEvent.getInfo().lianMaiUsers)
        } else {
            // Non-owners switch state by membership: being in the list shows the applying view,
            // being absent shows the invite view.
            if (isCurrentUserInList(liveGuestEvent.getInfo().lianMaiUsers)) {
                //申请连接状态
                showApplyingState()
            } else {
                //邀请连接状态
                showInviteState()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowGiftView(message: RoomAction.OnShowGiftView) {
        // Opening the gift view closes this sheet.
        dismissAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomInfoUpdate(onGetRoomInfoSuccess: RoomEvent.OnRoomInfoUpdate) {
        updateOwnerControls()
    }

    /**
     * 当前用户是否在连麦列表中
     */
    private fun isCurrentUserInList(lianMaiUsers: List<LianMaiUser>): Boolean {
        // Linear scan by uid; an empty list returns false.
        for (liveUser in lianMaiUsers) {
            if (liveUser.uid == SC.get(IUserService::class.java).getProfile().getUserInfo().uid) {
                return true
            }
        }
        return false
    }

    /**
     * 更新上麦列表
     */
    private fun updateGuestList(lianMaiUsers: List<LianMaiUser>) {
        // The first call builds and attaches the adapter, and later calls only swap its items, so
        // the binder below is set up once.
        if (adapter == null) {
            @LayoutRes val layId = R.layout.room_item_live_guest
            adapter = object : ListAdapter<LianMaiUser>(layId, lianMaiUsers) {
                override fun convert(helper: BaseAdapterHelper, guest: LianMaiUser, position: Int) {
                    val id_text_sort = helper.getView(R.id.id_text_sort) as TextView
                    val id_image_avatar = helper.getView(R.id.id_image_avatar) as ImageView
                    val id_text_nick = helper.getView(R.id.id_text_nick) as TextView
                    val id_text_remove = helper.getView(R.id.id_text_remove) as ImageView
                    val id_text_admin = helper.getView(R.id.id_text_admin) as ImageView
                    val id_image_sex = helper.getView(R.id.id_image_sex) as ImageView
                    // Shows a one-based rank; for example, position 0 prints 1.
                    id_text_sort.setText((position + 1).toString() + "")
                    ImageLoadUtils.loadAvatar(id_image_avatar.getContext(), guest.avatar, id_image_avatar)
                    id_text_nick.setText(guest.nick)
                    // Remove and approve act on this row's uid, and both are visible only in admin
                    // mode.
                    id_text_remove.setOnClickListener { v: View? ->
                        mViewModel.rejectLianMic(
                            guest.uid
                        )
                    }
                    id_text_admin.setOnClickListener {
                        mViewModel.agreeLianMic(
                            guest.uid
                        )
                    }
                    // Types 1 and 2 each select one of two icons; any other value hides the icon.
                    when (guest.type) {
                        1 -> {
                            id_image_sex.visibility = View.VISIBLE
                            id_image_sex.setImageResource(R.drawable.room_ic_guest_male)
                        }
                        2 -> {
                            id_image_sex.visibility = View.VISIBLE
                            id_image_sex.setImageResource(R.drawable.room_ic_guest_female)
                        }
                        else -> {
                            id_image_sex.visibility = View.GONE
                        }
                    }
                    // Reads the dialog's current type at bind time, not the value it had when the
                    // adapter was created.
                    if (type == LiveGuestType.GUEST_ADMIN) {
                        id_text_remove.visibility = View.VISIBLE
                        id_text_admin.visibility = View.VISIBLE
                    } else {
                        id_text_remove.visibility = View.GONE
                        id_text_admin.visibility = View.GONE
                    }
                }
            }
            getRequireBinding().guestList.setAdapter(adapter)
        } else {
            adapter?.replaceItems(lianMaiUsers)
        }
    }

    /**
     * 申请状态
     */
    private fun showApplyingState() {
        // Each state method sets the same three views and the title, so switching states never
        // leaves a mix of two states; only the applying state starts the animation.
        getRequireBinding().applyingLayout.setVisibility(View.VISIBLE)
        getRequireBinding().applyButton.setVisibility(View.GONE)
        getRequireBinding().guestList.setVisibility(View.GONE)
        getRequireBinding().titleText.setText(ResUtils.getText(R.string.room_live_guest_applying))
        startApplyAnimation()
    }

    /**
     * 用户列表页
     */
    private fun showGuestListState() {
        getRequireBinding().applyingLayout.setVisibility(View.GONE)
        getRequireBinding().applyButton.setVisibility(View.GONE)
        getRequireBinding().guestList.setVisibility(View.VISIBLE)
        getRequireBinding().titleText.setText(ResUtils.getText(R.string.room_live_guest_title))
        stopApplyAnimation()
    }

    /**
     * 邀请状态
     */
    private fun showInviteState() {
        getRequireBinding().applyingLayout.setVisibility(View.GONE)
        getRequireBinding().applyButton.setVisibility(View.VISIBLE)
        getRequireBinding().guestList.setVisibility(View.VISIBLE)
        getRequireBinding().titleText.setText(ResUtils.getText(R.string.room_live_guest_title))
        stopApplyAnimation()
    }

    /**
     * 展示互动的选择框
     */
    private fun showInteractiveType() {
        val dialogFragment: DialogFragment =
            LiveInteractiveTypeDialogFragment()
        dialogFragment.arguments = Bundle()
        // Shown on childFragmentManager, so this dialog is tied to the sheet's fragment lifecycle.
        dialogFragment.show(
            childFragmentManager,
            LiveInteractiveTypeDialogFragment::class.java.simpleName
        )
    }

    /**
     * 没有权限的展示
     */
    private fun showInteractiveTip(distance: Int) {
        val dialogFragment: DialogFragment =
            LiveInteractiveTipDialogFragment(distance)
        dialogFragment.arguments = Bundle()
        dialogFragment.show(
            childFragmentManager,
            LiveInteractiveTipDialogFragment::class.java.simpleName
        )
    }

    private fun startApplyAnimation() {
        if (getRequireBinding().applyAnimView == null) {
            return
        }
        // Decoding is asynchronous, so the sheet may be destroyed before it finishes.
        val parser: SVGAParser = SVGAParser(requireContext())
        parser.decodeFromAssets("room_live_lian_mic_request.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // Checks binding with a safe call because the view may be gone by the time
                // decoding completes, and getRequireBinding would throw then.
                if (binding?.applyAnimView == null) {
                    return
                }
                val drawable = SVGADrawable(videoItem)
                getRequireBinding().applyAnimView.setImageDrawable(drawable)
                getRequireBinding().applyAnimView.startAnimation()
                getRequireBinding().applyAnimView.setVisibility(View.VISIBLE)
            }

            override fun onError() {
                // Decode failures are only logged; the animation view is left as it is.
                L.error("LiveGuestDialog", "startApplyWait onError")
            }
        })
    }

    private fun stopApplyAnimation() {
        if (getRequireBinding().applyAnimView == null) {
            return
        }
        // The view is hidden every time, but stopped and cleared only when it is actually playing.
        getRequireBinding().applyAnimView.setVisibility(View.GONE)
        if (getRequireBinding().applyAnimView.isAnimating()) {
            getRequireBinding().applyAnimView.stopAnimation()
            getRequireBinding().applyAnimView.clearAnimation()
        }
    }

    /**
     * 房主控制栏
     */
    private fun updateOwnerControls() {
        if (SC.get(IRoomService::class.java).getRoomSession().getMasterInfo()
                .isRoomOwner()
        ) {
            getRequireBinding().ownerControlLayout.setVisibility(View.VISIBLE)
            // The switch is checked only when getLianMaiSwitch returns 1.
            getRequireBinding().lianMaiSwitch.setChecked(
                SC.get(IRoomService::class.java).getRoomSession()
                    .getRoomInfo().getLianMaiSwitch() == 1
            )
        } else {
            getRequireBinding().ownerControlLayout.setVisibility(View.GONE)
        }
    }

    private fun getRequireBinding(): RoomDialogLiveGuestBinding {
        // Throws if called before getContentView or after onDestroyView.
        return binding!!
    }

    /**
     * 上下麦列表数据
     */
    private fun onGuestListChanged(lianMaiUsers: List<LianMaiUser>) {
        //更新麦序列表
        updateGuestList(lianMaiUsers)
    }

    /**
     * 申请麦序操作结果
     */
    private fun onProcessFinished(processMsg: String) {
        // Always dismisses the progress indicator; the owner's sheet then stays open, while anyone
        // else's sheet closes once their request completes.
        CoreUtils.send(RoomEvent.OnDismissProcess())
        if (SC.get(IRoomService::class.java).getRoomSession().getMasterInfo()
                .isRoomOwner()
        ) {
            return
        }
        dismissAllowingStateLoss()
    }

    /**
     * 用户经验等级查询
     */
    private fun onLevelChecked(level: UserLevel) {
        // When hasCan is true the type chooser opens; otherwise the tip dialog receives distance.
        if (level.hasCan) {
            //申请连接
            showInteractiveType()
        } else {
            //不够需要多少经验等级
            showInteractiveTip(level.distance)
        }
    }
}
