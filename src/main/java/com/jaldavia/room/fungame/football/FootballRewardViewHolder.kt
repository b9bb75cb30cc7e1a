/*
 * Holds the four views of one reward row, found by id once when the holder is built, so binding
 * code can set the icon, badge, name and amount directly.
 */
package com.jaldavia.room.fungame.football

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.room.R

class FootballRewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val rewardIcon: ImageView = itemView.findViewById<ImageView>(R.id.T0)
    val rewardBadge: ImageView = itemView.findViewById<ImageView>(R.id.F0)
    val rewardName: TextView = itemView.findViewById<TextView>(R.id.El)
    val rewardAmount: TextView = itemView.findViewById<TextView>(R.id.Fl)
}
