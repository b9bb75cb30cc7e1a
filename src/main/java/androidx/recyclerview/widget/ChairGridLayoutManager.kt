/*
 * Extends the grid layout so that when the base span-width lookup throws, the width is computed
 * from the cached border array instead of the exception reaching the caller.
 */
package androidx.recyclerview.widget

import android.content.Context

class ChairGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun getSpaceForSpanRange(startSpan: Int, spanSize: Int): Int {
        try {
            return super.getSpaceForSpanRange(startSpan, spanSize)
        } catch (e: Exception) {
            // Fall back to the cached borders, clamping the range to the last border
            if (mOrientation == VERTICAL && isLayoutRTL) {
                return mCachedBorders!![mSpanCount - startSpan]
            } else {
                val cacheBorders = mCachedBorders
                // Example: with 5 borders (4 spans), startSpan 2 and spanSize 3 reach index 5, so
                // the width is borders[4] minus borders[2]; a startSpan of 4 yields 0.
                return if (startSpan + spanSize >= cacheBorders!!.size) {
                    if (cacheBorders.size - 1 > startSpan) {
                        cacheBorders[cacheBorders.size - 1] - cacheBorders[startSpan]
                    } else 0
                } else {
                    cacheBorders[startSpan + spanSize] - cacheBorders[startSpan]
                }
            }
        }
    }
}
