/*
 * Shows each top contributor as one grid cell with an avatar, a rank label and a tap target.
 * Entries whose avatar string is empty get a placeholder image view in place of a loaded picture.
 * Entries with an avatar have their image loaded from the network. The rank comes from the cell's
 * position in the adapter, not from the user data. A tap opens the user's profile through the user
 * module service, but only for a positive uid.
 */
package com.jaldavia.room.box.contribute

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.TopUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BoxContributeAdapter(data: MutableList<TopUser>) :
    BaseQuickAdapter<TopUser, BaseViewHolder>(R.layout.room_item_box_contribute, data) {


    override fun convert(helper: BaseViewHolder, item: TopUser) {


        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val iv_no_avatar = helper.getView<ImageView>(R.id.iv_no_avatar)

        val avatarBorder = helper.getView<View>(R.id.avatar_border)
        val rankText = helper.getView<TextView>(R.id.tv_rank)

        // TextUtils.isEmpty treats both null and "" as empty, so either value shows the
        // placeholder.
        if (TextUtils.isEmpty(item.avatar)) {
            // Clearing the image stops a recycled holder from still showing the previous user's
            // avatar.
            ivAvatar.setImageResource(0)

            avatarBorder.vg(false)

            iv_no_avatar.visibility = View.VISIBLE
        } else {
            iv_no_avatar.visibility = View.GONE
            avatarBorder.vg(true)
            ImageLoadUtils.loadAvatarSmall(ivAvatar.context, item.avatar, ivAvatar)
        }





        // The rank is derived from position, so the first cell shows "1" and the tenth shows "10",
        // including padding entries.
        rankText.text = (helper.adapterPosition + 1).toString()

        ivAvatar.setOnClickListener {
            onAvatarClick(item, it)
        }
    }

    private fun onAvatarClick(user: TopUser, v: View) {
        // A uid of 0 or below makes the tap do nothing, so cells without a real user ignore
        // clicks.
        if (user.uid > 0) {
            SC.get(IUserModuleSvr::class.java)
                .showUserInfo(v.context, user.uid)
        }
    }
}
