/*
 * Shows a comment reply either as written or as its translation, renders the chosen text with
 * mentions through MomentHelper, and switches the label and translation tag to match. setContent
 * picks the starting mode from the translation's showResult and calls bindComment. The translate
 * control reports taps through onTranslateClick or onTranslateStateChange.
 */
package com.jaldavia.home.moment.find.moment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.base.core.utils.onSingleClick
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeViewCommentContentTranslateBinding
import com.jaldavia.mobile.translate.setTextDirectionForLanguage
import com.jaldavia.service.api.home.bean.CommonReply

class ReplyTranslateView : FrameLayout {
    private var comment: CommonReply? = null
    /**
     * Only setContent sets this; bindComment leaves it unchanged, yet the click handler reads it.
     */
    private var showOriginal = false
    private lateinit var binding: HomeViewCommentContentTranslateBinding

    var onTranslateClick: ((String) -> Unit)? = null
    var onTranslateStateChange: ((commentId: Long) -> Unit)? = null
    var singleContent: Boolean = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = HomeViewCommentContentTranslateBinding.inflate(LayoutInflater.from(context), this, true)
        binding.llTranslate.onSingleClick {
            // With no translation yet, a tap requests one with the original content, but only
            // while the original is shown. Once a translation exists, a tap reports the commentId
            // instead, or 0 when no comment is bound.
            if (comment?.msgTranslation == null) {
                //当前查看状态为原文
                if (showOriginal) {
                    onTranslateClick?.invoke(comment?.content ?: "")
                }
            } else {
                onTranslateStateChange?.invoke(comment?.commentId ?: 0L)
            }
        }
    }

    fun setContent(comment: CommonReply) {
        // A null translation or a null showResult counts as false, so the original is shown; a
        // showResult of true starts on the translation.
        showOriginal = !(comment.msgTranslation?.showResult ?: false )
        bindComment(comment, showOriginal)

    }

    fun bindComment(comment: CommonReply, isOriginal: Boolean) {
        this.comment = comment
        binding.tvContent.setTextDirectionForLanguage(comment.msgTranslation?.tagLanguage)
        // A missing translation text falls back to an empty string rather than the original.
        val text = if (isOriginal) {
            comment.content
        } else {
            comment.msgTranslation?.text
        } ?: ""
        MomentHelper.bindContentAndMentions(text, comment.atUsers, binding.tvContent, 2)
        binding.llTranslateGoogleTag.visibility = if (isOriginal) {
            View.GONE
        } else {
            View.VISIBLE
        }

        //设置点击位置的文本显示
        binding.translatedText.text = if (isOriginal) {
            resources.getString(R.string.translate_label_for_original)
        } else {
            resources.getString(R.string.translate_label_for_translation)
        }
    }
}
