/*
 * A single-line, centred pager title that switches text colour, and optionally text size, between
 * normal and selected values. It reports the bounds of its text so an indicator can size itself to
 * the text. Swipe progress (onEnter/onLeave) is ignored here and left for subclasses. Only
 * onSelected and onDeselected change how it looks.
 */
package com.jaldavia.home.home;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * 选中/未选中时切换文字颜色和大小的标题
 */
public class HomeSimplePagerTitleView extends AppCompatTextView implements IMeasurablePagerTitleView {

    /**
     * These colours and sizes must be set before the first onSelected or onDeselected call. Until
     * then they are 0, so text turns fully transparent on the first state change.
     */
    protected int normalColor;
    protected int selectedColor;
    protected float normalSize;
    protected float selectedSize;

    public HomeSimplePagerTitleView(Context context) {
        // Passing null attributes means no XML styling is applied. All of the look comes from
        // setupView and the fields.
        super(context, null);
        setupView(context);
    }

    private void setupView(Context context) {
        setGravity(Gravity.CENTER);
        // The 15dp right padding sits on the right only. It adds space between titles without
        // shifting the left edge.
        setPadding(0, 0, UIUtil.dip2px(context, 15.0), 0);
        setSingleLine();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        // A size of 0 or less leaves the current text size alone, so only the colour changes.
        // setTextSize(float) reads the value as sp.
        if (normalSize > 0) {
            setTextSize(normalSize);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        if (selectedSize > 0) {
            setTextSize(selectedSize);
        }
    }

    @Override
    public int getContentLeft() {
        Rect bound = new Rect();
        // The measured width is of the real glyph bounds, not the whole view. It is centred on the
        // view's horizontal midpoint in parent coordinates. For example, left 100, width 80 and
        // text width 40 gives 100 + 40 − 20 = 120.
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        return getLeft() + getWidth() / 2 - contentWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        // Height runs from font top to font bottom, so it covers the whole font extent whatever
        // the glyphs. The result is measured from this view's own top, not the parent's. For
        // example, view height 60 and content height 30 gives 30 − 15 = 15.
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 - contentHeight / 2);
    }

    @Override
    public int getContentRight() {
        Rect bound = new Rect();
        getPaint().getTextBounds(getText().toString(), 0, getText().length(), bound);
        int contentWidth = bound.width();
        // Uses the same centring as getContentLeft. With left 100, width 80 and text width 40, the
        // result is 100 + 40 + 20 = 160.
        return getLeft() + getWidth() / 2 + contentWidth / 2;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        float contentHeight = metrics.bottom - metrics.top;
        return (int) (getHeight() / 2 + contentHeight / 2);
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }
}
