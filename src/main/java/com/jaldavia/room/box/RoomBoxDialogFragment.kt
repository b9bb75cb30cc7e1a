/*
 * Shows a bottom-anchored dialog with two swipeable pages (treasure rewards at index 0, box tasks
 * at index 1), plus buttons that open record and directions child dialogs and a confirm prompt
 * that asks RoomBoxVM to claim a reward. Tab taps and swipes both go through the ViewPager2: taps
 * move the pager, and its page callback stores the index in selectedTab and restyles the tab
 * strip. When its data observers are set up, it asks the view model to query level 0 and listens
 * on LiveDataBus for RoomBoxInfo. A future endTime starts a one-second EasyTimer that lowers
 * remainingMillis and writes hh:mm:ss text, and the timer is stopped when the view or fragment is
 * destroyed.
 */
package com.jaldavia.room.box

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.BasePagerContent
import com.jaldavia.mobile.base.CommonFragmentStateAdapter
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.room.R
import com.jaldavia.room.box.directions.RoomBoxDirectionsDialogFragment
import com.jaldavia.room.box.page.RoomBoxTaskFragment
import com.jaldavia.room.box.page.RoomBoxTreasureFragment
import com.jaldavia.room.box.record.RoomBoxRecordDialogFragment
import com.jaldavia.room.databinding.RoomDialogFragmentBoxBinding
import com.jaldavia.service.api.room.bean.RoomBoxInfo
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.util.EasyTimer
import com.dalvenix.core.util.LimitClickUtils

class RoomBoxDialogFragment : MVVMBaseDialogFragment<RoomBoxVM>() {
    private lateinit var binding: RoomDialogFragmentBoxBinding
    /**
     * Latest RoomBoxInfo from the bus; this class only writes it.
     */
    private var roomBoxInfo: RoomBoxInfo? = null
    /**
     * Null whenever no countdown timer exists; stopCountdown resets it to null.
     */
    private var timer: EasyTimer? = null
    /**
     * Set once from endTime minus the current clock, then lowered by exactly 1000 per tick rather
     * than re-read from the clock.
     */
    private var remainingMillis = 0L
    /**
     * Must match pager order: setupPager adds the treasure page first and the task page second.
     */
    private var selectedTab = 0  // 0: 宝箱奖励, 1: 宝箱任务
    private val clickLimiter = LimitClickUtils()

    override fun setView() {
        super.setView()
        setupPager()
    }

    override fun setListener() {
        super.setListener()
        binding.btnRecord.setOnClickListener {
            // 宝箱记录
            onRecordButtonClick(it)
        }
        binding.btnDirections.setOnClickListener {
            // 宝箱玩法
            onDirectionsButtonClick(it)
        }
        // 宝箱奖励
        binding.treasureTabLeft.setOnClickListener {
            onTreasureTabClick(it)
        }
        binding.tvTreasureTab.setOnClickListener {
            onTreasureTabTap(it)
        }
        binding.treasureTabRight.setOnClickListener {
            onTreasureTabPress(it)
        }

        // 宝箱任务
        binding.taskTabLeft.setOnClickListener {
            onTaskTabClick(it)
        }
        binding.tvTaskTab.setOnClickListener {
            onTaskTabTap(it)
        }
        binding.taskTabRight.setOnClickListener {
            onTaskTabPress(it)
        }
        binding.btnRule.setOnClickListener {
            onRuleButtonClick(it)
        }
    }

    override fun getContentView(): View {
        binding = RoomDialogFragmentBoxBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // loadBoxByLevel returns nothing, so this call produces no value here; the dialog's
        // countdown data comes only through the bus observer below.
        mViewModel.loadBoxByLevel(0)

        // 监听 ROOM_BOX_INFO 数据
        LiveDataBus.with("ROOM_BOX_INFO", RoomBoxInfo::class.java)
            .observe(this) { info ->
                onRoomBoxInfoChanged(info)
            }
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        // The dimension resource is a float in pixels, and toInt truncates it, e.g. 480.7 becomes
        // 480.
        return BaseApp.gContext.resources.getDimension(R.dimen.room_box_dialog_height).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Second stop after onDestroyView; it does nothing if the timer was already nulled there.
        stopCountdown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops ticks before the view goes away, since each tick writes into binding.tvCountdown.
        stopCountdown()
    }

    private fun onRoomBoxInfoChanged(info: RoomBoxInfo) {
        roomBoxInfo = info
        // A past or equal endTime stores the info but starts no timer; e.g. endTime 90500 ms ahead
        // gives remainingMillis 90500.
        if (info.endTime > System.currentTimeMillis()) {
            remainingMillis = info.endTime - System.currentTimeMillis()
            startCountdown()
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog is null until the DialogFragment has built it, hence the safe calls.
        dialog?.window?.setWindowAnimations(R.style.room_box_dialog_anim)
    }

    /**
     * 切换到任务页面
     */
    private fun showTaskPageStyle() {
        // Called only from the pager's onPageSelected, so a swipe and a tab tap restyle the tabs
        // the same way.
        binding.treasureTabLeft.visibility = View.INVISIBLE
        binding.treasureTabRight.visibility = View.INVISIBLE
        binding.tvTreasureTab.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_normal))
        binding.tvTaskTab.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_selected))

        binding.taskTabLeft.visibility = View.VISIBLE
        binding.taskTabRight.visibility = View.VISIBLE
    }

    /**
     * 切换到奖励页面
     */
    private fun showTreasurePageStyle() {
        binding.treasureTabLeft.visibility = View.VISIBLE
        binding.treasureTabRight.visibility = View.VISIBLE
        binding.tvTreasureTab.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_selected))
        binding.tvTaskTab.setTextColor(BaseApp.gContext.resources.getColor(R.color.room_box_tab_normal))

        binding.taskTabLeft.visibility = View.INVISIBLE
        binding.taskTabRight.visibility = View.INVISIBLE
    }

    /**
     * 点击宝箱记录按钮
     */
    private fun onRecordButtonClick(view: View) {
        val dialog = RoomBoxRecordDialogFragment()
        val bundle = Bundle()
        dialog.setArguments(bundle)
        dialog.show(childFragmentManager, "RoomBoxRecordFragmentDialog")
    }

    /**
     * 点击宝箱玩法按钮
     */
    private fun onDirectionsButtonClick(view: View) {
        val dialog = RoomBoxDirectionsDialogFragment()
        val bundle = Bundle()
        dialog.setArguments(bundle)
        dialog.show(childFragmentManager, "RoomBoxDirectionsFragmentDialog")
    }

    /**
     * 点击奖励标签
     */
    private fun onTreasureTabClick(view: View) {
        // Tapping the tab that is already selected does nothing; otherwise the pager animates and
        // its callback applies the styles.
        if (selectedTab == 0) return
        selectedTab = 0
        binding.viewPager.setCurrentItem(selectedTab, true)
    }

    /**
     * 点击奖励标签
     */
    private fun onTreasureTabTap(view: View) {
        if (selectedTab == 0) return
        selectedTab = 0
        binding.viewPager.setCurrentItem(selectedTab, true)
    }

    /**
     * 点击奖励标签
     */
    private fun onTreasureTabPress(view: View) {
        if (selectedTab == 0) return
        selectedTab = 0
        binding.viewPager.setCurrentItem(selectedTab, true)
    }

    /**
     * 点击任务标签
     */
    private fun onTaskTabClick(view: View) {
        // Index 1 is the task page added second in setupPager.
        if (selectedTab == 1) return
        selectedTab = 1
        binding.viewPager.setCurrentItem(selectedTab, true)
    }

    private fun onTaskTabTap(view: View) {
        if (selectedTab == 1) return
        selectedTab = 1
        binding.viewPager.setCurrentItem(selectedTab, true)
    }

    private fun onTaskTabPress(view: View) {
        if (selectedTab == 1) return
        selectedTab = 1
        binding.viewPager.setCurrentItem(selectedTab, true)
    }

    /**
     * 弹出确认框，确认后调用 claimBoxReward
     */
    private fun onRuleButtonClick(view: View) {
        // Returns early when the limiter flags another tap on this view id within the 1000 ms
        // window.
        if (clickLimiter.isFastClick(view.id, 1000)) {
            return
        }
        val baseDialog = BaseDialog(context, ResUtils.getText(R.string.room_box_dialog_content),
            object : BaseDialog.OnDialogClickListener {
                override fun onOk() {
                    // The reward is requested only after the user confirms.
                    mViewModel.claimBoxReward()
                }

                // Cancel just closes the prompt, with no call to the view model.
                override fun onCancel() {}
            })
        baseDialog.setOkText(ResUtils.getText(R.string.room_box_dialog_ok))
        baseDialog.show()
    }

    /**
     * 初始化 ViewPager
     */
    private fun setupPager() {
        val pagers: MutableList<BasePagerContent> = ArrayList<BasePagerContent>()
        pagers.add(BasePagerContent(RoomBoxTreasureFragment::class.java, Bundle(), "RoomBoxTreasureFragment"))
        pagers.add(BasePagerContent(RoomBoxTaskFragment::class.java, Bundle(), "RoomBoxTaskFragment"))
        val adapter = CommonFragmentStateAdapter(childFragmentManager, lifecycle, pagers)
        binding.viewPager.setAdapter(adapter)
        // The limit equals the page count (2), so both pages stay created beside the visible one.
        binding.viewPager.setOffscreenPageLimit(pagers.size)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps selectedTab in step with swipes, so the tab-tap guards compare against the
                // page actually shown.
                selectedTab = position
                if (position == 0) {
                    showTreasurePageStyle()
                } else {
                    showTaskPageStyle()
                }
            }
        })
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown() {
        // A running timer is stopped and dropped, so a new RoomBoxInfo restarts the count rather
        // than adding a second ticking task.
        if (timer != null && timer?.isRunning()!!) {
            timer!!.stop()
            timer = null
        }
        // A timer that exists but is not running is reused and just started again.
        if (timer == null) {
            timer = EasyTimer()
            timer!!.setInterval(1 * 1000)
            timer!!.setTask({ tickCountdown() })
        }
        timer!!.start()
    }

    /**
     * 倒计时每秒更新
     */
    private fun tickCountdown() {
        // Each tick assumes one full second passed; at or below zero the value is clamped to 0 and
        // the timer stopped, but 00:00:00 is still written.
        remainingMillis -= 1000
        if (remainingMillis <= 0) {
            remainingMillis = 0
            stopCountdown()
        }
        // Integer division truncates, e.g. 89500 ms after the first tick from 90500 shows 89 s as
        // 00:01:29.
        val remainingSeconds = (remainingMillis / 1000).toInt()
        binding.tvCountdown.setText(formatCountdown(remainingSeconds))
    }

    /**
     * 停止倒计时
     */
    private fun stopCountdown() {
        if (timer != null) {
            timer!!.stop()
            timer = null
        }
    }

    /**
     * 格式化倒计时时间
     */
    private fun formatCountdown(time: Int): String {
        // Splits seconds into hours, minutes and seconds: 45 gives 00:00:45, 3725 gives 1 h with
        // 125 left, so 01:02:05; 3630 leaves 30, under 60, so 01:00:30; 7200 gives 02:00:00.
        var hour = 0
        var minute = 0
        var second = 0
        if (time < 3600) {
            hour = 0
            minute = time / 60
            second = time % 60
        } else {
            hour = time / 3600
            if (time % 3600 != 0) {
                val leave = time % 3600
                if (leave >= 60) {
                    minute = leave / 60
                    second = leave % 60
                    if (second != 0) {
                    } else {
                        second = 0
                    }
                } else {
                    second = leave
                }
            } else {
                second = 0
                minute = 0
            }
        }
        val stringBuilder: StringBuilder = StringBuilder()
        // Values under 10 get a leading zero; larger hours print as they are, e.g. 100 hours shows
        // 100.
        stringBuilder.append(if (hour < 10) "0$hour" else hour).append(":")
        stringBuilder.append(if (minute < 10) "0$minute" else minute).append(":")
        stringBuilder.append(if (second < 10) "0$second" else second)
        return stringBuilder.toString()
    }
}
