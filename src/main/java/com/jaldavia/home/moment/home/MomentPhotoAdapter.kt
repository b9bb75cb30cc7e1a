/*
 * Binds a mutable list of Attachment items to photo rows, loading each item's url into the row's
 * iv_pic ImageView through ImageLoadUtils with that view's own context.
 */
package com.jaldavia.home.moment.home

import android.widget.ImageView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.Attachment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentPhotoAdapter(data: MutableList<Attachment>) :
    BaseQuickAdapter<Attachment, BaseViewHolder>(R.layout.home_item_moment_photo, data) {

    override fun convert(helper: BaseViewHolder, item: Attachment) {
        val ivPic = helper.getView<ImageView>(R.id.iv_pic)
        ivPic.let {
            ImageLoadUtils.loadImage(it.context, item.url, it)
        }
    }
}
