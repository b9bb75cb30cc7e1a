/*
 * Appends inline pieces to a caller-owned SpannableStringBuilder. Each method records the current
 * length, appends text and spans exactly the appended range. Image pieces sit on placeholder text,
 * and optional clickable spans cover the same range so that tapping the image runs the callback.
 * Because every span is EXCLUSIVE_EXCLUSIVE, text appended later does not pick up earlier styling.
 */
package com.jaldavia.mobile.utils

import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import com.base.core.BaseApp
import com.jaldavia.mobile.ui.widget.DrawableSpan
import com.dalvenix.core.log.L
import kotlin.jvm.JvmStatic

object SpanUtils {

    /** Appends the drawable as an image, on one placeholder character. */
    @JvmStatic
    fun appendImage(builder: SpannableStringBuilder, drawableId: Int) {
        val start = builder.length
        builder.append(" ")
        builder.setSpan(ImageSpan(BaseApp.getContext(), drawableId), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun appendColoredText(builder: SpannableStringBuilder, text: String?, colorId: Int, isSpace: Boolean) {
        // Null or empty text appends nothing, not even the trailing space.
        if (!TextUtils.isEmpty(text)) {
            val start = builder.length
            builder.append(text)
            val end = builder.length
            try {
                // The space is appended after the span is set, so it stays uncolored. If resolving
                // the color throws, the text stays appended but uncolored, and the space is
                // skipped.
                builder.setSpan(ForegroundColorSpan(BaseApp.getContext().resources.getColor(colorId)),start,end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (isSpace) builder.append(" ")
            } catch (e: Exception) {
                L.g("SpanUtils","setTextColor exception: ",e)
            }
        }
    }


    fun setInfoImg(
        builder: SpannableStringBuilder,
        drawableResId: Int,
        clickCB: (() -> Unit)? = null
    ) {
        val start = builder.length
        // The drawable span and the optional clickable span both use the full placeholder range,
        // so they cover identical characters.
        builder.append("img_placeholder")
        val end = builder.length
        builder.setSpan(DrawableSpan(BaseApp.gContext, drawableResId), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (clickCB != null) {
            // onClick fires only when the TextView has a movement method such as
            // LinkMovementMethod. updateDrawState turns off the underline so the image is not
            // drawn as an underlined link.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickCB?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun setTvDrawableSpan(
        builder: SpannableStringBuilder,
        drawable: BitmapDrawable?,
        textView: TextView?, width: Int, height: Int,
        clickCB: (() -> Unit)?
    ) {
        val start = builder.length
        builder.append("level_placeholder")
        val end = builder.length
        builder.setSpan(
            DrawableSpan(BaseApp.gContext, drawable, textView, width, height),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (clickCB != null) {
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickCB?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.setUnderlineText(false) // 是否把下划线去掉
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
