/*
 * Binds a list of FootballRewardBean to item_football_reward rows. Each row loads the reward
 * picture, then shows either an amount or a name with a badge according to aoountUnit. Rows are
 * read by position from the list passed in.
 */
package com.jaldavia.room.fungame.football

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R

/** 奖励适配器 */
class FootballRewardAdapter(private val context: Context, private val rewardList: List<FootballRewardBean>): RecyclerView.Adapter<FootballRewardViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FootballRewardViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_football_reward, parent, false)
        return FootballRewardViewHolder(view)
    }

    override fun getItemCount() = rewardList.size

    override fun onBindViewHolder(holder: FootballRewardViewHolder, position: Int) {
        val bean = rewardList[position]
        ImageLoadUtils.loadImageAuto(context, bean.rewardPic, holder.rewardIcon)

        holder.apply {
            // Holders are recycled, so all three views are hidden first; otherwise a row could
            // keep views left visible by an earlier bean. Unit 1 shows rewardNumber as the amount,
            // unit 2 shows it as the name plus the badge, and any other value leaves only the
            // icon.
            rewardName.visibility = View.GONE
            rewardAmount.visibility = View.GONE
            holder.rewardBadge.visibility = View.GONE
            if (bean.aoountUnit == 1) {
                rewardAmount.visibility = View.VISIBLE
                rewardAmount.text = bean.rewardNumber
            } else if (bean.aoountUnit == 2){
                rewardName.visibility = View.VISIBLE
                rewardBadge.visibility = View.VISIBLE
                rewardName.text = bean.rewardNumber
            }
        }
    }


}
