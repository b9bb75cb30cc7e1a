/*
 * Shows each mentioned user as an "@nick" row. A tap on a row's delete icon passes that row's
 * layout position to the listener set through setPositionClickListener. The adapter never changes
 * its own list.
 */
package com.jaldavia.home.moment.find.moment.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentMentionAdapter(data: MutableList<UserBaseInfo?>) : BaseQuickAdapter<UserBaseInfo, BaseViewHolder>(
    R.layout.item_moment_mention, data) {

    /**
     * This is null until it is set, and taps do nothing while it stays null.
     */
    private var positionClickListener: ((Int) -> Unit)? = null

    private fun onPositionClicked(adapter: MomentMentionAdapter, helper: BaseViewHolder, view: View) {
        // layoutPosition is read when the tap happens, not at bind time, so it gives the row's
        // current place after earlier removals.
        adapter.positionClickListener?.invoke(helper.layoutPosition)
    }

    override fun convert(helper: BaseViewHolder, item: UserBaseInfo) {
        val mentionNick: TextView = helper.getView(R.id.tv_mention_nick)
        val mentionDelete: ImageView = helper.getView(R.id.iv_mention_delete)

        mentionNick.text = "@${item.nick}"

        mentionDelete.setOnClickListener {
            onPositionClicked(this, helper, it)
        }
    }

    fun setPositionClickListener(listener: ((Int) -> Unit)?){
        this.positionClickListener = listener
    }
}
