/*
 * Binds PK seat users into a list and numbers each row by its position. The numbers count up from
 * 1 by default, or down from 5 when reversed is set. The avatar is shown only when the user has a
 * non-empty avatar URL.
 */
package com.jaldavia.room.video.pk

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.LivePkSeatUser
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LivePkSeatAdapter(data: MutableList<LivePkSeatUser>) :
    BaseQuickAdapter<LivePkSeatUser, BaseViewHolder>(R.layout.Q1, data) {

    /**
     * Read on every bind, so a change shows only on rows bound afterwards unless the list is
     * refreshed.
     */
    private var reversed: Boolean = false

    override fun convert(helper: BaseViewHolder, item: LivePkSeatUser) {
        val ivAvatar = helper.getView<ImageView>(R.id.T6)
        val avatarBg = helper.getView<ImageView>(R.id.S6)

        val tvSort = helper.getView<TextView>(R.id.Ud)
        if (reversed) {
            // 倒序
            tvSort.setBackgroundResource(R.drawable.o5)
            // Counts down from 5: row 0 shows 5 and row 4 shows 1, while row 5 would show 0.
            tvSort.text = (5 - helper.adapterPosition).toString()
        } else {
            // Only this branch sets the avatar background, so a recycled row in reversed mode
            // keeps whatever background it last had.
            avatarBg.setImageResource(R.drawable.o4)
            tvSort.setBackgroundResource(R.drawable.n5)
            tvSort.text = (helper.adapterPosition + 1).toString()
        }
        if (!TextUtils.isEmpty(item.avatar)) {
            ivAvatar.visibility = View.VISIBLE
            ImageLoadUtils.loadDefaultImage(ivAvatar.context, item.avatar, ivAvatar)
        } else {
            // GONE takes the avatar out of the layout rather than leaving an empty space.
            ivAvatar.visibility = View.GONE
        }
    }

    fun setReversed(reversed: Boolean) {
        this.reversed = reversed
    }
}
