/*
 * Builds one indicator title per HomeTabBean from the home_tab_title_item layout. While swiping,
 * the text colour blends between the normal and selected colours. Past 75% progress the title
 * switches fully to bold, the target background and the target colour list. The selected and
 * deselected callbacks set those final states directly. Every callback is also forwarded to an
 * optional titleChangeListener. A click reports the title's index to OnItemSelectListener. No
 * indicator line is drawn.
 */
package com.jaldavia.home.home.hall;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.jaldavia.service.api.home.bean.HomeTabBean;
import com.dalvenix.core.util.DensityUtil;

import java.util.List;

public class HomeIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * The constructor's context is used for every colour lookup inside the listeners, not the
     * context passed to getTitleView.
     */
    private Context context;
    /**
     * Held by reference. getCount reads its current size, and a null list counts as zero tabs.
     */
    private List<HomeTabBean> tabs;

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private OnItemSelectListener itemSelectListener;

    /**
     * The listeners read these resource ids each time they run. Setters called after titles are
     * built therefore affect those titles at their next transition.
     */
    private int normalColorRes = R.color.home_tab_text_normal;
    private int normalBackgroundRes = R.drawable.home_tab_bg_normal;
    private int selectedColorRes = R.color.home_tab_text_selected;
    private int selectedBackgroundRes = R.drawable.home_tab_bg_selected;
    /**
     * When non-null, it gets onSelected and onDeselected calls, including one per enter or leave
     * progress step.
     */
    private CommonPagerTitleView.OnPagerTitleChangeListener titleChangeListener;

    /**
     * Margins and paddings are in dp. A value of 0 means the layout's own value is kept.
     */
    private float leftMargin = 0;
    private float rightMargin = 0;
    private float paddingRight = 0;
    private float paddingLeft = 0;
    private float scale = 0.9f;

    public HomeIndicatorAdapter(Context context, List<HomeTabBean> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        HomeTabBean bean = tabs.get(index);

        final CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        pagerTitleView.setContentView(R.layout.home_tab_title_item);
        final TextView textView = (TextView) pagerTitleView.findViewById(R.id.tv_tab_title);
        // An empty name falls back to the region name.
        if (TextUtils.isEmpty(bean.getName())) {
            textView.setText(bean.getRegionName());
        } else {
            textView.setText(bean.getName());
        }

        // If either side is positive, both sides are applied, so a zero side becomes 0 padding.
        // Top and bottom padding are set to 0 as well.
        if (paddingLeft > 0 || paddingRight > 0) {
            textView.setPadding(DensityUtil.dip2px(context, paddingLeft), 0, DensityUtil.dip2px(context, paddingRight), 0);
        }
        if (leftMargin > 0 || rightMargin > 0) {
            // The cast requires the text view's layout params to be FrameLayout params. Otherwise
            // it throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dip2px(context, leftMargin);
            layoutParams.rightMargin = DensityUtil.dip2px(context, rightMargin);
            textView.setLayoutParams(layoutParams);
        }

        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // 颜色过度
                int color = ArgbEvaluatorHolder.eval(enterPercent, ContextCompat.getColor(HomeIndicatorAdapter.this.context, normalColorRes), ContextCompat.getColor(HomeIndicatorAdapter.this.context, selectedColorRes));
                textView.setTextColor(color);
                // Above 0.75 the blended colour is replaced by the selected colour list. Bold and
                // background switch too, so the title looks selected before the swipe ends.
                if (enterPercent > 0.75) {
                    textView.getPaint().setFakeBoldText(true);
                    textView.setBackgroundResource(selectedBackgroundRes);
                    textView.setTextColor(ContextCompat.getColorStateList(HomeIndicatorAdapter.this.context, selectedColorRes));
                }

                // This is forwarded as onSelected on every progress step, so the listener may
                // receive many calls during one swipe.
                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // 颜色过度
                int color = ArgbEvaluatorHolder.eval(leavePercent, ContextCompat.getColor(HomeIndicatorAdapter.this.context, selectedColorRes), ContextCompat.getColor(HomeIndicatorAdapter.this.context, normalColorRes));
                textView.setTextColor(color);
                if (leavePercent > 0.75) {
                    textView.getPaint().setFakeBoldText(false);
                    textView.setBackgroundResource(normalBackgroundRes);
                    textView.setTextColor(ContextCompat.getColorStateList(HomeIndicatorAdapter.this.context, normalColorRes));
                }

                // Forwarded as onDeselected on every progress step, just as onEnter forwards
                // onSelected.
                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onSelected(int i, int totalCount) {
                // Sets the final selected state at once, with no blending.
                textView.getPaint().setFakeBoldText(true);
                textView.setBackgroundResource(selectedBackgroundRes);
                textView.setTextColor(ContextCompat.getColorStateList(HomeIndicatorAdapter.this.context, selectedColorRes));

                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(i, totalCount);
                }
            }

            @Override
            public void onDeselected(int i, int totalCount) {
                textView.getPaint().setFakeBoldText(false);
                textView.setBackgroundResource(normalBackgroundRes);
                textView.setTextColor(ContextCompat.getColorStateList(HomeIndicatorAdapter.this.context, normalColorRes));

                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(i, totalCount);
                }
            }
        });

        // The click reports the index this title was built for, not the pager's current position.
        pagerTitleView.setOnClickListener(view -> notifyItemSelected(index, view));
        return pagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null draws no indicator under the titles.
        return null;
    }

    private void notifyItemSelected(int position, View view) {
        if (this.itemSelectListener != null) {
            this.itemSelectListener.onItemSelected(position);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setSelectedColorRes(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    public void setNormalBackgroundRes(int normalBackgroundRes) {
        this.normalBackgroundRes = normalBackgroundRes;
    }

    public void setSelectedBackgroundRes(int selectedBackgroundRes) {
        this.selectedBackgroundRes = selectedBackgroundRes;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

}
