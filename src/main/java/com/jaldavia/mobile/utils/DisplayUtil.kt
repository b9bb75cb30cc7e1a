/*
 * Converts dp to pixels, preferring a dimen resource named qb_px_<dp>. It falls back to density
 * scaling when the lookup throws or yields 0.
 */
package com.jaldavia.mobile.utils

import android.content.Context

object DisplayUtil {
    private fun getDimenResourcePx(context: Context, dp: Int): Int {
        return try {
            val resourceId = context.resources.getIdentifier("qb_px_$dp", "dimen", context.packageName)
            context.resources.getDimension(resourceId).toInt()
        } catch (ignored: Exception) {
            0
        }
    }

    fun dpToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun dpToPxPreferResource(context: Context, dp: Int): Int {
        val fromRes = getDimenResourcePx(context, dp)
        return if (fromRes > 0) fromRes else dpToPx(context, dp.toFloat())
    }
}
