/*
 * Binds one FamilyMedalInfo to a list row, putting its name into a text view and loading its
 * picture into an image view with a placeholder drawable.
 */
package com.jaldavia.family.medal

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.jaldavia.family.R
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.FamilyMedalInfo

@Keep
class FamilyMedalInfoItemVH(v: View) : BaseItemViewHolder<FamilyMedalInfo>(v) {

    override fun bindData(context: Context, data: FamilyMedalInfo) {
        getView<TextView>(R.id.A1)?.text = data.name
        // getView is nullable, so a row without this id skips the image.
        getView<ImageView>(R.id.j)?.let {
            ImageLoadUtils.loadImageWithPlaceholder(context, data.picture, it, R.drawable.f)
        }
    }
}
