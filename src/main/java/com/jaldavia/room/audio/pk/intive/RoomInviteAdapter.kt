/*
 * Binds each PK search result row with a small avatar, the nickname and the number prefixed by
 * "ID: ", loading the avatar with the image view's own context.
 */
package com.jaldavia.room.audio.pk.intive

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomSearchPk
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomInviteAdapter(data: MutableList<RoomSearchPk>) :
    BaseQuickAdapter<RoomSearchPk, BaseViewHolder>(R.layout.room_item_pk_invite, data) {
    override fun convert(helper: BaseViewHolder, item: RoomSearchPk) {
        val ivUserImg = helper.getView<ImageView>(R.id.iv_invite_avatar)
        val tvUserName = helper.getView<TextView>(R.id.tv_invite_nick)
        val tvID = helper.getView<TextView>(R.id.tv_invite_id)

        ImageLoadUtils.loadAvatarSmall(ivUserImg.context, item.avatar, ivUserImg)
        tvUserName.text = item.nick
        // For example, an item whose no is 12345 shows "ID: 12345".
        tvID.text = "ID: ${item.no}"
    }
}
