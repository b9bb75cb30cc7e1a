/*
 * Binds a list item whose data string is an image address, loading it with the default image
 * loader into the view with id iv_image.
 */
package com.jaldavia.family.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.annotation.Keep
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils

@Keep
class ImageItemVH(v: View) : BaseItemViewHolder<String>(v) {

    override fun bindData(context: Context, data: String) {
        ImageLoadUtils.loadDefaultImage(context, data, getView(R.id.iv_image) as ImageView)
    }
}
