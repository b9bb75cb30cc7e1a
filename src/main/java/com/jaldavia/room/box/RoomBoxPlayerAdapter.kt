/*
 * Binds each TopUser row of a BaseQuickAdapter list to an avatar, an empty-avatar placeholder and
 * a 1-based rank, and opens that user's profile through IUserModuleSvr when the avatar is tapped
 * and the uid is positive.
 */
package com.jaldavia.room.box

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.TopUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomBoxPlayerAdapter(data: List<TopUser>) :
    BaseQuickAdapter<TopUser, BaseViewHolder>(
        R.layout.room_item_box_player, data
    ) {
    override fun convert(helper: BaseViewHolder, item: TopUser) {
        val aivAvatar: ImageView = helper.getView<ImageView>(R.id.aiv_avatar)
        val viewNoAvatar: ImageView = helper.getView<ImageView>(R.id.view_no_avatar)
        val tvRank: TextView = helper.getView(R.id.tv_rank)
        if (TextUtils.isEmpty(item.avatar)) {
            // Resource 0 clears the image, so a recycled row does not keep the previous user's
            // avatar while the placeholder shows.
            aivAvatar.setImageResource(0)
            viewNoAvatar.setVisibility(View.VISIBLE)
        } else {
            viewNoAvatar.setVisibility(View.GONE)
            ImageLoadUtils.loadAvatarSmall(aivAvatar.getContext(), item.avatar, aivAvatar)
        }
        // Rank comes from list position, e.g. position 0 shows 1.
        tvRank.setText((helper.getAdapterPosition() + 1).toString() + "")
        aivAvatar.setOnClickListener(
            View.OnClickListener { v: View? ->
                if (item.uid > 0) {
                    SC.get(
                        IUserModuleSvr::class.java
                    )
                        .showUserInfo(v!!.context, item.uid)
                }
            })
    }
}
