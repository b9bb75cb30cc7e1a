/*
 * A frame layout that inflates its callback binding into itself in every constructor and can reset
 * the padding of the message text. updatePadding reads four dimensions. When LanguageHelper.isAr
 * is true, it swaps the left and right values before passing them as start and end to
 * setPaddingRelative.
 */
package com.jaldavia.mobile.callback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonViewCallbackBinding
import com.jaldavia.ui.baseview.BaseFrameLayout

class CallBackView : BaseFrameLayout {

    /**
     * Assigned by each constructor, so updatePadding can rely on it once construction is done.
     */
    private lateinit var mBinding: CommonViewCallbackBinding

    constructor(context: Context?) : super(context) {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context?) {
        mBinding = CommonViewCallbackBinding.inflate(LayoutInflater.from(context), this, true)
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflateBinding(context)
    }

    fun updatePadding() {
        var paddingStart = ResUtils.getDimen(R.dimen.callback_padding_left)
        var paddingEnd = ResUtils.getDimen(R.dimen.callback_padding_right)
        // Example: left 8 and right 16 become start 16 and end 8 in this case.
        if (LanguageHelper.isAr) {
            paddingStart = ResUtils.getDimen(R.dimen.callback_padding_right)
            paddingEnd = ResUtils.getDimen(R.dimen.callback_padding_left)
        }
        mBinding.messageText.setPaddingRelative(
            paddingStart,
            ResUtils.getDimen(R.dimen.callback_padding_top),
            paddingEnd,
            ResUtils.getDimen(R.dimen.callback_padding_bottom)
        )
    }
}
