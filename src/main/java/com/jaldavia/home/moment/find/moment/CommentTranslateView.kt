/*
 * Shows one comment's text, either the original or its translation, along with a toggle area below
 * it. The owner calls setContent or showComment to draw the text. A tap on the toggle calls back
 * to the owner: it asks for a translation when none exists yet, or reports the comment id so the
 * owner can switch views. The view itself starts no translation and stores no toggle result. It
 * only draws whatever state it is given.
 */
package com.jaldavia.home.moment.find.moment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeViewCommentContentTranslateBinding
import com.jaldavia.mobile.translate.setTextDirectionForLanguage
import com.jaldavia.service.api.home.bean.Comment

class CommentTranslateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // 控件
    private lateinit var binding: HomeViewCommentContentTranslateBinding

    // 回调
    var onTranslateStateChange: ((Long) -> Unit)? = null
    /**
     * Receives the comment's content, or "" when no comment has been set.
     */
    var onTranslateClick: ((String) -> Unit)? = null

    /**
     * Set only in setContent. It gates the translation request in the click handler.
     */
    private var showOriginal = false

    // UI数据
    private var comment: Comment? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = HomeViewCommentContentTranslateBinding.inflate(LayoutInflater.from(context), this, true)
        binding.llTranslate.onSingleClick {
            // A missing comment also takes this branch. It can request a translation of "" only if
            // showOriginal is true.
            if ( comment?.msgTranslation==null ) {
                // 没有数据，才能发起翻译，已经翻译的只需要切换状态
                if (showOriginal)
                    onTranslateClick?.invoke(comment?.content ?: "")
                return@onSingleClick
            }
            // With a translation present, the tap only reports the id (0 if no comment is set) so
            // that the owner can flip between the two texts.
            onTranslateStateChange?.invoke(comment?.commentId ?: 0)
        }
    }

    fun showComment(
        comment: Comment, showOriginalText: Boolean,
    ) {
        this.comment = comment
        // 初始化原文
        binding.tvContent.setTextDirectionForLanguage(comment.msgTranslation?.tagLanguage)
        if (comment.status == 1) {
            val content = if (showOriginalText) comment.content else comment.msgTranslation?.text
            // A missing translation is drawn as empty text, with the comment's mentioned users
            // bound into it.
            MomentHelper.bindContentAndMentions(
                content ?: "",
                comment.atUsers,
                binding.tvContent,
                2
            )
            binding.tvContent.setTextColor(ResUtils.getColor(R.color.b))
        } else {
            // Any status other than 1 replaces the text with a fixed resource string in another
            // color.
            binding.tvContent.text = ResUtils.getText(R.string.q)
            binding.tvContent.setTextColor(ResUtils.getColor(R.color.i))
        }
        // 根据当前状态显示translated框
        binding.llTranslateGoogleTag.visibility = if (!showOriginalText) View.VISIBLE else View.GONE
        binding.translatedText.text =
            resources.getString(if (showOriginalText) R.string.b1 else R.string.q1)
    }

    fun setContent(comment: Comment) {
            // A missing translation or showResult counts as false, so the original is shown. For
            // example, showResult true gives showOriginal false, and the translated text is shown.
            showOriginal = !(comment.msgTranslation?.showResult ?: false)
            showComment(comment, showOriginal)
    }

    // 标记需要重新翻译
    fun markNeedReTranslate() {
            // Only flags the current translation. Nothing is redrawn, and nothing happens when no
            // comment or translation is set.
            comment?.msgTranslation?.needReTranslate = true
    }
}
