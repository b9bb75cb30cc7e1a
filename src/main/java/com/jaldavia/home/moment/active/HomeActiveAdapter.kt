/*
 * Binds each BannerConfigInfo to a row showing its name and icon, and gives every icon one shared
 * height derived from the screen width.
 */
package com.jaldavia.home.moment.active

import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.jaldavia.home.R
import com.jaldavia.service.api.app.BannerConfigInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.ScreenUtil

class HomeActiveAdapter(data: List<BannerConfigInfo>) :
        BaseQuickAdapter<BannerConfigInfo, BaseViewHolder>(R.layout.home_item_active, data) {
    /**
     * Computed once per adapter, on first bind, with integer math: (screenWidth - margin) * 97 /
     * 345. For example, a 1080 px screen with a 45 px margin gives 1035 * 97 / 345 = 291.
     */
    private val imageHeight = lazy {
        val margin = BaseApp.gContext.resources.getDimensionPixelOffset(R.dimen.home_active_margin)
        (ScreenUtil.screenWidth - margin) * 97 / 345
    }

    override fun convert(helper: BaseViewHolder, item: BannerConfigInfo) {
        val name: TextView = helper.getView(R.id.tv_name)
        val icon: ImageView = helper.getView(R.id.iv_icon)
        // Recycled rows already carry this height, so it is written only when it differs.
        if (icon.layoutParams.height != imageHeight.value) {
            icon.layoutParams.height = imageHeight.value
        }
        name.text = item.name

        com.jaldavia.mobile.utils.ImageLoadUtils.loadImageAuto(
                icon.context, item.icon, icon)
    }
}
