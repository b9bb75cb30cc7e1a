/*
 * Holds at most one CommonNavigator as its only child, filling the frame, and forwards the three
 * page callbacks to it; with no navigator set, the callbacks are dropped.
 */
package com.jaldavia.mobile.ui.widget.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Host of a tab navigator. Page events (from a ViewPager through ViewPagerHelper, or forwarded by
 * hand) are passed on to the navigator it shows.
 */
public class MagicIndicator extends FrameLayout {

    private CommonNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public CommonNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again returns early, so it is not detached and re-added.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            // The old navigator is told before it is removed from the view tree.
            mNavigator.onDetachFromMagicIndicator();
        }
        mNavigator = navigator;
        // This also clears any other child, keeping the navigator the only one.
        removeAllViews();
        if (mNavigator != null) {
            addView(mNavigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Called after addView, so the navigator can build its title row once it is attached
            // here.
            mNavigator.onAttachToMagicIndicator();
        }
    }
}
