/*
 * Adds to the colour-changing pager title a scale that follows the swipe: the selected title rests
 * at 1.0, the others at mMinScale, and while a page is swiped the entering and leaving titles
 * scale linearly between the two.
 */
package com.jaldavia.mobile.ui.widget;

import android.content.Context;
import android.graphics.Typeface;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Colour-transition title that also grows from minScale to full size as its page comes in, with
 * separate typeface styles (Typeface.NORMAL, BOLD...) for the selected and the other titles.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;
    private int mSelectStyle = Typeface.NORMAL;
    private int mNormalStyle = Typeface.NORMAL;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Styles are applied only here and in onDeselected, so a style set later shows at the next
        // selection change.
        setTypeface(Typeface.defaultFromStyle(mSelectStyle));
        setScaleX(1.0f);
        setScaleY(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(mNormalStyle));
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from mMinScale up to 1: with 0.75 and enterPercent 0.4 the title is at 0.85.
        float scale = mMinScale + (1.0f - mMinScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The reverse of onEnter, from 1 down to mMinScale: with 0.75 and leavePercent 0.4 it
        // gives 0.9.
        float scale = 1.0f + (mMinScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    /**
     * Left and right padding in dp.
     */
    public void setTextPadding(float paddingDp) {
        // Rounds to the nearest pixel: 5dp at density 2.75 is 13.75, plus 0.5, truncated to 14.
        int padding = (int) (paddingDp * getResources().getDisplayMetrics().density + 0.5f);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setSelectStyle(int selectStyle) {
        mSelectStyle = selectStyle;
    }

    public void setNormalStyle(int normalStyle) {
        mNormalStyle = normalStyle;
    }
}
