package com.lib.skeleton

import androidx.recyclerview.widget.RecyclerView

/**
 * A skeleton row in a list; its item view is the shimmer around the row's layout.
 */
class ShimmerViewHolder(itemView: ShimmerLayout) : RecyclerView.ViewHolder(itemView)
