/*
 * Builds one title view per TabInfo for a tab navigator and reports taps on a tab to an
 * OnItemSelectListener. getTitleView inflates a small layout for each tab, sets its padding, its
 * badge drawable (chosen by tab id) and its text, then attaches a listener that restyles the title
 * as the navigator reports selection and swipe progress. The text size and margins are read when a
 * view is built, so set them before the navigator asks for titles. The colour ids, background and
 * size-change fields are read inside the callbacks, so changing them later affects the next
 * transition of views that already exist.
 */
package com.jaldavia.mobile.room.face;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.core.home.TabInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.ArgbEvaluatorHolder;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.dalvenix.core.util.DensityUtil;

import java.util.List;

public class FaceIndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * getCount treats a null list as empty, but getTitleView indexes the list directly, so it must
     * only be called with a valid index.
     */
    private List<TabInfo> tabs;

    private OnItemSelectListener itemSelectListener;

    /**
     * Both colour fields hold colour resource ids, not colour values; they are resolved through
     * ContextCompat each time a swipe callback runs.
     */
    private int normalColor = R.color.p;
    private int selectedColor = R.color.C;
    /**
     * Optional; every selection and swipe callback checks it for null before forwarding the event.
     */
    private CommonPagerTitleView.OnPagerTitleChangeListener titleChangeListener;
    /**
     * Drawable resource id for the tab container; the value 0 turns the feature off, and only a
     * positive id makes onEnter set it and onLeave clear it.
     */
    private int selectedBackground = 0;
    private int extraBackground = 0;

    /**
     * Margins in dp, converted to px per view; they are applied only when at least one of them is
     * positive.
     */
    private float leftMargin = 0, rightMargin = 0;
    private float textSize = 15;
    /**
     * A value of 0 keeps the base text size when a tab is selected or deselected.
     */
    private float selectedTextSize = 0, deselectedTextSize = 0;

    private float scaleRatio = 0.9f;
    private Context context;

    public FaceIndicatorAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    /**
     * Forwards the tapped position to the listener, or does nothing when no listener is set.
     */
    private void notifyItemSelected(int position, View view) {
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelected(position);
        }
    }

    /**
     * 真正的总 item 数
     */
    @Override
    public int getCount() {
        // Returns 0 for a null list, so the navigator builds no titles.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No pager indicator is supplied; the only per-tab marker is the badge view set up in
        // getTitleView.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        final TabInfo tabInfo = tabs.get(index);

        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        // Each call inflates a new layout, so every tab gets its own container, title and badge
        // views, which the listener below captures.
        commonPagerTitleView.setContentView(R.layout.u0);

        final LinearLayout tabContainer = commonPagerTitleView.findViewById(R.id.a4);
        final TextView titleView = commonPagerTitleView.findViewById(R.id.Y3);
        View indicator = commonPagerTitleView.findViewById(R.id.vb);

        titleView.setTextSize(textSize);

        // The first tab's left padding comes from dimen l and every later tab's from dimen z, so
        // the first tab can sit at a different distance from the edge.
        if (index == 0) {
            tabContainer.setPadding(ResUtils.getDimen(R.dimen.l), 0, 0, 0);
        } else {
            tabContainer.setPadding(ResUtils.getDimen(R.dimen.z), 0, 0, 0);
        }

        // Id 1 hides the badge and ids 2 to 5 show it with their own drawable; any other id leaves
        // the badge as the layout defines it.
        if (tabInfo.getId() == 1) {
            indicator.setVisibility(View.GONE);
        } else if (tabInfo.getId() == 2) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setBackgroundResource(R.drawable.z);
        } else if (tabInfo.getId() == 3) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setBackgroundResource(R.drawable.A);
        } else if (tabInfo.getId() == 4) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setBackgroundResource(R.drawable.x);
        } else if (tabInfo.getId() == 5) {
            indicator.setVisibility(View.VISIBLE);
            indicator.setBackgroundResource(R.drawable.y);
        }

        titleView.setText(tabInfo.getName());

        if (leftMargin > 0 || rightMargin > 0) {
            // The cast requires the title's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            mlp.leftMargin = DensityUtil.dp2px(context, leftMargin);
            mlp.rightMargin = DensityUtil.dp2px(context, rightMargin);
            titleView.setLayoutParams(mlp);
        }

        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // Selection switches to fake bold and, if a positive selectedTextSize is set, to
                // that size; deselection reverses both.
                titleView.getPaint().setFakeBoldText(true);
                if (selectedTextSize > 0) {
                    titleView.setTextSize(selectedTextSize);
                }
                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                titleView.getPaint().setFakeBoldText(false);
                if (deselectedTextSize > 0) {
                    titleView.setTextSize(deselectedTextSize);
                }
                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Blends from the normal to the selected colour by enterPercent, so 0.5 gives the
                // midpoint colour. Once the value passes 0.75 the title snaps to the selected
                // colour and bold text, and the container gets selectedBackground. The external
                // listener hears onSelected on every progress step, not just once.
                int color = ArgbEvaluatorHolder.eval(enterPercent,
                        ContextCompat.getColor(FaceIndicatorAdapter.this.context, normalColor),
                        ContextCompat.getColor(FaceIndicatorAdapter.this.context, selectedColor));
                titleView.setTextColor(color);

                if (enterPercent > 0.75) {
                    titleView.getPaint().setFakeBoldText(true);
                    titleView.setTextColor(ContextCompat.getColorStateList(FaceIndicatorAdapter.this.context, selectedColor));
                    if (selectedBackground > 0) {
                        tabContainer.setBackgroundResource(selectedBackground);
                    }
                }

                if (titleChangeListener != null) {
                    titleChangeListener.onSelected(index, totalCount);
                }
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // Mirrors onEnter: blends from the selected colour back to the normal one. Past
                // 0.75 it restores the normal colour, clears bold and removes the container
                // background.
                int color = ArgbEvaluatorHolder.eval(leavePercent,
                        ContextCompat.getColor(FaceIndicatorAdapter.this.context, selectedColor),
                        ContextCompat.getColor(FaceIndicatorAdapter.this.context, normalColor));
                titleView.setTextColor(color);

                if (leavePercent > 0.75) {
                    titleView.getPaint().setFakeBoldText(false);
                    titleView.setTextColor(ContextCompat.getColorStateList(FaceIndicatorAdapter.this.context, normalColor));
                    if (selectedBackground > 0) {
                        tabContainer.setBackgroundResource(0);
                    }
                }
                if (titleChangeListener != null) {
                    titleChangeListener.onDeselected(index, totalCount);
                }
            }
        });
        // The lambda captures this tab's index, so each tab reports its own position.
        commonPagerTitleView.setOnClickListener( view -> notifyItemSelected(index, view));
        return commonPagerTitleView;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * Takes an int but stores it in a float field; only title views built after the call use it.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int index);
    }
}
