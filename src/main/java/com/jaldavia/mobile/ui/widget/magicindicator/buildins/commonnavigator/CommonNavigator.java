/*
 * Builds its views from a CommonNavigatorAdapter: init() creates a frame holding an indicator
 * layer under a row of title views, wrapped in a HorizontalScrollView unless adjust mode is on.
 * Each layout pass measures the titles into PositionData and hands the list to the indicator, and
 * the first layout after a rebuild applies the current selection. Page events forwarded by
 * MagicIndicator drive the titles' enter and leave transitions, the indicator, and the scroll that
 * keeps the selected title centred where it can. A data-set change on the adapter rebuilds
 * everything through the same init().
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tab titles with an indicator layer, built from a CommonNavigatorAdapter. Without adjust
 * mode the row scrolls horizontally and keeps the selected title in view; in adjust mode the
 * titles share the width by their weights.
 */
public class CommonNavigator extends FrameLayout {

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    private CommonNavigatorAdapter mAdapter;
    /**
     * Read only by init(), so a change takes effect at the next setAdapter or data-set change.
     */
    private boolean mAdjustMode;
    /**
     * Set by init() and cleared by the next onLayout, which then pushes the selection once title
     * positions are known.
     */
    private boolean mNeedSync;
    /**
     * Selected page index; clamped to count - 1 whenever the count shrinks, and 0 when the adapter
     * is empty.
     */
    private int mCurrentIndex;
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Clamp before rebuilding: with 5 pages and index 4, shrinking to 3 moves the
            // selection to 2; an empty adapter gives 0.
            if (mCurrentIndex >= getCount()) {
                mCurrentIndex = Math.max(getCount() - 1, 0);
            }
            init();
        }

        @Override
        public void onInvalidated() {
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The same adapter is ignored, so it is never registered twice with the observer.
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
            if (mCurrentIndex >= getCount()) {
                mCurrentIndex = Math.max(getCount() - 1, 0);
            }
            init();
        } else {
            // Without an adapter the old views are removed, while the title row reference is kept.
            removeAllViews();
        }
    }

    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public IPagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (mTitleContainer == null || index < 0 || index >= mTitleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private int getCount() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private void init() {
        // Everything is rebuilt from scratch on each call, dropping the title and indicator views
        // of the previous adapter state.
        removeAllViews();
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer = new FrameLayout(getContext());
        FrameLayout content = new FrameLayout(getContext());
        // The indicator container is added first, so it is drawn behind the titles; both share the
        // frame's origin, so title positions double as indicator coordinates.
        content.addView(mIndicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            mScrollView = null;
            // In adjust mode the row fills the width so weighted titles can share it; there is no
            // scroll view, so scrollToCurrent does nothing.
            mTitleContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(getContext());
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches a short row to the visible width instead of leaving it
            // narrower.
            mScrollView.setFillViewport(true);
            mScrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mIndicator = null;
        mNeedSync = true;
        if (mAdapter == null) {
            return;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = mAdapter.getTitleView(getContext(), i);
            if (titleView instanceof View) {
                LinearLayout.LayoutParams lp;
                if (mAdjustMode) {
                    lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                    // The weight comes from the adapter; equal weights give equal widths.
                    lp.weight = mAdapter.getTitleWeight(getContext(), i);
                } else {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mTitleContainer.addView((View) titleView, lp);
            }
        }
        mIndicator = mAdapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            View indicatorView = (View) mIndicator;
            ViewGroup.LayoutParams lp = indicatorView.getLayoutParams();
            // An indicator with its own layout params keeps them; otherwise it fills the
            // container.
            if (lp == null) {
                lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            mIndicatorContainer.addView(indicatorView, lp);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null || mTitleContainer == null) {
            return;
        }
        // Position data is recomputed on every layout, so the indicator always sees the titles'
        // current bounds.
        preparePositionData();
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        // Runs once per rebuild: the selection is applied here, not in init(), because scrolling
        // needs measured title positions.
        if (mNeedSync) {
            mNeedSync = false;
            updateSelection();
            if (mIndicator != null) {
                mIndicator.onPageSelected(mCurrentIndex);
            }
            scrollToCurrent();
        }
    }

    private void preparePositionData() {
        mPositionDataList.clear();
        for (int i = 0, n = mTitleContainer.getChildCount(); i < n; i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // Titles that report their content bounds let the indicator fit the text; others use
            // their full bounds for both.
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentTop = m.getContentTop();
                data.mContentRight = m.getContentRight();
                data.mContentBottom = m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
    }

    private void updateSelection() {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = getPagerTitleView(i);
            if (titleView == null) {
                continue;
            }
            // Every title gets exactly one of the two calls, so each returns to its resting state.
            if (i == mCurrentIndex) {
                titleView.onSelected(i, count);
            } else {
                titleView.onDeselected(i, count);
            }
        }
    }

    private void scrollToCurrent() {
        if (mScrollView == null || mCurrentIndex < 0 || mCurrentIndex >= mPositionDataList.size()) {
            return;
        }
        PositionData data = mPositionDataList.get(mCurrentIndex);
        int max = Math.max(mScrollView.getChildAt(0).getWidth() - mScrollView.getWidth(), 0);
        // Centres the title's horizontalCenter(), clamped to the scroll range: a centre of 500 in
        // a 400px view gives 300 if the range allows, and a centre of 100 gives 0.
        int target = Math.min(Math.max(data.horizontalCenter() - mScrollView.getWidth() / 2, 0), max);
        // A smooth scroll with nowhere to go still runs its scroller, and the row takes the next tap as a drag
        // until it ends.
        if (target != mScrollView.getScrollX()) {
            mScrollView.smoothScrollTo(target, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = getCount();
        // The swipe runs from position to position + 1; an offset of 0 or the last page has no
        // neighbour to blend.
        if (positionOffset > 0 && position + 1 < count) {
            IPagerTitleView leaving = getPagerTitleView(position);
            IPagerTitleView entering = getPagerTitleView(position + 1);
            if (leaving != null) {
                // Both titles get the same fraction: at offset 0.3 the leaving title is 30% gone
                // and the entering one 30% in, and the direction is always passed as left to
                // right.
                leaving.onLeave(position, count, positionOffset, true);
            }
            if (entering != null) {
                entering.onEnter(position + 1, count, positionOffset, true);
            }
        }
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        // The selection is applied right away here; scrollToCurrent uses the position data from
        // the last layout.
        mCurrentIndex = position;
        updateSelection();
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        scrollToCurrent();
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    public void onAttachToMagicIndicator() {
        // Builds the views only if an adapter is set and no title row exists yet.
        if (mAdapter != null && mTitleContainer == null) {
            init();
        }
    }

    public void onDetachFromMagicIndicator() {
    }
}
