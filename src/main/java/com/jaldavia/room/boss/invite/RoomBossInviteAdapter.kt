/*
 * Binds each BossInviteUser to an item_boss_invite row, setting its gender icon, avatar and
 * nickname. The row's invite button reports the user's uid to the listener set through
 * setItemClickListener. The caller keeps changing the list it passed in and notifies the adapter
 * afterwards.
 */
package com.jaldavia.room.boss.invite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.ui.widget.LevelView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.BossInviteUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RoomBossInviteAdapter(data: List<BossInviteUser>) :
    BaseQuickAdapter<BossInviteUser, BaseViewHolder>(R.layout.item_boss_invite, data) {

    private var itemClickListener: ((uid: Long) -> Unit)? = null

    override fun convert(helper: BaseViewHolder, item: BossInviteUser) {
        val avatar = helper.getView<ImageView>(R.id.avatar)
        val gender = helper.getView<ImageView>(R.id.gender)
        val nick = helper.getView<TextView>(R.id.nick)
        val level = helper.getView<LevelView>(R.id.level)
        val invite: View = helper.getView<ImageView>(R.id.invite)
        // A gender of 1 gets the male icon, and every other value, 0 included, gets the female
        // icon.
        if (item.gender == 1) {
            gender.setImageResource(R.drawable.gender_male)
        } else {
            gender.setImageResource(R.drawable.gender_female)
        }
        ImageLoadUtils.loadImage200(avatar.context, item.avatar, avatar, R.dimen.avatar_size)
        nick.text = item.nick
        // The listener is read at click time, so a listener set after binding still gets clicks.
        // With no listener set, a click does nothing.
        invite.setOnClickListener {
            itemClickListener?.invoke(item.uid)
        }
    }

    fun setItemClickListener(listener: ((uid: Long) -> Unit)?) {
        itemClickListener = listener
    }
}
