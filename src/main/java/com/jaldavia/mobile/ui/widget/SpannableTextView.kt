/*
 * Builds styled text for a TextView from a full string and a list of substrings to mark.
 * setSpannableContent finds each listed substring in the full text. For each entry it attaches
 * either a clickable span or a plain color span, plus an optional absolute-size span. It then
 * replaces the view's text in one assignment.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class SpannableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Each entry pairs a substring with a color, a size in pixels and a click callback. A null
     * entry, a null substring or a substring that is not found is skipped, and 0 for color or size
     * leaves that property unchanged. Only the first occurrence is styled: "terms" in "Read terms"
     * gives begin 5 and end 10.
     */
    fun setSpannableContent(totalTxt:CharSequence,
                            isSpanUnderLine:Boolean,
                            array:List<Pair<String?, Triple<Int?, Int?, (()->Unit)?>>?>?) {
        // Without a LinkMovementMethod, taps never reach ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
        // A fully transparent highlight keeps a tapped span from being shaded.
        highlightColor = Color.parseColor("#00000000")
        val style = SpannableStringBuilder()
        style.append(totalTxt)
        array?.forEach { pair ->
            pair?.apply {
                first?.apply {
                    try {
                        // indexOf returns -1 when the substring is absent, and the check below
                        // rejects that.
                        val begin = totalTxt.indexOf(this, startIndex = 0, ignoreCase = false)
                        val end = begin + length
                        if (begin >=0 && end >=0){
                            val textColor = second.first ?: 0
                            val textSize = second.second ?: 0
                            val callBack = second.third
                            // A callback takes precedence: the color is then applied inside the
                            // clickable span's draw state instead of through a
                            // ForegroundColorSpan, and the underline follows isSpanUnderLine.
                            if (callBack != null){
                                style.setSpan(object :ClickableSpan(){
                                    override fun onClick(widget: View) {
                                        callBack.invoke()
                                    }
                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        ds.run {
                                            textColor.takeIf {it != 0}?.let {
                                                color = it
                                            }
                                            this.isUnderlineText = isSpanUnderLine
                                        }
                                    }
                                },begin,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }else if(textColor != 0){
                                style.setSpan(ForegroundColorSpan(textColor),begin,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            // The size is applied to clickable and non-clickable entries alike.
                            textSize.takeIf { it > 0 }?.let {
                                style.setSpan(AbsoluteSizeSpan(textSize),begin,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
        }
        text = style
    }
}
