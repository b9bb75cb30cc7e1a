/*
 * Binds each invited user to one row showing the avatar, nickname, a gender icon and the creation
 * time. Tapping the avatar routes to the personal-space page with that user's uid as the only
 * parameter.
 */
package com.jaldavia.user.invite.count

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.invite.InviteUser
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.util.TimeUtils

class InviteUserAdapter(data: List<InviteUser>) :
    BaseQuickAdapter<InviteUser, BaseViewHolder>(R.layout.user_item_invite_user, data) {
    override fun convert(helper: BaseViewHolder, item: InviteUser) {
        val avatarImage = helper.getView<ImageView>(R.id.iv_invite_avatar)
        val nickText = helper.getView<TextView>(R.id.tv_invite_nick)
        val selectedImage = helper.getView<ImageView>(R.id.iv_invite_gender)
        val timeText = helper.getView<TextView>(R.id.tv_invite_time)

        ImageLoadUtils.loadDefaultImage(mContext, item.avatar, avatarImage)
        nickText.text = item.nick
        // Only gender value 2 puts the icon in its selected state; every other value shows the
        // unselected state.
        selectedImage.isSelected = item.gender == 2
        // The pattern gives a four-digit year, slash-separated date and 24-hour time with seconds.
        timeText.text = TimeUtils.formatTime(item.createTime, "yyyy/MM/dd HH:mm:ss")
        // The listener is set again on every bind, so a recycled row always opens the user it
        // currently shows.
        avatarImage.setOnClickListener {
            openUserSpace(item, it)
        }
    }

    /**
     * 打开用户空间页面
     */
    private fun openUserSpace(item: InviteUser, v: View) {
        // The router calls the lambda with a mutable parameter map before opening the page, and
        // fillUserParams adds the uid to it.
        RouterManager.openPage("/MGMine/PersonalSpace") { map: MutableMap<String, Any> ->
            fillUserParams(item, map)
        }
    }

    /**
     * 填补用户参数
     */
    private fun fillUserParams(item: InviteUser, map: MutableMap<String, Any>) {
        map["uid"] = item.uid
    }
}
