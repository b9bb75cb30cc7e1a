/*
 * Bottom-anchored PK waiting dialog that shows a waiting or confirm panel, or a matched panel,
 * chosen from an integer type argument and the PK state held by RoomPkVM. onViewCreated reads
 * "type" from the arguments, renders through updateContent and schedules timeoutTask on mHandler
 * for 60 seconds later. Button clicks branch on the stored waitType and the current state, then
 * forward to view-model calls. LiveDataBus events dismiss the dialog, toast failure text, replace
 * the dialog with a fresh instance or refresh the auto-match icon.
 */
package com.jaldavia.room.audio.pk.wait

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.audio.pk.RoomPkVM
import com.jaldavia.room.audio.pk.intive.RoomPkInviteDialog
import com.jaldavia.room.databinding.RoomDialogFragmentPkWaitBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.LimitClickUtils

/**
 * 等待界面
 */
class RoomPkWaitDialog : MVVMBaseDialogFragment<RoomPkVM>() {

    /**
     * Assigned only in getContentView, so any binding access before the content view is built
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: RoomDialogFragmentPkWaitBinding

    /**
     * Throttles the auto-match toggle per view id with a 1000 ms window.
     */
    private val clickLimiter = LimitClickUtils()

    /**
     * Posted in onViewCreated and removed in updateContent and onDestroyView, so a later
     * updateContent call cancels the pending timeout without reposting it.
     */
    private val timeoutTask = Runnable {
        onWaitTimeout()
    }
    /**
     * Last type passed to updateContent; the click handlers branch on this stored value, not on
     * the live PK state. It stays 0 when the arguments carry no "type".
     */
    private var waitType = 0

    /**
     * 开启随机pk成功
     */
    private fun onRandomPkSuccess(it: Any?) {
        // Unless state is 4, the dialog replaces itself with a new instance whose Bundle has no
        // "type", so the new one renders as type 0 and picks its panel from the state; in state 4
        // the current dialog stays open.
        if (mViewModel.getPkInfo().state != 4) {
            RoomPkWaitDialog().apply { arguments = Bundle() }
                .show(activity!!.supportFragmentManager, "RoomPkWaitDialog")
            dismissAllowingStateLoss()
        }
    }

    /**
     * 自动匹配成功，只要更改自动匹配图标即可
     */
    private fun onAutoMatchSuccess(it: Any?) {
        // Only the icon changes; the panel text stays as rendered.
        updateFlagImage()
    }

    /**
     * 取消随机Pk成功
     */
    private fun onRandomPkCancelSuccess(it: Any?) {
        dismissAllowingStateLoss()
    }

    private fun showRandomPkCancelFail(it: String) {
        BellToast.showToast(it)
    }

    /**
     * 取消邀请pk成功
     */
    private fun onInvitePkCancelSuccess(it: Any?) {
        dismissAllowingStateLoss()
    }

    /**
     * 取消邀请pk失败
     */
    private fun showInvitePkCancelFail(it: String) {
        BellToast.showToast(it)
    }

    /**
     * pk开始展示
     */
    private fun onPkStart(it: Any?) {
        dismissAllowingStateLoss()
    }

    override fun getContentView(): View {
        binding = RoomDialogFragmentPkWaitBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    /**
     * The dimension is a float in pixels; toInt drops the fraction.
     */
    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.room_pk_wait_dialog_height).toInt()
    }

    /**
     * Types 1 and 2 show the waiting panel with the user's own room and differ only in the tip
     * text. Any other value branches on state: 4 or 5 shows the matched panel, 6 shows the
     * inviting room for confirmation, and otherwise the random or invite flags decide.
     */
    fun updateContent(type: Int) {
        waitType = type
        mHandler.removeCallbacks(timeoutTask)
        when (type) {
            1, 2 -> {
                binding.layoutMatched.visibility = View.GONE
                binding.layoutWait.visibility = View.VISIBLE
                binding.tvTitle.text = ResUtils.getText(R.string.room_pk_wait_title)
                binding.tvFirstButton.text = ResUtils.getText(R.string.room_pk_wait_first_button)
                binding.tvSecondButton.text = ResUtils.getText(R.string.room_pk_wait_second_button)
                ImageLoadUtils.loadImage(
                    context,
                    SC.get(IRoomService::class.java).roomSession.getRoomInfo().cover,
                    binding.ivRoomCover
                )

                binding.tvRoomTitle.text =
                    SC.get(IRoomService::class.java).roomSession.getRoomInfo().title
                if (type == 1) {
                    binding.tvTip.text =
                        ResUtils.getText(R.string.room_pk_wait_tip)
                } else {
                    binding.tvTip.text =
                        ResUtils.getText(R.string.room_pk_wait_timeout_tip)
                }
            }
            else -> {
                // Example: with state 5 the left side shows the session's own cover and title, and
                // the right side shows rightAvatar and rightTitle from mAudioPkData.
                if (mViewModel.getPkInfo().state == 4 || mViewModel.getPkInfo().state == 5) {
                    binding.tvTitle.text = ResUtils.getText(R.string.room_pk_matched_title)
                    binding.layoutWait.visibility = View.GONE
                    binding.layoutMatched.visibility = View.VISIBLE
                    val data = mViewModel.getPkInfo().mAudioPkData
                    ImageLoadUtils.loadImage(
                        context,
                        SC.get(IRoomService::class.java).roomSession.getRoomInfo().cover,
                        binding.ivLeftCover
                    )
                    ImageLoadUtils.loadImage(
                        context,
                        data.rightAvatar,
                        binding.ivRightAvatar
                    )

                    binding.tvLeftTitle.text =
                        SC.get(IRoomService::class.java).roomSession.getRoomInfo().title
                    binding.tvRightTitle.text = data.rightTitle
                } else {
                    binding.layoutMatched.visibility = View.GONE
                    binding.layoutWait.visibility = View.VISIBLE
                    // State 6 is tested before the random and invite checks, so the confirm panel
                    // wins even when isRandomPk is true.
                    if (mViewModel.getPkInfo().state == 6) {
                        binding.tvTitle.text = ResUtils.getText(R.string.room_pk_confirm_title)
                        binding.tvFirstButton.text = ResUtils.getText(R.string.room_pk_confirm_first_button)
                        binding.tvSecondButton.text = ResUtils.getText(R.string.room_pk_confirm_second_button)
                        ImageLoadUtils.loadImage(
                            context,
                            mViewModel.getPkInfo().mAudioPkData.roomCover,
                            binding.ivRoomCover
                        )
                        binding.tvRoomTitle.text = mViewModel.getPkInfo().mAudioPkData.roomTitle
                        binding.tvTip.text = ResUtils.getText(R.string.room_pk_confirm_tip)
                    } else if (mViewModel.getPkInfo().isRandomPk || mViewModel.getPkInfo().state == 2) {
                        binding.tvTitle.text = ResUtils.getText(R.string.room_pk_random_title)
                        binding.tvFirstButton.text = ResUtils.getText(R.string.room_pk_random_first_button)
                        ImageLoadUtils.loadImage(
                            context,
                            SC.get(IRoomService::class.java).roomSession.getRoomInfo().cover,
                            binding.ivRoomCover
                        )
                        binding.tvRoomTitle.text =
                            SC.get(IRoomService::class.java).roomSession.getRoomInfo().title
                        binding.tvTip.text = ResUtils.getText(R.string.room_pk_random_tip)
                    } else if (mViewModel.getPkInfo().isInvitePk || mViewModel.getPkInfo().state == 1) {
                        binding.tvTitle.text = ResUtils.getText(R.string.room_pk_invite_title)
                        binding.tvFirstButton.text = ResUtils.getText(R.string.room_pk_invite_first_button)
                        ImageLoadUtils.loadImage(
                            context,
                            mViewModel.getPkInfo().mInviteCover,
                            binding.ivRoomCover
                        )
                        binding.tvRoomTitle.text = mViewModel.getPkInfo().mInviteTitle
                        binding.tvTip.text = ResUtils.getText(R.string.room_pk_invite_tip)
                    }
                }
            }
        }
    }

    /**
     * Every observer uses this fragment as its lifecycle owner, so the callbacks stop when the
     * fragment is destroyed.
     */
    override fun initDataObserver() {
        super.initDataObserver()
        LiveDataBus.with("ROOM_AUDIO_CANCEL_RANDOM_PK_SUCCESS")
            .observe(this, Observer {
                onRandomPkCancelSuccess(it)
            })
        // The fail events carry a String payload that goes straight into a toast.
        LiveDataBus.with(
            "ROOM_AUDIO_CANCEL_RANDOM_PK_FAIL",
            String::class.java
        )
            .observe(this, Observer {
                showRandomPkCancelFail(it)
            })
        LiveDataBus.with("ROOM_AUDIO_CANCEL_INVITE_PK_SUCCESS")
            .observe(this, Observer {
                onInvitePkCancelSuccess(it)
            })
        LiveDataBus.with(
            "ROOM_AUDIO_CANCEL_INVITE_PK_FAIL",
            String::class.java
        ).observe(this, Observer {
            showInvitePkCancelFail(it)
        })
        LiveDataBus.with("ROOM_PK_START")
            .observe(this, Observer {
                onPkStart(it)
            })
        // 开启随机pk成功
        LiveDataBus.with("ROOM_AUDIO_RANDOM_PK_SUCCESS")
            .observe(this, Observer {
                onRandomPkSuccess(it)
            })
        // 自动匹配
        LiveDataBus.with("ROOM_AUDIO_PK_AUTO_MATCH_SUCCESS")
            .observe(this, Observer {
                onAutoMatchSuccess(it)
            })
    }

    /**
     * 等待超时
     */
    private fun onWaitTimeout() {
        // The invite flag is cleared first. The state-6 test must run before the assignment below
        // overwrites state with 3.
        mViewModel.getPkInfo().isInvitePk = false
        if (mViewModel.getPkInfo().state == 6) {
            BellToast.showToast(
                ResUtils.getText( R.string.room_pk_confirm_timeout)
            )
            dismissAllowingStateLoss()
        } else {
            // Re-rendering as type 2 also sets waitType to 2, so both buttons switch to their type
            // 1 and 2 actions after the timeout.
            updateContent(2)
        }
        mViewModel.getPkInfo().state = 3
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments and a missing key both fall back to 0.
        val type = arguments?.getInt("type") ?: 0
        updateContent(type)
        // 60 * 1000 = 60000 ms; this is the only place the timeout is posted.
        mHandler.postDelayed(timeoutTask, 60 * 1000)
        // In the confirm state, the back key and outside taps cannot dismiss the dialog, but
        // ivClose still calls dismissAllowingStateLoss.
        if (mViewModel.getPkInfo().state == 6) {
            isCancelable = false
            dialog?.let {
                it.setCancelable(false)
                it.setCanceledOnTouchOutside(false)
            }
        }
        // The icon reflects the flag at creation; later changes arrive through the auto-match
        // success event.
        updateFlagImage()
    }

    /**
     * 关闭弹窗
     */
    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * 第二按钮
     */
    private fun onSecondaryClick(view: View) {
        // The choice depends on the stored waitType, so after a timeout (type 2) this takes the
        // first branch whatever the state is.
        when (waitType) {
            // In types 1 and 2 the second button asks for a random match instead of closing the dialog.
            1, 2 -> mViewModel.resetPk()
            else -> {
                if (mViewModel.getPkInfo().state == 6) {
                    // 拒绝邀请
                    mViewModel.cancelInvite()
                } else {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * 第一按钮
     */
    private fun onInviteClick(view: View) {
        // For types 1 and 2 the first button swaps this dialog for the invite list dialog;
        // activity!! throws if the fragment is detached.
        when (waitType) {
            1, 2 -> {
                // 打开邀请列表
                RoomPkInviteDialog().apply { arguments = Bundle() }
                    .show(activity!!.supportFragmentManager, "RoomPkInviteDialog")
                dismissAllowingStateLoss()
            }
            else -> {
                // The precedence matches updateContent: state 6 first, then random, then invite.
                // States 4 and 5 have no branch of their own here and fall through to the flag
                // checks.
                if (mViewModel.getPkInfo().state == 6) {
                    // 确认pk
                    mViewModel.confirmPk()
                } else if (mViewModel.getPkInfo().isRandomPk || mViewModel.getPkInfo().state == 2) {
                    // 随机pk状态，取消匹配
                    mViewModel.refreshPk()
                } else if (mViewModel.getPkInfo().isInvitePk || mViewModel.getPkInfo().state == 1) {
                    // 取消邀请pk
                    mViewModel.sendPkRequest()
                }
            }
        }
    }

    override fun setListener() {
        super.setListener()
        binding.ivClose.setOnClickListener {
            onCancelClick(it)
        }
        binding.tvSecondButton.setOnClickListener {
            onSecondaryClick(it)
        }
        binding.tvFirstButton.setOnClickListener {
            onInviteClick(it)
        }
        binding.ivAutoMatch.setOnClickListener {
            onFlagToggleClick(it)
        }
    }

    /**
     * 切换自动匹配
     */
    private fun onFlagToggleClick(view: View) {
        // Returns early when the limiter reports another click on this view inside the 1000 ms
        // window.
        if (clickLimiter.isLimitClick(view.id, 1000)) {
            return
        }
        // The branch follows the current flag. The icon is not changed here; it waits for the
        // auto-match success event or the next updateFlagImage call.
        if (!mViewModel.getPkInfo().flag) {
            // 打开自动匹配
            mViewModel.startMatch(true)
        } else {
            // 关闭自动匹配
            mViewModel.closePk()
        }
    }

    /**
     * 更新自动匹配图标
     */
    private fun updateFlagImage() {
        val flag = mViewModel.getPkInfo().flag
        if (flag) {
            binding.ivAutoMatch.setImageResource(R.drawable.room_pk_auto_match_on)
        } else {
            binding.ivAutoMatch.setImageResource(R.drawable.room_pk_auto_match_off)
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including when the app goes to the background, not only when the
        // dialog is dismissed.
        CoreUtils.send(RoomAction.OnDismissPkWaitView())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the callback here keeps onWaitTimeout from touching the binding or the view
        // model after the view is gone.
        mHandler.removeCallbacks(timeoutTask)
    }
}
