/*
 * Binds each RelationDetails into the R.layout.H row as an avatar, a nickname and a level label.
 */
package com.app.couple

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.RelationDetails
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CoupleSortAdapter(data: List<RelationDetails>) :
    BaseQuickAdapter<RelationDetails, BaseViewHolder>(R.layout.H, data) {

    override fun convert(helper: BaseViewHolder?, item: RelationDetails?) {
        // On a null holder or item the method returns early and leaves the recycled row as it was.
        if (null == helper || null == item) {
            return
        }
        val ivAvatar = helper.getView<ImageView>(R.id.V0)
        val tvUserName = helper.getView<TextView>(R.id.M1)
        val tvCpLevel = helper.getView<TextView>(R.id.I1)

        // Avatar and name are shown only when friend is present, otherwise cleared. The name comes from item.nick, not
        // from the friend.
        item.friend?.let {
            ImageLoadUtils.loadAvatarSmall(ivAvatar.context, it.avatar, ivAvatar)
            tvUserName.text = item.nick
        } ?: run {
            ivAvatar.setImageDrawable(null)
            tvUserName.text = ""
        }
        // The level is set even when friend is null; for example, level 3 shows "Lv3".
        tvCpLevel.text = "Lv${item.level}"
    }
}
