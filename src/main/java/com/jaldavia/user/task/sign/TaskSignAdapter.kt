/*
 * Binds each weekly mission to a grid cell that shows its day number and either a done or an
 * undone look.
 */
package com.jaldavia.user.task.sign

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.service.api.user.bean.TaskData.WeeklyMissionsBean
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 任务签到适配器
 */
class TaskSignAdapter(list: MutableList<WeeklyMissionsBean>) :
    BaseQuickAdapter<WeeklyMissionsBean, BaseViewHolder>(R.layout.user_item_task_sign, list) {

    override fun convert(helper: BaseViewHolder, item: WeeklyMissionsBean) {
        val itemIcon = helper.getView<ImageView>(R.id.iv_task_icon)
        val itemAward = helper.getView<ImageView>(R.id.iv_task_award)
        val itemTitle = helper.getView<TextView>(R.id.tv_task_day)

        // The day number comes from the item's position, not from the bean, so position 0 shows
        // day 1.
        itemTitle.text = String.format(ResUtils.getText(R.string.common_day_text), helper.adapterPosition + 1)
        // Only status 3 gets the done icon, the award mark and the done background; every other
        // status gets the undone set. Both branches set all three views because view holders are
        // reused.
        if (item.missionStatus == 3) {
            itemIcon.setImageResource(R.drawable.ic_task_done)
            itemAward.visibility = View.VISIBLE
            helper.itemView.setBackgroundResource(R.drawable.bg_task_item_done)
        } else {
            itemIcon.setImageResource(R.drawable.ic_task_undone)
            itemAward.visibility = View.GONE
            helper.itemView.setBackgroundResource(R.drawable.bg_task_item_undone)
        }
    }
}
