/*
 * Renders the header of an in-room ranking page: two sets of top-three user slots, a title that
 * opens a date picker, a rules dialog and a countdown to the end of the period. The host calls
 * setDateTypeView to pick a period type, which sets the title and labels, the picker width, how a
 * picked date range is shortened and whether day digits are shown. setDateList feeds the picker,
 * and setRankData and setRankList fill the slots. startCountdown drives an EasyTimer that rewrites
 * the digit views once a second, date picks and avatar taps go out through OnViewListener, and
 * release stops the timer and drops the listener.
 */
package com.jaldavia.mobile.ui.rank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.base.core.bean.RoomRankingInfo
import com.base.core.utils.DateUtil
import com.base.core.utils.ResUtils
import com.base.core.utils.StringUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonViewRankRoomHeadBinding
import com.jaldavia.mobile.ui.rank.RankManage
import com.jaldavia.mobile.ui.rank.RoomRankingRuleDialogFragment
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.EasyTimer

/**
 * 房间内的排行榜引导页上面的内容
 */
class RankRoomHeadView : FrameLayout {

    private lateinit var binding: CommonViewRankRoomHeadBinding
    private var source = 0
    /**
     * Shared by startCountdown and release; whether it is running decides if startCountdown may
     * start a new countdown.
     */
    private val timer = EasyTimer()
    private var viewListener: OnViewListener? = null
    /**
     * Null until the first setDateList call; while it is null, taps on the title or rankImage4 do
     * nothing.
     */
    private var dateList: List<String>? = null
    /**
     * Written by setDateTypeView and read by showDatePicker and updateCountdown; with the default
     * 1, day digits are not written until another type is set.
     */
    private var dateType = 1
    private var pendingType = 1

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // With attachToParent true the inflated layout becomes this FrameLayout's child; it must
        // run before bindClickListeners because those handlers use binding.
        binding = CommonViewRankRoomHeadBinding.inflate(LayoutInflater.from(context), this, true)

        bindClickListeners()
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        binding.rankImage5.setOnClickListener {
            showRuleDialog()
        }
        // The title and rankImage4 open the same picker, which is always anchored on rankImage4.
        binding.titleText.setOnClickListener {
            showDatePicker()
        }

        binding.rankImage4.setOnClickListener {
            showDatePicker()
        }
    }

    /**
     * 显示日期选择弹窗，日期类型为 3 或 4 时弹窗宽度取 R.dimen.u，其余类型传 -1
     */
    private fun showDatePicker() {
        if (dateList == null) {
            return
        }
        // For types 3 and 4 the resource id R.dimen.u is passed as-is, not turned into pixels
        // here; other types pass -1, and RankDatePop decides what either means.
        val width =
            if (dateType == 3 || dateType == 4) R.dimen.u else -1
        val datePop = RankDatePop(context, dateList!!, width)
        datePop.setOnItemSelectListener { displayText ->
            var newText = displayText
            // Each pick hides the countdown; only a later startCountdown with positive times shows
            // it again, and a running timer keeps ticking meanwhile.
            binding.rightContainer.visibility = GONE
            // The listener gets the picked text before it is shortened, so callers see the full
            // range while the title shows the short form.
            viewListener?.onDateSelect(newText)

            /**
             * 当类型是 3 或 4 时，在更新 View 显示之前修改文本内容。
             * 将 2020-01-01~2020-03-08 改为 01-01~03-08 等格式。
             */
            if (dateType == 3 || dateType == 4) {
                if (newText.contains("~")) {
                    var firstStr = ""
                    var lastStr = ""
                    // The text holds "~", so the split gives at least two parts; any part after
                    // the second is dropped from the rebuilt title.
                    val tempArray = newText.split("~")
                    if (tempArray.isNotEmpty()) {
                        firstStr = DateUtil.getDateTimeString(
                            DateUtil.getStringToDate(
                                tempArray[0],
                                "yyyy-mm-dd"
                            ), "mm-dd"
                        )
                    }
                    if (tempArray.size > 1) {
                        lastStr = DateUtil.getDateTimeString(
                            DateUtil.getStringToDate(
                                tempArray[1],
                                "yyyy-mm-dd"
                            ), "mm-dd"
                        )
                    }
                    newText = "$firstStr~$lastStr"
                }

            }

            // For types other than 3 and 4, or text without "~", the picked text is shown
            // unchanged.
            binding.titleText.text = newText
        }
        datePop.showOnAnchor(
            binding.rankImage4,
            1,
            0,
            0,
            DensityUtil.dip2px(context, 70f)
        )
    }

    /**
     * 显示榜单规则弹窗
     */
    private fun showRuleDialog() {
        // The cast requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException here.
        val dialogFragment: BaseDialogFragment = RoomRankingRuleDialogFragment()
        dialogFragment.show(
            (this.context as FragmentActivity).supportFragmentManager,
            "RoomRankingRuleDialogFragment"
        )
    }

    /**
     * 设置结束倒计时
     * @param currentTime 当前时间
     * @param endTime 结束时间
     */
    fun startCountdown(currentTime: Long, endTime: Long) {
        // A non-positive time hides the container and returns without touching the timer, so a
        // countdown already running keeps ticking while hidden.
        if (endTime <= 0 || currentTime <= 0) {
            binding.rightContainer.visibility = GONE
            return
        }
        binding.rightContainer.visibility = VISIBLE
        // While a countdown is running, later calls only toggle visibility; new times are ignored
        // until the countdown reaches zero or release() stops the timer.
        if (timer.isRunning()) {
            return
        }
        // Inputs are milliseconds, and integer division drops the remainder: a 1500 ms gap gives 1
        // s, while 999 ms gives 0.
        var countdownTime = (endTime - currentTime) / 1000
        // On zero the container stays visible with whatever digits it already showed, and no timer
        // starts.
        if (countdownTime <= 0) {
            return
        }
        // Drawn once at once so the digits appear before the first one-second tick.
        updateCountdown(countdownTime)
        timer.setInterval(1000)
        // The task captures the local countdownTime, so each tick lowers that copy; the final
        // update shows all zeros before the timer stops.
        timer.setTask {
            countdownTime--
            updateCountdown(countdownTime)
            if (countdownTime <= 0) {
                timer.stop()
            }
        }
        timer.start()
    }

    /**
     * 更新时间显示内容
     *
     * @param time 剩余时间
     */
    private fun updateCountdown(time: Long) {
        // Example for 90061 s: days 1 gives "0","1", hours 25 % 24 = 1 gives "0","1", minutes 1501
        // % 60 = 1 gives "0","1", seconds 90061 % 60 = 1 gives "0","1". With type 1 the day views
        // are skipped, yet hours still wrap at 24.
        if (dateType != 1) {
            binding.valueText1.text = formatDayTens(time)
            binding.valueText2.text = formatDayUnit(time)
        }
        binding.valueText3.text = formatHourTens(time)
        binding.valueText4.text = formatHourUnit(time)
        binding.valueText5.text = formatMinuteTens(time)
        binding.valueText6.text = formatMinuteUnit(time)
        binding.valueText7.text = formatSecondTens(time)
        binding.valueText8.text = formatSecondUnit(time)
    }

    /**
     * 设置排行榜Top1,(1号)
     *
     * @param rankingList 房间排行榜
     */
    private fun setRankFirstView(rankingList: List<RoomRankingInfo>) {
        // Needs at least one entry; setRankData only calls this when size > 0.
        binding.nickText1.text = RankManage.getTitleOrDefault(rankingList[0].title)
        binding.rankText1.text = StringUtils.getGoldText(rankingList[0].totalNum)
        ImageLoadUtils.loadImage200(
            context,
            rankingList[0].avatar,
            binding.rankImage6,
            R.dimen.i
        )
        // The listener field is read at tap time, so after release or setViewListener(null) taps
        // report nothing.
        binding.rankImage6.setOnClickListener {
            viewListener?.onUserClick(rankingList[0])
        }
    }

    /**
     * 重新设置Top1显示内容
     */
    private fun resetFirstView() {
        // Passing an empty title yields RankManage's default label; the slot's score reads "0" and
        // the avatar falls back to R.drawable.I.
        binding.nickText1.text = RankManage.getTitleOrDefault("")
        binding.rankText1.text = "0"
        binding.rankImage6.setImageResource(R.drawable.I)
    }

    /**
     * 设置排行Top2(2号)
     */
    private fun setRankSecondView(rankingList: List<RoomRankingInfo>) {
        binding.nickText2.text = RankManage.getTitleOrDefault(rankingList[1].title)
        binding.rankText2.text = StringUtils.getGoldText(rankingList[1].totalNum)
        ImageLoadUtils.loadImage200(
            context,
            rankingList[1].avatar,
            binding.rankImage7,
            R.dimen.i
        )
        binding.rankImage7.setOnClickListener {
            viewListener?.onUserClick(rankingList[1])
        }
    }

    /**
     * 重新设置排行显示内容
     */
    private fun resetSecondView() {
        binding.nickText2.text = RankManage.getTitleOrDefault("")
        binding.rankText2.text = "0"
        binding.rankImage7.setImageResource(R.drawable.I)
    }

    /**
     * 设置排行(3号)
     */
    private fun setRankThirdView(rankingList: List<RoomRankingInfo>) {
        binding.nickText3.text = RankManage.getTitleOrDefault(rankingList[2].title)
        binding.rankText3.text = StringUtils.getGoldText(rankingList[2].totalNum)
        ImageLoadUtils.loadImage200(
            context,
            rankingList[2].avatar,
            binding.rankImage8,
            R.dimen.i
        )
        binding.rankImage8.setOnClickListener {
            viewListener?.onUserClick(rankingList[2])
        }
    }

    /**
     * 重新设置更新显示
     */
    private fun resetThirdView() {
        binding.nickText3.text = RankManage.getTitleOrDefault("")
        binding.rankText3.text = "0"
        binding.rankImage8.setImageResource(R.drawable.I)
    }

    /**
     * 设置排行Top1~3的头像和昵称
     *
     * @param data 房间排行榜
     */
    fun setRankData(data: List<RoomRankingInfo>) {
        // Fills one slot per available entry, highest rank first, and resets the rest: 3 or more
        // fills all, 2 resets the third, 1 resets two, 0 resets all; entries past the third are
        // ignored.
        if (data.size > 2) {
            setRankFirstView(data)
            setRankSecondView(data)
            setRankThirdView(data)
        } else if (data.size > 1) {
            setRankFirstView(data)
            setRankSecondView(data)
            resetThirdView()
        } else if (data.size > 0) {
            setRankFirstView(data)
            resetSecondView()
            resetThirdView()
        } else {
            resetFirstView()
            resetSecondView()
            resetThirdView()
        }
    }

    /**
     * 获取排行榜列表数据，并刷新排行榜
     *
     * @param data 房间排行榜
     */
    fun setRankList(data: List<RoomRankingInfo>) {
        // Unlike setRankData, slots past the list size are not reset and keep what they showed
        // before.
        if (data.size > 0) {
            binding.nameText1.text = RankManage.getTitleOrDefault(data[0].title)
            binding.rankText5.text = StringUtils.getGoldText(data[0].totalNum)
            ImageLoadUtils.loadImage200(
                context,
                data[0].avatar,
                binding.rankImage1,
                R.dimen.i
            )
            binding.rankImage1.setOnClickListener {
                viewListener?.onUserClick(data[0])
            }
        }
        if (data.size > 1) {
            binding.nameText2.text = RankManage.getTitleOrDefault(data[1].title)
            binding.rankText6.text = StringUtils.getGoldText(data[1].totalNum)
            ImageLoadUtils.loadImage200(
                context,
                data[1].avatar,
                binding.rankImage2,
                R.dimen.i
            )
            binding.rankImage2.setOnClickListener {
                viewListener?.onUserClick(data[1])
            }
        }
        if (data.size > 2) {
            binding.nameText3.text = RankManage.getTitleOrDefault(data[2].title)
            binding.rankText7.text = StringUtils.getGoldText(data[2].totalNum)
            ImageLoadUtils.loadImage200(
                context,
                data[2].avatar,
                binding.rankImage3,
                R.dimen.i
            )
            binding.rankImage3.setOnClickListener {
                viewListener?.onUserClick(data[2])
            }
        }
    }

    /**
     * 设置日期 List 数据，供日期选择弹窗使用，只在首次设置时生效
     *
     * @param dateList 日期数据
     */
    fun setDateList(dateList: List<String>) {
        // Any later call is ignored, even with a different list, so the picker keeps the first
        // list for the life of the view.
        if (this.dateList == null) {
            this.dateList = dateList
        }
    }

    /**
     * 设置不同日期类型的显示内容
     *
     * @param type 日期类型
     */
    fun setDateTypeView(type: Int) {
        // The new type is stored before the views change; a running countdown picks it up on its
        // next tick, and the picker on its next opening.
        dateType = type
        when (dateType) {
            2 -> {
                binding.titleText.text = ResUtils.getText(R.string.H3)
                binding.valueText1.visibility = VISIBLE
                binding.valueText2.visibility = VISIBLE
                binding.leftContainer.visibility = VISIBLE
                binding.rankText4.text = ResUtils.getText(R.string.M3)
            }
            3 -> {
                binding.titleText.text = ResUtils.getText(R.string.D3)
                binding.valueText1.visibility = VISIBLE
                binding.valueText2.visibility = VISIBLE
                binding.leftContainer.visibility = VISIBLE
                binding.rankText4.text = ResUtils.getText(R.string.L3)
            }
            4 -> {
                binding.titleText.text = ResUtils.getText(R.string.C3)
                binding.valueText1.visibility = VISIBLE
                binding.valueText2.visibility = VISIBLE
                binding.leftContainer.visibility = VISIBLE
                binding.rankText4.text = ResUtils.getText(R.string.J3)
            }
            1 -> {
                binding.titleText.text = ResUtils.getText(R.string.J)
                binding.valueText1.visibility = GONE
                binding.valueText2.visibility = GONE
                binding.leftContainer.visibility = GONE
                binding.rankText4.text = ResUtils.getText(R.string.I3)
            }
            else -> {
                // Every type other than 1 to 4 lands here, with its own strings and the day digits
                // shown.
                binding.titleText.text = ResUtils.getText(R.string.B3)
                binding.valueText1.visibility = VISIBLE
                binding.valueText2.visibility = VISIBLE
                binding.leftContainer.visibility = VISIBLE
                binding.rankText4.text = ResUtils.getText(R.string.K3)
            }
        }
    }

    /**
     * 设置榜单来源，来源为 0 时隐藏分隔线
     *
     * @param source 来源
     */
    fun setSource(source: Int) {
        this.source = source
        // source is stored, but within this class it only switches the divider.
        if (source == 0) {
            binding.divider.visibility = GONE
        } else {
            binding.divider.visibility = VISIBLE
        }
    }

    /**
     * 设置日期选中及用户点击的回调接口
     *
     * @param listener 回调接口
     */
    fun setViewListener(listener: OnViewListener?) {
        viewListener = listener
    }

    /**
     * 日：十位数
     */
    private fun formatDayTens(time: Long): String {
        // Day tens is not capped at one digit: 100 days or more gives "10" or higher here.
        return (time / 60 / 60 / 24 / 10).toString()
    }

    /**
     * 日：个位数
     */
    private fun formatDayUnit(time: Long): String {
        return (time / 60 / 60 / 24 % 10).toString()
    }

    /**
     * 时：十位数
     */
    private fun formatHourTens(time: Long): String {
        // Hours are taken mod 24 because whole days go to the day digits: 25 h shows as hour "01"
        // when day "01" is shown.
        return (time / 60 / 60 % 24 / 10).toString()
    }

    /**
     * 时：个位数
     */
    private fun formatHourUnit(time: Long): String {
        return (time / 60 / 60 % 24 % 10).toString()
    }

    /**
     * 分：十位数
     */
    private fun formatMinuteTens(time: Long): String {
        return (time / 60 % 60 / 10).toString()
    }

    /**
     * 分：个位数
     */
    private fun formatMinuteUnit(time: Long): String {
        return (time / 60 % 60 % 10).toString()
    }

    /**
     * 秒：十位数
     */
    private fun formatSecondTens(time: Long): String {
        // Seconds within the minute divided by 10, e.g. 125 s gives 5 % 60 = 5, so "0".
        return (time % 60 / 10).toString()
    }

    /**
     * 秒：个位数
     */
    private fun formatSecondUnit(time: Long): String {
        return (time % 10).toString()
    }

    /**
     * Only drops the listener and stops a running timer; binding, dateList and dateType stay, so a
     * later startCountdown can start a fresh countdown and the listener must be set again.
     */
    fun release() {
        viewListener = null
        if (timer.isRunning()) {
            timer.stop()
        }
    }

    /**
     * 榜单信息回调接口
     */
    interface OnViewListener {

        /**
         * 日期列表选中的回调
         *
         * @param date 选中的日期
         */
        fun onDateSelect(date: String)

        /**
         * 单个用户头像点击回调
         *
         * @param info  用户数据
         */
        fun onUserClick(info: RoomRankingInfo)
    }

}
