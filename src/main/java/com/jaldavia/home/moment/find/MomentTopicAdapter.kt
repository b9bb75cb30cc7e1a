/*
 * Binds each topic row of a list: it loads the topic image, sets the name, turns the dynamic count
 * into a short text with a suffix and a lowercased resource word, and shows or clears a label
 * image. BaseQuickAdapter calls convert each time a row is bound, so every view in the row is set
 * again on each call.
 */
package com.jaldavia.home.moment.find

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.Locale

class MomentTopicAdapter(
    data: List<HomeTopicInfo>,
) : BaseQuickAdapter<HomeTopicInfo, BaseViewHolder>(R.layout.o1, data) {
    override fun convert(helper: BaseViewHolder, item: HomeTopicInfo) {
        val iv: ImageView = helper.getView(R.id.F1)
        val tvName: TextView = helper.getView(R.id.W5)
        val tvDesc: TextView = helper.getView(R.id.G5)
        val tagImg: ImageView = helper.getView(R.id.w1)
        ImageLoadUtils.loadDefaultImage(iv.context, item.url, iv)
        tvName.text = item.name
        val sbDesc: String
        // Counts from a million show as millions, e.g. 250,000,000 gives "250.0M", and counts
        // from 10,000 as thousands, e.g. 25,000 gives "25.0K".
        if (item.dynamicNum >= 1000 * 1000f) {
            // The count is divided by 1,000,000 in two steps, e.g. 1,500,000 / 100000 / 10 = 1.5,
            // giving "1.5M". String.format uses the default locale, so the decimal separator can
            // differ by device.
            sbDesc = String.format(
                "%.1f", item.dynamicNum / 100000f / 10
            ) + "M" + " " + ResUtils.getText(R.string.A0).lowercase(Locale.ROOT)
        } else if (item.dynamicNum >= 10 * 1000f) {
            // Here the division is by 1,000, e.g. 12,345 / 100 / 10 = 12.345, which prints to one
            // decimal as "12.3K".
            sbDesc = String.format(
                "%.1f", item.dynamicNum / 100f / 10
            ) + "K" + " " + ResUtils.getText(R.string.A0).lowercase(Locale.ROOT)
        } else {
            // Counts below 10,000 are shown in full, e.g. "9999".
            sbDesc = item.dynamicNum.toString() + " " + ResUtils.getText(R.string.A0).lowercase(
                Locale.ROOT
            )
        }

        tvDesc.text = sbDesc
        if (TextUtils.isEmpty(item.labelUrl)) {
            // A row view can be reused from an earlier item, so an empty or null label URL must
            // clear the tag image rather than leave the old one showing.
            tagImg.setImageResource(0)
        } else {
            ImageLoadUtils.loadImageAuto(tagImg.context, item.labelUrl, tagImg)
        }
    }
}
