/*
 * Binds Medal items into MedalImageView cells and never shows more than ten of them. A cell size
 * set through setItemSize is written into each cell's layout params on bind, and the size type
 * chooses the big or small picture. WebP animation starts when a cell attaches to the window and
 * stops when it detaches; startAnimations and stopAnimations do the same for every position that
 * has a view.
 */
package com.jaldavia.mobile.ui.medal.adapter

import com.base.core.medal.bean.Medal
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.medal.widget.MedalImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MedalListAdapter :
    BaseQuickAdapter<Medal, BaseViewHolder>(R.layout.item_medal_list) {


    /**
     * Cell size in pixels. A value of 0 leaves the layout's own size untouched.
     */
    private var itemSize = 0

    // 默认为0
    private var mediaSizeType = 0

    override fun convert(helper: BaseViewHolder, item: Medal) {
        val view = helper.getView<MedalImageView>(R.id.iv_medal)
        // Resizes only when the height differs, so a rebound cell that is already the right size
        // skips the layout param writes.
        if (itemSize > 0 && view.layoutParams.height != itemSize) {
            view.layoutParams.height = itemSize
            view.layoutParams.width = itemSize
        }
        view.loadMedal(item, mediaSizeType)
    }

    fun setItemSize(itemSize: Int) {
        this.itemSize = itemSize
    }

    /**
     * 设置渲染勋章的图片大小（加载大图还是小图）
     */
    fun setMediaSizeType(mediaSizeType: Int) {
        this.mediaSizeType = mediaSizeType
    }

    fun startAnimations() {
        (0 until data.size).forEach { index ->
            (getViewByPosition(
                index,
                R.id.iv_medal
            ) as MedalImageView?)?.startWebpAnimation()
        }
    }

    fun stopAnimations() {
        (0 until data.size).forEach { index ->
            (getViewByPosition(
                index,
                R.id.iv_medal
            ) as MedalImageView?)?.stopWebpAnimation()
        }
    }

    fun setMedals(medals: List<Medal>?) {
        setNewData(medals)
    }

    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // For example, 14 medals show 10 and 7 medals show 7. Data past index 9 is never bound.
        return if (count > 10) 10 else count
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.getView<MedalImageView?>(R.id.iv_medal)
            ?.startWebpAnimation()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.getView<MedalImageView?>(R.id.iv_medal)
            ?.stopWebpAnimation()
    }


}
