/*
 * Binds each image URL string to a rank row, loading it into iv_pk_rank_image and labelling the
 * row with its rank.
 */
package com.jaldavia.room.audio.pk

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PkRankAdapter(data:List<String>)  :BaseQuickAdapter<String, BaseViewHolder>(R.layout.room_item_pk_rank,data){
    override fun convert(helper: BaseViewHolder, item: String) {
         var img = helper.getView<ImageView>(R.id.iv_pk_rank_image)
         var tvRank = helper.getView<TextView>(R.id.tv_pk_rank_index)
        ImageLoadUtils.loadDefaultImage(img.context, item, img)
        // adapterPosition starts at 0, so the first row shows "1".
        tvRank.setText((helper.adapterPosition + 1).toString())
    }
}
