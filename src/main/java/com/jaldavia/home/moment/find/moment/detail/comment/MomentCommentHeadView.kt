/*
 * Shows the head comment of a thread as a compound view whose binding is inflated in every
 * constructor. bindComment records the comment and fills avatar, gender icon, nick, time,
 * translated content and the SVIP label. bindPraise separately refreshes the praise count and
 * icon, so praise changes can be shown without rebinding the whole comment. The avatar and praise
 * listeners are attached once and read currentComment, so they act on whichever comment was bound
 * last.
 */
package com.jaldavia.home.moment.find.moment.detail.comment

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeViewMomentCommentHeadBinding
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.ui.baseview.BaseFrameLayout

class MomentCommentHeadView : BaseFrameLayout {

    /**
     * Assigned by inflateBinding from each constructor, so it is ready before any bind call.
     */
    lateinit var mBinding: HomeViewMomentCommentHeadBinding
        private set
    /**
     * Guards the one-time listener setup in bindComment.
     */
    private var bound: Boolean = false

    private var currentComment: Comment? = null

    constructor(context: Context?) : super(context) {
        inflateBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context?) {
        mBinding = HomeViewMomentCommentHeadBinding.inflate(LayoutInflater.from(context), this, true)
    }


    fun bindComment(comment: Comment) {
        currentComment = comment
        // click listeners are only attached on the first bind
        if (!bound) {
            bound = true
            mBinding.avatar.setOnClickListener {
                currentComment?.let { c -> onAvatarClick(c, it) }
            }
            mBinding.image.setOnClickListener {
                currentComment?.let { c -> onPraiseClick(c, it) }
            }
        }
        mBinding.icon.isSelected = comment.gender == 2
        ImageLoadUtils.loadDefaultImage(context, comment.avatar, mBinding.avatar)
        mBinding.contentText.text = comment.nick
        // Clears any effect from the previous comment before the optional colour nick is applied.
        mBinding.contentText.resetEffect()
        comment.getColorNick()?.let {
            mBinding.contentText.setEffect(it)
        }


        mBinding.timeText.text =
            DateUtils.getRelativeTimeSpanString(comment.commentTime).toString()

        mBinding.translateView.setContent(comment)
        mBinding.svipLabel.visibility = if (comment.svipLevel > 0) View.VISIBLE else View.GONE
        mBinding.svipLabel.setLevel(comment.svipLevel, comment.svipLevelName)

    }

    private fun onAvatarClick(item: Comment, it: View) {
        // Passes a fixed third argument of 1 that the reply adapter's avatar tap does not pass.
        SC.getService(IUserModuleSvr::class.java).showUserInfo(context, item.uid, 1)
    }

    /**
     * Sends 2 when already praised and 1 otherwise; the shown count stays unchanged until
     * bindPraise is called with updated data.
     */
    private fun onPraiseClick(commonReply: Comment, view: View) {
        // 2 cancels the praise, 1 praises
        SC.getService(IHomeService::class.java).momentMgr.likeComment(
            commonReply.commentId,
            if (commonReply.hasPraise) 2 else 1
        )
    }


    fun bindPraise(item: Comment) {
        mBinding.nameText.text = item.praiseNum.toString()
        if (item.hasPraise) {
            mBinding.nameText.setTextColor(resources.getColor(R.color.l))
            mBinding.image.setImageResource(R.drawable.U)
        } else {
            mBinding.nameText.setTextColor(resources.getColor(R.color.i))
            mBinding.image.setImageResource(R.drawable.T)
        }
    }
}
