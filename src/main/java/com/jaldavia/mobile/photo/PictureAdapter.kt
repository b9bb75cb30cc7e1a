/*
 * Adapter that binds each PhotoInfo to an R.layout.j0 row by loading the photo's Uri into the
 * row's image view.
 */
package com.jaldavia.mobile.photo

import android.widget.ImageView
import com.jaldavia.app.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PictureAdapter(data: MutableList<PhotoInfo>) :
    BaseQuickAdapter<PhotoInfo, BaseViewHolder>(R.layout.j0, data) {
    /**
     * Only the uri is used when binding, because the selection flag is private to PhotoInfo.
     */
    override fun convert(helper: BaseViewHolder, item: PhotoInfo) {
        val photoIv = helper.getView<ImageView>(R.id.W)
        ImageLoadUtils.loadUri(photoIv.context, item.uri, photoIv)
    }
}
