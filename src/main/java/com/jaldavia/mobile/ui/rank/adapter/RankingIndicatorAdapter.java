/*
 * Builds the title strip and underline indicator for a tab navigator from a list of tabs. The
 * navigator asks getCount for the number of tabs, then getTitleView for each index and
 * getIndicator once, and this class styles each view from the size, color and margin fields.
 * Tapping a title sends its index to the optional selection listener.
 */
package com.jaldavia.mobile.ui.rank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.base.core.home.TabInfo;
import com.jaldavia.mobile.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.jaldavia.mobile.ui.widget.ScaleTransitionPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

public class RankingIndicatorAdapter extends CommonNavigatorAdapter {
    private List<TabInfo> tabs;
    private CommonMagicIndicatorAdapter.OnItemSelectListener onItemSelectListener;
    private Context context;
    /**
     * 字体大小
     */
    private int textSize;
    /**
     * 字体颜色
     */
    private int normalColor, selectedColor;
    /**
     * 底部margin
     */
    private int bottomMargin;

    /**
     * Called when an item is selected
     */
    private void notifyItemSelected(final int position, View view) {
        // A null listener means taps on titles are ignored.
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelected(position);
        }
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero tabs, so no titles are built and getTitleView is never
        // asked for an index.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY with a set line width gives a fixed 10dp line, and a corner radius equal to
        // the 4dp height rounds its ends fully.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(this.context, 4));
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 4));
        indicator.setLineWidth(UIUtil.dip2px(this.context, 10));
        // selectedColor and normalColor are color resource ids resolved through ContextCompat, not
        // packed color values.
        indicator.setColors(ContextCompat.getColor(this.context, selectedColor));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The indicator fills its parent, and the bottom margin raises the line by that many
        // pixels from the bottom edge.
        layoutParams.bottomMargin = bottomMargin;
        indicator.setLayoutParams(layoutParams);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(this.context, normalColor));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColor));
        simplePagerTitleView.setMinScale(0.9f);
        simplePagerTitleView.setTextSize(textSize);
        // index runs from 0 to getCount() - 1, so tabs is non-null whenever this is reached.
        simplePagerTitleView.setText(tabs.get(index).getName());
        simplePagerTitleView.setOnClickListener(v -> notifyItemSelected(index, v));
        return simplePagerTitleView;
    }

    public interface OnItemSelectListener {
    }

}
