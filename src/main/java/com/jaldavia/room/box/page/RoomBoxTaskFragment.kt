/*
 * Lists the box tasks: a qualification line and three progress rows (day, ten, month), all
 * refreshed from the sticky RoomBoxInfo bus entry. Each row's detail button records which row was
 * chosen and shows a popup with that row's progress. The popup uses cached progress when it
 * exists; otherwise it asks the view model to load it, and the LiveData observer stores the result
 * and opens the popup for the recorded row.
 */
package com.jaldavia.room.box.page

import android.os.Bundle
import android.text.Html
import android.view.View
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.room.R
import com.jaldavia.room.box.RoomBoxVM
import com.jaldavia.room.databinding.RoomFragmentBoxTaskBinding
import com.jaldavia.service.api.room.bean.RoomBoxInfo
import com.jaldavia.service.api.room.bean.RoomBoxProgress
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.util.LimitClickUtils

/**
 * 宝箱任务列表
 */
class RoomBoxTaskFragment : MVVMBaseFragment<RoomBoxVM>() {
    private lateinit var binding: RoomFragmentBoxTaskBinding
    /**
     * Shared by all three detail buttons; each button's clicks are checked against its own view
     * id.
     */
    private val clickLimiter = LimitClickUtils()
    /**
     * Filled only by the view model's progress LiveData; once it is set, clicks reuse it without
     * loading again.
     */
    private var progress: RoomBoxProgress? = null
    /**
     * 1 is day, 2 is ten and 3 is month; it must be set before the popup is built, because
     * showProgressPopup reads it.
     */
    private var selectedTab = 0

    companion object {

    }

    override fun getContentView(): View {
        binding = RoomFragmentBoxTaskBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Each progress value arriving here both updates the cache and opens a popup for the
        // current selectedTab.
        mViewModel.getProgressLiveData().observe(this) { progress ->
            this.progress = progress
            showProgressPopup()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each RoomBoxInfo posted under "ROOM_BOX_INFO" (the last one too: the dialog asked for it
        // before this page was made) refreshes the qualification text and all three progress rows.
        with(LiveDataBus.with("ROOM_BOX_INFO", RoomBoxInfo::class.java)) {
            observeSticky(this@RoomBoxTaskFragment) { info ->
                updateTaskText(info)
                updateTodayProgress(info)
                updateTenProgress(info)
                updateMonthProgress(info)
            }
        }
    }

    override fun setListener() {
        binding.dayDetail.setOnClickListener {
            // A click that the limiter reports as fast for this id within the 1000 window is
            // ignored.
            if (clickLimiter.isFastClick(it.id, 1000)) {
                return@setOnClickListener
            }
            selectedTab = 1
            if (progress != null) {
                showProgressPopup()
            } else {
                // The popup appears later, when the loaded value reaches the observer in
                // initDataObserver.
                mViewModel.loadBoxProgress()
            }
        }
        binding.tenDetail.setOnClickListener {
            if (clickLimiter.isFastClick(it.id, 1000)) {
                return@setOnClickListener
            }
            selectedTab = 2
            if (progress != null) {
                showProgressPopup()
            } else {
                mViewModel.loadBoxProgress()
            }
        }
        binding.monthDetail.setOnClickListener {
            if (clickLimiter.isFastClick(it.id, 1000)) {
                return@setOnClickListener
            }
            selectedTab = 3
            if (progress != null) {
                showProgressPopup()
            } else {
                mViewModel.loadBoxProgress()
            }
        }
    }

    override fun setView() {

    }

    private fun showProgressPopup() {
        // Without cached progress nothing is shown.
        val progress = progress ?: return

        var currentValue: Int = 0
        var totalValue: Int = 0
        var anchor: View? = null
        // The same 1/2/other split as the popup's title, so the numbers and the title always name
        // the same period.
        when (selectedTab) {
            1 -> {
                currentValue = progress.lastDayGoldNum
                totalValue = progress.totalLastDayGoldNum
                anchor = binding.dayLayout
            }

            2 -> {
                currentValue = progress.lastTenGoldNum
                totalValue = progress.totalLastTenGoldNum
                anchor = binding.tenLayout
            }

            else -> {
                currentValue = progress.lastMonthGoldNum
                totalValue = progress.totalLastMonthGoldNum
                anchor = binding.monthLayout
            }
        }
        RoomBoxProgressPopWindow(
            context!!,
            selectedTab,
            currentValue,
            totalValue
        ).showOnAnchor(anchor, 2, 0, 0, 0)
    }

    private fun updateTaskText(info: RoomBoxInfo) {
        val text: String
        // The qualification string holds two placeholders: "xxx" is replaced by today's state and
        // "ccc" by the next day's, each wrapped in a font tag with the highlight colour. For
        // example, qualified today and not the next day gives xxx → qualified and ccc →
        // unqualified.
        if (info.todayQualifications && info.nextDayQualifications) {
            val xxx = ResUtils.getText(R.string.room_box_qualification)
                .replace(
                    "xxx",
                    "<font color='#FFF600'>" + ResUtils.getText(R.string.room_box_qualified) + "</font>"
                )
                .replace(
                    "ccc",
                    "<font color='#FFF600'>" + ResUtils.getText(R.string.room_box_qualified) + "</font>"
                )
            text = xxx
        } else if (info.todayQualifications && !info.nextDayQualifications) {
            val xxx = ResUtils.getText(R.string.room_box_qualification)
                .replace(
                    "xxx",
                    "<font color='#FFF600'>" + ResUtils.getText(R.string.room_box_qualified) + "</font>"
                )
                .replace(
                    "ccc",
                    "<font color='#FFF600'>" + ResUtils.getText(R.string.room_box_unqualified) + "</font>"
                )
            text = xxx
        } else if (!info.todayQualifications && info.nextDayQualifications) {
            val xxx = ResUtils.getText(R.string.room_box_qualification)
                .replace(
                    "xxx",
                    "<font color='#FFF600'>" + ResUtils.getText(R.string.room_box_unqualified) + "</font>"
                )
                .replace(
                    "ccc",
                    "<font color='#FFF600'>" + ResUtils.getText(R.string.room_box_qualified) + "</font>"
                )
            text = xxx
        } else {
            val xxx = ResUtils.getText(R.string.room_box_qualification)
                .replace(
                    "xxx",
                    "<font color='#FFF600'>" + ResUtils.getText(R.string.room_box_unqualified) + "</font>"
                )
                .replace(
                    "ccc",
                    "<font color='#FFF600'>" + ResUtils.getText(R.string.room_box_unqualified) + "</font>"
                )
            text = xxx
        }

        // The font tags are turned into coloured spans here; without fromHtml they would appear as
        // raw markup.
        binding.qualificationText.text = Html.fromHtml(text)
    }

    private fun updateMonthProgress(info: RoomBoxInfo) {
        // Each row sets its max before its progress, and a value at or above the total fills the
        // bar, while the text keeps the raw numbers, such as 1200 of 1000 shown as "1200/1000".
        binding.monthProgress.max = info.totalMonthGoldNum
        binding.monthValue.text = "${info.monthGoldNum}/${info.totalMonthGoldNum}"
        if (info.monthGoldNum >= info.totalMonthGoldNum) {
            binding.monthProgress.progress = info.totalMonthGoldNum
        } else {
            binding.monthProgress.progress = info.monthGoldNum
        }
    }

    private fun updateTenProgress(info: RoomBoxInfo) {
        binding.tenProgress.max = info.totalTenGoldNum
        binding.tenValue.text = "${info.tenGoldNum}/${info.totalTenGoldNum}"
        if (info.tenGoldNum >= info.totalTenGoldNum) {
            binding.tenProgress.progress = info.totalTenGoldNum
        } else {
            binding.tenProgress.progress = info.tenGoldNum
        }
    }

    private fun updateTodayProgress(info: RoomBoxInfo) {
        binding.dayProgress.max = info.totalTodayGoldNum
        binding.dayValue.text = "${info.todayGoldNum}/${info.totalTodayGoldNum}"
        if (info.todayGoldNum >= info.totalTodayGoldNum) {
            binding.dayProgress.progress = info.totalTodayGoldNum
        } else {
            binding.dayProgress.progress = info.todayGoldNum
        }
    }
}
