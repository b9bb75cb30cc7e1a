/*
 * Binds each CountryTagInfo to a grid cell by loading its flag image into the flag view and
 * writing its full name, or an empty string when the item or name is null, into the name view.
 */
package com.jaldavia.home.home.global.adapter

import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.lp
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.CountryTagInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CountryTagAdapter(data: MutableList<CountryTagInfo>?) :
    BaseQuickAdapter<CountryTagInfo, BaseViewHolder>(R.layout.home_item_country_tag, data) {

    /**
     * Zero, the starting value, leaves the item's layout width untouched; only a positive value is
     * written into its layout params.
     */
    private var itemWidth: Int = 0

    override fun convert(helper: BaseViewHolder?, item: CountryTagInfo?) {
        helper?.let { holder ->
            if (itemWidth > 0) {
                holder.itemView.lp()?.width = itemWidth
            }

            holder.getView<ImageView>(R.id.country_flag_iv)?.let { iv ->
                ImageLoadUtils.loadImageAuto(iv.context, item?.flag, iv)
            }

            holder.getView<TextView>(R.id.country_name_tv)?.let { tv ->
                tv.text = item?.fullName.orEmpty()
            }
        }
    }
}
