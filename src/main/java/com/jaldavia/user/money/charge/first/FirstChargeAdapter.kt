/*
 * Binds each ChargeReward into a row of the e1 layout, showing its name and its image loaded from
 * itemUrl, plus either a complete flag or its showStr text. One adapter-wide flag picks between
 * those last two views, so every row shows the same state. FirstChargeDialog sets that flag
 * through setHasComplete before it attaches the adapter.
 */
package com.jaldavia.user.money.charge.first

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.ChargeReward
import com.jaldavia.user.R
import com.jaldavia.user.R.id as ViewId
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FirstChargeAdapter(list: List<ChargeReward>) : BaseQuickAdapter<ChargeReward, BaseViewHolder>(R.layout.e1, list) {

    /**
     * Shared by all rows and false until setHasComplete is called.
     */
    private var hasComplete: Boolean = false

    override fun convert(helper: BaseViewHolder, item: ChargeReward) {
        val nameText = helper.getView<TextView>(ViewId.S9)
        val rewardImage = helper.getView<ImageView>(ViewId.O7)
        val showStrText = helper.getView<TextView>(ViewId.T9)
        val completeFlagImage = helper.getView<ImageView>(ViewId.Q7)
        nameText.text = item.rewardsName
        ImageLoadUtils.loadDefaultImage(rewardImage.context, item.itemUrl, rewardImage)
        // Completed rewards show a flag instead of their description
        if (hasComplete) {
            completeFlagImage.visibility = View.VISIBLE
            showStrText.visibility = View.GONE
        } else {
            completeFlagImage.visibility = View.GONE
            showStrText.visibility = View.VISIBLE
            showStrText.text = item.showStr
        }
    }

    /**
     * Only stores the value and does not refresh rows already bound, so it takes effect for rows
     * bound after the call.
     */
    fun setHasComplete(isGet: Boolean) {
        hasComplete = isGet
    }
}
