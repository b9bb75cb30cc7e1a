/*
 * Shows a family medal made of a background, a badge image and a family name, with both images
 * chosen by a level clamped to 1..40. Each constructor inflates the layout into this view, so
 * bindMedal works on any instance, and it reloads the images only when the clamped level differs
 * from the last one applied.
 */
package com.jaldavia.mobile.ui.family

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.base.core.utils.ResUtils
import com.jaldavia.app.databinding.WidgetFamilyMedalBinding
import com.jaldavia.ui.baseview.BaseFrameLayout

class FamilyMedalView : BaseFrameLayout {
    private lateinit var mBinding: WidgetFamilyMedalBinding
    private var familyLevel = 0

    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initBinding(context)
    }

    private fun initBinding(context: Context?) {
        mBinding = WidgetFamilyMedalBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bindMedal(familyName: String?, familyLevel: Int) {
        // Clamps the level: 0 or -5 becomes 1, 55 becomes 40, and 12 stays 12.
        val adjustFamilyLevel = when {
            familyLevel <= 0 -> 1
            familyLevel > 40 -> 40
            else -> familyLevel
        }
        // The stored level starts at 0, which no clamped value equals, so the first call always
        // applies. Later calls with the same clamped level update the name and return here.
        if (this.familyLevel == adjustFamilyLevel) {
            familyName?.let {
                mBinding.medalText.text = it
            }
            return
        }
        this.familyLevel = adjustFamilyLevel
        // Both drawables are looked up by a name prefix plus the same clamped level, so background
        // and badge always match.
        mBinding.medalIcon.setBackgroundResource(ResUtils.getDrawableId("common_family_medal_bg_", adjustFamilyLevel))
        mBinding.badgeIcon.setImageResource(ResUtils.getDrawableId("common_family_medal_icon_", adjustFamilyLevel))
        // A null name keeps whatever text was shown before.
        familyName?.let {
            mBinding.medalText.text = it
        }
    }
}
