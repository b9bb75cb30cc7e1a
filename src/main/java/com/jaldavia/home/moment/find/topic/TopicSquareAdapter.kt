package com.jaldavia.home.moment.find.topic

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TopicSquareAdapter(data: MutableList<HomeTopicInfo>) :
    BaseQuickAdapter<HomeTopicInfo, BaseViewHolder>(R.layout.H1, data) {

    override fun convert(helper: BaseViewHolder, item: HomeTopicInfo) {
        val iv = helper.getView<ImageView>(R.id.F1)
        val tvTitle = helper.getView<TextView>(R.id.W5)
        val tvNum = helper.getView<TextView>(R.id.G5)
        val tvContent = helper.getView<TextView>(R.id.N4)
        val ivRank = helper.getView<ImageView>(R.id.w1)

        ImageLoadUtils.loadDefaultImage(iv.context, item.url, iv)
        tvTitle.text = item.name
        tvContent.text = item.describe
        // Large counts are shown in millions (M) or thousands (K) with one decimal
        val momentsNum =
            if (item.dynamicNum >= 1e6f) {
                "%.1f".format(item.dynamicNum.toFloat() / 100000f / 10) + "M " + ResUtils.getText(R.string.A0)
                    .lowercase()
            } else if (item.dynamicNum >= 1e4f) {
                "%.1f".format(item.dynamicNum.toFloat() / 100f / 10) + "K " + ResUtils.getText(R.string.A0)
                    .lowercase()
            } else {
                // Below 10,000 the raw count is shown without grouping, such as "9999".
                item.dynamicNum.toString() + " " + ResUtils.getText(R.string.A0).lowercase()
            }
        // Example: 25,000,000 becomes "25.0M " plus the lowercased R.string.A0 text. "%.1f"
        // follows the default locale, so the decimal mark may be a comma.
        tvNum.text = momentsNum
        if (TextUtils.isEmpty(item.labelUrl)) {
            // Resource 0 clears the image, so a recycled row does not keep the previous item's
            // label.
            ivRank.setImageResource(0)
        } else {
            ImageLoadUtils.loadImageAuto(ivRank.context, item.labelUrl, ivRank)
        }
    }
}
