/*
 * Shows each WishGift as a row of the item_wish_gift layout in a BaseQuickAdapter list: the gift
 * picture is loaded from its URL, and the name and gold cost are written straight into the two
 * text views.
 */
package com.jaldavia.prize.wish

import android.widget.ImageView
import android.widget.TextView

import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.prize.R
import com.jaldavia.service.api.prize.bean.WishGift
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WishGiftAdapter(data: List<WishGift>) : BaseQuickAdapter<WishGift, BaseViewHolder>(R.layout.item_wish_gift, data) {
    override fun convert(helper: BaseViewHolder, item: WishGift) {
        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        val tvName = helper.getView<TextView>(R.id.tv_gift_name)
        val tvPrice = helper.getView<TextView>(R.id.tv_gift_price)

        ImageLoadUtils.loadDefaultImage(ivGift.context, item.itemUrl, ivGift)
        tvName.text = item.itemName
        // goldCost is shown through toString() with no formatting, so a cost of 1500 shows as
        // "1500".
        tvPrice.text = item.goldCost.toString()
    }
}
