/*
 * Binds each CpTravelInfo to a grid cell built from R.layout.q. It loads the picture, sets the
 * name, and styles an icon and a label according to isBright. The activity's click handler checks
 * the same flag, so sharing opens only for bright spots.
 */
package com.app.couple.travel.album

import android.widget.ImageView
import android.widget.TextView
import com.app.couple.R
import com.base.core.utils.vg
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CpTravelInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoupleAlbumAdapter(list: List<CpTravelInfo>) : BaseQuickAdapter<CpTravelInfo, BaseViewHolder>(R.layout.q, list) {
    override fun convert(h: BaseViewHolder, item: CpTravelInfo) {
        h.run {
            val cover = getView<ImageView>(R.id.A)
            val icon = getView<ImageView>(R.id.q)
            val name = getView<TextView>(R.id.j0)
            val tv = getView<TextView>(R.id.x0)
            ImageLoadUtils.loadDefaultImage(cover.context, item.picture, cover)
            icon.vg(item.isBright)
            name.text = item.name
            // The label background is chosen by the same flag, so the two kinds of cell look
            // different in two places.
            if (item.isBright) {
                tv.setBackgroundResource(R.drawable.g)
            } else {
                tv.setBackgroundResource(R.drawable.h)
            }
        }
    }
}
