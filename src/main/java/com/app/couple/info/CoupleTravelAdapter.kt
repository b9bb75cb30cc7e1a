/*
 * Binds each CpTravelInfo to a couple_item_travel row. The picture loads into the icon, the name
 * goes into its text field, and travelNum is shown with an "x" prefix, so 3 displays as "x3".
 */
package com.app.couple.info

import android.widget.ImageView
import android.widget.TextView
import com.app.couple.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CpTravelInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoupleTravelAdapter(data: List<CpTravelInfo>):
    BaseQuickAdapter<CpTravelInfo, BaseViewHolder>(R.layout.couple_item_travel, data) {
    override fun convert(helper: BaseViewHolder, item: CpTravelInfo) {
        val icon = helper.getView<ImageView>(R.id.iv_travel_icon)
        val name = helper.getView<TextView>(R.id.tv_travel_name)
        val num = helper.getView<TextView>(R.id.tv_travel_num)
        ImageLoadUtils.loadDefaultImage(icon.context, item.picture, icon)
        name.text = item.name
        num.text = "x${item.travelNum}"
    }

}
