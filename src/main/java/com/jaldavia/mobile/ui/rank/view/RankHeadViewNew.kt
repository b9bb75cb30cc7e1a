/*
 * Draws a ranking header that shows a label for the chosen date slot and a running countdown to
 * the end of the period, and lets the user flip between two date slots. The owner calls
 * setDateAndRankType first, because getDateLabel reads dateType and rankType. It then calls
 * setDateList, which builds at most two entries with those labels, and setDateListener. A tap on
 * llContribute swaps selectedIndex between 0 and 1, hides the countdown row and reports the new
 * entry's time to the listener. updateCountdown drives a one-second EasyTimer that rewrites
 * tvCityRank down to zero, and reset stops that timer and drops the list and the listener.
 */
package com.jaldavia.mobile.ui.rank.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonViewRankHeadNewBinding
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity
import com.dalvenix.core.util.EasyTimer
import com.pelridor.xchat_framework.util.ListUtils

class RankHeadViewNew : BaseFrameLayout {

    /**
     * Chooses the period layout: 1 shows only hours, minutes and seconds in the countdown, and
     * together with rankType it picks the label strings in getDateLabel.
     */
    private var dateType = 1
    /**
     * Compared against the RankingListActivity tab constants in getDateLabel; a value that matches
     * none of them gives empty labels.
     */
    private var rankType = 1
    private var dateListener: OnDateSelectListener? = null
    /**
     * Index into dateList of the slot now shown; the click handler only ever sets it to 0 or 1.
     */
    private var selectedIndex = 0
    /**
     * Holds at most two entries, built by setDateList; it is null before that call and after
     * reset.
     */
    private var dateList:MutableList<RankDatePopNew.RankDate>? = null
    private lateinit var mBinding: CommonViewRankHeadNewBinding
    /**
     * Single timer shared by updateCountdown and reset; while it runs, further updateCountdown
     * calls do not restart it.
     */
    private val timer = EasyTimer()

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context)
    }

    interface OnDateSelectListener {
        fun onDateSelected(date: String)
    }

    /**
     * These formatters split a span in seconds into two-digit fields. For 90061 s: days 1, hours
     * 90061/3600=25 and 25%24=1, minutes 1501%60=1, seconds 1, so each field prints 0 then 1. Days
     * are not reduced by any modulus, so 123 days prints "12" then "3".
     */
    private fun formatDayTens(time: Long): String {
        return (time / 3600 / 24 / 10).toString()
    }

    private fun formatDayUnit(time: Long): String {
        return (time / 3600 / 24 % 10).toString()
    }

    private fun formatHourTens(time: Long): String {
        return (time / 3600 % 24 / 10).toString()
    }

    private fun formatHourUnit(time: Long): String {
        return (time / 3600 % 24 % 10).toString()
    }

    private fun formatMinuteTens(time: Long): String {
        return (time / 60 % 60 / 10).toString()
    }

    private fun formatMinuteUnit(time: Long): String {
        return (time / 60 % 60 % 10).toString()
    }

    private fun formatSecondTens(time: Long): String {
        return (time % 60 / 10).toString()
    }

    private fun formatSecondUnit(time: Long): String {
        // time % 10 equals (time % 60) % 10 because 60 is a multiple of 10.
        return (time % 10).toString()
    }

    private fun initView(context: Context?) {
        // Inflates straight into this layout with attach set to true, and every constructor calls
        // this method, so mBinding is set before any public method can run.
        mBinding = CommonViewRankHeadNewBinding.inflate(LayoutInflater.from(context), this, true)
        bindClicks()
    }

    private fun bindClicks() {
        mBinding.llContribute.onSingleClick {
            // Does nothing until setDateList has supplied at least two entries, because with one
            // entry there is nothing to switch to.
            dateList?.let {
                if (it.size > 1) {
                    // 切换时间
                    selectedIndex = if (selectedIndex != 0) 0 else 1
                    // The countdown row is hidden on every switch; only a later updateCountdown
                    // with positive times shows it again.
                    mBinding.llFirst.visibility = View.GONE
                    dateListener?.onDateSelected(it[selectedIndex].time)
                    setDateTypeViewChoose(selectedIndex)
                }
            }
        }
    }

    /**
     * 格式化倒计时显示
     */
    private fun showCountdown(time: Long) {
        // Any dateType other than 1 adds the day field, so 90061 s shows "01:01:01:01". Type 1
        // shows "01:01:01" and drops whole days, since hours are taken mod 24.
        if (dateType != 1) {
            mBinding.tvCityRank.text = "${formatDayTens(time)}${formatDayUnit(time)}" +
                    ":${formatHourTens(time)}${formatHourUnit(time)}" +
                    ":${formatMinuteTens(time)}${formatMinuteUnit(time)}" +
                    ":${formatSecondTens(time)}${formatSecondUnit(time)}"
        } else {
            mBinding.tvCityRank.text = "${formatHourTens(time)}${formatHourUnit(time)}" +
                    ":${formatMinuteTens(time)}${formatMinuteUnit(time)}" +
                    ":${formatSecondTens(time)}${formatSecondUnit(time)}"
        }
    }

    /**
     * 获取标签
     */
    fun getDateLabel(position: Int): String {
        // Stays empty when rankType or dateType matches no branch, for example dateType 4 on the
        // charm tab; callers then leave the old text in place.
        var label = ""
        when (rankType) {
            RankingListActivity.TAB_CHARM,
            RankingListActivity.TAB_RICH -> when (dateType) {
                1 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.r2)
                    else
                        ResUtils.getText(R.string.x2)
                2 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.U1)
                    else
                        ResUtils.getText(R.string.l2)
                3 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.T1)
                    else
                        ResUtils.getText(R.string.k2)
            }
            RankingListActivity.TAB_FAMILY,
            RankingListActivity.TAB_RECHARGE -> when (dateType) {
                1 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.r2)
                    else
                        ResUtils.getText(R.string.x2)
                2 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.U1)
                    else
                        ResUtils.getText(R.string.l2)
                3 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.R1)
                    else
                        ResUtils.getText(R.string.i2)
                4 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.T1)
                    else
                        ResUtils.getText(R.string.k2)
            }
            RankingListActivity.TAB_VIDEO_ROOM,
            RankingListActivity.TAB_AUDIO_ROOM -> when (dateType) {
                1 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.S1)
                    else
                        ResUtils.getText(R.string.j2)
                2 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.r2)
                    else
                        ResUtils.getText(R.string.x2)
                3 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.U1)
                    else
                        ResUtils.getText(R.string.l2)
                4 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.R1)
                    else
                        ResUtils.getText(R.string.i2)
                5 ->
                    label = if (position == 0)
                        ResUtils.getText(R.string.T1)
                    else
                        ResUtils.getText(R.string.k2)
            }
        }
        return label
    }

    /**
     * 重置狀態
     */
    fun reset() {
        // Stops the countdown so a later updateCountdown can start a fresh one. selectedIndex goes
        // back to 0.
        selectedIndex = 0
        if (timer.isRunning()) {
            timer.stop()
        }
        if (!ListUtils.isListEmpty(dateList)) {
            dateList?.clear()
            dateList = null
        }
        // The listener is dropped as well, so setDateListener must be called again before taps
        // report anything.
        dateListener = null
    }

    /**
     * 设置类型
     */
    fun setDateAndRankType(dateType: Int, rankType: Int) {
        this.dateType = dateType
        this.rankType = rankType
        // Only the shown label is refreshed here; selectedIndex and the labels already stored in
        // dateList keep the values built under the old types.
        val label: String = getDateLabel(0)
        if (!TextUtils.isEmpty(label)) {
            mBinding.tvAudioNumber.text = label
        }
    }

    /**
     * 设置倒计时的时间
     */
    fun updateCountdown(currentTime: Long, endTime: Long) {
        // A non-positive time hides the countdown row and leaves any running timer as it is.
        if (endTime <= 0 || currentTime <= 0) {
            mBinding.llFirst.visibility = View.GONE
            return
        }
        mBinding.llFirst.visibility = View.VISIBLE
        if (!timer.isRunning()) {
            // Converts milliseconds to whole seconds, rounding down: a current time of 1,000,000
            // and an end of 1,090,500 give 90.
            var remainTime: Long = (endTime - currentTime) / 1000
            // If the end has already passed, the row stays visible, the text is left unchanged and
            // no timer starts.
            if (remainTime > 0) {
                showCountdown(remainTime)
                timer.setInterval(1000)
                // Each tick decrements the captured remainTime and redraws; the timer stops once
                // it reaches 0, which leaves all zeros on screen.
                timer.setCallback {
                    --remainTime
                    showCountdown(remainTime)
                    if (remainTime <= 0) {
                        timer.stop()
                    }
                }
                timer.start()
            }
        }
    }

    /**
     * 设置日期列表
     */
    fun setDateList(dateList: List<String>?) {
        // The existing list object is reused and cleared first; a null argument leaves it empty.
        if (this.dateList == null) {
            this.dateList = mutableListOf()
        } else {
            this.dateList?.clear()
        }

        if (dateList != null) {
            // 只取两个时间标签。只增加两个
            for (i in 0 until dateList.size){
                // Labels come from the current dateType and rankType, so setDateAndRankType should
                // be called first. Given three inputs, only indices 0 and 1 are kept.
                this.dateList?.add(RankDatePopNew.RankDate(dateList[i], getDateLabel(i)))
                if (i == 1)
                    break
            }
        }
    }

    /**
     * 设置日期监听器
     */
    fun setDateListener(listener: OnDateSelectListener) {
        this.dateListener = listener
    }

    /**
     * 设置选中位置的日期标签
     */
    fun setDateTypeViewChoose(position: Int) {
        // An empty label leaves whatever tvAudioNumber already showed.
        val label: String = getDateLabel(position)
        if (!TextUtils.isEmpty(label))
            mBinding.tvAudioNumber.text = label
    }
}
