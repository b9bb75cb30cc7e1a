/*
 * Binds one comment per row of a moment's comment list, showing avatar, nickname, relative time,
 * text, praise state and up to two replies in a nested list. convert fills a recycled row from a
 * Comment and sets its click listeners again on each bind. Praise taps go to the home service's
 * moment manager. Taps on "more" or on a reply open MomentCommentActivity with the whole comment,
 * through the member extension startCommentActivity.
 */
package com.jaldavia.home.moment.home.detail

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.moment.home.detail.comment.MomentCommentActivity
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.service.api.home.bean.CommonReply
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.util.DensityUtil

class MomentDetailAdapter(data: List<Comment>) : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.K, data){

    override fun convert(helper: BaseViewHolder, item: Comment) {
        val icon = helper.getView<ImageView>(R.id.F)
        val name = helper.getView<TextView>(R.id.W0)
        val time = helper.getView<TextView>(R.id.Y0)
        val content = helper.getView<TextView>(R.id.V0)
        val likeStatus = helper.getView<ImageView>(R.id.G)
        val likeCount = helper.getView<TextView>(R.id.X0)
        val replyList = helper.getView<RecyclerView>(R.id.A0)
        val more = helper.getView<LinearLayout>(R.id.j0)

        ImageLoadUtils.loadImage(icon.context, item.avatar, icon)
        name.text = item.nick
        // The timestamp is given to DateUtils as epoch milliseconds and shown relative to now, so
        // the label changes only when the row is bound again.
        time.text = DateUtils.getRelativeTimeSpanString(item.commentTime).toString()
        content.text = item.content

        if (item.hasPraise) {
            likeCount.setTextColor(likeCount.context.resources.getColor(R.color.h));
            likeStatus.setImageResource(R.drawable.o)
        } else {
            likeCount.setTextColor(likeCount.context.resources.getColor(R.color.d));
            likeStatus.setImageResource(R.drawable.n)
        }
        likeCount.text = item.praiseNum.toString()
        // The icon and the count send the same request: 2 when the comment is already praised,
        // otherwise 1. Neither listener changes item or the views, so the row shows a new state
        // only when it is bound again with updated data.
        likeStatus.setOnClickListener {
            likeComment(item, it)
        }
        likeCount.setOnClickListener {
            likeCommentCount(item, it)
        }

        // With 5 replies, the nested list shows the first 2 and "more" appears. With 1 or 2
        // replies, all are shown and "more" is hidden.
        if (item.commonReplyList != null && item.commonReplyList.isNotEmpty()) {
            replyList.visibility = View.VISIBLE
            if (item.commonReplyList.size > 2) {
                more.visibility = View.VISIBLE
                more.setOnClickListener { openCommentDetail(this, more, item, it) }
            } else {
                more.visibility = View.GONE
            }

            setupReplyList(item, replyList)
        } else {
            replyList.visibility = View.GONE
            more.visibility = View.GONE
        }
    }

    private fun setupReplyList(comment: Comment, view: RecyclerView) {
        var list: List<CommonReply> = emptyList()
        // convert calls this only after checking that commonReplyList is non-null and non-empty,
        // so the !! assertions hold. toMutableList below copies the subList view before the reply
        // adapter gets it.
        if (comment.commonReplyList!!.size > 2) {
            list = comment.commonReplyList!!.subList(0, 2)
        } else {
            list = comment.commonReplyList!!
        }
        val adapter = MomentReplyAdapter(list.toMutableList(), R.layout.M)
        val manager = WrapContentLLManager(view.context, LinearLayout.VERTICAL, false)
        // The row's RecyclerView is reused across bindings, and each addItemDecoration call adds
        // more spacing. The tag marks the view so the 5dp decoration is added only once per view.
        if (view.tag == null) {
            view.tag = true
            view.addItemDecoration(
                    SpacesItemDecoration(
                            0, DensityUtil.dip2px(
                            BaseApp.gContext, 5f
                    )
                    ))
        }
        view.layoutManager = manager
        view.adapter = adapter

        adapter.setOnItemClickListener { a, v, p ->
            onReplyItemClick(this, view, comment, a, v, p)
        }
    }

    companion object {
        private fun openCommentDetail(adapter: MomentDetailAdapter, layout1: LinearLayout, item: Comment, view: View) {
            // with(adapter) supplies the dispatch receiver that the private member extension
            // startCommentActivity needs when it is called from the companion.
            with(adapter) {
                layout1.context.startCommentActivity(item)
            }
        }

        private fun onReplyItemClick(adapter: MomentDetailAdapter, recyclerView: RecyclerView, comment: Comment, a: BaseQuickAdapter<*, *>, v: View, p: Int) {
            with(adapter) {
                recyclerView.context.startCommentActivity(comment)
            }
        }

        private fun likeComment(item: Comment, view: View) {
            SC.get(IHomeService::class.java).getMomentMgr().likeComment(item.commentId, if (item.hasPraise) 2 else 1)
        }

        private fun likeCommentCount(item: Comment, view: View) {
            SC.get(IHomeService::class.java).getMomentMgr().likeComment(item.commentId, if (item.hasPraise) 2 else 1)
        }
    }

    /**
     * Does nothing when comment is null. Otherwise it starts MomentCommentActivity with the
     * comment under the "comment" extra.
     */
    private fun Context.startCommentActivity(comment: Comment?) {
        comment?.apply {
            startActivity(Intent(this@startCommentActivity, MomentCommentActivity::class.java).apply {
                putExtra("comment", comment)
            })
        }
    }
}
