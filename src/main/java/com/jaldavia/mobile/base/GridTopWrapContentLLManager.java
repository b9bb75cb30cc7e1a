package com.jaldavia.mobile.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid manager whose smooth scrolls stop with the target item at the top of the list.
 */
public class GridTopWrapContentLLManager extends GridWrapContentLLManager {

    public GridTopWrapContentLLManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        TopLinearSmoothScroller scroller = new TopLinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
