/*
 * Builds one tab title per TabInfo for a CommonNavigator and supplies no indicator. Each title
 * inflates R.layout.X and shows the tab name in its y6 text view. As the navigator reports
 * selection and swipe progress, that text moves between the normal and selected color, weight and
 * background. Clicks report the tab index to an OnItemSelectListener, and each selection callback
 * is also passed to titleChangeListener when one is held. The adapter keeps the list it was given,
 * so getCount and getTitleView read whatever that list holds when the navigator asks.
 */
package com.jaldavia.home.moment.find;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.core.home.TabInfo;
import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.dalvenix.core.util.DensityUtil;

import java.util.List;

public class HomeFindIndicatorAdapter extends CommonNavigatorAdapter {
    /**
     * Used for color lookups in the title callbacks; the views themselves are built with the
     * Context passed to getTitleView.
     */
    private Context context;
    private List<TabInfo> tabs;
    private OnItemSelectListener itemSelectListener;
    private CommonPagerTitleView.OnPagerTitleChangeListener titleChangeListener;
    /**
     * Color and drawable resource ids for the two title states; the enter and leave callbacks
     * blend between the two colors.
     */
    private int normalColorRes = R.color.u;
    private int selectedColorRes = R.color.F;
    /**
     * Margins in dp; while both stay 0 the text view keeps the margins from its layout.
     */
    private float leftMarginDp = 0f;
    private float rightMarginDp = 0f;
    private int normalBackgroundRes = R.drawable.A;
    private int selectedBackgroundRes = R.drawable.z;
    private float scaleFactor = 0.9f;

    public HomeFindIndicatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // A null list counts as no tabs, so getTitleView is not asked for any index.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // index runs from 0 to getCount() - 1, so tabs is non-null here.
        TabInfo tabInfo = tabs.get(index);
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.X);
        // 初始化
        final TextView contentTextView = commonPagerTitleView.findViewById(R.id.y6);
        contentTextView.setText(tabInfo.getName());
        if(leftMarginDp > 0 || rightMarginDp > 0) {
            // The cast needs the text view's parent in R.layout.X to be a FrameLayout; any other
            // parent type throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentTextView.getLayoutParams();
            // Both margins are written once either one is positive, so the other side also takes
            // its value through DensityUtil.a.
            params.leftMargin = DensityUtil.a(context, leftMarginDp);
            params.rightMargin = DensityUtil.a(context, rightMarginDp);

            contentTextView.setLayoutParams(params);
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // Selection itself only toggles fake-bold paint; color and background come from
                // the swipe progress callbacks.
                contentTextView.getPaint().setFakeBoldText(true);
                if(titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                contentTextView.getPaint().setFakeBoldText(false);
                if(titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onEnter(int index, int totalCount, float currentPercent, boolean leftToRight) {
                // 进入
                int color = ArgbEvaluatorHolder.eval(currentPercent, ContextCompat.getColor(HomeFindIndicatorAdapter.this.context, normalColorRes), ContextCompat.getColor(HomeFindIndicatorAdapter.this.context, selectedColorRes));
                contentTextView.setTextColor(color);
                // Past 75% progress the title snaps to the selected state. At currentPercent 0.8
                // the blended color set above is replaced by the full selected color list, the
                // text turns bold and the selected background is applied; at 0.5 only the blended
                // color shows.
                if(currentPercent > 0.75) {
                    contentTextView.getPaint().setFakeBoldText(true);
                    contentTextView.setBackgroundResource(selectedBackgroundRes);
                    contentTextView.setTextColor(ContextCompat.getColorStateList(HomeFindIndicatorAdapter.this.context, selectedColorRes));
                }

                // The entering progress is forwarded as onSelected and the leaving progress as onDeselected, matching
                // the selected and deselected callbacks.
                if(titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float currentPercent, boolean leftToRight) {
                // 离开
                int color = ArgbEvaluatorHolder.eval(currentPercent, ContextCompat.getColor(HomeFindIndicatorAdapter.this.context, selectedColorRes), ContextCompat.getColor(HomeFindIndicatorAdapter.this.context, normalColorRes));
                contentTextView.setTextColor(color);
                // Same 75% threshold as onEnter, snapping to normal weight, background and color.
                if(currentPercent > 0.75) {
                    contentTextView.getPaint().setFakeBoldText(false);
                    contentTextView.setBackgroundResource(normalBackgroundRes);
                    contentTextView.setTextColor(ContextCompat.getColorStateList(HomeFindIndicatorAdapter.this.context, normalColorRes));
                }

                if(titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }
        });
        // The lambda captures this title's index, so the listener gets the tab's position rather
        // than the clicked view.
        commonPagerTitleView.setOnClickListener(view -> onItemClick(index, view));
        return commonPagerTitleView;
    }

    private void onItemClick(int index, View view) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(index);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null gives the navigator no indicator from this adapter; only the titles
        // change.
        return null;
    }

    /**
     * Only one listener is kept; a later call replaces it and null stops click reports.
     */
    public void setOnItemSelectListener(OnItemSelectListener itemClickListener) {
        this.itemSelectListener = itemClickListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index);
    }
}
