package com.jaldavia.mobile.ui.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * Page-change listener whose callbacks do nothing until overridden, so a screen overrides only
 * the ones it needs.
 */
public class OnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
