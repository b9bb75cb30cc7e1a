/*
 * Binds a list of image Uris to a grid of user_item_photo cells. Position 0 always shows the
 * camera icon whatever its Uri is, and every other position loads its Uri into the cell with a
 * placeholder drawable.
 */
package com.jaldavia.user.account

import android.net.Uri
import android.widget.ImageView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

internal class UserPhotoAdapter(data: List<Uri>) :
    BaseQuickAdapter<Uri, BaseViewHolder>(R.layout.user_item_photo, data) {
    override fun convert(helper: BaseViewHolder, item: Uri) {
        val ivPhoto = helper.getView<ImageView>(R.id.iv_photo)
        // The first entry opens the camera
        if (helper.layoutPosition == 0) {
            ivPhoto.setImageResource(R.drawable.user_ic_camera)
        } else {
            ImageLoadUtils.loadUriWithPlaceholder(ivPhoto.context, item, ivPhoto, R.drawable.user_photo_placeholder)
        }
    }
}
