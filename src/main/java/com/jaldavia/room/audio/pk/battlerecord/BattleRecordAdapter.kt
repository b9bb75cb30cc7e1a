/*
 * Binds one PK battle record row: both rooms' covers, titles and point text, plus result marks
 * chosen by the record's resultType. Taps on child view R.id.q7 are forwarded to the hosting
 * list's item-child click listener, which is where a rematch is started.
 */
package com.jaldavia.room.audio.pk.battlerecord

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.service.api.room.bean.VoicePkRecord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The list passed in is the adapter's initial data; later pages are appended to it with addData.
 */
class BattleRecordAdapter constructor(data: List<VoicePkRecord>) : BaseQuickAdapter<VoicePkRecord, BaseViewHolder>(R.layout.n1, data) {
    override fun convert(helper: BaseViewHolder, item: VoicePkRecord) {
        // Registered on every bind so taps on this child reach the item-child click listener
        // rather than acting as a whole-row click.
        helper.addOnClickListener(R.id.q7)
        val ivWinAvatar = helper.getView<ImageView>(R.id.a7)
        val ivLoseAvatar = helper.getView<ImageView>(R.id.k7)
        val ivWinResult = helper.getView<ImageView>(R.id.d7)
        val ivLoseResult = helper.getView<ImageView>(R.id.n7)
        val tvWinTitle = helper.getView<TextView>(R.id.rd)
        val tvWinBeans = helper.getView<TextView>(R.id.sd)
        val tvLoseTitle = helper.getView<TextView>(R.id.ud)
        val tvLoseBeans = helper.getView<TextView>(R.id.vd)
        val viewWinRank = helper.getView<View>(R.id.yg)
        val viewLoseRank = helper.getView<View>(R.id.Dg)
        ImageLoadUtils.loadDefaultImage(mContext, item.winRoomCover, ivWinAvatar)
        // Both sides' point text uses string resource L2 with the room's points as its format
        // argument.
        tvWinBeans.text = mContext?.resources?.getString(R.string.L2, item.winRoomPoints)
        tvWinTitle.text = item.winRoomTitle
        ImageLoadUtils.loadDefaultImage(mContext, item.loseRoomCover, ivLoseAvatar)
        tvLoseBeans.text = mContext?.resources?.getString(R.string.L2, item.loseRoomPoints)
        tvLoseTitle.text = item.loseRoomTitle
        // Every branch sets all four result visibilities because rows are recycled, and a mark
        // left over from the previous record would otherwise show. INVISIBLE rather than GONE
        // keeps the hidden views' space, so the row layout does not shift between results.
        when (item.resultType) {
            1 -> {
                //1 显示左边胜利结果
                ivWinResult.visibility = View.VISIBLE
                viewWinRank.visibility = View.VISIBLE

                //不显示失败结果
                ivLoseResult.visibility = View.INVISIBLE
                viewLoseRank.visibility = View.INVISIBLE

                //显示左边胜利结果
                ivWinResult.setImageResource(R.drawable.r4)
            }
            2 -> {
                //2 显示平局结果
                ivWinResult.visibility = View.VISIBLE
                ivLoseResult.visibility = View.VISIBLE
                viewWinRank.visibility = View.VISIBLE
                viewLoseRank.visibility = View.VISIBLE

                //显示平局结果
                ivWinResult.setImageResource(R.drawable.F4)
                ivLoseResult.setImageResource(R.drawable.H4)
            }
            3 -> {
                //3 显示右边胜利结果
                //不显示左边胜利结果
                ivWinResult.visibility = View.INVISIBLE
                viewWinRank.visibility = View.INVISIBLE
                ivLoseResult.visibility = View.VISIBLE
                viewLoseRank.visibility = View.VISIBLE
                // The left image is left untouched because it is hidden in this case.
                ivLoseResult.setImageResource(R.drawable.t4)
            }
            else -> {
                // Any other resultType, such as 0 or an unexpected value, hides the marks and rank
                // views on both sides.
                ivWinResult.visibility = View.INVISIBLE
                viewWinRank.visibility = View.INVISIBLE

                //不显示平局结果
                ivLoseResult.visibility = View.INVISIBLE
                viewLoseRank.visibility = View.INVISIBLE
            }
        }
    }
}
