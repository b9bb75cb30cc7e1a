/*
 * Binds each UserBaseInfo to one friend row, showing the avatar, nickname, gender icon, ID text
 * and a check icon taken from the item's isChoose flag.
 */
package com.jaldavia.home.moment.find.moment.mention

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MentionFriendAdapter(data: MutableList<UserBaseInfo>) : BaseQuickAdapter<UserBaseInfo, BaseViewHolder>(R.layout.home_item_mention_friend, data) {
    override fun convert(helper: BaseViewHolder, item: UserBaseInfo) {
        val avatarView = helper.getView<ImageView>(R.id.iv_avatar)
        val nicknameView = helper.getView<TextView>(R.id.tv_nick)
        val sexView = helper.getView<ImageView>(R.id.iv_gender)
        val uidView = helper.getView<TextView>(R.id.tv_id)
        val selectView = helper.getView<ImageView>(R.id.iv_choose)
        ImageLoadUtils.loadDefaultImage(avatarView.context, item.avatar, avatarView)
        // A null nickname is shown as an empty string.
        nicknameView.text = item.nick ?: ""
        // Only a gender value of 2 selects the icon, and any other value leaves it unselected, so
        // the drawable's selected state tells the two apart.
        sexView.isSelected = item.gender == 2
        uidView.text = "ID:${item.no}"
        // The icon follows isChoose, which the dialog flips and then redraws.
        if (item.isChoose) {
            selectView.setImageResource(R.drawable.ic_mention_checked)
        } else {
            selectView.setImageResource(R.drawable.ic_mention_unchecked)
        }
    }
}
