/*
 * Shows a moment's original text with a translate control and, when a translation exists, a bottom
 * panel with the translated text. bind records the moment and whether it has a translation, then
 * picks which panel is visible. The two single-click handlers switch between the panels through
 * updateVisibility and report the moment id to the host. The host sets onTranslateClick to fetch a
 * translation and onTranslateStateChange to follow the switch. Only a later bind turns a fetched
 * translation into the translated flag.
 */
package com.jaldavia.home.moment.find.moment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.base.core.BaseAction
import com.base.core.utils.onSingleClick
import com.jaldavia.home.databinding.HomeViewMomentContentTranslateExpandBinding
import com.jaldavia.mobile.translate.setTextDirectionForLanguage
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.pelridor.xchat_framework.util.ListUtils

class MomentContentExpandTranslateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var moment: HomeDynamics? = null
    private var content: String? = null
    /**
     * True when the bound moment already has a translation, so a tap on the translate control only
     * reveals it instead of asking the host for one; only bind sets it.
     */
    private var translated = false

    var onTranslateClick: ((String) -> Unit)? = null
    var onTranslateStateChange: ((Long) -> Unit)? = null
    private lateinit var binding: HomeViewMomentContentTranslateExpandBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        binding = HomeViewMomentContentTranslateExpandBinding.inflate(LayoutInflater.from(context), this, true)
        binding.translateLayout.onSingleClick(cb = ::onMainClick)
        binding.translateActionText.onSingleClick(cb = ::onSplitClick)
    }

    private fun onMainClick(view: View?) {
        // Both branches of the toggle report 0 as the id when no moment is bound.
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

    /**
     * true shows the translate control and hides the bottom panel and translated text; false does
     * the reverse. translateText follows bottomLayout, so the two stay in step.
     */
    fun updateVisibility(isOriginal: Boolean) {
        binding.translateLayout.visibility = if (isOriginal) VISIBLE else GONE
        binding.bottomLayout.visibility = if (!isOriginal) VISIBLE else GONE
        binding.translateText.visibility = if (binding.bottomLayout.isVisible) VISIBLE else GONE
    }

    fun bind(moment: HomeDynamics, action: BaseAction?) {
        this.moment = moment
        translated = moment.msgTranslation != null
        this.content = moment.content
        // Control visibility of original and translated layouts
        binding.bottomLayout.visibility = if (moment.msgTranslation?.showResult == true) VISIBLE else GONE
        // This is derived from bottomLayout, so exactly one panel shows. For example, a
        // translation whose showResult is false still leaves the translate control up, and the
        // first tap then just reveals it.
        binding.translateLayout.visibility = if (binding.bottomLayout.isVisible) GONE else VISIBLE
        binding.translateText.visibility = if (binding.bottomLayout.isVisible) VISIBLE else GONE
        binding.translateText.setTextDirectionForLanguage(moment.msgTranslation?.tagLanguage)

        // Bind content
        if (moment.msgTranslation != null) {
            val translatedText = moment.msgTranslation?.text ?: ""
            MomentHelper.bindContentAndMentions(
                translatedText,
                moment.atUsers,
                binding.translateText,
                1,
                moment.sourceTag == 3 && ListUtils.isListEmpty(moment.attachments),
                action
            )
        } else {
            binding.translateText.text = ""
        }
        // The last flag is true only for sourceTag 3 with an empty or missing attachment list, and
        // the translated text above gets the same flag.
        binding.originalText.setContent(moment.content, moment.atUsers, moment.sourceTag == 3 && ListUtils.isListEmpty(moment.attachments), action)
    }

}
