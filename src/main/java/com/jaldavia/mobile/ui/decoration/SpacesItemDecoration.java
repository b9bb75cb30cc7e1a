/*
 * Adds fixed spacing around the items of a RecyclerView laid out by a LinearLayoutManager,
 * choosing offsets by the manager's orientation. Vertical lists give every item side spacing and
 * top spacing, with the first item's top and the last item's bottom controlled by the edge flags.
 * Horizontal lists give each item trailing spacing on the side that follows the text direction,
 * plus top and bottom spacing.
 */
package com.jaldavia.mobile.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.language.LanguageHelper;
import com.base.core.utils.ViewExtKt;

/**
 * RecyclerView 间隔设置
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private boolean includeTopEdge = true;
    private boolean includeBottomEdge = true;
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Captured at construction from LanguageHelper.isAr and not updated afterward.
     */
    private boolean isRtl = LanguageHelper.Companion.isAr();

    public SpacesItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public SpacesItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeTopEdge, boolean includeBottomEdge) {
        this(horizontalSpacing, verticalSpacing);
        this.includeTopEdge = includeTopEdge;
        this.includeBottomEdge = includeBottomEdge;
    }

    /**
     * One value sets both spacings and one flag sets both edges.
     */
    public SpacesItemDecoration(int spacing, boolean includeEdge) {
        this.horizontalSpacing = spacing;
        this.verticalSpacing = spacing;
        this.includeTopEdge = includeEdge;
        this.includeBottomEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        if (!ViewExtKt.isVisible(view)) {
            return;
        }
        // The cast expects a LinearLayoutManager or a subclass such as GridLayoutManager; a null
        // manager means no offsets.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int pos = parent.getChildAdapterPosition(view);
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            if (!includeTopEdge && pos == 0) {
                //nothing
            } else {
                outRect.top = verticalSpacing;
            }
            // Only the last item gets bottom spacing, because each following item's top spacing
            // already provides the gap between neighbours.
            if (includeBottomEdge && pos == layoutManager.getItemCount() - 1) {
                outRect.bottom = verticalSpacing;
            }
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing;
        } else {
            // Trailing spacing goes on the right, or on the left under RTL. includeBottomEdge also
            // gives the last item right spacing, which under RTL leaves that item spaced on both
            // sides.
            if (isRtl) {
                outRect.left = horizontalSpacing;
            } else {
                outRect.right = horizontalSpacing;
            }
            if (includeBottomEdge && pos == layoutManager.getItemCount() - 1) {
                outRect.right = horizontalSpacing;
            }
            outRect.top = verticalSpacing;
            outRect.bottom = verticalSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

}
