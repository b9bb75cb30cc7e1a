/*
 * Adapts the shared gift adapter for the gift wall: callers pick the list type with setType and
 * the cell width with setItemWidth, and types 1 and 2 are registered on one layout. The base class
 * renders each gift cell first, then this adapter dims it when unlit. Guardian views are shown
 * only for lit gifts of type 1, and selection views only when selectable is on and the gift is
 * unlit. isLightGift is open so subclasses can change what counts as lit.
 */
package com.jaldavia.user.gift.wall

import android.view.View
import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.user.R
import com.jaldavia.user.main.gift.BaseGiftAdapter
import com.chad.library.adapter.base.BaseViewHolder

open class GiftWallAdapter : BaseGiftAdapter() {

    /**
     * Read only in convertGiftItem, so a change reaches only cells that are bound afterwards.
     */
    var selectable = false

    /**
     * The gift wall tabs switch the list type (1 received, 2 given, 3 series) through these.
     */
    fun setType(type: Int) {
        itemType = type
    }

    fun getType(): Int = itemType

    /**
     * Cell width for both the gift grid and the series list.
     */
    fun setItemWidth(width: Int) {
        gridItemWidth = width
        listItemWidth = width
    }

    override fun onItemTypesReady() {
        super.onItemTypesReady()
        // Types 1 and 2 share one layout and differ only in which views convertGiftItem shows.
        addItemType(1, R.layout.l1)
        addItemType(2, R.layout.l1)
    }

    override fun convertGiftItem(helper: BaseViewHolder, item: GiftWallModel) {
        // Routes clicks on E5 to the adapter's item-child click listener.
        helper.addOnClickListener(R.id.E5)
        super.convertGiftItem(helper, item)
        helper.setText(R.id.J6, item.guardianNick)
        ImageLoadUtils.loadImageWithPlaceholder(
            helper.itemView.context,
            item.guardianAvatar,
            helper.getView<ImageView>(R.id.A1),
            R.drawable.j
        )
        // Unlit gifts are drawn at 40% opacity on these three views, and lit ones at full opacity.
        val alpha = if (isLightGift(item)) 1f else 0.4f
        helper.getView<View>(R.id.U1).alpha = alpha
        helper.getView<View>(R.id.v5).alpha = alpha
        helper.getView<View>(R.id.C5).alpha = alpha
        val logoIconVisible = isLightGift(item) && 1 == itemType
        helper.setGone(R.id.B2, logoIconVisible)
        helper.setGone(R.id.A1, logoIconVisible)
        helper.setGone(R.id.J6, logoIconVisible)
        helper.setGone(R.id.t5, isLightGift(item))
        if (!isLightGift(item) && selectable) {
            if (1 == itemType) {
                // This branch covers type 1, unlit and selectable. giftStatus 1 shows E5 and hides
                // C5, and any other status hides E5 and shows C5.
                val selected = item.giftStatus == 1
                helper.setGone(R.id.E5, selected)
                helper.setGone(R.id.C5, !selected)
            } else {
                helper.setGone(R.id.E5, false)
                helper.setGone(R.id.C5, false)
            }
        } else {
            helper.setGone(R.id.E5, false)
            helper.setGone(R.id.C5, false)
        }
        helper.setGone(R.id.u2, item.giftType == 13)
    }

    override fun convertWallItem(helper: BaseViewHolder, item: GiftWallModel) {
        super.convertWallItem(helper, item)
    }

    protected open fun isLightGift(item: GiftWallModel): Boolean {
        return item.isLight()
    }
}
