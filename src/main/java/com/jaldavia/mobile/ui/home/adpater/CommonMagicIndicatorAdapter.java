/*
 * Supplies a CommonNavigator with scaling tab titles and a short line indicator. Each title is a
 * ScaleTransitionPagerTitleView configured from the adapter's colour, style, text size and padding
 * fields at the moment it is built. Tapping a title reports its index to OnItemSelectListener
 * without changing the selection itself. The indicator uses indicatorColorRes and is raised by the
 * bottomMargin passed to the constructor.
 */
package com.jaldavia.mobile.ui.home.adpater;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.base.core.home.TabInfo;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.ScaleTransitionPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

/**
 * 自定义的tablayout Adapter,支持自定义背景色
 */
public class CommonMagicIndicatorAdapter extends CommonNavigatorAdapter {
    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private Context context;
    private List<TabInfo> tabs;
    private int normalColorRes = R.color.o;
    private int selectedColorRes = R.color.C;
    private int indicatorColorRes = R.color.C;
    private int selectStyle = 0;
    private int normalStyle = 0;
    private OnItemSelectListener itemSelectListener;
    private float textPadding = 10F;
    private int textSize = 16;
    /**
     * Used as-is for the indicator's bottom margin with no dp conversion, so callers pass pixels.
     */
    private int bottomMargin;

    public CommonMagicIndicatorAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
        // Colours are resolved from the adapter's context when the title is built, so a later
        // setSelectedColorRes affects only titles built afterward.
        simplePagerTitleView.setNormalColor(ContextCompat.getColor(this.context, normalColorRes));
        simplePagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorRes));
        simplePagerTitleView.setMinScale(0.9f);
        simplePagerTitleView.setTextSize(textSize);
        simplePagerTitleView.setTextPadding(textPadding);
        simplePagerTitleView.setSelectStyle(selectStyle);
        simplePagerTitleView.setNormalStyle(normalStyle);
        simplePagerTitleView.setText(tabs.get(index).getName());
        simplePagerTitleView.setOnClickListener(v -> {
            onItemClick(index, v);
        });

        return simplePagerTitleView;
    }

    private void onItemClick(int index, View v) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(index);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY uses the fixed 10 dp line width below rather than the title's width; line
        // height and corner radius are both 4 dp.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(this.context, 4.0));
        indicator.setRoundRadius(UIUtil.dip2px(this.context, 4.0));
        indicator.setLineWidth(UIUtil.dip2px(this.context, 10.0));
        indicator.setColors(ContextCompat.getColor(this.context, indicatorColorRes));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = bottomMargin;
        indicator.setLayoutParams(params);
        return indicator;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    /**
     * Changes only the title's selected colour; indicatorColorRes keeps its value.
     */
    public void setSelectedColorRes(@ColorRes int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }
}
