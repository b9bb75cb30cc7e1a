/*
 * Styles TextViews and builds SpannableStringBuilder content: it loads asset fonts, appends inline
 * images and colored text runs, and paints a horizontal text gradient. Each image helper appends a
 * 17-character placeholder run to the end of the builder and covers exactly that run with a
 * UrlImageSpan. Calls can therefore be chained on one builder in display order. The URL-image
 * helpers and appendColoredText also append a trailing space as a separator, while appendImageSpan
 * and appendColoredTextOnly do not.
 */
package com.jaldavia.mobile.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.base.core.BaseApp;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.UrlImageSpan;
import com.pelridor.xchat_framework.util.ScreenUtil;

public class TextViewUtils {

    public static void setDinTypeface(TextView textView) {
        try {
            // The asset is read again on every call. createFromAsset throws when the file is
            // missing, and the catch leaves the current typeface in place.
            Typeface typeface = Typeface.createFromAsset(BaseApp.gContext.getAssets(), "fonts/DINPro-BlackItalic.TTF");
            textView.setTypeface(typeface);
        } catch (Exception e) {
            // 字体加载失败时保持原字体
        }
    }

    public static void setTypefaceFromAsset(TextView textView, String filePath) {
        try {
            Typeface typeface = Typeface.createFromAsset(BaseApp.gContext.getAssets(), filePath);
            textView.setTypeface(typeface);
        } catch (Exception e) {
            // 字体加载失败时保持原字体
        }
    }

    public static void appendImageSpan(SpannableStringBuilder s, int drawableRes, int width,
                                       int height) {
        // Zero and negative ids are not valid resources, so nothing is appended.
        if (drawableRes <= 0) {
            return;
        }
        s.append("label_placeholder");
        // With a builder of length 2, the placeholder occupies 2 to 19, and the span covers
        // exactly that range.
        final int index = s.toString().length() - "label_placeholder".length();
        final int end = s.toString().length();
        UrlImageSpan drawableSpan =
                new UrlImageSpan(BaseApp.gContext, drawableRes);
        // Width and height arrive in dp and are converted to pixels.
        drawableSpan.setFixedWidth(ScreenUtil.dpToPx(width));
        drawableSpan.setFixedHeight(ScreenUtil.dpToPx(height));
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from joining the image span.
        s.setSpan(drawableSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendUrlImage(SpannableStringBuilder s, String urlRes, TextView textView) {
        if (TextUtils.isEmpty(urlRes)) {
            return;
        }
        s.append("label_placeholder");
        final int index = s.toString().length() - "label_placeholder".length();
        final int end = s.toString().length();
        UrlImageSpan drawableSpan =
                new UrlImageSpan(BaseApp.gContext, urlRes, textView, R.mipmap.ic_image_placeholder);

        // URL images in this variant are always a fixed 22dp square.
        drawableSpan.setFixedWidth(ScreenUtil.dpToPx(22f));
        drawableSpan.setFixedHeight(ScreenUtil.dpToPx(22f));
        s.setSpan(drawableSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The space follows the span, so it is not covered by the image.
        s.append(" ");
    }

    public static void appendUrlImageSized(SpannableStringBuilder s, String urlRes, TextView textView, int widthDp, int heightDp, int radiusDp) {
        if (TextUtils.isEmpty(urlRes)) {
            return;
        }
        s.append("label_placeholder");
        final int index = s.toString().length() - "label_placeholder".length();
        final int end = s.toString().length();
        UrlImageSpan drawableSpan =
                new UrlImageSpan(BaseApp.gContext, urlRes, textView, R.mipmap.ic_image_placeholder);

        drawableSpan.setFixedWidth(ScreenUtil.dpToPx(widthDp));
        drawableSpan.setFixedHeight(ScreenUtil.dpToPx(heightDp));
        // The corner radius is also given in dp.
        drawableSpan.setCornerRadius(ScreenUtil.dpToPx(radiusDp));
        s.setSpan(drawableSpan, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.append(" ");
    }

    public static void appendColoredText(SpannableStringBuilder s, String text, String colorHex) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = s.length();
        s.append(text);
        int end = s.length();
        // parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // otherwise. By then the text has already been appended, uncolored.
        s.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appended after the span, so the separator space is not colored.
        s.append(" ");
    }

    /**
     * Same as appendColoredText but without the trailing space, for runs that must touch the next
     * text.
     */
    public static void appendColoredTextOnly(SpannableStringBuilder s, String text, String colorHex) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int start = s.length();
        s.append(text);
        int end = s.length();
        s.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 设置文字渐变颜色，结束起始颜色值
     */
    public static void applyGradientColor(TextView textView, int startColor, int endColor) {
        // Gradient width is estimated as text size times character count, e.g. 40px × 10 chars
        // spans x = 0 to 400. CLAMP keeps endColor beyond that. A later text change does not
        // recompute the width.
        LinearGradient linearGradient =
                new LinearGradient(0, 0, textView.getPaint().getTextSize() * textView.getText().length(), 0, startColor, endColor,
                        Shader.TileMode.CLAMP);
        textView.getPaint().setShader(linearGradient);
        // Invalidates so the view redraws with the new shader.
        textView.invalidate();
    }

}
