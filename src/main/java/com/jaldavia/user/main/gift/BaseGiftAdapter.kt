/*
 * Multi-type adapter for GiftWallModel. Types 1 and 2 share the gift cell layout, and type 3 uses
 * the series layout. Every model passed through setNewData or addData is stamped with the
 * adapter's current itemType, so one adapter shows a single kind of cell at a time. convert then
 * sends each holder to the gift or series binder by view type. Gift cells are sized from
 * gridItemWidth and series cells from listItemWidth, so the owner must set the matching width
 * before items are bound.
 */
package com.jaldavia.user.main.gift

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

open class BaseGiftAdapter : BaseMultiItemQuickAdapter<GiftWallModel, BaseViewHolder>(arrayListOf()) {

    /**
     * Pixel width of one grid cell. It stays 0 until the owner sets it.
     */
    var gridItemWidth = 0
    /**
     * Affects only data added after it changes, because the type is stamped when items are added.
     */
    var itemType = 1
    var listItemWidth = 0

    init {
        addItemType(1, R.layout.user_item_gift)
        addItemType(2, R.layout.user_item_gift)
        addItemType(3, R.layout.user_item_gift_series)
        // Runs during base construction, so an override runs before the subclass's own properties
        // are initialized.
        onItemTypesReady()
    }

    protected open fun onItemTypesReady() {
    }

    override fun setNewData(data: MutableList<GiftWallModel>?) {
        data?.forEach {
            // Changes the passed models in place, so a model shared with another adapter takes on
            // this adapter's type.
            it.itemViewType = itemType
        }
        super.setNewData(data)
    }

    override fun addData(newData: Collection<GiftWallModel>) {
        // Copied into a new list so that a read-only collection can be handed to the base addData.
        // The models themselves are still stamped in place.
        val list = newData.toMutableList()
        list.forEach {
            it.itemViewType = itemType
        }
        super.addData(list)
    }

    override fun convert(helper: BaseViewHolder, item: GiftWallModel) {
        if (helper.itemViewType == 3) {
            convertWallItem(helper, item)
            return
        }

        convertGiftItem(helper, item)
    }

    protected open fun convertGiftItem(helper: BaseViewHolder, item: GiftWallModel) {
        helper.setText(R.id.tv_gift_name, item.giftName)
        helper.setText(R.id.tv_num, formatCount(item))

        val ivGift = helper.getView<ImageView>(R.id.iv_list_gift)
        // The image is made square, with side gridItemWidth minus its start and end margins.
        // Example: 184px with 8px margins on each side gives 168×168.
        if (ivGift.layoutParams.height != gridItemWidth) {
            ivGift.layoutParams.width = gridItemWidth - ((ivGift.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) - ((ivGift.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
            ivGift.layoutParams.height = ivGift.layoutParams.width
        }

        ImageLoadUtils.loadImageAuto(helper.itemView.context, item.giftPicUrl, ivGift)
        // iv_n_gift is switched between shown and gone depending on whether giftType equals 13.
        helper.setGone(R.id.iv_n_gift, item.giftType == 13)
    }

    /**
     * Type 2 shows count and every other type shows totalCount. Example: count 3 on a type-2
     * adapter gives "x3".
     */
    protected open fun formatCount(item: GiftWallModel): String? = "x" + if (itemType == 2) "${item.count}" else "${item.totalCount}"

    protected open fun convertWallItem(helper: BaseViewHolder, item: GiftWallModel) {
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_progress, "${item.lightGiftCount}/${item.giftCount}")

        val ivSeries = helper.getView<ImageView>(R.id.iv_series)
        // Series cover keeps a 112:130 width-to-height ratio
        if (ivSeries.layoutParams.width != listItemWidth) {
            ivSeries.layoutParams.width = listItemWidth
            // Example: listItemWidth 224 gives a height of 224 * 130 / 112 = 260, using integer
            // arithmetic.
            ivSeries.layoutParams.height = listItemWidth * 130 / 112
        }

        ImageLoadUtils.loadImageAuto(helper.itemView.context, item.picUrl, ivSeries)
        helper.setGone(R.id.iv_download, !item.isLight())
        // Unlit series are faded to 20% opacity, and iv_download is toggled on the same isLight()
        // check.
        helper.getView<View>(R.id.iv_series).alpha = if (item.isLight()) 1f else .2f
    }
}
