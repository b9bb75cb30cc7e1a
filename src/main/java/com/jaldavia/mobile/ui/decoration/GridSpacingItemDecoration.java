/*
 * Adds spacing around RecyclerView grid cells so that the gaps between columns come out equal, and
 * swaps left and right offsets when LanguageHelper reports isAr. getItemOffsets skips hidden views
 * and adapter headers and subtracts the header count from positions. It takes the column from
 * resolveSpanIndex and the span count from resolveSpanCount, then splits the horizontal spacing
 * across the columns and adds vertical spacing per row. Only a horizontal GridLayoutManager takes
 * the separate horizontal branch; staggered grids always use the vertical one.
 */
package com.jaldavia.mobile.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.base.core.language.LanguageHelper;
import com.base.core.utils.ViewExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvenix.core.log.L;

/**
 * Grid 间距装饰器
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean includeEdge;
    /**
     * Read once when the decoration is built, so a later language change does not flip instances
     * that already exist.
     */
    private boolean isRtl = LanguageHelper.Companion.isAr();

    public GridSpacingItemDecoration(int space, boolean includeEdge) {
        this(space, space, includeEdge);
    }

    public GridSpacingItemDecoration(int verticalSpacing, int horizontalSpacing, boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        // Hidden views and header rows return without any offset being set.
        if (!ViewExtKt.isVisible(view)) {
            return;
        }
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int headerViewCount = 0;
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            headerViewCount = ((BaseQuickAdapter) parent.getAdapter()).getHeaderLayoutCount();
        }
        L.log("GridSpacingItemDecorati", "childAdapterPosition " + childAdapterPosition + " ,header count: " + headerViewCount);
        if (childAdapterPosition < headerViewCount) {
            return;
        }
        int spanCount = resolveSpanCount(parent);
        int position = childAdapterPosition - headerViewCount;
        int spanIndex = resolveSpanIndex(view, parent);
        // With 3 spans and no headers, adapter position 7 lands in column 1 on a
        // GridLayoutManager.
        int column = spanIndex % spanCount;
        boolean isHorizontal = false;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            isHorizontal = ((GridLayoutManager)layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        }
        L.log("GridSpacingItemDecorati", "indicator: spanIndex: " + spanIndex);
        if (!isHorizontal) {
            if (includeEdge) {
                // With edges, spacing 30 and 3 columns, the offsets are left/right 30/10, 20/20
                // and 10/30. Each inner gap is 10+20 or 20+10, which equals the 30 on the outer
                // edges.
                outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount;
                outRect.right = (column + 1) * horizontalSpacing / spanCount;
                if (isRtl) {
                    int tempLeft = outRect.left;
                    outRect.left = outRect.right;
                    outRect.right = tempLeft;
                }

                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows sit one spacing apart and the grid is framed at the top and bottom.
                if (position < spanCount) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            } else {
                // Without edges, spacing 30 and 3 columns give left/right 0/20, 10/10 and 20/0.
                // Inner gaps are 30 and the outer edges are 0.
                outRect.left = column * horizontalSpacing / spanCount;
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
                if (isRtl) {
                    int tempLeft = outRect.left;
                    outRect.left = outRect.right;
                    outRect.right = tempLeft;
                }

                // Every row after the first gets top spacing, which leaves nothing above the first
                // row or below the last.
                if (position >= spanCount) {
                    outRect.top = verticalSpacing;
                }
            }
        } else {
            // Horizontal grids with includeEdge set get no offsets. Without edges, each item gets
            // trailing horizontal space on the right (on the left under RTL) and bottom space
            // unless column+1 reaches spanCount.
            if (!includeEdge) {
                int index = spanIndex / spanCount;
                int isLastColumn = column + 1;
                if (isRtl) {
                    outRect.left = horizontalSpacing;
                    if (isLastColumn < spanCount) {
                        outRect.bottom = verticalSpacing;
                    }
                } else {
                    outRect.right = horizontalSpacing;
                    if (isLastColumn < spanCount) {
                        outRect.bottom = verticalSpacing;
                    }
                }
            }
        }
    }

    /**
     * Returns -1 for any layout manager that is neither grid type.
     */
    private int resolveSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            return -1;
        }
    }

    /**
     * Staggered grids use the span stored in the view's layout params; any other manager uses the
     * header-adjusted adapter position as the span index.
     */
    private int resolveSpanIndex(View view, RecyclerView recyclerView) {
        int headerCount = 0;
        if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            headerCount = ((BaseQuickAdapter) recyclerView.getAdapter()).getHeaderLayoutCount();
        }
        int itemPosition = recyclerView.getChildAdapterPosition(view) - headerCount;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else {//普通的GridLayoutManager
            return itemPosition;
        }
    }
}
