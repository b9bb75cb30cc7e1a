/*
 * Binds each CommonReply into a reply row: avatar, nick with its effect, relative time,
 * translatable content, praise state, author and official marks, and either the replied-to user or
 * an SVIP label. Taps on the praise icon or count go to the home service's momentMgr.likeComment,
 * and taps on the avatar or replied-to name open the user module's showUserInfo. Translation state
 * lives on each reply's msgTranslation and isTranslating fields. toggleTranslation either asks
 * translateListener for a translation or flips showResult and redraws the row. applyTranslation
 * stores a finished result, and updateTranslationState flags other replies for retranslation.
 */
package com.jaldavia.home.moment.find.moment.detail

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.translate.Translation
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.moment.find.moment.ReplyTranslateView
import com.jaldavia.mobile.ui.svip.SvipLabelView
import com.jaldavia.mobile.ui.widget.MyMulTextView
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.CommonReply
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MomentReplyAdapter(data: MutableList<CommonReply>?, layoutResId: Int) :
    BaseQuickAdapter<CommonReply, BaseViewHolder>(layoutResId, data) {
    /**
     * Called with a reply whenever a translation must be fetched, by toggleTranslation,
     * updateTranslationState and the row's translate click; readable outside but only set through
     * setOnTranslateListener.
     */
    var translateListener: ((CommonReply) -> Unit)? = null
        private set
    /**
     * Gets the comment id and whatever toggleTranslation returned, which is null while a fetch is
     * pending or when no reply has that id.
     */
    private var translateStateListener: ((Long, Translation?) -> Unit)? = null
    /**
     * Copied into every row's ReplyTranslateView on each bind.
     */
    private var singleContent = false

    fun setSingleContent(singleContent: Boolean) {
        this.singleContent = singleContent
    }

    fun setOnTranslateListener(translateListener: ((CommonReply) -> Unit)?) {
        this.translateListener = translateListener
    }

    fun setOnTranslateStateListener(translateStateListener: ((Long, Translation?) -> Unit)?) {
        this.translateStateListener = translateStateListener
    }

    /**
     * Rows are recycled, so each view is reset or set on both branches below; skipping a reset
     * would leak the previous reply's look into this row.
     */
    override fun convert(holder: BaseViewHolder, commonReply: CommonReply) {
        val icon = holder.getView<ImageView>(R.id.r1)
        val nickname = holder.getView<MyMulTextView>(R.id.S4)
        val replyTime = holder.getView<TextView>(R.id.U4)
        val replyTranslationContent = holder.getView<ReplyTranslateView>(R.id.R4)
        val praiseIcon = holder.getView<ImageView>(R.id.s1)//点赞的图片
        val icGender = holder.getView<ImageView>(R.id.B1)//性别图标
        val praiseNum = holder.getView<TextView>(R.id.T4)//点赞数量
        val tvMomentAuthor = holder.getView<TextView>(R.id.G4)//动态作者标识
        val replyUserName = holder.getView<MyMulTextView>(R.id.J5)//被回复的用户名字
        val replyArrow = holder.getView<ImageView>(R.id.p2)//回复箭头
        val ivOfficial = holder.getView<ImageView>(R.id.X1)
        val svipLabelView = holder.getView<SvipLabelView>(R.id.wa)

        replyTranslationContent.singleContent = singleContent
        ImageLoadUtils.loadAvatarSmall(icon.context, commonReply.avatar, icon)
        nickname.text = commonReply.nick
        // Clears any effect from a previous reply before the optional colour nick is applied.
        nickname.resetEffect()
        commonReply.getColorNick()?.let {
            nickname.setEffect(it)
        }

        replyTime.text =
            DateUtils.getRelativeTimeSpanString(commonReply.commentTime).toString()
        replyTranslationContent.setContent(commonReply)
        replyTranslationContent.onTranslateClick = { translateClickText ->
            onTranslateClick(commonReply, translateClickText)
        }
        replyTranslationContent.onTranslateStateChange = { commentId ->
            onTranslateStateChange(commentId)
        }
        // The gender icon's selected state is driven only by gender equal to 2.
        icGender.isSelected = commonReply.gender == 2
        if (commonReply.hasPraise) {
            praiseNum.setTextColor(praiseNum.context.resources.getColor(R.color.l))
            praiseIcon.setImageResource(R.drawable.U)
        } else {
            praiseNum.setTextColor(praiseNum.context.resources.getColor(R.color.i))
            praiseIcon.setImageResource(R.drawable.T)
        }
        praiseNum.text = commonReply.praiseNum.toString()

        //点赞
        praiseIcon.setOnClickListener { view ->
            onPraiseIconClick(commonReply, view)
        }
        praiseNum.setOnClickListener {
            onPraiseCountClick(commonReply, it)
        }

        // These marks can be overridden below: a reply to another user hides the author mark
        // again.
        tvMomentAuthor.vg(commonReply.author == 1)
        ivOfficial.vg(commonReply.official == 1)

        icon.setOnClickListener {
            onAvatarClick(commonReply, it)
        }
        replyUserName.resetEffect()

        // With a replied-to user, the row shows name and arrow and hides both the SVIP label and
        // the author mark; without one, it hides name and arrow and shows SVIP instead.
        commonReply.replyUserInfo?.let { userInfo ->
            replyUserName.visibility = View.VISIBLE
            replyArrow.visibility = View.VISIBLE
            var nick = userInfo.nick
            // A null nick is shown as an empty name rather than leaving the recycled row's old
            // text.
            if (null == nick) {
                nick = ""
            }
            replyUserName.text = nick
            userInfo.colorNick?.let {
                replyUserName.setEffect(it)
            } ?: run {
                // Without a colour nick the name falls back to a plain colour, since resetEffect
                // alone does not set one.
                replyUserName.setTextColor(ResUtils.getColor(R.color.i))
            }
            replyUserName.setOnClickListener {
                onReplyUserClick(commonReply, it)
            }
            svipLabelView?.visibility = View.GONE
            tvMomentAuthor.visibility = View.GONE
        } ?: run {
            replyUserName.visibility = View.GONE
            replyArrow.visibility = View.GONE
            svipLabelView?.let {
                var svip = commonReply.svipLevel
                // The SVIP label is visible only for a level above 0, but the level is set on it
                // either way.
                it.visibility = if (svip > 0) View.VISIBLE else View.GONE
                svip = commonReply.svipLevel
                it.setLevel(svip, commonReply.svipLevelName)
            }
        }
    }

    private fun onTranslateClick(commonReply: CommonReply, translateClickText: String) {
        translateListener?.invoke(commonReply)
    }

    /**
     * Toggles first, then reports the resulting state, so listeners see the translation after
     * showResult has been flipped.
     */
    private fun onTranslateStateChange(commentId: Long) {
        val state = toggleTranslation(commentId)
        translateStateListener?.invoke(commentId, state)
    }

    /**
     * Sends 2 when the reply is already praised and 1 otherwise; the row's icon and count are not
     * changed here and only update when the data is rebound.
     */
    private fun onPraiseIconClick(commonReply: CommonReply, view: View) {
        // 2 cancels the praise, 1 praises
        SC.getService(IHomeService::class.java).momentMgr.likeComment(
            commonReply.commentId,
            if (commonReply.hasPraise) 2 else 1
        )
    }

    private fun onPraiseCountClick(commonReply: CommonReply, view: View) {
        SC.getService(IHomeService::class.java).momentMgr.likeComment(
            commonReply.commentId,
            if (commonReply.hasPraise) 2 else 1
        )
    }

    private fun onAvatarClick(item: CommonReply, it: View) {
        SC.getService(IUserModuleSvr::class.java).showUserInfo(it.context, item.uid)
    }

    private fun onReplyUserClick(commonReply: CommonReply, it: View) {
        SC.getService(IUserModuleSvr::class.java)
            .showUserInfo(it.context, commonReply.replyUserInfo!!.uid)
    }

    /**
     * 更新点击处的翻译状态
     */
    fun updateTranslationState(commentId: String?) {
        // Ids are compared as strings; a null commentId matches no reply, so every reply takes the
        // second branch.
        data.forEach {
            if (it.commentId.toString() == commentId) {
                // For the tapped reply, a visible translation is fetched again, while a hidden one
                // is only flagged so the next toggle refetches.
                it.msgTranslation?.run {
                    if (showResult) {
                        translateListener?.invoke(it)
                    } else {
                        needReTranslate = true
                    }
                }
            } else {
                // For every other reply, a visible translation is flagged for refetch and a hidden
                // one is dropped, so its next toggle starts a fresh request.
                it.msgTranslation?.run {
                    if (showResult) {
                        needReTranslate = true
                    } else {
                        it.msgTranslation = null
                    }
                }
            }
        }
    }


    /**
     * Null translation means a fetch is requested unless one is running, and null is returned. A
     * hidden translation flagged needReTranslate is refetched and returned untoggled. Otherwise
     * showResult flips and the row redraws, e.g. data index 3 with 1 header calls
     * notifyItemChanged(4).
     */
    fun toggleTranslation(commentId: Long): Translation? {
        val target =
            data.firstOrNull { reply -> reply.commentId == commentId }
        target?.run reply@{
            if (msgTranslation == null) {
                if (!isTranslating) {
                    translateListener?.invoke(this)
                }
                return null
            } else {
                msgTranslation?.run {
                    if (this.showResult == false && this.needReTranslate) {
                        if (!isTranslating) {
                            translateListener?.invoke(this@reply)
                        }
                        return@toggleTranslation msgTranslation
                    }
                    this.showResult = this.showResult == false
                    val index = data.indexOf(this@reply) + headerLayoutCount
                    notifyItemChanged(index)
                    return msgTranslation
                }
                return null
            }
        }
        return null
    }

    /**
     * Finds the reply whose id as a string equals translationId; a null id returns at once and
     * leaves every reply untouched.
     */
    fun applyTranslation(content: Translation?, translationId: String?) {
        if (translationId == null) {
            return
        }
        val translationCommend =
            data.firstOrNull { reply -> reply.commentId.toString() == translationId }
        // isTranslating is cleared even when content is null, so a failed fetch does not block a
        // later request from toggleTranslation.
        translationCommend?.isTranslating = false
        content?.run {
            translationCommend?.msgTranslation = this
            // Adapter positions are offset by headerLayoutCount because header rows sit before the
            // data items.
            val index =
                data.indexOfFirst { reply -> reply == translationCommend } + headerLayoutCount
            notifyItemChanged(index)
        }
    }
}
