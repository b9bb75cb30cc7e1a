/*
 * Binds each BoxPrize to one grid cell. It loads the prize image from its url, writes the price as
 * text and picks a type badge from the prize type.
 */
package com.jaldavia.room.box.page.award

import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.BoxPrize
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Takes the prizes first and the item layout id second, which is the reverse of the base class
 * order. Each fragment picks the layout for its grid.
 */
class BoxAwardAdapter(data: List<BoxPrize>, res: Int) : BaseQuickAdapter<BoxPrize, BaseViewHolder>(res, data) {

    override fun convert(helper: BaseViewHolder, item: BoxPrize) {
        val image = helper.getView<ImageView>(R.id.iv_prize)
        val price = helper.getView<TextView>(R.id.tv_price)
        val typeImage = helper.getView<ImageView>(R.id.iv_prize_type)
        ImageLoadUtils.loadImageAuto(image.context, item.url, image)
        price.text = item.price.toString()
        // Prize type 10 gets its own badge, every other type shares the default one
        if (item.prizeType == 10) {
            typeImage.setImageResource(R.drawable.ic_box_prize_special)
        } else {
            // Both branches set the badge, so a recycled cell never keeps the badge of the prize
            // it showed before.
            typeImage.setImageResource(R.drawable.ic_box_prize_default)
        }
    }
}
