/*
 * Binds HomeLiveTag items as tabs with a name, a picture and a selected or normal background. The
 * row whose adapter position equals selectedPosition is drawn as selected.
 */
package com.jaldavia.home.home.hall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HomeLiveTag
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.log.L

class HomeHallTadAdapter(data: List<HomeLiveTag>) :
    BaseQuickAdapter<HomeLiveTag, BaseViewHolder>(
        R.layout.item_hall_tab,
        data
    ) {

    /**
     * Compared with each holder's adapter position in convert.
     */
    private var selectedPosition = 0 // 默认选中第一个

    override fun convert(helper: BaseViewHolder, item: HomeLiveTag) {
        val sel = helper.getView<ImageView>(R.id.iv_tab_selected)
        val normal = helper.getView<ImageView>(R.id.iv_tab_normal)
        val tagImg = helper.getView<ImageView>(R.id.iv_tab_pic)
        //赋值
        helper.getView<TextView>(R.id.tv_tab_name).text = item.name
        ImageLoadUtils.loadImageWithPlaceholder(tagImg.context,item.tagPic,tagImg,R.drawable.ic_tab_pic_placeholder)
        L.info("dev","convert tagPict: ${item.tagPic}")

        // Both branches set both images, so a recycled holder never keeps the previous row's
        // selection state.
        if (selectedPosition == helper.getAdapterPosition()) {
            sel.visibility = View.VISIBLE
            normal.visibility = View.GONE

        } else {
            sel.visibility = View.GONE
            normal.visibility = View.VISIBLE

        }
    }

}
