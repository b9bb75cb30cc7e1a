/*
 * Converts a dp value to pixels using the system display density.
 */
package com.jaldavia.mobile.ui.widget.itemdecotion

import android.content.res.Resources

fun Float.dpToPx(): Float = this * Resources.getSystem().displayMetrics.density
