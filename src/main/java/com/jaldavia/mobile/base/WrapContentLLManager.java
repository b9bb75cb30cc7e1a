package com.jaldavia.mobile.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager for lists whose data changes while a layout pass runs: the
 * inconsistency RecyclerView reports then is caught and the pass is dropped instead of crashing.
 */
public class WrapContentLLManager extends LinearLayoutManager {

    public WrapContentLLManager(Context context) {
        super(context);
    }

    public WrapContentLLManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public WrapContentLLManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
