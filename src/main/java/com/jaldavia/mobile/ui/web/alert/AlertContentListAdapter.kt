/*
 * Binds each ContentList row to item_web_alert_content: the count is shown as "x" plus num, the
 * name and image come from the item, and tvValue shows either days or coins with a matching
 * start-side icon. BaseQuickAdapter calls convert for every bound row, and WebAlertDialog feeds it
 * with setNewData.
 */
package com.jaldavia.mobile.ui.web.alert

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.jaldavia.app.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class AlertContentListAdapter:
    BaseQuickAdapter<ContentList, BaseViewHolder>(R.layout.item_web_alert_content) {

    override fun convert(helper: BaseViewHolder, item: ContentList) {
        val vTitle = helper.getView<TextView>(R.id.tvValue)
        // For example, num 3 shows as "x3".
        helper.setText(R.id.tvNum, "x" + item.num)
        helper.setText(R.id.tvName, item.name)

        val icon: ImageView = helper.getView(R.id.ivPic)
        ImageLoadUtils.loadImageAuto(icon.context, item.imageUrl, icon)

        // Days take precedence over coins. If both are zero or less, tvValue's text and drawable
        // are cleared.
        if (item.days > 0) {
            vTitle.text = item.days.toString()
            val drawable = ContextCompat.getDrawable(vTitle.context, R.drawable.ic_alert_days)
            if (drawable != null) {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    vTitle, drawable, null, null, null
                )
            }
        } else if (item.coins > 0) {
            vTitle.text = item.coins.toString()
            val drawable = ContextCompat.getDrawable(vTitle.context, R.drawable.ic_alert_coin)
            if (drawable != null) {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    vTitle, drawable, null, null, null
                )
            }
        } else {
            // Views are recycled, so this branch must clear text and icon; otherwise a row with no
            // days or coins would keep the previous item's value.
            vTitle.text = ""
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                vTitle, null, null, null, null
            )
        }

    }
}
