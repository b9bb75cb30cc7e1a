/*
 * Binds one CommonReply per list row: the avatar, nick, a relative comment time, the content, and
 * a praise icon and count whose colour and image depend on hasPraise. Tapping the icon or the
 * count sends likeComment through the home service's moment manager. The row never flips its own
 * praise state. MomentCommentActivity changes the reply and redraws the list when
 * HomeEvent.OnLikeCommentSuccess arrives.
 */
package com.jaldavia.home.moment.home.detail

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.CommonReply
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentReplyAdapter(
    data: MutableList<CommonReply>,
    layoutResId: Int
) :
    BaseQuickAdapter<CommonReply, BaseViewHolder>(layoutResId, data) {

    private fun onPraiseIconClick(item: CommonReply, view: View) {
        SC.get(IHomeService::class.java).getMomentMgr()
            .likeComment(item.commentId, if (item.hasPraise) 2 else 1)
    }

    private fun onPraiseTextClick(item: CommonReply, view: View) {
        SC.get(IHomeService::class.java).getMomentMgr()
            .likeComment(item.commentId, if (item.hasPraise) 2 else 1)
    }

    override fun convert(helper: BaseViewHolder, item: CommonReply) {
        val avatar = helper.getView<ImageView>(R.id.F)
        val userName = helper.getView<TextView>(R.id.W0)
        val commentTime = helper.getView<TextView>(R.id.Y0)
        val commentContent = helper.getView<TextView>(R.id.V0)
        val praiseIcon = helper.getView<ImageView>(R.id.G)
        val praiseCount = helper.getView<TextView>(R.id.X0)
        ImageLoadUtils.loadImage(avatar.context, item.avatar, avatar)
        userName.text = item.nick
        // DateUtils reads commentTime as epoch milliseconds and words it relative to now, for
        // example "5 minutes ago".
        val relativeTime: CharSequence = DateUtils.getRelativeTimeSpanString(item.commentTime)
        commentTime.text = relativeTime.toString()
        commentContent.text = item.content
        if (item.hasPraise) {
            praiseCount.setTextColor(praiseCount.context.resources.getColor(R.color.h))
            praiseIcon.setImageResource(R.drawable.o)
        } else {
            praiseCount.setTextColor(praiseCount.context.resources.getColor(R.color.d))
            praiseIcon.setImageResource(R.drawable.n)
        }
        praiseCount.text = item.praiseNum.toString()
        // Listeners are set again on every bind because view holders are recycled, so each click
        // acts on the reply now shown in that row.
        praiseIcon.setOnClickListener { onPraiseIconClick(item, it) }
        praiseCount.setOnClickListener { onPraiseTextClick(item, it) }
    }
}
