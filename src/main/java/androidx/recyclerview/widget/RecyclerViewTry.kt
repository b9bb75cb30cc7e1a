/*
 * Wraps RecyclerView so that any exception thrown during measuring or layout is logged with the
 * phase name and swallowed, and the pass ends where it failed.
 */
package androidx.recyclerview.widget

import android.content.Context
import android.util.AttributeSet

import com.dalvenix.core.log.L

class RecyclerViewTry @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Tag shared by both log calls below.
     */
    private val TAG = "RecyclerViewTry"
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        try {
            super.onLayout(changed, l, t, r, b)
        } catch (e: Exception) {
            L.error(TAG, "onLayout", e)
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(widthSpec, heightSpec)
        } catch (e: Exception) {
            L.error(TAG, "onMeasure", e)
        }
    }
}
