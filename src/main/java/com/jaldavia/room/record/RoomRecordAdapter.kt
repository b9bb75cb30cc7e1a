/*
 * Binds each gift-sender row in the room record list: the avatar as a circle image, the total
 * count, the nickname, and a follow icon that shows only when followed is 0. Tapping the icon
 * sends a follow request for that row's user.
 */
package com.jaldavia.room.record

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomSendGiftData
import com.jaldavia.service.api.user.IUserService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomRecordAdapter(data: List<RoomSendGiftData>) : BaseQuickAdapter<RoomSendGiftData, BaseViewHolder>(R.layout.room_item_record, data) {

    override fun convert(helper: BaseViewHolder, item: RoomSendGiftData) {
        val imgAvatar = helper.getView<ImageView>(R.id.room_iv_avatar)
        val imgFollow = helper.getView<ImageView>(R.id.room_iv_follow)
        val tvCharm = helper.getView<TextView>(R.id.room_tv_charm)
        val tvName = helper.getView<TextView>(R.id.room_tv_name)

        ImageLoadUtils.loadCircleImage(imgAvatar.context, item.avatar, imgAvatar)

        // A followed value of 0 means the user is not yet followed. Any other value hides the
        // icon. This adapter never changes the flag, so the icon stays until the row's data is
        // updated and rebound.
        if (item.followed == 0) {
            imgFollow.visibility = View.VISIBLE
        } else {
            imgFollow.visibility = View.GONE
        }

        tvCharm.text = item.totalNum.toString()

        tvName.text = item.nick

        imgFollow!!.onSingleClick { followUser(item, it) }
    }

    /**
     * 关注
     */
    private fun followUser(item: RoomSendGiftData, v: View) {
        // The follow request carries the row's uid and nickname.
        SC.get(IUserService::class.java).mgr.follow(item.uid, item.nick)
    }
}
