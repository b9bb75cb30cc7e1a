/*
 * Shows each DiamondRingBean as one image loaded from its imageUrl into the R.layout.t item.
 * Unlike CoupleSortAdapter, convert takes a non-null holder and item.
 */
package com.app.couple

import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DiamondRingAdapter(data: List<DiamondRingBean>) : BaseQuickAdapter<DiamondRingBean, BaseViewHolder>(R.layout.t, data){
    override fun convert(helper: BaseViewHolder, item: DiamondRingBean) {
        val imgDiamond = helper.getView<ImageView>(R.id.k1)
        ImageLoadUtils.loadImageAuto(mContext, item.imageUrl, imgDiamond)
    }
}
