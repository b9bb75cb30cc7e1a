/*
 * A dialog that shows a week of sign-in missions and lets the user sign for the current day or
 * watch a rewarded ad. showTaskData splits the mission list: all but the last item go into a
 * four-column grid, and the last gets its own row labelled day 7. Before that split,
 * pickCurrentMission marks the day's mission, and the sign button sends that mission's id through
 * the presenter. When the award-success event comes back, showAwardDialog opens TaskAwardDialog
 * for that mission and closes this dialog.
 */
package com.jaldavia.user.task.sign

import android.content.Context
import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.ad.AdManage
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.bean.TaskData
import com.jaldavia.service.api.user.bean.TaskData.WeeklyMissionsBean
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogTaskLayoutBinding
import com.pelridor.xchat_framework.util.util.BellToast

/**
 * 用户任务弹框
 */
class UserTaskDialog(ctx: Context, data: TaskData) : MVPBaseDialog<ITaskSignView, TaskSignPresenter>(ctx), ITaskSignView {

    private lateinit var binding: UserDialogTaskLayoutBinding

    /**
     * 当前天是否签到
     */
    private var daySigned = false

    /**
     * 当前的任务
     */
    private var currentMission = WeeklyMissionsBean()

    init {
        setupDialog()
        window?.setWindowAnimations(R.style.DialogAnimation)
        window?.attributes?.width = context.resources.getDimensionPixelSize(R.dimen.task_dialog_width)
        window?.attributes?.height = context.resources.getDimensionPixelSize(R.dimen.task_dialog_height)
        // binding is lateinit and showTaskData reads it, so createContentView must already have
        // inflated the content view when this line runs.
        showTaskData(data)
    }

    /**
     * 获取当前的任务
     */
    private fun pickCurrentMission(list: MutableList<WeeklyMissionsBean>): MutableList<WeeklyMissionsBean> {
        // 当天还未签到
        if (!daySigned) {
            // This runs only when the day is not signed. The first mission with status 1 is
            // changed to status 2 in place and becomes currentMission; for example, statuses
            // 3,3,1,1 make the third item current. If no item has status 1, currentMission keeps
            // its earlier value.
            for (i in list.indices) {
                if (list[i].missionStatus == 1) {
                    list[i].missionStatus = 2
                    currentMission = list[i]
                    break
                }
            }
        }
        // Returns the same list it was given, with the chosen bean changed in place.
        return list
    }


    private fun setupDialog() {
        setCancelable(true)
        setCanceledOnTouchOutside(false)
    }

    /**
     * 绑定任务信息
     */
    private fun bindMissionInfo(bean: WeeklyMissionsBean) {
        binding.tvLastDay.text = String.format(ResUtils.getText(R.string.common_day_text), 7)
        binding.tvLastDayCoin.text = "X " + bean.mcoinAmount

        if (bean.missionStatus == 3) {
            binding.lastDayAwardMark.visibility = View.VISIBLE
            binding.layoutLastDay.setBackgroundResource(R.drawable.bg_task_item_done)
            binding.ivLastDay.setImageResource(R.drawable.ic_task_done)
        } else {
            binding.lastDayAwardMark.visibility = View.GONE
            binding.layoutLastDay.setBackgroundResource(R.drawable.bg_task_item_undone)
            binding.ivLastDay.setImageResource(R.drawable.ic_task_undone)
        }
    }

    /**
     * 设置 RecyclerView数据
     */
    private fun setupRecyclerView(list: MutableList<WeeklyMissionsBean>) {
        val gridLayoutManager =
            GridWrapContentLLManager(context, 4)
        binding.rvTask.layoutManager = gridLayoutManager
        // This guard stops repeated calls from adding another spacing decoration to the grid.
        if (binding.rvTask.itemDecorationCount == 0) {
            binding.rvTask.addItemDecoration(
                GridSpacingItemDecoration(
                    BaseApp.gContext.resources.getDimension(R.dimen.task_item_spacing).toInt(),
                    false
                )
            )
        }
        binding.rvTask.itemAnimator = null
        // A new adapter is built on every call, over the list that no longer holds its last item.
        binding.rvTask.adapter = TaskSignAdapter(list)
    }

    override fun createContentView(): View {
        binding = UserDialogTaskLayoutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initListener() {
        binding.btnSign.setOnClickListener { view -> onSignClicked(this, view) }
        binding.btnClose.setOnClickListener { view -> onCloseClicked(this, view) }
        binding.btnWatchVideo.setOnClickListener { view -> onWatchVideoClicked(this, view) }
    }

    override fun initView() {

    }

    override fun createPresenter(): TaskSignPresenter {
        return TaskSignPresenter()
    }

    override fun showAwardDialog() {
        // Uses currentMission as it was picked when the data was last shown, then closes this
        // dialog.
        TaskAwardDialog(context, currentMission).show()
        dismiss()
    }

    override fun showTaskData(data: TaskData) {
        // The sign button's background follows isDaySign, and the sign click also checks this
        // flag.
        daySigned = data.isDaySign
        if (daySigned) {
            binding.btnSign.setBackgroundResource(R.drawable.bg_sign_button_done)
        } else {
            binding.btnSign.setBackgroundResource(R.drawable.bg_sign_button_undone)
        }
        val list = pickCurrentMission(data.weeklyMissions)
        if (list.isNotEmpty()) {
            // removeAt changes data.weeklyMissions itself: seven missions leave six in the grid,
            // and the seventh goes to bindMissionInfo. An empty list leaves the views unchanged.
            val remove = list.removeAt(list.size - 1)
            setupRecyclerView(list)
            bindMissionInfo(remove)
        }
    }

    companion object {

        /**
         * 签到点击事件
         */
        private fun onSignClicked(dialog: UserTaskDialog, view: View) {
            // canClick gates repeated taps, and signing is skipped once the day is signed.
            if (CommonConstant.canClick() && !dialog.daySigned) {
                SC.get(IAppSvr::class.java).firebaseCollector.logEvent("DoDailySign")
                dialog.presenter.doSign(dialog.currentMission.missionId)
            }
        }

        /**
         * 关闭点击事件
         */
        private fun onCloseClicked(dialog: UserTaskDialog, view: View) {
            dialog.dismiss()
        }

        /**
         * 广告点击事件
         */
        private fun onWatchVideoClicked(dialog: UserTaskDialog, view: View) {
            if (CommonConstant.canClick()) {
                // The ad is shown over the top activity from the app's stack rather than this
                // dialog's context, and the callback calls onAdRewarded for this dialog.
                AdManage.showRewardedAd(BaseApp.gStack.topActivity, 1) {
                    onAdRewarded(dialog)
                }
            }
        }

        /**
         * 广告回调
         */
        private fun onAdRewarded(dialog: UserTaskDialog) {
            // This only shows a toast with the formatted message; nothing is sent to the
            // presenter.
            val string = dialog.context.getString(R.string.sign_watch_video_award, 100)
            BellToast.show(string)
        }
    }

}
