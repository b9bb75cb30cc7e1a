/*
 * Overrides only onLayoutChildren; both constructors pass their arguments straight to
 * GridLayoutManager.
 */
package com.jaldavia.mobile.base;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager that drops a layout pass RecyclerView finds inconsistent (data changed while
 * laying out) instead of crashing.
 */
public class GridWrapContentLLManager extends GridLayoutManager {

    public GridWrapContentLLManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridWrapContentLLManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is only printed, and that layout pass ends with whatever it had laid
            // out; the next pass starts over from the adapter's current data.
            e.printStackTrace();
        }
    }
}
