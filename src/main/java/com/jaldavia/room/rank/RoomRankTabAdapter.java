/*
 * Builds the titles for a tab navigator from a list of TabInfo, drawing no indicator and marking
 * the current tab by swapping the text's background. Each title view gets a change listener that
 * applies the background and forwards events to an optional titleChangeListener. A click on a
 * title only reports its position to an optional OnItemSelectListener.
 */
package com.jaldavia.room.rank;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.home.TabInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.jaldavia.room.R;
import com.dalvenix.core.log.L;

import java.util.List;

public class RoomRankTabAdapter extends CommonNavigatorAdapter {
    private Context context;
    private List<TabInfo> tabs;
    /**
     * Background for the current tab; normalBackground is 0, which setBackgroundResource treats as
     * removing the background.
     */
    private int selectedBackground = R.drawable.p5;
    private int normalBackground = 0;
    private int layoutMode = 0;
    /**
     * Optional receiver of selection changes, called only when non-null; onEnter is reported to it
     * as onSelected and onLeave as onDeselected.
     */
    private CommonPagerTitleView.OnPagerTitleChangeListener titleChangeListener;
    private OnItemSelectListener itemSelectListener;

    public RoomRankTabAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    private void onItemClick(int position, View v) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(position);
        }
    }

    @Override
    public int getCount() {
        // A null tab list counts as empty, so the navigator builds no titles.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // index must be below getCount, and the tab list must not be null here.
        TabInfo tabItem = tabs.get(index);
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);

        pagerTitleView.setContentView(R.layout.a);
        final TextView textView = pagerTitleView.findViewById(R.id.Yj);
        final LinearLayout llTabItem = pagerTitleView.findViewById(R.id.l1);
        // The first tab sits flush left; every later tab gets a left padding from the R.dimen.c
        // resource, which spaces the tabs apart.
        if (index == 0) {
            llTabItem.setPadding(0, 0, 0, 0);
        }else {
            llTabItem.setPadding(ResUtils.getDimen(R.dimen.c) , 0, 0, 0);
        }
        textView.setText(tabItem.getName());
        if (layoutMode == 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        }

        // onEnter and onSelected both apply the selected background, and onLeave and onDeselected
        // both restore the normal one, so the highlight moves as soon as the navigator reports
        // entering or leaving, not only on final selection.
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float leavePercent, boolean leftToRight) {
                L.debug("RoomRankTabAdapter", "onEnter:" + index);
                textView.setBackgroundResource(selectedBackground);
                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                L.debug("RoomRankTabAdapter", "onDeselected:" + index);
                textView.setBackgroundResource(normalBackground);
                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onSelected(int index, int totalCount) {
                L.debug("RoomRankTabAdapter", "onSelected:" + index);
                textView.setBackgroundResource(selectedBackground);
                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                L.debug("RoomRankTabAdapter", "onLeave:" + index);
                textView.setBackgroundResource(normalBackground);
                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }
        });
        // The lambda captures this title's index; clicking does not change the selection itself,
        // which is left to whoever handles onItemSelected.
        pagerTitleView.setOnClickListener(v -> onItemClick(index, v));
        return pagerTitleView;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
