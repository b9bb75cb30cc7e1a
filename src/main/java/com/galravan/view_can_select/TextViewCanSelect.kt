package com.galravan.view_can_select

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A tab title that shows its selected state: bold and fully opaque when selected, plain and
 * dimmed when not.
 */
class TextViewCanSelect @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        applySelected(isSelected)
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        applySelected(selected)
    }

    private fun applySelected(selected: Boolean) {
        setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        alpha = if (selected) 1f else 0.6f
    }
}
