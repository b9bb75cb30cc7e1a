/*
 * Builds a vertical stack in code: a centre-cropped picture, 32dp square by default, above a small
 * text that stays hidden until setInfo gets a non-empty text. setInfo applies one Info: an
 * optional size, an optional oval clip, the image load and the text.
 */
package com.jaldavia.mobile.ui.widget.infoView;

import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavia.mobile.utils.ImageLoadUtils;

/**
 * One picture of an info row (a medal, a gift, a member's avatar) with an optional text under
 * it.
 */
public class InfoItemView extends LinearLayout {

    /** Picture URL, text under it (none when null), round picture, and picture size in px (0 for the default). */
    public static class Info {
        public final String url;
        public final String text;
        public final boolean circle;
        public final int size;

        public Info(String url, String text) {
            this(url, text, false, 0);
        }

        public Info(String url, String text, boolean circle, int size) {
            this.url = url;
            this.text = text;
            this.circle = circle;
            this.size = size;
        }
    }

    private final ImageView mImage;
    private final TextView mText;

    public InfoItemView(Context context) {
        this(context, null);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Truncated to whole pixels: 32dp at density 2.75 is 88px.
        int defaultSize = (int) (32 * getResources().getDisplayMetrics().density);
        addView(mImage, new LayoutParams(defaultSize, defaultSize));
        mText = new TextView(context);
        // The one-argument setTextSize is in sp.
        mText.setTextSize(10);
        mText.setVisibility(GONE);
        addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInfo(Info info) {
        // Size 0 keeps the current layout size, which on a new view is the 32dp default.
        if (info.size > 0) {
            LayoutParams lp = (LayoutParams) mImage.getLayoutParams();
            lp.width = info.size;
            lp.height = info.size;
            mImage.setLayoutParams(lp);
        }
        if (info.circle) {
            // The outline is read from the view's current size, so the oval follows later size
            // changes; clipping to it rounds the picture.
            mImage.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setOval(0, 0, view.getWidth(), view.getHeight());
                }
            });
            mImage.setClipToOutline(true);
        }
        ImageLoadUtils.loadImageAuto(getContext(), info.url, mImage);
        // Both null and empty text hide the label, and the text is still set, replacing any
        // earlier one.
        mText.setVisibility(TextUtils.isEmpty(info.text) ? GONE : VISIBLE);
        mText.setText(info.text);
    }
}
