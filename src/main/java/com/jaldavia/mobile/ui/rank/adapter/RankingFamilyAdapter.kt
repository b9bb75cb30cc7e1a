/*
 * Binds each family ranking entry to a list row. The adapter position decides the medal and crown
 * art for the top three, and the user's profile language decides whether the amount column shows
 * the gap to the next rank or the total. For each row, convert finds the views, derives a
 * one-based rank, loads the avatar and text fields, then sets the hint, dividers and amount by the
 * result of isChineseLanguage. The language is looked up from the user service again on every
 * bind.
 */
package com.jaldavia.mobile.ui.rank.adapter

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.base.core.utils.StringUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.RankVoItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RankingFamilyAdapter(data: MutableList<RankVoItem>) : BaseQuickAdapter<RankVoItem, BaseViewHolder>(
    R.layout.item_ranking_family,data) {

    /**
     * Returns true only when the profile language equals "zh" exactly. Any exception from the
     * service or profile lookup is swallowed and the result stays false, so the row falls back to
     * the total display.
     */
    private fun isChineseLanguage():Boolean{
        var isChinese = false
        try {
            val loginInfo: IUserService = SC.getService(IUserService::class.java)
            val language =  loginInfo.getProfile().getLanguage()
            if ("zh" == language){
                isChinese = true
            }
        } catch (ex: Exception) {

        }
        return isChinese
    }
    override fun convert(helper: BaseViewHolder, item: RankVoItem) {
        val tvRank = helper.getView<TextView>(R.id.tvRank)
        val ivRank = helper.getView<View>(R.id.ivRank)
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvAnchorCount = helper.getView<TextView>(R.id.tvAnchorCount)
        val tvFamilyID = helper.getView<TextView>(R.id.tvFamilyID)
        val tvIncome = helper.getView<TextView>(R.id.tvIncome)
        val ivCrown = helper.getView<View>(R.id.ivCrown)
        val divider3 = helper.getView<View>(R.id.divider3)
        val divider4 = helper.getView<View>(R.id.divider4)
        val nextView = helper.getView<TextView>(R.id.next_value_tv)

        // adapterPosition counts from zero, so the first row gets rank 1.
        val position = helper.adapterPosition + 1

        // The number is always set but is shown only from rank 4 on; ranks 1 to 3 make it
        // INVISIBLE, so the row keeps its space.
        tvRank.text = "$position"
        when (position) {
            1 -> {
                tvRank.visibility = View.INVISIBLE
                ivRank.visibility = VISIBLE
                ivCrown.visibility = VISIBLE
                ivRank.setBackgroundResource(R.drawable.ic_ranking_first)
                ivCrown.setBackgroundResource(R.drawable.bg_family_crown_first)
            }

            2 -> {
                tvRank.visibility = View.INVISIBLE
                ivRank.visibility = VISIBLE
                ivCrown.visibility = VISIBLE
                ivRank.setBackgroundResource(R.drawable.ic_ranking_second)
                ivCrown.setBackgroundResource(R.drawable.bg_family_crown_second)
            }

            3 -> {
                tvRank.visibility = View.INVISIBLE
                ivRank.visibility = VISIBLE
                ivCrown.visibility = VISIBLE
                ivRank.setBackgroundResource(R.drawable.ic_ranking_third)
                ivCrown.setBackgroundResource(R.drawable.bg_family_crown_third)
            }

            else -> {
                // Every visibility is reset here because row views are recycled; without this, a
                // reused top-three row would keep its medal and crown.
                tvRank.visibility = VISIBLE
                ivRank.visibility = View.INVISIBLE
                ivCrown.visibility = View.INVISIBLE
            }
        }

        ImageLoadUtils.loadImage400(
            ivAvatar.context,
            item.avatar,
            ivAvatar,
            R.dimen.ranking_avatar_size
        )
        tvName.text = item.guildName.toString()
        tvAnchorCount.text = item.anchorsNumber.toString()
        // Joins the label text, a colon and guildCode, so a code of 1234 gives "<label>:1234".
        val text = "${ResUtils.getText(R.string.family_id_label)}:${item.guildCode}"
        tvFamilyID.text = text

        // Chinese profiles see the distance with a hint text; all other languages see totalNum,
        // with the hint and the second divider hidden.
        if (isChineseLanguage()){
            nextView.visibility = VISIBLE
            when(position){
                // Rank 1 has nobody ahead of it, so both dividers are hidden and the top hint
                // replaces the gap hint.
                1->{
                    divider3.visibility = GONE
                    nextView.text = ResUtils.getText(R.string.ranking_top_hint)
                    divider4.visibility = GONE
                }
                else->{
                    divider3.visibility = VISIBLE
                    divider4.visibility = VISIBLE
                    nextView.text = ResUtils.getText(R.string.ranking_gap_hint)
                }
            }

            // Zero is written as a literal "0" without going through getGoldText; any other
            // distance, such as 1500, is formatted by getGoldText.
            if (item.distance == 0L){
                tvIncome.text = "0"
            }else{
                tvIncome.text = StringUtils.getGoldText(item.distance)
            }

        }else{
            nextView.visibility = GONE
            divider4.visibility = GONE
            divider3.visibility = VISIBLE
            // Same zero rule as above, applied to totalNum.
            if (item.totalNum == 0L){
                tvIncome.text = "0"
            }else{
                tvIncome.text = StringUtils.getGoldText(item.totalNum)
            }
        }

    }
}
