/*
 * Binds ranking rows: each RankInfo shows either a medal image or a text rank, then fills the
 * level icon and label, nickname, title, room ID, avatar and cover. Both images share one
 * placeholder drawable. getRankIconRes in the companion picks the medal, and only ranks 1 to 3
 * have one, so every other positive rank falls back to the text view.
 */
package com.jaldavia.user.room.adapter

import android.view.View
import android.widget.ImageView
import com.jaldavia.mobile.level.model.UserLevelStyle
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.applyDirection
import com.jaldavia.mobile.utils.mirrorView
import com.jaldavia.service.api.user.bean.RankInfo
import com.jaldavia.user.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Lv排行榜数据adapter
 */
class LevelListAdapter : BaseQuickAdapter<RankInfo, BaseViewHolder>(R.layout.w1) {

    override fun convert(helper: BaseViewHolder, item: RankInfo) {
        helper.itemView.applyDirection()
        // 排行
        var ranking = "-"
        // A rank of zero or below counts as unranked and shows "-". Such rows hide image k2 and
        // show text h6.
        if (item.rank > 0) {
            // For rank 2 this is a drawable and the medal shows. For rank 4 it is 0, so k2 is
            // hidden and h6 shows "4".
            val rankRes = getRankIconRes(item.rank)
            if (rankRes > 0) {
                helper.setImageResource(R.id.k2, rankRes)
                helper.setVisible(R.id.k2, true)
                helper.setVisible(R.id.h6, false)
            } else {
                helper.setVisible(R.id.k2, false)
                helper.setVisible(R.id.h6, true)
            }
            // h6 gets its text on every bind, even while hidden behind a medal, so a recycled row
            // never shows an old rank.
            ranking = item.rank.toString()
        } else {
            helper.setVisible(R.id.k2, false)
            helper.setVisible(R.id.h6, true)
        }
        helper.setText(R.id.h6, ranking)
        // 等级
        val levelIcon = helper.getView<View>(R.id.c2)
        levelIcon.mirrorView()
        helper.setImageResource(R.id.c2, UserLevelStyle.getLevelIconRes(item.level))
        // A level of 12 shows as "Lv.12".
        helper.setText(R.id.N5, "Lv." + item.level)
        // 玩家昵称
        helper.setText(R.id.J6, item.nick)
        // 玩家称号
        helper.setText(R.id.S5, item.title)
        // 房间ID
        helper.setText(R.id.H5, "ID: ${item.roomId}")
        // 玩家头像
        ImageLoadUtils.loadImageWithPlaceholder(
            helper.itemView.context,
            item.avatar,
            helper.getView<ImageView>(R.id.D1),
            R.drawable.l
        )
        // 封面图片
        ImageLoadUtils.loadImageWithPlaceholder(
            helper.itemView.context,
            item.cover,
            helper.getView<ImageView>(R.id.N1),
            R.drawable.l
        )
    }

    companion object {
        // 前三名返回排行图标，其余返回0
        fun getRankIconRes(rank: Int): Int {
            // Callers test the result with > 0, so 0 serves as "no icon". Zero and negative ranks
            // also map to 0.
            return when (rank) {
                1 -> R.drawable.Q
                2 -> R.drawable.R
                3 -> R.drawable.S
                else -> 0
            }
        }
    }
}
