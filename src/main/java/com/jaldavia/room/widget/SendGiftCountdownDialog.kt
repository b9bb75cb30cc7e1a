/*
 * A dialog that offers to send an award gift: it shows the award's text and gift image, a styled
 * tip, and a send button that counts down the time left. The constructor builds every view and
 * prepares a CountDownTimer but does not start it. show() starts the timer and dismiss() cancels
 * it. A tap on the button reports stats and calls the companion's sendGift, which picks receivers
 * from the current room session and hands them to the room service. The dialog closes only when
 * sendGift returns true.
 */
package com.jaldavia.room.widget

import android.content.Context
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.leftSecondTimeTOHMS
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.GiftUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.RoomStatOperationManager
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo
import com.dalvenix.core.log.L
import java.util.Locale

/**
 * 倒计时弹窗
 */
class SendGiftCountdownDialog(context: Context, private val leftTime: Long, private val awardInfo: RoomFirstSendGiftAwardInfo) :
    AppCompatDialog(context) {

    private var giftImage: ImageView? = null
    private var tipView: TextView? = null
    private var countdownView: TextView? = null
    private var awardTextView: TextView? = null
    /**
     * Created only when leftTime is positive. It is started in show() and cancelled and cleared in
     * dismiss(), so after a dismiss a later show() starts no countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    private val defaultText = ResUtils.getString(R.string.gift_send)
    /**
     * The button label followed by full-width parentheses holding the remaining time. During the
     * countdown the label reads as defaultText（time）, and it falls back to defaultText alone when
     * the countdown ends.
     */
    private val countdownFormat = "$defaultText（%s）"

    init {
        setContentView(R.layout.dialog_send_gift_countdown)
        giftImage = findViewById(R.id.iv_gift)
        tipView = findViewById(R.id.tv_tip)
        countdownView = findViewById(R.id.tv_countdown)
        awardTextView = findViewById(R.id.tv_award_text)

        awardTextView?.text = awardInfo.text

        // Clears the window background so only the layout's own shape shows, over a strongly
        // dimmed screen.
        window?.run {
            setDimAmount(0.8f)
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        ImageLoadUtils.loadImageAuto(context, awardInfo.giftUrl, giftImage)

        //弹窗上显示的文案
        val awardType = awardInfo.type
        val mSpannableStringBuilder = SpannableStringBuilder()
        // For type 1 the tip is a fixed string with one keyword highlighted. For any other type it
        // is the award's bottomText, or nothing when that is null.
        if (awardType == 1) {
            var remindString = context.getString(com.jaldavia.room.R.string.send_gift_tip)
            var importantText = context.getString(com.jaldavia.room.R.string.send_gift_tip_keyword)
            var dimen = ResUtils.getDimen(R.dimen.send_gift_tip_highlight_size)
            var goldColor = context.resources.getColor(R.color.send_gift_tip_highlight)

            // When the keyword is not found in the tip, indexOf returns -1. The tip is then still
            // appended, but with no highlight spans.
            val startIndex = remindString.indexOf(importantText)
            mSpannableStringBuilder.append(remindString)
            if (startIndex >= 0) {
                //颜色
                mSpannableStringBuilder.setSpan(
                    ForegroundColorSpan(goldColor),
                    startIndex,
                    startIndex + importantText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //字体大小
                mSpannableStringBuilder.setSpan(
                    AbsoluteSizeSpan(dimen),
                    startIndex,
                    startIndex + importantText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //字体类型--字体加粗
                mSpannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + importantText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } else {
            //其他情况显示 bottomText
            awardInfo.bottomText?.let {
                mSpannableStringBuilder.append(it)
            }
        }
        // 底部文案的展示 根据是否有内容展示
        tipView?.vg(mSpannableStringBuilder.isNotEmpty())
        //底部文字展示
        if (mSpannableStringBuilder.isNotEmpty()) {
            tipView?.text = mSpannableStringBuilder
        }
        // onSendClick receives this dialog explicitly and reads the award info through it.
        countdownView?.setOnClickListener { onSendClick(this, it) }
        if (leftTime > 0) {
            // leftTime is in seconds and ticks come once a second. The first tick fires right
            // after start(), so the button shows the full time straight away.
            countDownTimer = object : CountDownTimer(leftTime * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    countdownView?.run {
                        // The milliseconds left are rounded to the nearest second before
                        // formatting. For example, 59 600 ms becomes (59600 + 500) / 1000 = 60 s,
                        // so the label does not drop a second early because of tick jitter.
                        text = String.format(
                            Locale.UK,
                            countdownFormat,
                            ((millisUntilFinished + 500) / 1000).leftSecondTimeTOHMS()
                        )
                    }
                }

                // On finish the label loses its time suffix and reads as the plain send text.
                override fun onFinish() {
                    countdownView?.run {
                        text = defaultText
                    }
                }

            }
        } else {
            countdownView?.text = defaultText
        }
    }

    /**
     * The timer is cancelled after the dialog closes, so no tick updates the label of a dismissed
     * dialog.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The timer starts only here, so the countdown measures time from when the dialog is actually
     * shown, not from when it was built.
     */
    override fun show() {
        super.show()
        StatHelper.reportActionClick(34, "幸运草送礼弹窗提示", 1)
        countDownTimer?.start()
    }

    /**
     * Both stat reports are sent before the send is attempted, so they are recorded even when no
     * receiver is found.
     */
    private fun onSendClick(dialog: SendGiftCountdownDialog, view: View) {
        //点击数据统计
        RoomStatOperationManager.reportGiftReward(56, dialog.awardInfo.type)
        //点击数据上报
        if (GiftUtils.isAwardTypeOneOrTwo(dialog.awardInfo)){
            StatHelper.reportActionClick(37, "幸运草送礼弹窗-“送出”按钮点击", 2)
        }
        //发送礼物操作
        if (sendGift(dialog.awardInfo)) {
            // On failure the dialog stays open: sendGift has already shown a toast when there was
            // no receiver.
            dialog.dismiss()
        }
    }

    companion object {
        private const val TAG = "SendGiftCountdownDialog"

        /** The award info last recorded without showing the dialog (LiveRoomSendGiftTipsView). */
        var recordedAwardInfo: RoomFirstSendGiftAwardInfo? = null
            private set

        /**
         * This only stores the award info. It shows nothing and sends nothing.
         */
        fun recordAwardInfo(awardInfo: RoomFirstSendGiftAwardInfo) {
            recordedAwardInfo = awardInfo
        }

        /**
         * Returns false without a toast when there is no room session or room info. It returns
         * false with a toast when no receiver can be found. Otherwise it returns true, even when
         * the award type matches neither send branch.
         */
        fun sendGift(awardInfo: RoomFirstSendGiftAwardInfo): Boolean {
            val roomSession = SC.get(IRoomService::class.java).roomSession
            val ticket = roomSession?.roomTicket
            // A missing ticket counts as a non-video room.
            val videoRoom = ticket?.isVideoRoom ?: false
            val roomInfo = roomSession?.roomInfo
            roomInfo?.let { info ->
                val userIds = mutableListOf<Long>()
                try {
                    // In a video room the only receiver is the session's userInfo uid.
                    if (videoRoom) {
                        //个播
                        roomSession.userInfo?.let {
                            userIds.add(it.uid)
                        }
                    } else {
                        // Only type 2, and only when GiftUtils.isAwardTypeOneOrTwo accepts the
                        // award, goes to every seat that has a member account. Every other type
                        // goes to a single receiver.
                        if (GiftUtils.isAwardTypeOneOrTwo(awardInfo) && awardInfo.type == 2) {
                            //给麦上全体送礼物
                            roomSession.chairsInfo.chairBeans?.forEach {
                                it.roomQueue?.member?.account?.run {
                                    userIds.add(this.toLong())
                                }
                            }
                        } else {
                            //第一个麦上人
                            var hasUser = false
                            // The loop runs over all seats, but hasUser stops adding after the
                            // first seat with an account. So exactly one receiver, the earliest
                            // occupied seat, is taken.
                            roomSession.chairsInfo.chairBeans?.run {
                                for (bean in this) {
                                    if (!hasUser) {
                                        bean.roomQueue?.member?.account?.run {
                                            userIds.add(this.toLong())
                                            hasUser = true
                                        }
                                    }
                                }
                            }

                            // When no seat is occupied, the owner's seat is the fallback receiver.
                            if (userIds.isEmpty()) {
                                roomSession.chairsInfo.ownerBean?.roomQueue?.member?.account?.run {
                                    userIds.add(this.toLong())
                                }
                            }
                        }
                    }
                } catch (e: NumberFormatException) {
                    // Accounts are parsed with toLong(). A non-numeric account stops collection at
                    // that point, but the ids already added are kept and are still used below.
                    e.printStackTrace()
                    L.f(TAG, "get uid format error: ${e.message}")
                }

                // A missing giftId is sent as 0. Types 1 and 2 go through sendFirstGift, types 3
                // and 4 through sendNeedPayGift.
                if (userIds.size > 0) {
                    if (GiftUtils.isAwardTypeOneOrTwo(awardInfo)) {
                        SC.get(IRoomService::class.java).roomBasicMgr.getEnterRoomUserConfigCtrl()
                            .sendFirstGift(userIds, info.roomId, awardInfo.giftId ?: 0,awardInfo.type)
                    } else if (GiftUtils.isAwardTypeThreeOrFour(awardInfo)) {
                        SC.get(IRoomService::class.java).roomBasicMgr.getEnterRoomUserConfigCtrl()
                            .sendNeedPayGift(userIds, info.roomId, awardInfo.giftId ?: 0,awardInfo.type)
                    }
                } else {
                    BellToast.showToast(ResUtils.getText(R.string.send_gift_no_receiver))
                    return false
                }
                return true
            }
            return false
        }
    }

}
