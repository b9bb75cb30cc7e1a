/*
 * Bottom dialog that shows an invitation price and nickname from its arguments, lets the user pick
 * audio-only or video mode, and answers the invite through the room service's boss controller.
 * onViewCreated fills the texts and starts a 30-second countdown. Rejecting, accepting once
 * permissions are granted, or the countdown running out each cancel the timer and dismiss the
 * dialog. videoMode is the shared state: the two select handlers set it and restyle the options,
 * and onConfirmClick reads it to choose the permissions and the mode value sent to agreeInvite.
 */
package com.jaldavia.room.boss

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.room.R
import com.jaldavia.room.audio.RoomActivity
import com.jaldavia.room.databinding.RoomDialogFragmentBossInviteBinding
import com.jaldavia.room.video.LiveActivity
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils
import com.jaldavia.app.R as AppR

class RoomBossInviteDialog : BaseDialogFragment() {
    private var bossPrice: Long = 0
    /**
     * Set only in getContentView; any earlier read of this lateinit throws.
     */
    private lateinit var mBinding: RoomDialogFragmentBossInviteBinding
    /**
     * True sends mode 1 to agreeInvite, false sends mode 0. It starts true, the same state
     * selectVideoMode sets.
     */
    private var videoMode = true
    /**
     * Null whenever no countdown is running.
     */
    private var countDownTimer: CountDownTimer? = null

    @SuppressLint("StringFormatMatches")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to the defaults given here. For example, boss_price 500 puts
        // "500" in place of "xxx" in the e0 text.
        arguments?.apply {
            bossPrice = getLong("boss_price", 0)
            val isVideo = getBoolean("is_video", false)
            mBinding.h.vg(isVideo)
            val nick = getString("nick", "")
            mBinding.n.text = ResUtils.getText(R.string.e0).replace("xxx", bossPrice.toString())
            mBinding.m.text = ResUtils.getText(R.string.Z).replace("xxx", nick)
        }

        // Runs even when no arguments were passed, so the dialog always closes itself after 30
        // seconds.
        startCountDown()
    }

    override fun setListener() {
        super.setListener()
        mBinding.c.setOnClickListener { onRuleClick(it) }
        mBinding.e.setOnClickListener { selectAudioOnly(it) }
        mBinding.i.setOnClickListener { selectVideoMode(it) }
        mBinding.k.setOnClickListener { onCloseClick(it) }
        mBinding.l.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * action runs only when every requested permission is granted (all true). A permanent denial
     * (never) opens a BaseDialog whose OK button leads to the system permission page for the same
     * list. A denial that can still be asked again shows nothing.
     */
    private fun checkPermission(permissions: List<String>, action: BaseAction) {
        XXPermissions.with(this)
            .permission(permissions).request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        val baseDialog = BaseDialog(
                            activity,
                            BaseApp.getContext().resources.getString(AppR.string.y1),
                            object : BaseDialog.OnDialogClickListener {
                                override fun onCancel() {
                                }

                                override fun onOk() {
                                    XXPermissions.startPermissionActivity(
                                        this@RoomBossInviteDialog, permissions
                                    )
                                }
                            })
                        baseDialog.setOkText(BaseApp.getContext().resources.getString(AppR.string.D))
                        baseDialog.setCancelText(BaseApp.getContext().resources.getString(AppR.string.x))
                        baseDialog.show()
                    }
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all)
                        action.call()
                }
            })
    }

    // 点击规则说明
    private fun onRuleClick(view: View) {
        // Inside a room or live screen, the rule page goes out as a CoreUtils.send action with the
        // rule URL and the e1 dimension truncated to whole pixels. Anywhere else, a web view
        // activity is started.
        if (BaseApp.gStack.topActivity is RoomActivity || BaseApp.gStack.topActivity is LiveActivity) {
            CoreUtils.send(
                CommonAction.OnShowGameView(
                    WebUrl.getBossRuleUrl(),
                    BaseApp.gContext.resources.getDimension(R.dimen.e1).toInt()
                )
            )
        } else {
            CommonWebViewActivity.start(requireContext(), WebUrl.getBossRuleUrl())
        }
    }

    // 语聊房
    private fun selectAudioOnly(view: View) {
        // Only changes local state and styling; nothing is sent until confirm.
        videoMode = false
        mBinding.b.setImageResource(R.drawable.t3)
        mBinding.d.setImageResource(R.drawable.u3)
        mBinding.j.setTextColor(Color.parseColor("#FBEBB9"))
        mBinding.o.setTextColor(Color.parseColor("#8B6D44"))
    }

    // 视频房
    private fun selectVideoMode(view: View) {
        videoMode = true
        mBinding.b.setImageResource(R.drawable.u3)
        mBinding.d.setImageResource(R.drawable.t3)
        mBinding.j.setTextColor(Color.parseColor("#8B6D44"))
        mBinding.o.setTextColor(Color.parseColor("#FBEBB9"))
    }

    // 拒绝邀请
    private fun onCloseClick(view: View) {
        // The controller is told first, then the timer is stopped so it cannot tick or dismiss
        // again. dismissAllowingStateLoss still dismisses after the host has saved its state.
        SC.get(IRoomService::class.java).roomBasicMgr.getBossCtrl().rejectInvite()
        cancelCountDown()
        dismissAllowingStateLoss()
    }

    // 接受邀请，按所选模式申请权限
    private fun onConfirmClick(view: View) {
        // Video mode asks for camera and microphone, audio-only mode just the microphone. The
        // confirm method runs from the permission callback, so the dialog stays open until the
        // permissions are granted.
        if (videoMode) {
            checkPermission(
                listOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                )
            ) {
                confirmVideoInvite()
            }
        } else {
            checkPermission(
                listOf(
                    Manifest.permission.RECORD_AUDIO,
                )
            ) {
                confirmAudioInvite()
            }
        }
    }

    // 语音房
    private fun confirmAudioInvite() {
        // Mode 0 marks audio; confirmVideoInvite sends 1 with the same price.
        SC.get(IRoomService::class.java).roomBasicMgr.getBossCtrl().agreeInvite(bossPrice, 0)
        cancelCountDown()
        dismissAllowingStateLoss()
    }

    // 视频房
    private fun confirmVideoInvite() {
        SC.get(IRoomService::class.java).roomBasicMgr.getBossCtrl().agreeInvite(bossPrice, 1)
        cancelCountDown()
        dismissAllowingStateLoss()
    }

    // 30 秒倒计时，结束后自动关闭
    @SuppressLint("SetTextI18n")
    private fun startCountDown() {
        // Writes the starting value before the timer exists, so the label shows 30 right away.
        mBinding.l.text = StrUtils.replaceNonstandardDigits(
            ResUtils.getText(R.string.S).replace(
                "xxx",
                "30"
            )
        )
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so a tick at 29990 ms left shows 29.
                val count = (millisUntilFinished / 1000).toInt()
                mBinding.l.text = StrUtils.replaceNonstandardDigits(
                    ResUtils.getText(R.string.S).replace(
                        "xxx",
                        count.toString()
                    )
                )
            }

            // Expiry closes the dialog without calling rejectInvite or agreeInvite.
            override fun onFinish() {
                mBinding.l.text = StrUtils.replaceNonstandardDigits(
                    ResUtils.getText(R.string.S).replace(
                        "xxx",
                        "0"
                    )
                )
                cancelCountDown()
                dismissAllowingStateLoss()
            }
        }
        countDownTimer?.start()
    }

    private fun cancelCountDown() {
        countDownTimer?.cancel()
        // Clearing the field makes a second call do nothing, e.g. onFinish followed by
        // onDestroyView.
        countDownTimer = null
    }

    override fun onDestroyView() {
        // Cancels before the view is torn down, so no later tick writes into mBinding.
        cancelCountDown()
        super.onDestroyView()
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(R.dimen.g0)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getContentView(): View {
        // Inflated with no parent. Its root becomes the dialog content, and every other mBinding
        // use depends on this having run.
        mBinding = RoomDialogFragmentBossInviteBinding.inflate(layoutInflater)
        return mBinding.root
    }
}
