/*
 * Binds a list of FansPower entries to rows of the fans power layout. Each row shows the entry's
 * drawable resource and its text.
 */
package com.jaldavia.user.fans

import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FansAdapter(data: List<FansPower>) : BaseQuickAdapter<FansPower, BaseViewHolder>(R.layout.user_item_fans_power, data) {
    override fun convert(helper: BaseViewHolder, item: FansPower) {
        val ivImg = helper.getView<ImageView>(R.id.iv_power)
        val tvTxt = helper.getView<TextView>(R.id.tv_power)
        // resId defaults to 0 in FansPower and is passed here unchanged.
        ivImg.setImageResource(item.resId)
        tvTxt.text = item.text
    }
}
