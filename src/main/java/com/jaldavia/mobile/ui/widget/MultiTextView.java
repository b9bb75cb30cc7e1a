/*
 * Draws outlined text by painting a hidden inner TextView, whose paint uses stroke style in the
 * outline colour, and then drawing this view's normal fill on top. Text, size, layout params,
 * measuring and layout are copied to the inner view so that both layers line up. An optional
 * vertical gradient shader on this view's own paint colours the fill from top to bottom. The
 * gradient is turned on only through an XML attribute.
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
 * Description: 带描边和渐变色的文字
 */
public class MultiTextView extends AppCompatTextView {
    /**
     * Never added to a parent; it exists only to be measured, laid out and drawn by this view.
     */
    private TextView innerTextView = null; // 内部的TextView

    private int strokeColor = Color.WHITE; // 勾边的颜色
    /**
     * In pixels; the same value is used when the attribute is absent.
     */
    private int strokeWidth = 4; // 勾边的宽度

    private boolean gradientEnabled = false; // 是否启用渐变色
    private int gradientStartColor = Color.WHITE; // 渐变色开始颜色
    private int gradientEndColor = Color.BLACK; // 渐变色结束颜色

    public MultiTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Built from the same attributes so its text size, font and gravity start out the same as
        // this view's.
        innerTextView = new TextView(context, attrs, defStyleAttr);
        readStyleAttributes(context, attrs, defStyleAttr);
        applyPaintStyle();
    }

    /**
     * 读取样式属性
     *
     * @param context 上下文
     * @param attrs 样式集合
     * @param defStyleAttr 默认样式属性
     */
    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.p3, defStyleAttr, 0);
        strokeColor = a.hasValue(R.styleable.t3) ? a.getColor(R.styleable.t3, Color.WHITE) : Color.WHITE;
        strokeWidth = a.hasValue(R.styleable.u3) ? a.getDimensionPixelSize(R.styleable.u3, 4) : 4;
        // The gradient is off unless the attribute is present and true.
        gradientEnabled = a.hasValue(R.styleable.r3) && a.getBoolean(R.styleable.r3, false);
        gradientStartColor = a.hasValue(R.styleable.s3) ? a.getColor(R.styleable.s3, Color.WHITE) : Color.WHITE;
        gradientEndColor = a.hasValue(R.styleable.q3) ? a.getColor(R.styleable.q3, Color.BLACK) : Color.BLACK;
        a.recycle();
    }

    /**
     * Must run after readStyleAttributes, because it copies the width and colour read there into
     * the inner paint.
     */
    public void applyPaintStyle() {
        Paint paint = innerTextView.getPaint();
        paint.setStrokeWidth(strokeWidth);
        // Stroke style makes the inner text draw only glyph outlines, which form the border around
        // the fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        innerTextView.setTextColor(strokeColor);
        innerTextView.setGravity(getGravity());
    }

    /**
     * 设置渐变色
     *
     * @param start 渐变色开始颜色
     * @param end 渐变色结束颜色
     */
    public void setGradientColors(int start, int end) {
        gradientStartColor = start;
        gradientEndColor = end;
        // The gradient shader is built from these colors in onLayout when the layout changed,
        // and rebuilt here when gradientEnabled is set.
        if (gradientEnabled) {
            getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    /**
     * 同时设置文字和描边文字的尺寸
     */
    public void updateTextSize(int unit, float size) {
        setTextSize(unit, size);
        // Both sizes must stay equal or the outline would no longer match the fill.
        innerTextView.setTextSize(unit, size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is drawn first so the fill from super.onDraw covers its inner half and only
        // the border shows.
        innerTextView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The inner view gets the same size, so its text is placed where this view's text is.
        innerTextView.layout(left, top, right, bottom);
        if (gradientEnabled && changed) {
            // The shader spans from 0 to the current height, so it is rebuilt only when the bounds
            // change.
            getPaint().setShader(new LinearGradient(0, 0, 0, getHeight(), gradientStartColor, gradientEndColor, Shader.TileMode.CLAMP));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence innerText = innerTextView.getText();
        // Copies this view's text into the inner view before measuring, so text set with setText
        // also shows up in the outline.
        if (innerText == null || !innerText.equals(getText())) {
            innerTextView.setText(getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The inner view gets the same params so that it measures the same way as this view.
        innerTextView.setLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * 设置描边颜色
     *
     * @param strokeColor 描边的颜色
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Only the outline colour changes; the fill keeps its own text colour.
        innerTextView.setTextColor(strokeColor);
        invalidate();
    }
}
