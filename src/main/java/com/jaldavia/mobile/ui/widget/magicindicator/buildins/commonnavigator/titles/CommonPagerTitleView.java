/*
 * A frame that holds one content view and forwards each selection and swipe call to an optional
 * listener, doing nothing when none is set. Content bounds are the first child's layout position
 * added to the frame's own left and top, which gives the parent's coordinates; without a child
 * they are the frame's own bounds. setContentView removes all children first, then adds the
 * content it was given, if any.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A title made of any content view; the select/deselect and swipe progress calls go to its
 * OnPagerTitleChangeListener, which styles the content.
 */
public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * When this is null, every title callback is ignored.
     */
    private OnPagerTitleChangeListener mOnPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mOnPagerTitleChangeListener != null) {
            mOnPagerTitleChangeListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    private View content() {
        // Only the first child counts as content.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public int getContentLeft() {
        View c = content();
        return c == null ? getLeft() : getLeft() + c.getLeft();
    }

    @Override
    public int getContentTop() {
        View c = content();
        return c == null ? getTop() : getTop() + c.getTop();
    }

    @Override
    public int getContentRight() {
        View c = content();
        // The child's right is added to the frame's left because child coordinates are relative to
        // the frame: a frame at left 100 with a child spanning 10 to 90 reports 110 to 190.
        return c == null ? getRight() : getLeft() + c.getRight();
    }

    @Override
    public int getContentBottom() {
        View c = content();
        return c == null ? getBottom() : getTop() + c.getBottom();
    }

    public void setContentView(View contentView) {
        setContentView(contentView, null);
    }

    public void setContentView(View contentView, FrameLayout.LayoutParams lp) {
        // Old children go first, so passing null leaves the frame empty.
        removeAllViews();
        if (contentView != null) {
            if (lp == null) {
                // Without params, the content fills the frame.
                lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addView(contentView, lp);
        }
    }

    public void setContentView(int layoutId) {
        // Inflated with no parent, so the layout root's own params are not applied and the content
        // then fills the frame.
        View child = LayoutInflater.from(getContext()).inflate(layoutId, null);
        setContentView(child, null);
    }

    public OnPagerTitleChangeListener getOnPagerTitleChangeListener() {
        return mOnPagerTitleChangeListener;
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener onPagerTitleChangeListener) {
        mOnPagerTitleChangeListener = onPagerTitleChangeListener;
    }

    public interface OnPagerTitleChangeListener {

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }
}
