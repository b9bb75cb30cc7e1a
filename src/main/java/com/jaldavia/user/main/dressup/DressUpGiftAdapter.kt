/*
 * Shows a user's dress-up items in the gift grid and lets a tab index switch between item
 * categories. setGiftData keeps the whole response and shows its full list. filterByCategory then
 * picks one list from that stored response, so it does nothing until setGiftData has stored a
 * non-null response. Every list passes through the setNewData override, which drops expired items
 * before the base adapter gets them. Each onEmpty callback reports emptiness after that filtering.
 */
package com.jaldavia.user.main.dressup

import android.view.View
import android.widget.ImageView

import com.base.core.utils.ResUtils
import com.base.core.utils.setMargin
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.gift.bean.DressUpGift
import com.jaldavia.service.api.gift.bean.DressUpRsp
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.user.R
import com.jaldavia.user.main.gift.BaseGiftAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DressUpGiftAdapter : BaseGiftAdapter() {
    private var dressUpRsp: DressUpRsp? = null
    /**
     * Read once, on the first icon that needs resizing.
     */
    private val margin by lazy { getDefaultMargin() }

    private fun getDefaultMargin() = ResUtils.getDimen(R.dimen.G)


    override fun convertGiftItem(helper: BaseViewHolder, item: GiftWallModel) {
        if (item is DressUpGift) {
            // The icon is made square, with both sides set to the grid cell width.
            val height = gridItemWidth
            helper.setVisible(R.id.F6, true).setVisible(R.id.x2, true)
                .setText(R.id.F6, "${item.daysRemaining}")
                .setText(R.id.v5, getGiftLabel(item))
            val ivGift = helper.getView<ImageView>(R.id.U1)
            // Resize the icon to the grid cell only when it differs
            if (ivGift.layoutParams.height != height) {
                ivGift.layoutParams.height = height
                ivGift.layoutParams.width = height
                ivGift.setMargin(top = margin)
            }
            helper.getView<View>(R.id.t5).visibility = View.GONE
            ImageLoadUtils.loadImageAuto(helper.itemView.context, item.picUrl, ivGift)
            helper.setGone(R.id.u2, false)
        }
    }

    fun getGiftLabel(item: DressUpGift): String? {
        return when {
            // Type 37 is labelled by position type: 0 and 1 each pick a string resource, and any
            // other value gives an empty label. All other types use the item name.
            item.type == 37 -> {
                if (item.positionType == 0) {
                    ResUtils.getText(R.string.T)
                } else if (item.positionType == 1) {
                    ResUtils.getText(R.string.S)
                } else {
                    ""
                }
            }
            else -> {
                item.name
            }
        }
    }

    fun setGiftData(data: DressUpRsp?, onEmpty: (Boolean) -> Unit) {
        this.dressUpRsp = data
        setNewData(data?.all as? MutableList<GiftWallModel>)
        // The adapter's data is read after setNewData, so expired items are not counted here.
        onEmpty.invoke(this.data.isEmpty())
    }

    fun filterByCategory(position: Int, onEmpty: (Boolean) -> Unit) {
        dressUpRsp?.let {
            val gifts = when (position) {
                0 -> it.all
                1 -> it.headdress
                2 -> it.cars
                3 -> it.pretties
                4 -> it.bubbles
                5 -> it.taillights
                6 -> it.entrances
                7 -> it.momentDressVos
                8 -> it.floatingScreens
                9 -> it.backgrounds
                10 -> it.roomFrames
                11 -> it.soundWaveList
                12 -> it.nickColors
                13 -> it.infoFrameList
                else -> null
            }
            setNewData(gifts as? MutableList<GiftWallModel>)
            onEmpty.invoke(data.isEmpty())
        }
    }

    // Only items with remaining days are shown
    override fun setNewData(data: MutableList<GiftWallModel>?) {
        // For example, items with 3, 0 and -1 days remaining leave only the first.
        super.setNewData(data?.filter { (it as DressUpGift).daysRemaining > 0 }?.toMutableList())
    }
}
