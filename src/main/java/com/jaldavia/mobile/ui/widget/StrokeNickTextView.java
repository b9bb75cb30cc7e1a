/*
 * Draws text with an outline by pairing this view with a second TextView built from the same
 * attributes, whose paint renders glyph outlines in the stroke color. onDraw paints that overlay
 * first and the normal fill text over it, so the stroke shows as a border around each glyph.
 * onMeasure, onLayout and setLayoutParams pass the same text, measure specs, bounds and params to
 * the overlay so the two stay aligned. When enabled, a vertical gradient is set as the fill
 * paint's shader each time layout changes.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldavia.app.R;

/**
 * TextView with stroke
 */
public class StrokeNickTextView extends AppCompatTextView {
    /**
     * Has no parent of its own; it is measured, laid out and drawn only from this view's
     * callbacks.
     */
    private TextView overlayTextView = null;
    private int strokeColor = Color.WHITE;
    /**
     * Pixels; replaced by the styled dimension when that attribute is present.
     */
    private int strokeWidth = 4;
    private boolean gradientEnabled = false;
    private int gradientStartColor = Color.WHITE;
    private int gradientEndColor = Color.BLACK;

    public StrokeNickTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeNickTextView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Built from the same attrs and style so the overlay gets the same text size, typeface and
        // padding as the fill text.
        this.overlayTextView = new TextView(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);

        applyStrokeStyle();
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // Each attribute overrides its field default only when present, and the TypedArray must be
        // recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.e5, defStyle, 0);
        if (a.hasValue(R.styleable.g5)) {
            strokeColor = a.getColor(R.styleable.g5, Color.WHITE);
        }
        if (a.hasValue(R.styleable.j5)) {
            strokeWidth = a.getDimensionPixelSize(R.styleable.j5, 4);
        }
        if (a.hasValue(R.styleable.f5)) {
            gradientEnabled = a.getBoolean(R.styleable.f5, false);
        }
        if (a.hasValue(R.styleable.i5)) {
            gradientStartColor = a.getColor(R.styleable.i5, Color.WHITE);
        }
        if (a.hasValue(R.styleable.h5)) {
            gradientEndColor = a.getColor(R.styleable.h5, Color.BLACK);
        }
        a.recycle();
    }

    public void applyStrokeStyle() {
        final Paint paint = this.overlayTextView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        // STROKE draws only glyph outlines, centred on the glyph edge, so half the width falls
        // outside the fill text.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        this.overlayTextView.setTextColor(strokeColor);
        // Gravity is copied only here, so later gravity changes on this view do not reach the
        // overlay.
        this.overlayTextView.setGravity(getGravity());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The overlay must be drawn first so the fill text covers the inner half of the stroke.
        overlayTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        overlayTextView.layout(left, top, right, bottom);
        // The gradient runs from top to bottom over the view height and is rebuilt only when the
        // bounds changed.
        if (gradientEnabled && changed) {
            getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(),
                    gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence txt = overlayTextView.getText();

        // This catches text set through setText rather than setTextContent, and keeps the overlay
        // in step before it is measured.
        if (txt == null || !txt.equals(getText())) {
            overlayTextView.setText(getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The overlay gets the same specs so that it wraps lines exactly like the fill text.
        overlayTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        overlayTextView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        overlayTextView.setTextColor(color);
        // Invalidating this view is enough because the overlay is drawn inside this view's onDraw.
        invalidate();
    }

    /**
     * Updates both views at once instead of waiting for the next onMeasure to copy the text.
     */
    public void setTextContent(String content) {
        setText(content);
        overlayTextView.setText(content);
    }
}
