/*
 * Binds one player row for either a rank entry or an extend entry, choosing the fields to read
 * from the row's type. Each bind copies that entry's rewards into FootballRewardBean objects and
 * puts a new horizontal reward list on the nested RecyclerView. That nested list uses the view
 * pool passed in by the parent adapter. Rank icon and badge art come from the entry's rank through
 * two lookup helpers.
 */
package com.jaldavia.room.fungame.football

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R

class TopPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val rankIcon: ImageView = itemView.findViewById(R.id.y0)
    private val avatar: ImageView = itemView.findViewById(R.id.Q0)
    private val badge: ImageView = itemView.findViewById(R.id.R0)
    private val nickname: TextView = itemView.findViewById(R.id.Al)
    private val userNo: TextView = itemView.findViewById(R.id.Bl)
    private val rewardRecycler: RecyclerView = itemView.findViewById(R.id.Mj)

    fun bind(data: PlayerSettlementData, pool: RecyclerView.RecycledViewPool) {

        // Holders are recycled between row types, so the badge is hidden first and only the rank
        // branch shows it again. An extend row therefore never keeps a badge left over from a rank
        // row.
        badge.visibility = View.GONE

        val rewardList = ArrayList<FootballRewardBean>()

        if (data.type == TYPE_RANK_ITEM) {
            rankIcon.setImageResource(resolveRankIcon(data))
            badge.visibility = View.VISIBLE
            badge.setImageResource(resolveBadgeIcon(data))
            nickname.text = data.rankListBean?.userInfo?.nick
            // Calling toString on a nullable value gives the text "null" when the user info or
            // number is missing.
            userNo.text = data.rankListBean?.userInfo?.no.toString()
            avatar.context.let { context ->
                ImageLoadUtils.loadCircleWithPlaceholder(
                    context,
                    data.rankListBean?.userInfo?.avatar,
                    avatar,
                    R.drawable.c
                )
            }
            // A missing reward list leaves rewardList empty, and the nested list is still given an
            // adapter with no items.
            data.rankListBean?.rewardList?.let { list ->
                for (reward in list) {
                    rewardList.add(
                        FootballRewardBean(
                            reward.rewardPic,
                            reward.amountText,
                            reward.amountText,
                            reward.aoountUnit
                        )
                    )
                }
            }
        } else if (data.type == TYPE_EXTEND_ITEM) {
            // Extend rows always use this fixed icon, whatever the entry contains.
            rankIcon.setImageResource(R.drawable.V2)
            nickname.text = data.extendBean?.userInfo?.nick
            userNo.text = data.extendBean?.userInfo?.no.toString()
            itemView.context.let { context ->
                ImageLoadUtils.loadCircleWithPlaceholder(
                    context,
                    data.extendBean?.userInfo?.avatar,
                    avatar,
                    R.drawable.c
                )
            }

            data.extendBean?.rewardList?.apply {
                for (reward in this) {
                    rewardList.add(
                        FootballRewardBean(
                            reward.rewardPic,
                            reward.amountText,
                            reward.amountText,
                            reward.aoountUnit
                        )
                    )
                }
            }
        }

        // A new adapter and layout manager are made on every bind, so nothing from the holder's
        // previous row carries over.
        val adapter = FootballRewardAdapter(
            context = itemView.context,
            rewardList = rewardList
        )
        val layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Short lists are anchored to the end of the row. For example, two rewards sit at the end
        // side, while four rewards start from the start side and scroll.
        layoutManager.stackFromEnd = rewardList.size <= 3

        rewardRecycler.apply {
            // The pool comes from PlayerSettlementAdapter and is shared by all rows.
            setRecycledViewPool(pool)
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }

    /**
     * Rank 1 and rank 2 each have their own icon; rank 3, any higher rank and a null rank share
     * the third.
     */
    private fun resolveRankIcon(data: PlayerSettlementData): Int {
        return when (data.rankListBean?.rank) {
            1 -> R.drawable.W2
            2 -> R.drawable.X2
            else -> R.drawable.Y2
        }
    }

    /**
     * Ranks 1 to 3 each get a badge. Any other rank returns 0, which clears the image while the
     * badge view stays visible.
     */
    private fun resolveBadgeIcon(data: PlayerSettlementData): Int {
        return when (data.rankListBean?.rank) {
            1 -> R.drawable.Z2
            2 -> R.drawable.a3
            3 -> R.drawable.b3
            else -> 0
        }
    }
}
