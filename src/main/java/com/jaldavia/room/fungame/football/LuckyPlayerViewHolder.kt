/*
 * Wraps an item view with no fields or binding of its own.
 */
package com.jaldavia.room.fungame.football

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class LuckyPlayerViewHolder(v: View): RecyclerView.ViewHolder(v) {
}
