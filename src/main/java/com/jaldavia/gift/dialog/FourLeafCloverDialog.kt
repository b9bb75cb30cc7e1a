/*
 * Shows a time-limited award prompt whose send button counts down the remaining seconds, then
 * sends the award to users picked from the current room. setView computes the remaining time once
 * through computeLeftTime and starts a one-second CountDownTimer that rewrites the button label.
 * computeLeftTime stores its result back into awardInfo, so the same award object can be shown
 * again later. Sending reads the room session, picks target uids by room kind and award type, and
 * calls sendFirstGift or sendNeedPayGift. onDismiss cancels the timer so no tick writes to the
 * binding after the dialog closes.
 */
package com.jaldavia.gift.dialog

import android.content.DialogInterface
import android.os.CountDownTimer
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.leftSecondTimeTOHMS
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.gift.databinding.GiftDialogCloverBinding
import com.jaldavia.mobile.utils.GiftUtils
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ScreenUtil
import java.util.Locale
import kotlin.math.abs

/**
 * Shows the award prompt for awardInfo, counts down its remaining time on the send button, and on
 * send delivers the award to uids taken from the current room. The default awardInfo is only for
 * the fragment manager's restore, which closes the dialog.
 */
class FourLeafCloverDialog(
    private val awardInfo: RoomFirstSendGiftAwardInfo =
        RoomFirstSendGiftAwardInfo(text = null, giftId = null, giftUrl = null, bottomText = null)
) : BaseDialogFragment() {

    companion object {
        private val TAG = FourLeafCloverDialog::class.java.simpleName
        /**
         * Builds the dialog for one award and shows it under the class-name tag, which callers can
         * read back through the tag property.
         */
        fun show(
            fragmentManager: FragmentManager,
            awardInfo: RoomFirstSendGiftAwardInfo
        ): FourLeafCloverDialog {
            val dialog = FourLeafCloverDialog(awardInfo)
            dialog.show(fragmentManager, tag)
            return dialog
        }

        val tag: String get() = TAG

    }

    private lateinit var binding: GiftDialogCloverBinding
    private var countDownTimer: CountDownTimer? = null
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * Read once when the dialog is constructed; both the plain label and the countdown label start
     * from it.
     */
    private val defaultText = ResUtils.getString(R.string.r3)

    /**
     * Puts the formatted remaining time after the label in full-width parentheses.
     */
    private val countdownFormat = defaultText + "（%s）"

    override fun getContentView(): View {
        binding = GiftDialogCloverBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initBefore() {
        super.initBefore()
    }

    override fun isSetWindow(): Boolean = true

    /**
     * Width is the screen width minus the margin dimension on each side.
     */
    override fun getWidth(): Int =
        ScreenUtil.screenWidth - ResUtils.getDimen(com.jaldavia.gift.R.dimen.b) * 2

    override fun getHeight(): Int =
        ResUtils.getDimen(com.jaldavia.gift.R.dimen.e)

    override fun getGravity(): Int = Gravity.CENTER

    override fun setView() {
        super.setView()
        // After a restore the default awardInfo holds no real data, so the dialog closes before
        // any listener or timer is set up.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        binding.tvSend.setOnClickListener { view -> onSendClicked(view) }

        // Whole seconds. Zero or negative, including an already expired stored time, shows the
        // plain label with no timer.
        val leftTime = computeLeftTime()
        if (leftTime > 0) {
            // Seconds are turned into milliseconds for the total, with one tick per second.
            countDownTimer = object : CountDownTimer(leftTime * 1000, 1000) {
                override fun onFinish() {
                    binding.tvSend.text = defaultText
                }

                override fun onTick(millisUntilFinished: Long) {
                    binding.tvSend.text = String.format(
                        Locale.UK,
                        countdownFormat,
                        leftSecondTimeTOHMS((millisUntilFinished + 500) / 1000)
                    )
                }
            }
            countDownTimer?.start()
        } else {
            binding.tvSend.text = defaultText
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Without this the timer would keep ticking and write to a closed dialog's views.
        countDownTimer?.cancel()
        onDismissCallback?.invoke()
        onDismissCallback = null
    }

    /**
     * Returns the remaining seconds, which may be negative in the first branch; setView treats
     * anything up to zero as expired.
     */
    private fun computeLeftTime(): Long {
        if (awardInfo.leftTime != 0L) {
            // A stored leftTime counts from recordTime on the elapsedRealtime clock, so the
            // seconds since then are subtracted. For example, leftTime 60 recorded 15,000 ms ago
            // gives 60 - 15 = 45.
            val deltaTime = (SystemClock.elapsedRealtime() - awardInfo.recordTime) / 1000
            val result = awardInfo.leftTime
            L.info(TAG, "leftTime: ${result}deltaTime: $deltaTime")
            return result - deltaTime
        } else {
            var result = 0L
            var curTime = System.currentTimeMillis()
            val endTime = awardInfo.endTime
            val systemTime = awardInfo.curTime
            // Equal end and server times leave the result at 0.
            if (endTime != systemTime) {
                // If the local clock is within 5 s of the server's curTime, the server time is
                // used. For example, endTime = server time + 90,000 with the local clock 3,000 ms
                // ahead gives 90 s. At a 10 s gap the local clock is used instead.
                if (curTime == 0L || abs(curTime - systemTime) <= 5000) {
                    curTime = systemTime
                }
                if (endTime > curTime) {
                    result = (endTime - curTime) / 1000
                }
            }
            // Caching a nonzero result means a later call takes the first branch.
            awardInfo.leftTime = result
            return result
        }
    }

    /**
     * 收集目标Uid并发送奖励请求
     */
    private fun sendGift() {
        val roomSession = SC.getService(IRoomService::class.java).roomSession
        val isVideoRoom = roomSession?.roomTicket?.isVideoRoom == true
        // Without room info nothing is sent and no toast appears.
        val roomInfo = roomSession?.roomInfo ?: return

        val uids = mutableListOf<Long>()
        try {
            if (isVideoRoom) {
                // In a video room only the session's own user is targeted.
                val owner = roomSession.userInfo
                if (null != owner) {
                    uids.add(owner.uid)
                }
            } else {
                // Type 2, within the first-gift types, targets every occupied chair.
                if (GiftUtils.instance.isAwardTypeOneOrTwo(awardInfo) && awardInfo.type == 2) {
                    roomSession.chairsInfo.chairBeans?.forEach {
                        it.roomQueue?.member?.account?.let { account ->
                            uids.add(account.toLong())
                        }
                    }
                } else {
                    // Every other case targets only the first occupied chair and falls back to the
                    // owner's chair when none is occupied.
                    var hasDefaultUid = false

                    roomSession.chairsInfo.chairBeans?.forEach {
                        if (!hasDefaultUid) {
                            val account =
                                it.roomQueue?.member?.account
                            if (account != null) {
                                uids.add(account.toLong())
                                hasDefaultUid = true
                            }
                        }
                    }

                    if (uids.isEmpty()) {
                        roomSession.chairsInfo.ownerBean?.roomQueue?.member?.let {
                            it.account?.let { account ->
                                uids.add(account.toLong())
                            }
                        }
                    }
                }
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            L.error(TAG, "get uid format error: ${e.message}")
        }

        // giftId falls back to 0. Award types outside both groups send nothing.
        if (GiftUtils.instance.isAwardTypeOneOrTwo(awardInfo)) {
            if (uids.size <= 0) {
                BellToast.showToast(ResUtils.getText(R.string.h4))
                return
            }

            SC.getService(IRoomService::class.java).roomBasicMgr.enterRoomUserConfigCtrl
                .sendFirstGift(uids, roomInfo.roomId, awardInfo.giftId ?: 0, awardInfo.type)
            dismiss()
        }
        else if (GiftUtils.instance.isAwardTypeThreeOrFour(awardInfo)) {
            if (uids.size <= 0) {
                BellToast.showToast(ResUtils.getText(R.string.h4))
                return
            }

            SC.getService(IRoomService::class.java).roomBasicMgr.enterRoomUserConfigCtrl
                .sendNeedPayGift(uids, roomInfo.roomId, awardInfo.giftId ?: 0, awardInfo.type)
            dismiss()
        }
    }

    private fun onSendClicked(view: View) {
        L.info(TAG, "send")
        sendGift()
        // The dialog is dismissed after sendGift in every case, including when sendGift returned
        // early after a toast.
        dismiss()
    }
}
