package com.netease.nim.uikit.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the emoji tags of a text ("[smile]") as their emoji, in input fields and message digests.
 */
public final class MoonUtil {

    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    private MoonUtil() {
    }

    /** Digest of a recent contact: its emoji tags shown as emoji, scaled by scale (align unused: text baseline). */
    public static void identifyRecentVHFaceExpressionAndTags(Context context, TextView textView, String value, int align, float scale) {
        if (textView == null) {
            return;
        }
        SpannableString text = new SpannableString(value == null ? "" : value);
        markEmoticons(text, 0, text.length(), scale);
        textView.setText(text);
    }

    /** The part of an input field just typed (start, count): its emoji tags shown as emoji. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (editable == null || count <= 0) {
            return;
        }
        int from = Math.max(0, start);
        int to = Math.min(editable.length(), start + count);
        markEmoticons(editable, from, to, 1f);
    }

    private static void markEmoticons(Spannable text, int start, int end, float scale) {
        Matcher matcher = TAG.matcher(text.subSequence(start, end));
        while (matcher.find()) {
            String code = EmojiManager.getCode(matcher.group());
            if (code != null) {
                text.setSpan(new EmojiSpan(code, scale), start + matcher.start(), start + matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Draws an emoji in place of its tag. */
    private static final class EmojiSpan extends ReplacementSpan {
        private final String code;
        private final float scale;

        EmojiSpan(String code, float scale) {
            this.code = code;
            this.scale = scale <= 0 ? 1f : scale;
        }

        private Paint scaled(Paint paint) {
            Paint p = new Paint(paint);
            p.setTextSize(paint.getTextSize() * Math.max(scale, 1f));
            return p;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(scaled(paint).measureText(code));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(code, x, y, scaled(paint));
        }
    }
}
