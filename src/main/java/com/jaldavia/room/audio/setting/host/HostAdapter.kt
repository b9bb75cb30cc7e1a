/*
 * Binds RoomPlayer rows that show an avatar, a nickname and a number prefixed with "ID:", plus one
 * action icon per row. The icon's image depends on addMode and on each player's added flag. A tap
 * on the icon always reports the row's player through OnDeleteListener, whatever the mode, so the
 * listener decides what the tap means. A tap on the avatar asks IUserModuleSvr to show that user's
 * info.
 */
package com.jaldavia.room.audio.setting.host

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.RoomPlayer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HostAdapter(data: List<RoomPlayer>) :
    BaseQuickAdapter<RoomPlayer, BaseViewHolder>(R.layout.room_item_host, data) {

    /**
     * Read only in convert, so a change made through setAddMode appears on a row only when that
     * row is bound again, for example after notifyDataSetChanged.
     */
    private var addMode = false

    override fun convert(
        helper: BaseViewHolder,
        item: RoomPlayer
    ) {

        val avatar = helper.getView<ImageView>(R.id.iv_avatar)
        val nick = helper.getView<TextView>(R.id.tv_nick)
        val no = helper.getView<TextView>(R.id.tv_id)
        val add = helper.getView<ImageView>(R.id.iv_operate)

        ImageLoadUtils.loadDefaultImage(avatar.context, item.avatar, avatar)
        nick.text = item.nick
        no.text = "ID:" + item.no

        // Listeners are set again on every bind, so a recycled view reports the item it currently
        // shows. With no listener set, the tap does nothing.
        add.setOnClickListener {
            deleteListener?.onDelete(item)
        }

        avatar.setOnClickListener {
            SC.get(IUserModuleSvr::class.java).showUserInfo(it.context, item.uid)
        }


        // In add mode the icon reflects item.added; outside add mode every row shows the delete
        // icon.
        if (this.addMode) {
            if (item.added) {
                add.setImageResource(R.drawable.room_ic_host_added)
            } else {
                add.setImageResource(R.drawable.room_ic_host_add)
            }
        } else {
            add.setImageResource(R.drawable.room_ic_host_delete)
        }

    }


    fun setAddMode(addMode: Boolean) {
        this.addMode = addMode
    }


    interface OnDeleteListener {
        fun onDelete(item: RoomPlayer)
    }

    private var deleteListener: OnDeleteListener? = null

    fun setOnDeleteListener(deleteListener: OnDeleteListener?) {
        this.deleteListener = deleteListener
    }
}
