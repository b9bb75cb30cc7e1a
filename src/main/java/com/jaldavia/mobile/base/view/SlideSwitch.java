/*
 * Custom switch view that draws a rounded track, a circular thumb and a text label. The track sits
 * at the right in LTR and at the left in RTL, and the text is drawn from the opposite edge.
 * onMeasure sizes the view from the text width plus the switch size. onSizeChanged places
 * trackRect, computes the text baseline and snaps the thumb to the end for the current state.
 * onDraw paints from that shared geometry. A tap inside the track flips the state and animates
 * thumbPosition. A change in layout direction re-runs the geometry step with the current size.
 */
package com.jaldavia.mobile.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;

import com.jaldavia.app.R;

import java.util.Locale;

/**
 * 自定义开关，带文本，支持 RTL 布局
 */
public class SlideSwitch extends View {
    // 属性
    private boolean checked = false;
    /**
     * Text from attributes is never null after init; setText stores whatever it is given.
     */
    private String text = "";
    // 画笔
    private Paint thumbPaint;
    private Paint trackPaint;
    private TextPaint textPaint;
    // 尺寸
    private float thumbRadius;
    /**
     * Gap between the thumb edge and the track end; together with thumbRadius it fixes the two end
     * positions of the thumb centre.
     */
    private float thumbMargin;
    private float switchWidth;
    private float switchHeight;
    private float trackRadius;
    private float textPadding;
    /**
     * Written by onMeasure and used only to derive the content width.
     */
    private float measuredTextWidth;
    /**
     * Y position passed to drawText, computed in onSizeChanged from the current height.
     */
    private float textBaseline;
    // 颜色
    private int thumbColor;
    private int checkedColor;
    private int uncheckedColor;
    private int textColor;
    private float textSize;
    // 动画
    private float thumbPosition;
    private ValueAnimator animator;
    // 回调
    private OnCheckedChangeListener listener;
    // 轨道矩形
    private RectF trackRect = new RectF();
    // Rtl相关
    private boolean rtl = false;
    /**
     * Cached result of getLayoutDirection, refreshed in init and by both direction-change
     * callbacks.
     */
    private int layoutDirection = LAYOUT_DIRECTION_LTR;
    /**
     * Invoked only from toggle, so only taps notify; setChecked changes state silently.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SlideSwitch slideSwitch, boolean isChecked);
    }
    public SlideSwitch(Context context) {
        super(context);
        init(null);
    }
    public SlideSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }
    public SlideSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
    /**
     * 开始滑动动画
     */
    private void startAnimation() {
        // The animation starts from the current thumb position, so a second tap mid-animation
        // reverses from where the thumb is instead of jumping.
        float start = thumbPosition;
        float end;
        // Example at density 3 with a track from 100 to 250 px, margin 6 px and radius 36 px: the
        // left end is 100+6+36=142 and the right end is 250-6-36=208.
        float left = trackRect.left + thumbMargin + thumbRadius;
        float right = trackRect.right - thumbMargin - thumbRadius;
        // RTL mirrors the mapping, so checked means the left end.
        if (rtl) {
            end = checked ? left : right;
        } else {
            end = checked ? right : left;
        }
        // The previous animator is cancelled so two animators never write thumbPosition at once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(this::updateThumbPosition);
        animator.start();
    }
    /**
     * 更新布局方向
     */
    private void updateLayoutDirection() {
        layoutDirection = getLayoutDirection();
        rtl = layoutDirection == LAYOUT_DIRECTION_RTL;
    }
    /**
     * DP转PX
     */
    private float dpToPx(float dp) {
        // Converts using the current display density; for example, 12 dp at density 3 gives 36 px.
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics()
        );
    }
    /**
     * 绘制文本
     */
    private void drawText(Canvas canvas) {
        // In RTL the string is drawn right-aligned at the inner right edge, because
        // updateTextAlign sets Align.RIGHT.
        String drawText = text;
        // In RTL the x coordinate is the inner right edge, matching the right alignment set on
        // textPaint.
        if (rtl) {
            float textEndX = getWidth() - getPaddingRight();
            canvas.drawText(drawText, textEndX, textBaseline, textPaint);
        } else {
            canvas.drawText(drawText, getPaddingLeft(), textBaseline, textPaint);
        }
    }
    /**
     * 初始化方法，读取自定义属性
     */
    private void init(AttributeSet attrs) {
        // This must run before updateTextAlign at the end of init, which reads rtl.
        updateLayoutDirection();
        // 默认值
        thumbRadius = dpToPx(12);
        thumbMargin = dpToPx(2);
        switchWidth = dpToPx(50);
        switchHeight = dpToPx(30);
        trackRadius = dpToPx(15);
        textPadding = dpToPx(16);
        thumbColor = Color.WHITE;
        checkedColor = Color.parseColor("#4CD964");
        uncheckedColor = Color.parseColor("#E5E5EA");
        textColor = Color.BLACK;
        textSize = spToPx(16);
        // 读取自定义属性
        if (attrs != null) {
            // Each read passes the current default as fallback, so only attributes present in the
            // XML override it; recycle returns the TypedArray afterwards.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.E4);
            thumbRadius = ta.getDimension(R.styleable.L4, thumbRadius);
            thumbMargin = ta.getDimension(R.styleable.K4, thumbMargin);
            switchWidth = ta.getDimension(R.styleable.Q4, switchWidth);
            switchHeight = ta.getDimension(R.styleable.N4, switchHeight);
            trackRadius = ta.getDimension(R.styleable.M4, trackRadius);
            textPadding = ta.getDimension(R.styleable.I4, textPadding);
            thumbColor = ta.getColor(R.styleable.J4, thumbColor);
            checkedColor = ta.getColor(R.styleable.P4, checkedColor);
            uncheckedColor = ta.getColor(R.styleable.O4, uncheckedColor);
            // getString yields null when the attribute is absent, hence the fallback to an empty
            // string.
            text = ta.getString(R.styleable.H4);
            if (text == null) {
                text = "";
            }
            textColor = ta.getColor(R.styleable.G4, textColor);
            textSize = ta.getDimension(R.styleable.F4, textSize);
            ta.recycle();
        }
        // 初始化画笔
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // 初始化绘制对齐
        updateTextAlign();
    }
    /**
     * 获取用于测量的文本（RTL且系统语言为RTL时反转）
     */
    private String getTextForMeasurement() {
        // The text is reversed only when the view is RTL and the default locale is also RTL; for
        // example, "abc" is measured as "cba".
        if (rtl && !TextUtils.isEmpty(text)) {
            return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL ? reverse(text) : text;
        }
        return text;
    }
    /**
     * 判断是否点击在轨道内
     */
    private boolean isInside(float x, float y) {
        // Bounds are inclusive, and touches on the text area outside the track do not count.
        return x >= trackRect.left && x <= trackRect.right && y >= trackRect.top && y <= trackRect.bottom;
    }
    /**
     * 滑块动画更新
     */
    private void updateThumbPosition(ValueAnimator animation) {
        // The animated value is a boxed Float, and invalidate redraws each frame with the new
        // position.
        thumbPosition = (float) animation.getAnimatedValue();
        invalidate();
    }
    /**
     * 反转字符串（用于RTL绘制）
     */
    private String reverse(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // The string is copied char by char from the last index down to 0.
        StringBuilder reversed = new StringBuilder();
        for (int i = text.length() - 1; i >= 0; i--) {
            reversed.append(text.charAt(i));
        }
        return reversed.toString();
    }
    /**
     * SP转PX
     */
    private float spToPx(float sp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                getResources().getDisplayMetrics()
        );
    }
    /**
     * 切换开关状态
     */
    private void toggle() {
        // The state flips first because startAnimation picks its end point from checked; the
        // listener then sees the new value.
        checked = !checked;
        startAnimation();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }
    /**
     * 更新文本对齐方式
     */
    private void updateTextAlign() {
        if (rtl) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
        } else {
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }
    /**
     * 重置滑块位置
     */
    private void resetThumbPosition() {
        // Both branches compute the same two end points and differ only in which one checked
        // selects.
        float startX;
        if (rtl) {
            startX = trackRect.left + thumbMargin + thumbRadius;
            float endX = trackRect.right - thumbMargin - thumbRadius;
            thumbPosition = checked ? startX : endX;
        } else {
            startX = trackRect.left + thumbMargin + thumbRadius;
            float endX = trackRect.right - thumbMargin - thumbRadius;
            thumbPosition = checked ? endX : startX;
        }
    }
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Geometry is recomputed only when the direction actually flips; the text alignment is
        // refreshed every time.
        boolean oldRtl = rtl;
        updateLayoutDirection();
        updateTextAlign();
        if (oldRtl != rtl) {
            // onSizeChanged is called directly with the unchanged size to move the track to the
            // other side and re-snap the thumb, since no real size change will occur.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            requestLayout();
            invalidate();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制轨道
        trackPaint.setColor(checked ? checkedColor : uncheckedColor);
        canvas.drawRoundRect(trackRect, trackRadius, trackRadius, trackPaint);
        // 绘制滑块
        canvas.drawCircle(
                thumbPosition,
                trackRect.centerY(),
                thumbRadius,
                thumbPaint
        );
        // 绘制文本
        drawText(canvas);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 使用测量用的文本
        String measureText = getTextForMeasurement();
        // This may be the reversed string from getTextForMeasurement; the string drawn is always
        // the original text.
        measuredTextWidth = textPaint.measureText(measureText);
        // 计算内容实际尺寸（不考虑 EXACTLY）
        TextPaint.FontMetrics fm = textPaint.getFontMetrics();
        // Text height spans ascent to descent; ascent is negative, so this is positive.
        float textH = fm.descent - fm.ascent;
        // The tallest of track height, thumb diameter and text height, plus vertical padding; for
        // example, max(90, 72, 64) = 90 before padding.
        float contentHeight = Math.max(switchHeight, Math.max(thumbRadius * 2, textH)) + getPaddingTop() + getPaddingBottom();
        // The int cast truncates the text-plus-switch sum before padding is added; for example,
        // 120.7+150+48 = 318.7 becomes 318.
        float contentWidth = (int) (measuredTextWidth + switchWidth + textPadding) + getPaddingLeft() + getPaddingRight();
        // 解析测量规格
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // 宽度计算
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min((int) contentWidth, widthSize);
            } else {
                widthSize = (int) contentWidth;
            }
        }
        // 高度计算
        if (heightMode != MeasureSpec.EXACTLY) {
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min((int) contentHeight, heightSize);
            } else {
                heightSize = (int) contentHeight;
            }
        }
        // 保存最终尺寸
        setMeasuredDimension(widthSize, heightSize);
    }
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        boolean oldRtl = rtl;
        updateLayoutDirection();
        updateTextAlign();
        if (oldRtl != rtl) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            requestLayout();
            invalidate();
        }
    }
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // 计算文本基线
        TextPaint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the box between fm.top and fm.bottom vertically; for example, height 120, top
        // -50 and bottom 14 give (120+50-14)/2 = 78.
        textBaseline = (height - fm.top - fm.bottom) / 2.0f;
        // 调整轨道位置（考虑RTL）
        if (rtl) {
            // RTL模式，轨道放在左侧
            float trackLeft = getPaddingLeft();
            // The track is vertically centred; if the view is shorter than switchHeight, trackTop
            // goes negative.
            float trackTop = (height - switchHeight) / 2;
            trackRect.set(
                    trackLeft,
                    trackTop,
                    trackLeft + switchWidth,
                    trackTop + switchHeight
            );
        } else {
            // LTR模式，轨道放在右侧
            float trackLeft = width - getPaddingRight() - switchWidth;
            float trackTop = (height - switchHeight) / 2;
            trackRect.set(
                    trackLeft,
                    trackTop,
                    trackLeft + switchWidth,
                    trackTop + switchHeight
            );
        }
        // 重置滑块位置
        resetThumbPosition();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on DOWN inside the track claims the gesture so the UP arrives here; an UP
        // outside the track falls through to super.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInside(event.getX(), event.getY())) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isInside(event.getX(), event.getY())) {
                    toggle();
                    return true;
                }
        }
        return super.onTouchEvent(event);
    }
    /**
     * 设置开关状态
     */
    public void setChecked(boolean checked) {
        // This is a no-op when the state is unchanged; otherwise the thumb jumps without animation
        // and the listener is not called.
        if (this.checked != checked) {
            this.checked = checked;
            if (animator != null && animator.isRunning()) {
                animator.cancel();
            }
            resetThumbPosition();
            invalidate();
        }
    }
    /**
     * 获取开关状态
     */
    public boolean isChecked() {
        return checked;
    }
    /**
     * 设置状态监听
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }
    /**
     * 设置显示文本
     */
    public void setText(String text) {
        this.text = text;
        // The text width feeds the measured width, so a new layout pass is requested.
        requestLayout();
        invalidate();
    }
    /**
     * 获取显示文本
     */
    public String getText() {
        return this.text;
    }
    /**
     * 设置文本与控件间距
     */
    public void setTextPadding(float padding) {
        // The argument is in dp and is converted to pixels here.
        this.textPadding = dpToPx(padding);
        requestLayout();
        invalidate();
    }
    /**
     * 设置滑块与开关边距
     */
    public void setThumbMargin(float margin) {
        this.thumbMargin = dpToPx(margin);
        // No layout is requested because the margin does not enter onMeasure; the thumb is
        // re-snapped inside the existing trackRect.
        resetThumbPosition();
        invalidate();
    }
    /**
     * 设置滑块半径
     */
    public void setThumbRadius(float radius) {
        // The radius enters the measured height through the thumb diameter, so a layout pass is
        // requested.
        this.thumbRadius = dpToPx(radius);
        resetThumbPosition();
        requestLayout();
        invalidate();
    }
}
