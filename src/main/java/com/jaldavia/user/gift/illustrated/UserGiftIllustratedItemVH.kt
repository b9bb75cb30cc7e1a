/*
 * Binds one entry of the illustrated gift grid: its name, its image with a placeholder, and a tap
 * that opens that gift's detail page.
 */
package com.jaldavia.user.gift.illustrated

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.UserIllustratedInfo
import com.jaldavia.user.R

@Keep
class UserGiftIllustratedItemVH(v: View) : BaseItemViewHolder<UserIllustratedInfo>(v) {
    override fun bindData(context: Context, data: UserIllustratedInfo) {
        val name = getView(R.id.b1) as TextView?
        name?.text = data.name

        val image = getView(R.id.Q0) as ImageView?
        image?.let {
            ImageLoadUtils.loadImageWithPlaceholder(context, data.image, it, R.drawable.l)
        }

        itemView?.onSingleClick {
            // Sends the uid that the activity's observer stamped on, together with the entry's id,
            // so the detail page knows whose book the gift belongs to.
            RouterManager.openPage("/MGMine/UserGiftIllustratedDetail") {
                it.put("uid", data.uid)
                it.put("id", data.id)
            }
        }
    }
}
