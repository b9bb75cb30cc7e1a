/*
 * Builds the tab title views for a CommonNavigator from a list of TabInfo entries. Each tab is
 * inflated from a layout that holds a title text and an icon view, and is styled from the
 * adapter's fields. The tab's pager-title listener blends the text color between the normal and
 * selected colors as the tab enters or leaves. Past 75% of a transition it switches to the final
 * state: bold text, icon visibility, solid color and background. A click on a tab reports its
 * index to OnItemSelectListener. getIndicator returns null, so the selection mark is the icon
 * inside each tab.
 */
package com.jaldavia.mobile.base;

import android.content.Context;
import android.view.Gravity;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ImageIndicatorAdapter extends CommonNavigatorAdapter {

    private Context context;

    private OnItemSelectListener onItemSelectListener;

    private List<TabInfo> tabs;

    private CommonPagerTitleView.OnPagerTitleChangeListener titleChangeListener;

    // 文本正常颜色
    private int normalColor = R.color.image_indicator_text_normal;
    // 文本选中颜色
    private int selectedColor = R.color.image_indicator_text_selected;

    // 指示器图标
    private int iconRes = R.drawable.image_indicator_icon;

    // 图标宽度
    private float indicatorWidth = 10;
    // 图标高度
    private float indicatorHeight = 4;
    // 图标距离上方间距
    private float indicatorTopMargin = 3f;
    // 图标距离下方间距
    private float indicatorBottomMargin = 2f;

    // Corner radius of the indicator icon in dp; 0 leaves the icon unclipped.
    private float indicatorRoundRadius = 0;

    // 左右补偿填充
    private int horizontalPadding = 0;

    // 选中的背景
    private int selectedBackgroundRes = 0;

    /**
     * Only VISIBLE turns on icon sizing and rounding, and only then do enter and leave show or
     * hide the icon.
     */
    private int indicatorVisibility = View.VISIBLE;

    /**
     * Margins are in dp, are converted per tab, and are applied to the title only when at least
     * one of them is positive.
     */
    private float leftMargin = 0;
    private float rightMargin = 0;

    /**
     * Passed to TextView.setTextSize(float), which reads the value as sp.
     */
    private float textSize = 16;

    // 选中文字大小
    private float selectedTextSize = 0;
    // 正常文字大小
    private float normalTextSize = 0;

    private float scale = 0.9f;


    public ImageIndicatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    private void dispatchItemClick(int index, View view) {
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelected(index);
        }
    }

    /**
     * The listener reads this at deselect time. At 0 or below it keeps the size already on the
     * view, so setting it later still affects views that exist.
     */
    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * The listener reads this in onSelected and applies it only when positive. The default of 0
     * leaves textSize in place.
     */
    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
    }

    /**
     * The int is widened to the float field and is read only while a title view is being built.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
    }

    public void setRightMargin(float rightMargin) {
        this.rightMargin = rightMargin;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns no indicator; selection is shown by the per-tab icon.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // An index outside tabs throws here.
        TabInfo info = tabs.get(index);

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.image_indicator_title_view);

        LinearLayout tabLayout = commonPagerTitleView.findViewById(R.id.image_indicator_tab_layout);
        ImageView indicatorView = commonPagerTitleView.findViewById(R.id.image_indicator_icon_view);
        TextView titleView = commonPagerTitleView.findViewById(R.id.image_indicator_title);
        titleView.setTextSize(textSize);

        // dp is converted to px, and the same value goes on the left and right. Zero or a negative
        // value keeps the layout's own padding.
        if (horizontalPadding > 0) {
            int paddingInPx = DensityUtil.dpToPx(context, horizontalPadding);
            tabLayout.setPadding(paddingInPx, 0, paddingInPx, 0);
        }

        indicatorView.setImageResource(iconRes);

        titleView.setText(info.getName());

        if (leftMargin > 0 || rightMargin > 0) {
            // The title's existing layout params must be LinearLayout.LayoutParams for this cast
            // to succeed.
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.leftMargin = DensityUtil.dpToPx(context, leftMargin);
            titleParams.rightMargin = DensityUtil.dpToPx(context, rightMargin);
            titleView.setLayoutParams(titleParams);
        }

        indicatorView.setVisibility(indicatorVisibility);

        if (indicatorVisibility == View.VISIBLE) {
            indicatorView.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
            // Fresh params replace the icon's layout ones. Width, height and vertical margins go
            // through DensityUtil.dpToPx from the dp fields, and the icon is centered
            // horizontally.
            LinearLayout.LayoutParams iParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            iParam.width = DensityUtil.dpToPx(context, indicatorWidth);
            iParam.height = DensityUtil.dpToPx(context, indicatorHeight);
            iParam.topMargin = DensityUtil.dpToPx(context, indicatorTopMargin);
            iParam.bottomMargin = DensityUtil.dpToPx(context, indicatorBottomMargin);
            iParam.gravity = Gravity.CENTER_HORIZONTAL;
            indicatorView.setLayoutParams(iParam);
            // A positive radius clips the icon to a rounded rectangle. The outline is recomputed
            // from the view's current size, so it follows later resizes.
            if (indicatorRoundRadius > 0) {
                final float radiusPx = DensityUtil.dpToPx(context, indicatorRoundRadius);
                indicatorView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
                    }
                });
                indicatorView.setClipToOutline(true);
            }
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Blends from normal to selected by enterPercent; at 0.5 the text is halfway
                // between the two colors.
                int color = ArgbEvaluatorHolder.eval(enterPercent, ContextCompat
                        .getColor(ImageIndicatorAdapter.this.context, normalColor), ContextCompat
                        .getColor(ImageIndicatorAdapter.this.context, selectedColor));
                titleView.setTextColor(color);

                // Past 0.75 the tab snaps to its selected look. For example, enterPercent 0.8
                // bolds the text and sets the solid selected color, which replaces the blended
                // one.
                if (enterPercent > 0.75) {
                    titleView.getPaint().setFakeBoldText(true);
                    // The icon is shown only when the adapter is set to VISIBLE, so a hidden
                    // setting stays hidden through transitions.
                    if (indicatorVisibility == View.VISIBLE) {
                        indicatorView.setVisibility(View.VISIBLE);
                    }
                    titleView.setTextColor(ContextCompat
                            .getColorStateList(ImageIndicatorAdapter.this.context, selectedColor));
                    // Zero means no selected background was set, so the background is left alone.
                    if (selectedBackgroundRes > 0) {
                        tabLayout.setBackgroundResource(selectedBackgroundRes);
                    }
                }

                // Called on every enter callback, so an attached listener can receive onSelected
                // many times during one transition.
                if (ImageIndicatorAdapter.this.titleChangeListener != null) {
                    ImageIndicatorAdapter.this.titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleView.getPaint().setFakeBoldText(false);
                // Restores the normal size only when one was given; otherwise the selected size
                // stays.
                if (normalTextSize > 0) {
                    titleView.setTextSize(normalTextSize);
                }

                if (ImageIndicatorAdapter.this.titleChangeListener != null) {
                    ImageIndicatorAdapter.this.titleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onSelected(int index, int totalCount) {
                titleView.getPaint().setFakeBoldText(true);
                if (selectedTextSize > 0) {
                    titleView.setTextSize(selectedTextSize);
                }

                if (ImageIndicatorAdapter.this.titleChangeListener != null) {
                    ImageIndicatorAdapter.this.titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Mirrors onEnter, going from selected back to normal as leavePercent grows.
                int color = ArgbEvaluatorHolder.eval(leavePercent, ContextCompat
                        .getColor(ImageIndicatorAdapter.this.context, selectedColor), ContextCompat
                        .getColor(ImageIndicatorAdapter.this.context, normalColor));
                titleView.setTextColor(color);

                // Past 0.75 the tab snaps back: regular weight, icon made INVISIBLE so it keeps
                // its space, solid normal color.
                if (leavePercent > 0.75) {
                    titleView.getPaint().setFakeBoldText(false);
                    if (indicatorVisibility == View.VISIBLE) {
                        indicatorView.setVisibility(View.INVISIBLE);
                    }
                    titleView.setTextColor(ContextCompat
                            .getColorStateList(ImageIndicatorAdapter.this.context, normalColor));
                    if (selectedBackgroundRes > 0) {
                        // Clears the background only when a selected one was in use, so a
                        // background from the layout is kept otherwise.
                        tabLayout.setBackgroundResource(0);
                    }
                }

                if (ImageIndicatorAdapter.this.titleChangeListener != null) {
                    ImageIndicatorAdapter.this.titleChangeListener.onDeselected(index, totalCount);
                }
            }
        });

        // The lambda captures this tab's index, which is what the listener receives.
        commonPagerTitleView.setOnClickListener(view -> dispatchItemClick(index, view));

        return commonPagerTitleView;
    }

    /**
     * Read only while a title view is built, so call this before the navigator creates its tabs.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorBottomMargin(float indicatorBottomMargin) {
        this.indicatorBottomMargin = indicatorBottomMargin;
    }

    public void setIndicatorTopMargin(float indicatorTopMargin) {
        this.indicatorTopMargin = indicatorTopMargin;
    }

    /**
     * Value in dp; 0 or below turns off clipping for tabs built afterwards.
     */
    public void setIndicatorRoundRadius(float indicatorRoundRadius) {
        this.indicatorRoundRadius = indicatorRoundRadius;
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    /**
     * Read both when a title view is built and in the enter and leave callbacks.
     */
    public void setIndicatorVisibility(int indicatorVisibility) {
        this.indicatorVisibility = indicatorVisibility;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * A drawable resource id, where 0 means no selected background. Enter and leave read it at
     * callback time.
     */
    public void setSelectedBackgroundRes(int selectedBackgroundRes) {
        this.selectedBackgroundRes = selectedBackgroundRes;
    }

    /**
     * Expects a color resource id, which is resolved through ContextCompat each time a transition
     * runs.
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }
}
