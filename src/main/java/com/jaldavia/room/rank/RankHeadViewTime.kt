/*
 * Draws a ranking header with a period label on the left and a countdown on the right. setDateType
 * picks one of five label pairs and the countdown format; setDateList then keeps up to two dates,
 * labelled from the current type. The "more" button switches between those two entries, tells the
 * listener and hides the countdown. startCountdown ticks a seconds value down once a second on the
 * shared EasyTimer, and release stops it and drops the list and the listener.
 */
package com.jaldavia.room.rank

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.room.databinding.RoomViewRankHeadTimeBinding
import com.dalvenix.core.util.EasyTimer
import com.pelridor.xchat_framework.util.ListUtils

class RankHeadViewTime : BaseFrameLayout {

    private lateinit var binding: RoomViewRankHeadTimeBinding
    /**
     * One timer serves every countdown: startCountdown re-arms it and stopCountdown halts it.
     */
    private val timer = EasyTimer()
    /**
     * Type 1 uses the hours-first format and the first label pair; types 2 to 5 pick other pairs;
     * any other value gives no label.
     */
    private var dateType = 1
    private var selectedPosition = 0
    /**
     * Stays null until setDateList runs; it never holds more than two entries.
     */
    private var dates: MutableList<RankDate>? = null
    private var dateSelectListener: OnDateSelectListener? = null

    /**
     * time is the raw string handed to the listener; name is the label worked out when the entry
     * was added.
     */
    data class RankDate(val time: String, val name: String)

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Each helper returns one digit of a seconds count, e.g. 93784 s gives days 01, hours 02,
     * minutes 03, seconds 04.
     */
    private fun formatDayOnes(timeStamp: Long): String {
        return (timeStamp / 3600 / 24 % 10).toString()
    }

    private fun formatDayTens(timeStamp: Long): String {
        // Days have no upper modulo, so 100 days or more puts several digits in the tens slot.
        return (timeStamp / 3600 / 24 / 10).toString()
    }

    private fun formatHourOnes(timeStamp: Long): String {
        return (timeStamp / 3600 % 24 % 10).toString()
    }

    private fun formatHourTens(timeStamp: Long): String {
        return (timeStamp / 3600 % 24 / 10).toString()
    }

    private fun formatMinuteOnes(timeStamp: Long): String {
        return (timeStamp / 60 % 60 % 10).toString()
    }

    private fun formatMinuteTens(timeStamp: Long): String {
        return (timeStamp / 60 % 60 / 10).toString()
    }

    private fun formatSecondOnes(timeStamp: Long): String {
        // x % 10 equals x % 60 % 10 because 10 divides 60.
        return (timeStamp % 10).toString()
    }

    private fun formatSecondTens(timeStamp: Long): String {
        return (timeStamp % 60 / 10).toString()
    }

    private fun initView(context: Context?) {
        val inflater = LayoutInflater.from(context)
        binding = RoomViewRankHeadTimeBinding.inflate(inflater, this, true)
        bindClicks()
    }

    private fun bindClicks() {
        binding.commonIvRankMore.onSingleClick(cb = this::onMoreClick)
    }

    private fun onMoreClick(v: View) {
        val dates = dates
        // With fewer than two dates, the click does nothing.
        if (dates == null || dates.size <= 1) return
        selectedPosition = if (selectedPosition == 0) 1 else 0
        // The countdown stays hidden until startCountdown is called again with a positive time.
        binding.rightLayout.visibility = View.GONE

        dateSelectListener?.onDateSelected(dates[selectedPosition].time, selectedPosition)
        setDateTypeViewChoose(selectedPosition)
    }

    // 类型为 1 时只显示时:分:秒，其余类型显示 天:时:分:秒
    private fun updateCountdownText(time: Long) {
        if (dateType != 1) {
            binding.rightText.text = "${formatDayTens(time)}${formatDayOnes(time)}:${formatHourTens(time)}${formatHourOnes(time)}:${formatMinuteTens(time)}${formatMinuteOnes(time)}:${formatSecondTens(time)}${formatSecondOnes(time)}"
        } else {
            binding.rightText.text = "${formatHourTens(time)}${formatHourOnes(time)}:${formatMinuteTens(time)}${formatMinuteOnes(time)}:${formatSecondTens(time)}${formatSecondOnes(time)}"
        }
    }

    /**
     * The empty string for unknown types is skipped by both label setters, so the old text stays.
     */
    fun getDateLabel(position: Int): String {
        return when (dateType) {
            1 -> {
                if (position == 0) ResUtils.getText(R.string.S1) else ResUtils.getText(R.string.j2)
            }

            2 -> if (position == 0) ResUtils.getText(R.string.r2) else ResUtils.getText(R.string.x2)
            3 -> if (position == 0) ResUtils.getText(R.string.U1) else ResUtils.getText(R.string.l2)
            4 -> if (position == 0) ResUtils.getText(R.string.R1) else ResUtils.getText(R.string.i2)
            5 -> if (position == 0) ResUtils.getText(R.string.T1) else ResUtils.getText(R.string.k2)
            else -> ""
        }
    }

    fun release() {
        stopCountdown()
        // An empty list stays allocated and is not set to null.
        if (!ListUtils.isEmpty(dates)) {
            dates?.clear()
            dates = null
        }
        dateSelectListener = null
    }

    fun setDateType(dateType: Int, position: Int) {
        this.dateType = dateType
        // The position is not checked against the size of dates.
        selectedPosition = position
        val title = getDateLabel(position)
        if (!TextUtils.isEmpty(title)) {
            binding.leftText.text = title
        }
    }

    fun startCountdown(resultTime: Long) {
        if (resultTime <= 0) {
            binding.rightLayout.visibility = View.GONE
            return
        }
        // Stopping first lets the shared timer be re-armed with the new task.
        stopCountdown()
        binding.rightLayout.visibility = View.VISIBLE
        var time = resultTime
        // Shows the start value at once, e.g. 65 shows 00:01:05 and then 00:01:04 after one tick.
        updateCountdownText(time)
        timer.setInterval(1000)
        // Each one-second tick decrements the captured local copy, and this keeps running until
        // the time reaches zero or stopCountdown is called.
        timer.setTask {
            time--
            updateCountdownText(time)
            // The zero value is drawn before the timer stops, so the view ends at 00:00:00 (with
            // days in front for types other than 1).
            if (time <= 0) stopCountdown()
        }
        timer.start()
    }

    fun setDateList(dateList: List<String>?) {
        // The list object is reused, so a null dateList leaves it empty but not null.
        if (dates == null) {
            dates = ArrayList()
        } else {
            dates?.clear()
        }

        dateList ?: return
        val size = dateList.size
        for (i in 0 until size) {
            // Labels come from the current dateType, so setDateType should come first.
            dates?.add(RankDate(dateList[i], getDateLabel(i)))
            // Stopping after index 1 caps the list at two entries, which matches the 0/1 toggle.
            if (i == 1) break
        }
    }

    fun setDateListener(listener: OnDateSelectListener) {
        dateSelectListener = listener
    }

    /**
     * Only the label changes here; selectedPosition stays as it was.
     */
    fun setDateTypeViewChoose(position: Int) {
        val title = getDateLabel(position)
        if (!TextUtils.isEmpty(title)) {
            binding.leftText.text = title
        }
    }

    fun stopCountdown() {
        if (timer.isRunning()) {
            timer.stop()
        }
    }

    /**
     * 排行版 日期切换 监听器接口
     */
    interface OnDateSelectListener {

        /**
         * 日期选择时的回调方法
         *
         * @param date     日期
         * @param position 点击的位置下标
         */
        fun onDateSelected(date: String, position: Int)
    }
}
