/*
 * Shows one lucky card in a centered dialog with its reward text, a status label that doubles as
 * the action button, a horizontal list of gift packages and a countdown to the card's end time.
 * The companion's show() creates and shows the dialog, stores the card id in a field shared by all
 * instances, and logs an open event that carries that id and the current user's uid when known.
 * setView fills the views and starts the timer last, and onDismiss cancels it and runs the dismiss
 * callback once. A tap on the status label checks the remaining time again, then acts on the
 * card's status and closes.
 */
package com.jaldavia.home.dialog

import android.content.DialogInterface
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.WebUrl
import com.base.core.base.LuckyCard
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogLuckCardBinding
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.ui.me.user.ModifyCountryDialog
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ScreenUtil

/**
 * Takes the card to show; the companion's show() creates the dialog, shows it and logs the open
 * event. The default card is only for the fragment manager's restore, which closes the dialog.
 */
class LuckCardDialog(private val card: LuckyCard = LuckyCard()) : BaseDialogFragment() {

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance and holds the id of the card
         * shown most recently; sendLogEvent reads it for every event it logs.
         */
        private var cardId: Long? = null

        fun getCardId(): Long? {
            return cardId
        }

        fun setCardId(id: Long?) {
            cardId = id
        }

        /**
         * The map always has the action, and has uid and luckycard_id only when they are non-null;
         * any exception from the services or the logger is caught and printed, so logging never
         * breaks the click or show that called it.
         */
        private fun sendLogEvent(action: Int) {
            try {
                val logCtrl = SC.get(IAppSvr::class.java).logCtrl
                val map = mutableMapOf<String, Any>()
                val cardId = getCardId()
                val userId = SC.get(IUserService::class.java).profile?.userAccount?.uid
                map["action"] = action
                userId?.let {
                    map["uid"] = it
                }
                cardId?.let {
                    map["luckycard_id"] = it
                }
                logCtrl.logEventMap("800007", map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun show(fragmentManager: FragmentManager, luckyCard: LuckyCard): LuckCardDialog {
            val dialog = LuckCardDialog(luckyCard)
            dialog.show(fragmentManager, ModifyCountryDialog.getDialogTag())
            // The id is stored before the event is sent, so the open event carries this card's id
            // rather than the previous one.
            setCardId(luckyCard.id)
            sendLogEvent(20)
            return dialog
        }
    }

    /**
     * 剩余秒数
     */
    private val remainingSeconds: Long
        get() {
            // endTime is in milliseconds: with endTime = now + 90_500 this gives 90 (integer
            // division drops the rest). A null or non-positive endTime gives 0, and a past end
            // time gives a negative value, which callers treat as expired through their <= 0 and >
            // 0 checks.
            card.endTime?.let { endTime ->
                if (endTime > 0) {
                    val secondsLeft = (endTime - System.currentTimeMillis()) / 1000
                    return secondsLeft
                }
            }
            return 0
        }

    private var countDownTimer: CountDownTimer? = null

    private lateinit var binding: HomeDialogLuckCardBinding

    private var adapter: LuckCardAdapter? = null

    private var onDismissCallback: (() -> Unit)? = null

    /**
     * 格式化剩余时间
     *
     * 如：02d-10h-05m-03s
     */
    private fun formatLeftTime(leftTime: Long): String {
        // Returns an empty string for zero or negative input. Example: 183845 s gives s = 5,
        // minutes total 3064 so m = 4, hours total 51 so h = 3 and d = 2, giving
        // "02d-03h-04m-05s".
        return StringBuilder().apply {
            if (leftTime > 0) {
                val s = leftTime % 60
                var m = (leftTime / 60) % 60
                var h = (((leftTime / 60) / 60) % 24)
                var d = (((leftTime / 60) / 60) / 24)
                // Each field gets a leading 0 only when it is 9 or less, so days above 99 print
                // with all their digits.
                if (d > 9) {
                    append(d)
                } else {
                    append("0")
                    append(d)
                }
                append("d-")
                if (h > 9) {
                    append(h)
                } else {
                    append("0")
                    append(h)
                }
                append("h-")
                if (m > 9) {
                    append(m)
                } else {
                    append("0")
                    append(m)
                }
                append("m-")
                if (s > 9) {
                    append(s)
                } else {
                    append("0")
                    append(s)
                }
                append("s")
            }
        }.toString()
    }


    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onActionClick(view: View) {

//      检查卡片有效期
        if (remainingSeconds <= 0) {
            ResUtils.getText(R.string.l0)
            dismissAllowingStateLoss()
            return
        }

        // Statuses 1 and 2 both open the money screen, 10 opens the lucky card web page, and 20
        // only logs; any other status logs nothing and just closes.
        when (card.status) {
            1 -> {
                SC.get(IUserModuleSvr::class.java).startMoney(activity)
                sendLogEvent(22)
            }
            2 -> {
                SC.get(IUserModuleSvr::class.java).startMoney(activity)
                sendLogEvent(22)
            }
            10 -> {
                CommonWebViewActivity.start(requireActivity(), WebUrl.getLuckyCard())
                sendLogEvent(23)
            }
            20 -> {
                sendLogEvent(24)
            }
        }

        // Each tap that passes the expiry check ends here, whatever the status.
        dismissAllowingStateLoss()
    }

    private fun onItemClick(view: View) {
        L.info("LuckCardDialog","click")
    }

    override fun getContentView(): View {
        binding = HomeDialogLuckCardBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // Leaves a margin of dimen b on each side of the screen.
        return ScreenUtil.screenWidth - 2 * ResUtils.getDimen(R.dimen.b)
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The callback is cleared after it runs, so it fires at most once.
        onDismissCallback?.invoke()
        onDismissCallback = null

        // Cancelling stops onTick from writing to the binding after the dialog is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun setView() {
        super.setView()
        // Restored by the fragment manager without its card: close instead of showing an empty one.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }

        binding.topDividerView.setOnClickListener {
            onCloseClick(it)
        }
        // Rules 10 and 20 fill the {XXX} placeholder with the coin amount, and 11 and 21 with the
        // times count; an unknown rule leaves the text blank.
        val count = when (card.completeRule) {
            10 -> {
                ResUtils.getText(R.string.f0).replace("{XXX}", "${card.completeRuleCoins}")
            }
            11 -> {
                ResUtils.getText(R.string.h0).replace("{XXX}", "${card.completeRuleTimes}")
            }
            20 -> {
                ResUtils.getText(R.string.j0).replace("{XXX}", "${card.completeRuleCoins}")
            }
            21 -> {
                ResUtils.getText(R.string.k0).replace("{XXX}", "${card.completeRuleTimes}")
            }
            else -> {
                ""
            }
        }
//        完成规则说明
        val ruleDes = when (card.completeRule) {
            10 -> {
                ResUtils.getText(R.string.g0)
            }
            11 -> {
                ResUtils.getText(R.string.i0).replace("{XXX}", "${card.completeRuleCoins}")
            }
            20 -> {
                ResUtils.getText(R.string.g0)
            }
            21 -> {
                ResUtils.getText(R.string.g0)
            }
            else -> {
                ""
            }
        }
        binding.prizeValueTextView.text = count
        binding.redPocketCountTextView.text = ruleDes

//        卡片状态
        when (card.status) {
            1 -> {
                binding.prizeLabelTextView.setBackgroundResource(R.drawable.Q)
                binding.prizeLabelTextView.text = resources.getString(R.string.m0)
                context?.let {
                    binding.prizeLabelTextView.setTextColor(ContextCompat.getColor(it, R.color.q))
                }
            }
            2 -> {
                binding.prizeLabelTextView.setBackgroundResource(R.drawable.Q)
                binding.prizeLabelTextView.text = resources.getString(R.string.n0)
                context?.let {
                    binding.prizeLabelTextView.setTextColor(ContextCompat.getColor(it, R.color.q))
                }
            }
            10 -> {
                binding.prizeLabelTextView.setBackgroundResource(R.drawable.Q)
                binding.prizeLabelTextView.text = resources.getString(R.string.o0)
                context?.let {
                    binding.prizeLabelTextView.setTextColor(ContextCompat.getColor(it, R.color.q))
                }
            }
            20 -> {
                binding.prizeLabelTextView.setBackgroundResource(R.drawable.P)
                binding.prizeLabelTextView.text = "已领取"
                context?.let {
                    binding.prizeLabelTextView.setTextColor(ContextCompat.getColor(it, R.color.n))
                }
            }
        }
        binding.prizeLabelTextView.setOnClickListener {
            onActionClick(it)
        }

//        列表数据源
        card.giftPackages?.let {giftPackages->
            adapter = LuckCardAdapter(giftPackages)
            adapter?.let {
                it.setOnItemClickListener {view->
                    onItemClick(view)
                }
            }
            binding.itemCardsRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.itemCardsRecyclerView.addItemDecoration(SpacesItemDecoration(ResUtils.getDimen(R.dimen.b), 0))
            binding.itemCardsRecyclerView.adapter = adapter
        }
//        剩余有效时间
        val remainingSeconds = remainingSeconds
        if (remainingSeconds > 0) {
            binding.timerTextView.text = formatLeftTime(remainingSeconds)

            // With 90 seconds left the timer runs for 90000 ms and ticks every 1000 ms; each tick
            // shows the remaining milliseconds truncated to whole seconds.
            countDownTimer = object : CountDownTimer(remainingSeconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.timerTextView.text = formatLeftTime(millisUntilFinished / 1000)
                }

                override fun onFinish() {
                    binding.timerTextView.text = "0d-00h-00m-00s"
                }
            }
        }

        val drawable = resources.getDrawable(R.drawable.c0)
        L.info("LuckCardDialog", "intrinsicWidth:${drawable.intrinsicWidth} intrinsicHeight:${drawable.intrinsicHeight} w:${resources.getDimensionPixelSize(R.dimen.v)}")
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // The timer is null when the card had already expired, so nothing starts then; it starts
        // only after all views are bound.
        countDownTimer?.start()
    }

    /**
     * onDismiss runs the stored callback once and then drops it.
     */
    fun setOnDismissCallback(callback: (() -> Unit)?) {
        onDismissCallback = callback
    }
}
