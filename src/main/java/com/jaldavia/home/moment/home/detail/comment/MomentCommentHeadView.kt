/*
 * Shows the header of one moment comment: avatar, experience and charm levels, an optional noble
 * badge, nickname, relative time, content, and a praise count with icon. bindComment fills every
 * part except the praise state, which bindPraiseState sets on its own, so callers need both.
 * Tapping the avatar opens the commenter's user info, and tapping the praise icon sends a like
 * request for the bound comment.
 */
package com.jaldavia.home.moment.home.detail.comment

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeViewMomentCommentHeadBinding
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.ui.baseview.BaseFrameLayout

class MomentCommentHeadView(context: Context?) : BaseFrameLayout(context) {
    private lateinit var binding:HomeViewMomentCommentHeadBinding
    // Click listeners are attached only on the first bind
    private var listenersAttached = false
    // The comment most recently passed to bindComment, read by the click listeners
    private lateinit var boundComment: Comment
    init{
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context?){
        binding = HomeViewMomentCommentHeadBinding.inflate(LayoutInflater.from(context),this,true)
    }

    fun bindComment(comment:Comment){
        boundComment = comment
        if(!listenersAttached){
            listenersAttached = true
            binding.ivAvatar.setOnClickListener {
                // The listeners read boundComment, not the captured parameter, so after a rebind
                // they act on the newest comment.
                onAvatarClick(boundComment,this)
            }
            binding.ivPraise.setOnClickListener {
                onCommentActionClick(boundComment)
            }
        }
        binding.levelView.setExperLevel(comment.experLevel)
        binding.levelView.setCharmLevel(comment.charmLevel)
        // A nobleLevel of zero or below hides the badge, so a rebound view never keeps an older
        // comment's badge.
        if (comment.nobleLevel > 0) {
            binding.ivNoble.setImageResource(
                MedalLevelUtil.getMedalIconRes(
                    comment. nobleLevel
                )
            )
            binding.ivNoble.visibility = VISIBLE
        } else {
            binding.ivNoble.visibility = GONE
        }
        ImageLoadUtils.loadImage(context,comment.avatar,binding.ivAvatar)
        binding.tvNick.setText(comment.nick)
        // commentTime is taken as epoch milliseconds and shown relative to the current time.
        binding.tvTime.text = DateUtils.getRelativeTimeSpanString(comment.commentTime).toString()
        binding.tvContent.text = comment.content
    }

    /**
     * The praise icon's click uses hasPraise from the comment given to bindComment, not the one
     * given here.
     */
    fun bindPraiseState(comment: Comment){
        binding.tvPraiseNum.text = comment.praiseNum.toString()
        if(comment.hasPraise){
            binding.tvPraiseNum.setTextColor(resources.getColor(R.color.praised_text))
            binding.ivPraise.setImageResource(R.drawable.ic_praised)
        }else{
            binding.tvPraiseNum.setTextColor(resources.getColor(R.color.unpraised_text))
            binding.ivPraise.setImageResource(R.drawable.ic_unpraised)
        }
    }

    private fun onCommentActionClick(comment: Comment) {
        val svr = SC.getService(IHomeService::class.java)
        // Sends 2 when the comment is already praised and 1 otherwise. The view is not updated
        // here, so it changes only when bindPraiseState runs again.
        svr.momentMgr.likeComment(comment.commentId, if (comment.hasPraise) 2 else 1)
    }

    private fun onAvatarClick(comment: Comment, view: MomentCommentHeadView) {
        val service = SC.getService(IUserModuleSvr::class.java)
        service.showUserInfo(view.context, comment.uid)
    }
}
