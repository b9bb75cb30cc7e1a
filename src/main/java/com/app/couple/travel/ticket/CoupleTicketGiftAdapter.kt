/*
 * Renders each travel gift as a row with its icon, name and gold price, and highlights the row
 * whose giftId matches the stored selection. The owning screen changes the selection with
 * setSelectedId and must then notify the adapter, because changing the id alone does not redraw
 * rows already bound.
 */
package com.app.couple.travel.ticket

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.couple.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CoupleTravelGiftInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoupleTicketGiftAdapter(data: MutableList<CoupleTravelGiftInfo>) :
    BaseQuickAdapter<CoupleTravelGiftInfo, BaseViewHolder>(R.layout.couple_item_ticket_gift, data) {

    /**
     * Stays 0 until setSelectedId is called, so no row is highlighted before then unless a gift's
     * giftId is also 0.
     */
    private var selectGiftId: Int = 0

    fun setSelectedId(id: Int) {
        this.selectGiftId = id
    }

    override fun convert(helper: BaseViewHolder, item: CoupleTravelGiftInfo) {
        val llGiftBg: View = helper.getView(R.id.ll_gift_bg)
        val ivGiftIcon: ImageView = helper.getView(R.id.iv_gift_icon)
        val tvGiftName: TextView = helper.getView(R.id.tv_gift_name)
        val tvGiftPrice: TextView = helper.getView(R.id.tv_gift_price)

        ImageLoadUtils.loadImageWithPlaceholder(ivGiftIcon.context,item.giftUrl,ivGiftIcon,R.drawable.couple_gift_placeholder)
        tvGiftName.text = item.giftName
        tvGiftPrice.text = item.giftGoldPrice.toString()

        // Both branches set a background, so a recycled view never keeps the selected look of an
        // item bound to it earlier.
        if (item.giftId == selectGiftId) {
            llGiftBg.setBackgroundResource(R.drawable.couple_bg_gift_selected)
        } else {
            llGiftBg.setBackgroundResource(R.drawable.couple_bg_gift_unselected)
        }
    }
}
