/*
 * Binds each comment on a moment's detail page into one list row, with avatar, nickname effect,
 * time, translatable content, praise or follow control, identity badges, SVIP label and up to two
 * inline replies in a nested reply list. Taps either call service managers directly (praise,
 * follow, profile) or go out to the host through the nullable callback fields. Translation state
 * is kept on the Comment and CommonReply objects themselves (msgTranslation, isTranslating). The
 * host starts a translation from onCommentTranslateClick or onReplyTranslateClick and reports back
 * through finishCommentTranslation or finishReplyTranslation, which redraw the owning comment row
 * at its data index plus headerLayoutCount.
 */
package com.jaldavia.home.moment.find.moment.detail

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.core.translate.Translation
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.moment.find.moment.CommentTranslateView
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.svip.SvipLabelView
import com.jaldavia.mobile.ui.widget.MyMulTextView
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.service.api.home.bean.CommonReply
import com.jaldavia.service.api.user.IUserService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.ListUtils

class MomentDetailAdapter(data: MutableList<Comment>) : BaseQuickAdapter<Comment, BaseViewHolder>(
    R.layout.item_moment_detail_comment, data
) {
    /**
     * Switches every row to follow mode: placeholder time text, content and praise hidden, follow
     * button shown. It is read only while binding, so a change shows after rows are rebound.
     */
    var showFollowButton: Boolean = false
    var onCommentTranslateClick: ((Comment) -> Unit)? = null
    var onReplyTranslateClick: ((CommonReply) -> Unit)? = null
    /**
     * The Boolean is false for a tap and true for a long press on a reply row.
     */
    var onReplyActionClick: ((CommonReply, Boolean) -> Unit)? = null
    var onMoreRepliesClick: ((Comment) -> Unit)? = null

    /**
     * Every view is set in both branches of each condition because rows are recycled and would
     * otherwise keep the previous comment's state.
     */
    override fun convert(helper: BaseViewHolder, item: Comment) {
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvNick = helper.getView<MyMulTextView>(R.id.tv_nick)
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        val ttvContent = helper.getView<CommentTranslateView>(R.id.ttv_content)
        val ivPraise = helper.getView<ImageView>(R.id.iv_praise)
        val ivSex = helper.getView<ImageView>(R.id.iv_sex)
        val ivFollow = helper.getView<ImageView>(R.id.iv_follow)
        val llPraise = helper.getView<LinearLayout>(R.id.ll_praise)
        val tvPraiseCount = helper.getView<TextView>(R.id.tv_praise_count)
        val rvReplies = helper.getView<RecyclerView>(R.id.rv_replies)
        val llMoreReplies = helper.getView<LinearLayout>(R.id.ll_more_replies)
        val tvMoreReplies = helper.getView<TextView>(R.id.tv_more_replies)
        val tvIdentityAuthor = helper.getView<TextView>(R.id.tv_identity_author)
        val ivIdentityOfficial = helper.getView<ImageView>(R.id.iv_identity_official)
        val svipLabelView = helper.getView<SvipLabelView>(R.id.svip_label_view)
        val divider = helper.getView<View>(R.id.divider)

        if (item.isGrey) {
            divider.setBackgroundColor(ResUtils.getColor(R.color.moment_comment_grey_bg))
        } else {
            // Color 0 is fully transparent, which clears the grey left by a recycled highlighted
            // row.
            divider.setBackgroundColor(0)
        }

        tvIdentityAuthor.vg(item.author == 1)
        ivIdentityOfficial.vg(item.official == 1)

        ImageLoadUtils.loadAvatarSmall(ivAvatar.context, item.avatar, ivAvatar)
        tvNick.setText(item.nick)
        // The effect is reset first so a recycled row keeps no earlier effect when getColorNick
        // returns null.
        tvNick.resetEffect()
        item.getColorNick()?.also { tvNick.setEffect(it) }
        val showFollow = showFollowButton
        if (showFollow) {
            tvTime.text = ResUtils.getText(R.string.moment_comment_time_placeholder)
        } else {
            // getRelativeTimeSpanString(long) takes epoch milliseconds and measures against the
            // current time, so commentTime must be in milliseconds.
            tvTime.text = DateUtils.getRelativeTimeSpanString(item.commentTime).toString()
        }


        ttvContent.vg(!showFollow)
        ttvContent.setContent(item)

        // Both callbacks are reassigned on each bind so they capture this item rather than one
        // from an earlier binding of the recycled view.
        ttvContent.onTranslateClick = {
            onCommentTranslateClick?.invoke(item)
        }

        // The view reports only an id, and toggleCommentTranslation looks the comment up again in
        // data.
        ttvContent.onTranslateStateChange = { commentId ->
            toggleCommentTranslation(commentId)
        }

        if (item.hasPraise) {
            tvPraiseCount.setTextColor(tvPraiseCount.context.resources.getColor(R.color.moment_praise_selected))
            ivPraise.setImageResource(R.drawable.ic_moment_praise_selected)
        } else {
            tvPraiseCount.setTextColor(tvPraiseCount.context.resources.getColor(R.color.moment_praise_normal))
            ivPraise.setImageResource(R.drawable.ic_moment_praise_normal)
        }
        tvPraiseCount.text = item.praiseNum.toString()
        ivSex.isSelected = item.gender == 2

        llPraise.vg(!showFollow)
        ivFollow.vg(showFollow)

        // Only sends the request; hasPraise and praiseNum are not changed here, so the icon and
        // count change only when the item is updated and rebound.
        llPraise.setOnClickListener {
            // 2 cancels an existing praise, 1 praises the comment
            var val1 = 1
            if (item.hasPraise) {
                val1 = 2
            }
            SC.getService(IHomeService::class.java).getMomentMgr().likeComment(item.commentId, val1)
        }

        // Neither branch flips hasFollowed, so the follow icon below changes only after a rebind;
        // the event is logged after either branch.
        ivFollow.setOnClickListener {
            if (item.hasFollowed) {
                SC.getService(IUserService::class.java).getMgr().unfollow(item.uid, false)
            } else {
                SC.getService(IUserService::class.java).getMgr().follow(item.uid, item.nick)
            }
            SC.getService(IAppSvr::class.java).logCtrl
                .logEventMap("100002", mutableMapOf<String, Any>().apply {
                    put("action", 117)
                    put("follow_button", 9)
                })
        }

        if (item.hasFollowed) {
            ivFollow.setImageResource(R.drawable.ic_moment_followed)
        } else {
            ivFollow.setImageResource(R.drawable.ic_moment_follow)
        }

        // replyNum is a count on the comment, not the size of commonReplyList. With replyNum 5 the
        // "more" row shows the text with XXX replaced by "5" and two replies inline; with replyNum
        // 2 the "more" row is hidden.
        if (item.replyNum > 0) {
            rvReplies.visibility = View.VISIBLE
            if (item.replyNum > 2) {
                llMoreReplies.visibility = View.VISIBLE
                val moreText = ResUtils.getText(R.string.moment_more_replies)
                tvMoreReplies.text = moreText.replace(
                    "XXX",
                    item.replyNum.toString()
                )
                llMoreReplies.setOnClickListener {
                    onMoreRepliesClick?.invoke(item)
                }
            } else {
                llMoreReplies.visibility = View.GONE
            }
            bindReplies(item, rvReplies)
        } else {
            rvReplies.visibility = View.GONE
            llMoreReplies.visibility = View.GONE
        }

        ivAvatar.setOnClickListener {
            SC.getService(IUserModuleSvr::class.java).showUserInfo(
                it.context,
                item.uid,
                1
            )
        }

        if (item.svipLevel > 0) {
            svipLabelView.visibility = View.VISIBLE
        } else {
            svipLabelView.visibility = View.GONE
        }
        // The level is set even when the label is hidden.
        svipLabelView.setLevel(item.svipLevel, item.svipLevelName)
        
    }
    
    /**
     * Creates the nested reply adapter once per RecyclerView and reuses it on later binds, only
     * swapping its data.
     */
    private fun bindReplies(comment: Comment, rvReplies: RecyclerView) {
        val allReplies = comment.commonReplyList
        // Only the first two replies are shown inline
        val displayReplies = if (ListUtils.isListEmpty(allReplies) || allReplies!!.size <= 2) allReplies else allReplies.subList(0, 2)

        if (rvReplies.adapter == null) {
            rvReplies.isNestedScrollingEnabled = false
            val replyAdapter = MomentReplyAdapter(displayReplies as MutableList<CommonReply>?, R.layout.item_moment_detail_reply)
            replyAdapter.setSingleContent(true)
            // These listeners read from replyAdapter.getData() at click time rather than capturing
            // a comment, so they stay right after setNewData gives the reused adapter another
            // comment's replies.
            replyAdapter.setOnTranslateListener { reply ->
                onReplyTranslateClick?.invoke(reply)
            }
            // The nested adapter reports a reply's translation change here, and it is stored on
            // the matching reply by its id.
            replyAdapter.setOnTranslateStateListener { replyId, translation ->
                applyReplyTranslation(translation, replyId.toString())
            }
            replyAdapter.notifyDataSetChanged()
            replyAdapter.setOnItemClickListener { _, _, position ->
                val reply = replyAdapter.getData()[position]
                onReplyActionClick?.invoke(reply, false)
            }
            replyAdapter.setOnItemLongClickListener { _, _, position ->
                val reply = replyAdapter.getData()[position]
                onReplyActionClick?.invoke(reply, true)
                true
            }
            rvReplies.layoutManager = WrapContentLLManager(rvReplies.context, RecyclerView.VERTICAL, false)
            rvReplies.adapter = replyAdapter
        } else {
            // If the existing adapter is not a MomentReplyAdapter, the cast gives null and the
            // replies are left as they were.
            val replyAdapter = rvReplies.adapter as? MomentReplyAdapter
            replyAdapter?.setNewData(displayReplies)
        }
    }

    /**
     * Handles a translation toggle for one comment. With no translation, it requests one unless a
     * request is already running. If the result is showing, it is hidden. If it is hidden and
     * flagged needReTranslate, it is requested again; otherwise it is shown. Only the show and
     * hide paths redraw here; a request redraws later through finishCommentTranslation.
     */
    fun toggleCommentTranslation(commentId: Long) {
        val targetComment = data.firstOrNull { it.commentId == commentId }
        if (targetComment != null) {
            val translation = targetComment.msgTranslation
            if (translation == null) {
                if (!targetComment.isTranslating) {
                    onCommentTranslateClick?.invoke(targetComment)
                }
            } else {
                var shouldTranslate = false
                if (translation.showResult) {
                    translation.showResult = false
                } else {
                    if (translation.needReTranslate) {
                        shouldTranslate = true
                    } else {
                        translation.showResult = true
                    }
                }

                if (shouldTranslate) {
                    if (!targetComment.isTranslating) {
                        onCommentTranslateClick?.invoke(targetComment)
                    }
                } else {
                    val position = data.indexOf(targetComment)
                    // Adapter positions count header views, so a comment at data index 3 with one
                    // header is redrawn at position 4.
                    notifyItemChanged(position + headerLayoutCount)
                }
            }
        }
    }

    /**
     * Stores the translation on the first reply, across all comments, whose id as a string equals
     * msgId; a null translation clears it. No row is redrawn here.
     */
    fun applyReplyTranslation(translation: Translation?, msgId: String?) {
        if (msgId != null) {
            var targetReply: CommonReply? = null
            // firstOrNull only stops the search at the first match; its result is discarded and
            // the reply is kept in targetReply.
            data.firstOrNull { comment ->
                val replies = comment.commonReplyList
                val found = replies?.firstOrNull { "${it.commentId}" == msgId }
                if (found != null) {
                    targetReply = found
                    true
                } else {
                    false
                }
            }
            targetReply?.msgTranslation = translation
        }
    }

    /**
     * isTranslating is cleared even when translation is null, so a failed request can be started
     * again by a later toggle; the row is redrawn only when a translation arrives.
     */
    fun finishCommentTranslation(translation: Translation?, msgId: String?) {
        if (msgId != null) {
            val targetComment = data.firstOrNull { "${it.commentId}" == msgId }
            targetComment?.isTranslating = false
            if (translation != null) {
                targetComment?.msgTranslation = translation
                val position = data.indexOf(targetComment)
                notifyItemChanged(position + headerLayoutCount)
            }
        }
    }

    /**
     * The reply is located by its id as a string. The parent comment's row is redrawn, because
     * that rebinds the nested replies through bindReplies.
     */
    fun finishReplyTranslation(translation: Translation?, msgId: String?) {
        if (msgId != null) {
            var targetComment: Comment? = null
            var targetReply: CommonReply? = null
            data.firstOrNull { comment ->
                val found = comment.commonReplyList?.firstOrNull { "${it.commentId}" == msgId }
                if (found != null) {
                    targetComment = comment
                    targetReply = found
                    true
                } else {
                    false
                }
            }
            targetReply?.isTranslating = false
            if (translation != null) {
                targetReply?.msgTranslation = translation
                targetComment?.also { comment ->
                    val position = data.indexOf(comment)
                    notifyItemChanged(position + headerLayoutCount)
                }
            }
        }
    }

    /**
     * Walks every comment and reply. The one whose id matches msgId is translated again if its
     * result is showing, otherwise flagged needReTranslate. Every other showing translation is
     * flagged needReTranslate, and every hidden one is dropped, so the next toggle requests a
     * fresh result. No row is redrawn here. When msgId is null, no id string matches, so every
     * item takes the second path.
     */
    fun refreshTranslations(msgId: String?) {
        data.forEach { comment ->
            if ("${comment.commentId}" == msgId) {
                comment.msgTranslation?.also { translation ->
                    if (translation.showResult) {
                        onCommentTranslateClick?.invoke(comment)
                    } else {
                        translation.needReTranslate = true
                    }
                }
            } else {
                comment.msgTranslation?.also { translation ->
                    if (translation.showResult) {
                        translation.needReTranslate = true
                    } else {
                        comment.msgTranslation = null
                    }
                }
            }

            // Replies are checked for each comment whichever branch the comment itself took,
            // because a reply id can match msgId even when its comment does not.
            comment.commonReplyList?.forEach { reply ->
                if ("${reply.commentId}" == msgId) {
                    reply.msgTranslation?.also { translation ->
                        if (translation.showResult) {
                            onReplyTranslateClick?.invoke(reply)
                        } else {
                            translation.needReTranslate = true
                        }
                    }
                } else {
                    reply.msgTranslation?.also { translation ->
                        if (translation.showResult) {
                            translation.needReTranslate = true
                        } else {
                            reply.msgTranslation = null
                        }
                    }
                }
            }
        }
    }
}
