/*
 * Turns the flattened settlement rows into list items. Each row's type picks a layout and holder.
 * Rank and extend item rows share TopPlayerViewHolder, which binds its own nested reward list.
 * Title rows carry no data and are never bound.
 */
package com.jaldavia.room.fungame.football

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.room.R

/**
 * These values must match the type given to PlayerSettlementData rows and the checks in
 * TopPlayerViewHolder.bind.
 */
const val TYPE_RANK_TITLE = 1
const val TYPE_RANK_ITEM = 2

const val TYPE_EXTEND_TITLE = 3
const val TYPE_EXTEND_ITEM = 4

class PlayerSettlementAdapter(
    private val context: Context,
    private val data: List<PlayerSettlementData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One pool is shared by every row's nested reward list, so reward views that scroll out of one
     * row can be reused by another.
     */
    private var recycledPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    override fun getItemViewType(position: Int): Int {
        return data[position].type
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        return when (viewType) {
            TYPE_RANK_TITLE -> {
                val view = layoutInflater.inflate(R.layout.Q0, parent, false)
                TopPlayerTitleViewHolder(view)
            }
            TYPE_RANK_ITEM -> {
                val view = layoutInflater.inflate(R.layout.O0, parent, false)
                TopPlayerViewHolder(view)
            }
            TYPE_EXTEND_TITLE -> {
                val view = layoutInflater.inflate(R.layout.N0, parent, false)
                LuckyPlayerTitleViewHolder(view)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.O0, parent, false)
                TopPlayerViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // LuckyPlayerTitleViewHolder matches neither branch, so it stays exactly as inflated.
        when (holder) {
            is TopPlayerTitleViewHolder -> {

            }
            is TopPlayerViewHolder -> holder.bind(data[position], recycledPool)
        }
    }
}
