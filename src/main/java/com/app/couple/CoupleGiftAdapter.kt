/*
 * Binds gift-wall entries to rows that show the gift image, the gift name and a count.
 */
package com.app.couple

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CpGiftWallInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 亲密关系礼物墙adapter
 */
class CoupleGiftAdapter(data: MutableList<CpGiftWallInfo>) :
    BaseQuickAdapter<CpGiftWallInfo, BaseViewHolder>(R.layout.item_couple_gift, data) {

    override fun convert(helper: BaseViewHolder, item: CpGiftWallInfo) {
        val ivGift = helper.getView<ImageView>(R.id.iv_gift)
        val tvGiftName = helper.getView<TextView>(R.id.tv_gift_name)
        val tvGiftNum = helper.getView<TextView>(R.id.tv_gift_num)

        ImageLoadUtils.loadDefaultImage(ivGift.context, item.picUrl, ivGift)
        tvGiftName.text = item.giftName
        // The count gets an "x" prefix, so a num of 3 displays as "x3".
        tvGiftNum.text = "x${item.num}"
    }
}
