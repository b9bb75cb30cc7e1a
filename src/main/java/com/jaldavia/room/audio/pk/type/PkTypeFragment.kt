/*
 * Offers the PK choices: invite, random match, auto-match toggle, battle record and room rank.
 * Every click first passes through one LimitClickUtils keyed by view id with a 1000 window. It
 * then either sends a RoomEvent or calls RoomPkVM, whose pkInfo flag decides between showing the
 * invite dialog or a tip, and between starting or closing auto-match. Results come back as
 * LiveDataBus events. A random-match success opens the wait dialog, a random or invite success
 * asks the host to close through RoomPkInterface, and an auto-match success redraws the toggle
 * icon.
 */
package com.jaldavia.room.audio.pk.type

import android.os.Bundle
import android.view.View
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.room.audio.pk.RoomPkInterface
import com.jaldavia.room.audio.pk.RoomPkVM
import com.jaldavia.room.audio.pk.intive.RoomPkInviteDialog
import com.jaldavia.room.audio.pk.wait.RoomPkWaitDialog
import com.jaldavia.room.databinding.RoomFragmentPkTypeBinding
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.LimitClickUtils

/**
 * Description: PK 选择类型
 */
class PkTypeFragment : MVVMBaseFragment<RoomPkVM>() {

    /**
     * Assigned in getContentView; every method that touches it assumes the view has already been
     * created.
     */
    private lateinit var mBinding: RoomFragmentPkTypeBinding

    /**
     * While this is unset, the success handlers skip closing the host.
     */
    private var roomPkInterface: RoomPkInterface? = null

    private val clickLimiter = LimitClickUtils()

    fun setRoomPkInterface(roomPkInterface: RoomPkInterface) {
        this.roomPkInterface = roomPkInterface
    }

    override fun getContentView(): View {
        mBinding = RoomFragmentPkTypeBinding.inflate(layoutInflater)
        return mBinding.root
    }


    override fun setView() {

    }

    override fun setListener() {
        mBinding.secondDivider.setOnClickListener { onInviteClick(it) }
        mBinding.thirdDivider.setOnClickListener { onRandomMatchClick(it) }
        mBinding.secondLayout.setOnClickListener { onBattleRecordClick(it) }
        mBinding.firstLayout.setOnClickListener { onRoomRankClick(it) }
        mBinding.rightIcon.setOnClickListener { onToggleFlagClick(it) }
    }


    override fun initDataObserver() {
        super.initDataObserver()

        val pkViewModel = mViewModel as RoomPkVM
        pkViewModel.textLiveData.observe(this) {
            onPkTextChanged(it)
        }

        LiveDataBus.with("ROOM_AUDIO_PK_AUTO_MATCH_SUCCESS")
            .observe(this) {
                onAutoMatchSuccess(it)
            }

        LiveDataBus.with("ROOM_AUDIO_RANDOM_PK_SUCCESS")
            .observe(this) {
                onRandomPkSuccess(it)
            }
        // A failure carries a message string, which is shown as a toast.
        LiveDataBus.with("ROOM_AUDIO_RANDOM_PK_FAIL", String::class.java)
            .observe(this) {
                onRandomPkFail(it)
            }

        LiveDataBus.with("ROOM_AUDIO_INVITE_PK_SUCCESS")
            .observe(this) {
                onInvitePkSuccess(it)
            }

    }

    private fun onPkTextChanged(it: String?) {

    }

    private fun onRandomPkFail(it: String) {
        BellToast.showToast(it)
    }

    override fun findView() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the toggle icon from the current flag once the binding exists, since otherwise the
        // icon is redrawn only on the auto-match success event.
        updateFlagImage()
    }

    /**
     * PK记录 点击
     */
    private fun onBattleRecordClick(v: View) {
        // A click that the limiter reports as fast for this view id within the 1000 window is
        // dropped; the same check guards every click handler here.
        if (clickLimiter.isFastClick(v.id, 1000)) return
        CoreUtils.send(RoomEvent.OnShowMatchDialogFragment(1))
    }

    /**
     * 房间排行 点击
     */
    private fun onRoomRankClick(v: View) {
        // Sends the same event as the battle record click, differing only in its argument, 2
        // instead of 1.
        if (clickLimiter.isFastClick(v.id, 1000)) return
        // 隐藏主页面 show 弹出匹配对话框界面
        CoreUtils.send(RoomEvent.OnShowMatchDialogFragment(2))


    }

    /**
     * 我要邀请 点击 循环区别
     */
    private fun onInviteClick(v: View) {
        if (clickLimiter.isFastClick(v.id, 1000)) return
        // While auto-match is on, inviting is refused with a tip instead of opening the dialog.
        if (mViewModel.getPkInfo().flag) {
            BellToast.showToast(ResUtils.getText(R.string.room_pk_auto_match_invite_tip))
        } else {
            showInviteDialog()
        }
    }

    /**
     * 随机匹配 点击
     */
    private fun onRandomMatchClick(v: View) {
        if (clickLimiter.isFastClick(v.id, 1000)) return
        mViewModel.resetPk()
    }

    /**
     * 右边按钮
     */
    private fun onToggleFlagClick(v: View) {
        if (clickLimiter.isFastClick(v.id, 1000)) return
        // The icon does not change here; it changes when ROOM_AUDIO_PK_AUTO_MATCH_SUCCESS arrives.
        if (!mViewModel.getPkInfo().flag) {
            // 打开
            mViewModel.startMatch(true)
        } else {
            // 关闭自动循环，更换主图
            mViewModel.closePk()
        }
    }

    private fun showInviteDialog() {
        // The dialog is shown only when the host activity exists and is neither finishing nor
        // destroyed.
        if (activity != null && !activity!!.isFinishing && !activity!!.isDestroyed) {
            val dialog = RoomPkInviteDialog()
            dialog.arguments = Bundle()
            dialog.show(activity!!.supportFragmentManager, "RoomPkInviteDialog")
        }
    }

    /**
     * 按自动循环状态更换图标
     */
    private fun updateFlagImage() {
        val flag = mViewModel.getPkInfo().flag
        if (flag) {
            mBinding.rightIcon.setImageResource(R.drawable.room_pk_auto_match_on)
        } else {
            mBinding.rightIcon.setImageResource(R.drawable.room_pk_auto_match_off)
        }
    }


    private fun onAutoMatchSuccess(it: Any?) {

        updateFlagImage()
    }

    private fun onRandomPkSuccess(it: Any?) {

        val dialog = RoomPkWaitDialog()
        dialog.arguments = Bundle()
        // The wait dialog, given an empty arguments bundle, is shown before the host is asked to
        // close.
        dialog.show(activity!!.supportFragmentManager, "RoomPkWaitDialog")

        roomPkInterface?.onClose()
    }

    private fun onInvitePkSuccess(it: Any?) {
        roomPkInterface?.onClose()
    }

    companion object

}
