/*
 * Switches a moment between its original text and its translation. Unlike the expandable variant,
 * it binds both texts through MomentHelper with a caller-supplied type and accepts a null moment;
 * a null moment leaves empty text with the translate control shown. Taps on translateLayout either
 * reveal an existing translation or hand the content to onTranslateClick. Taps on
 * translateActionText go back to the original, and both taps report the moment id through
 * onTranslateStateChange. performVisibleClick lets the host drive whichever control is showing,
 * and resetTranslated makes the next tap request a fresh translation.
 */
package com.jaldavia.home.moment.find.moment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.base.core.utils.onSingleClick
import com.jaldavia.home.databinding.HomeViewMomentContentTranslateBinding
import com.jaldavia.mobile.translate.setTextDirectionForLanguage
import com.jaldavia.service.api.home.bean.HomeDynamics

class MomentContentTranslateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var moment: HomeDynamics? = null
    private var content: String? = null
    private var translated = false

    var onTranslateClick: ((String) -> Unit)? = null
    var onTranslateStateChange: ((Long) -> Unit)? = null
    private lateinit var binding: HomeViewMomentContentTranslateBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = HomeViewMomentContentTranslateBinding.inflate(LayoutInflater.from(context), this, true)
        binding.translateLayout.onSingleClick(cb = ::onMainClick)
        binding.translateActionText.onSingleClick(cb = ::onSplitClick)
    }

    private fun onMainClick(view: View?) {
        if (translated) {
            updateVisibility(false)
            onTranslateStateChange?.invoke(moment?.dynamicId ?: 0L)
        } else {
            content?.let {
                onTranslateClick?.invoke(it)
            }
        }
    }

    private fun onSplitClick(view: View?) {
        updateVisibility(true)
        onTranslateStateChange?.invoke(moment?.dynamicId ?: 0L)
    }

    fun updateVisibility(isOriginal: Boolean) {
        binding.translateLayout.visibility = if (isOriginal) VISIBLE else GONE
        binding.bottomLayout.visibility = if (!isOriginal) VISIBLE else GONE
        binding.translateText.visibility = if (binding.bottomLayout.isVisible) VISIBLE else GONE
    }

    /**
     * translateLayout is checked first, so it wins when both controls are visible; if neither is
     * visible, nothing is clicked.
     */
    fun performVisibleClick() {
        if (binding.translateLayout.isVisible) {
            binding.translateLayout.performClick()
        } else if (binding.translateActionText.isVisible) {
            binding.translateActionText.performClick()
        }
    }

    /**
     * Only the flag is cleared and visibility stays as it is. Until bind sees a translation again,
     * each main tap calls onTranslateClick instead of revealing the panel.
     */
    fun resetTranslated() {
        translated = false
    }

    /**
     * type is passed unchanged to MomentHelper for both the original and the translated text.
     */
    fun bind(moment: HomeDynamics?, type: Int) {
        this.moment = moment
        translated = moment?.msgTranslation != null
        this.content = moment?.content
        // Control visibility of original and translated layouts
        binding.bottomLayout.visibility = if (moment?.msgTranslation?.showResult == true) VISIBLE else GONE
        // Exactly one panel shows: the translate control appears whenever showResult is not true,
        // including when moment or its translation is null.
        binding.translateLayout.visibility = if (binding.bottomLayout.isVisible) GONE else VISIBLE
        binding.translateText.visibility = if (binding.bottomLayout.isVisible) VISIBLE else GONE

        // Bind content
        val content = moment?.content ?: ""
        MomentHelper.bindContentAndMentions(
            content,
            moment?.atUsers,
            binding.originalText,
            type
        )
        binding.translateText.setTextDirectionForLanguage(moment?.msgTranslation?.tagLanguage)
        if (moment?.msgTranslation != null) {
            // moment is smart-cast to non-null here, because the check above could only pass on a
            // non-null moment.
            val translatedText = moment.msgTranslation?.text ?: ""
            MomentHelper.bindContentAndMentions(
                translatedText,
                moment.atUsers,
                binding.translateText,
                type
            )
        } else {
            // Clears any translated text left from an earlier bind.
            binding.translateText.text = ""
        }
    }

}
