/*
 * Builds the tab title views for a room rank CommonNavigator from TabInfo entries. Each tab is
 * inflated from a layout, given its name and a left gap when it is not the first tab. Its
 * background is switched between selected and normal drawables as the navigator reports enter,
 * leave, select and deselect events. A click on a tab passes its index to OnItemSelectListener. No
 * separate indicator is supplied.
 */
package com.jaldavia.mobile.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.home.TabInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

public class RoomRankIndicatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    private OnItemSelectListener onItemSelectListener;

    private List<TabInfo> tabs;
    private CommonPagerTitleView.OnPagerTitleChangeListener titleChangeListener;

    // 文本选中背景
    private int selectedBackgroundRes = R.drawable.room_rank_tab_bg_selected;
    // 文本未选中背景
    private int normalBackgroundRes = R.drawable.room_rank_tab_bg_normal;
    private int centerMode = 0;

    public RoomRankIndicatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    private void dispatchItemClick(int index, View view) {
        if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelected(index);
        }
    }


    @Override
    public int getCount() {
        // A null tab list gives an empty navigator.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returns no indicator; the selected state is shown only by the title background.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // An index outside tabs throws here.
        TabInfo info = tabs.get(index);
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.room_rank_indicator_title_view);

        TextView titleView = commonPagerTitleView
                .findViewById(R.id.room_rank_tab_title);
        LinearLayout tabLayout = commonPagerTitleView
                .findViewById(R.id.room_rank_tab_layout);
        // Only tabs after the first get the spacing dimension as left padding, so the spacing
        // appears between tabs and not before the first one.
        if (index == 0) {
            tabLayout.setPadding(0, 0, 0, 0);
        } else {
            tabLayout.setPadding(ResUtils.getDimen(R.dimen.room_rank_tab_spacing), 0, 0, 0);
        }
        titleView.setText(info.getName());
        if (centerMode == 0) {
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Swaps the background as soon as entering starts, whatever enterPercent is, so
                // this adapter has no gradual fade.
                titleView.setBackgroundResource(selectedBackgroundRes);
                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                // Deselection restores the normal drawable, the same one used when a tab starts to
                // leave.
                titleView.setBackgroundResource(normalBackgroundRes);
                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onSelected(int index, int totalCount) {
                titleView.setBackgroundResource(selectedBackgroundRes);
                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // The background is reset at the first leave callback, regardless of leavePercent.
                titleView.setBackgroundResource(normalBackgroundRes);
                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }
        });

        // Each tab's lambda captures its own index, which becomes the listener's argument.
        commonPagerTitleView.setOnClickListener(view -> dispatchItemClick(index, view));

        return commonPagerTitleView;
    }

    /**
     * Can be set before or after tabs are built, because clicks read the field when they happen.
     */
    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }
}
