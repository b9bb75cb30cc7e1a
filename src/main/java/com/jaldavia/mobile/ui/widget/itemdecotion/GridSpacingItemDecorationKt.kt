/*
 * Builds a GridSpacingItemDecoration, applying the optional block to its Builder first, then adds
 * it to this RecyclerView and returns it.
 */
package com.jaldavia.mobile.ui.widget.itemdecotion

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.addGridSpacing(
    spanCount: Int,
    horizontalSpacing: Int,
    verticalSpacing: Int,
    block: (GridSpacingItemDecoration.Builder.() -> Unit)? = null
): GridSpacingItemDecoration {
    return GridSpacingItemDecoration.Builder(spanCount, horizontalSpacing, verticalSpacing).apply {
        block?.invoke(this)
    }.build().also { addItemDecoration(it) }
}
