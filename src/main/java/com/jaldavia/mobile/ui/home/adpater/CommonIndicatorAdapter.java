/*
 * Supplies tab title views for a CommonNavigator. Each tab name is placed in an inflated
 * CommonPagerTitleView whose text colour, bold weight and background change with selection and
 * blend during swipes. The navigator drives each title through the OnPagerTitleChangeListener
 * installed in getTitleView; every callback restyles the text and then forwards to an optional
 * outside listener. Taps only report the index to OnItemSelectListener, so the caller decides
 * whether to switch pages, and no indicator line is supplied.
 */
package com.jaldavia.mobile.ui.home.adpater;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.core.home.TabInfo;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.dalvenix.core.util.DensityUtil;

import java.util.List;

/**
 * 自定义的tablayout Adapter,支持自定义背景色
 */
public class CommonIndicatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<TabInfo> tabs;
    /**
     * Colour and background fields are read each time a callback fires, so the setters take effect
     * at the next state change, even for title views that were already built.
     */
    private int normalColorRes = R.color.m;
    private int selectedColorRes = R.color.C;
    private float leftMarginDp = 0, rightMarginDp = 0;
    private float paddingRight = 0f;
    private float paddingLeft = 0f;
    private float normalScale = 0.9f;
    private int selectedBgRes = R.drawable.p;
    private int normalBgRes = R.drawable.o;

    private CommonPagerTitleView.OnPagerTitleChangeListener pagerTitleChangeListener;

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private OnItemSelectListener itemSelectListener;

    public CommonIndicatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // The index must fall within the current tabs list; getCount returns 0 for a null list.
        final TabInfo tab = tabs.get(index);

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.t0);

        final TextView textView = commonPagerTitleView.findViewById(R.id.g1);
        textView.setText(tab.getName());
        // Padding is given in dp and applied only when a side is positive, with vertical padding
        // set to 0.
        if (paddingLeft > 0 || paddingRight > 0) {
            textView.setPadding(DensityUtil.dip2px(context, paddingLeft), 0, DensityUtil.dip2px(context, paddingRight), 0);
        }
        // Margins are applied only when a side is positive, and this assumes the text view's
        // parent is a FrameLayout.
        if (leftMarginDp > 0 || rightMarginDp > 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            params.leftMargin = DensityUtil.dip2px(context, leftMarginDp);
            params.rightMargin = DensityUtil.dip2px(context, rightMarginDp);
            textView.setLayoutParams(params);
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // On selection the text turns bold and takes the drawable held in normalBgRes and
                // the colour list from selectedColorRes; deselection does the reverse.
                textView.setBackgroundResource(normalBgRes);
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(ContextCompat.getColorStateList(CommonIndicatorAdapter.this.context, selectedColorRes));
                if (pagerTitleChangeListener != null) {
                    pagerTitleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.getPaint().setFakeBoldText(false);
                textView.setBackgroundResource(selectedBgRes);
                textView.setTextColor(ContextCompat.getColorStateList(CommonIndicatorAdapter.this.context, normalColorRes));
                if (pagerTitleChangeListener != null) {
                    pagerTitleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // The colour is blended from selected to normal by leavePercent. Above 0.75 the
                // view snaps to the full deselected style, so 0.8 removes the bold and restores
                // the background, while 0.5 shows only the blended colour.
                int color = ArgbEvaluatorHolder.eval(leavePercent,
                        ContextCompat.getColor(CommonIndicatorAdapter.this.context, selectedColorRes),
                        ContextCompat.getColor(CommonIndicatorAdapter.this.context, normalColorRes));
                textView.setTextColor(color);
                if (leavePercent > 0.75) {
                    textView.getPaint().setFakeBoldText(false);
                    textView.setBackgroundResource(selectedBgRes);
                    textView.setTextColor(ContextCompat.getColorStateList(CommonIndicatorAdapter.this.context, normalColorRes));
                }
                // The outside listener hears onDeselected on every leave callback during a swipe,
                // not only once at the end.
                if (pagerTitleChangeListener != null) {
                    pagerTitleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Mirrors onLeave: the colour is blended from normal to selected, and above 0.75
                // the full selected style is applied.
                int color = ArgbEvaluatorHolder.eval(enterPercent,
                        ContextCompat.getColor(CommonIndicatorAdapter.this.context, normalColorRes),
                        ContextCompat.getColor(CommonIndicatorAdapter.this.context, selectedColorRes));
                textView.setTextColor(color);
                if (enterPercent > 0.75) {
                    textView.getPaint().setFakeBoldText(true);
                    textView.setBackgroundResource(normalBgRes);
                    textView.setTextColor(ContextCompat.getColorStateList(CommonIndicatorAdapter.this.context, selectedColorRes));
                }
                if (pagerTitleChangeListener != null) {
                    // The outside listener hears onSelected on every enter callback during a
                    // swipe.
                    pagerTitleChangeListener.onSelected(index, totalCount);
                }
            }
        });
        commonPagerTitleView.setOnClickListener(v -> {
            onItemClick(index, v);
        });

        return commonPagerTitleView;
    }


    private void onItemClick(int index, View v) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(index);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null supplies no indicator, so selection is shown only by the title styling.
        return null;
    }


    public void setNormalColorRes(int normalColorRes) {
        this.normalColorRes = normalColorRes;
    }

    public void setSelectedBgRes(int selectedBgRes) {
        this.selectedBgRes = selectedBgRes;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }


    public void setSelectedColorRes(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    public void setNormalBgRes(int normalBgRes) {
        this.normalBgRes = normalBgRes;
    }

    /**
     * When both lists exist, the new items are copied into the current list in place, so any
     * holder of that list sees them. Otherwise the reference is replaced, and a null argument
     * makes getCount return 0.
     */
    public void setTabs(List<TabInfo> tabs) {
        if (tabs != null && this.tabs != null) {
            this.tabs.clear();
            this.tabs.addAll(tabs);
        } else {
            this.tabs = tabs;
        }
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }
}
