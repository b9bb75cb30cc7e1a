/*
 * Binds FansTaskInfo rows to the fans task layout, with an optional extra header, the task icon
 * and texts, and an action button. A tap on an enabled button branches on the item's type. Type 0
 * passes the item's own clubId. Types 1 and 2 instead read the adapter-wide clubId stored through
 * setClubId, so that setter should run before rows can be tapped.
 */
package com.jaldavia.user.fans

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.CoreUtils

class FansTaskInfoAdapter(data: List<FansTaskInfo>) : BaseQuickAdapter<FansTaskInfo, BaseViewHolder>(R.layout.user_item_fans_task, data) {
    /**
     * Stays 0 until setClubId is called. It is read when a click happens, not when the row is
     * bound.
     */
    private var clubId: Long = 0

    override fun convert(helper: BaseViewHolder?, item: FansTaskInfo?) {
        if (item == null || helper == null) return

        val withExtraTitle = item.withExtraTitle
        val isBtnEnable = item.isBtnEnable

        val layoutExtraTitle = helper.getView<View>(R.id.layout_extra_title)
        layoutExtraTitle?.run { vg(withExtraTitle) }

        // The extra icon and text are set only when the header is shown. A hidden header keeps
        // whatever a recycled view last held.
        if (withExtraTitle) {
            helper.getView<ImageView>(R.id.iv_extra_title)?.run { setImageResource(item.extraTitleIcon) }
            helper.getView<TextView>(R.id.tv_extra_title)?.run { text = item.extraTitle }
        }

        helper.getView<ImageView>(R.id.iv_task_icon)?.run { setImageResource(item.icon) }
        helper.getView<TextView>(R.id.tv_task_title)?.run { text = item.title }
        helper.getView<TextView>(R.id.tv_task_sub_info)?.run { text = item.subInfo }

        val tvAction = helper.getView<TextView>(R.id.tv_task_action)
        tvAction?.run {
            text = item.actionTxt
            isEnabled = isBtnEnable
            if (isBtnEnable) {
                // item.type is checked at tap time, and any type other than 0, 1 or 2 does
                // nothing. Types 1 and 2 send only while CommonConstant.isEnabled() returns true.
                setOnClickListener { v ->
                    when (item.type) {
                        0 -> SC.get(IUserService::class.java).getMgr().clubFansLuckDraw(item.clubId)
                        1 -> if (CommonConstant.isEnabled()) CoreUtils.send(CommonAction.OnShowGiftView(this@FansTaskInfoAdapter.clubId, 9998, 0, true))
                        2 -> if (CommonConstant.isEnabled()) CoreUtils.send(CommonAction.OnShowGiftView(this@FansTaskInfoAdapter.clubId, 9998, 0, true))
                    }
                }
            } else {
                // Removes a listener left over from a recycled row, so a disabled button never
                // runs an earlier item's action.
                setOnClickListener(null)
            }
        }
    }

    /**
     * Only the type 1 and type 2 click branches read this value.
     */
    fun setClubId(clubId: Long) {
        this.clubId = clubId
    }

}
