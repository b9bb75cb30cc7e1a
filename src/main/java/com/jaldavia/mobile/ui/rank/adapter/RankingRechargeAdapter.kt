/*
 * Binds recharge ranking entries to rows, with level badges and a display mode set from outside.
 * convert picks a badge from vipPro and nobleLevel, sets the experience level, applies the
 * top-three medal and crown art by one-based position, loads the avatar and nickname, and then
 * fills the amount column. displayMode chooses that column: 0 shows totalNum alone, and any other
 * value shows the distance with a hint. setDisplayMode only stores the value, so rows already
 * bound keep their old layout until they are bound again.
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
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.widget.BaseLevelView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.RechargeRankBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class RankingRechargeAdapter(data: MutableList<RechargeRankBean>) :
    BaseQuickAdapter<RechargeRankBean, BaseViewHolder>(R.layout.item_ranking_recharge, data) {

    private val tag = "RankingRechargeAdapter"

    /**
     * Read on every bind; it defaults to 0, the total display.
     */
    private var displayMode:Int = 0;

    override fun convert(helper: BaseViewHolder, item: RechargeRankBean) {
        val tvRank = helper.getView<TextView>(R.id.tvRank)
        val ivRank = helper.getView<View>(R.id.ivRank)
        val ivAvatar = helper.getView<ImageView>(R.id.ivAvatar)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val tvIncome = helper.getView<TextView>(R.id.tvIncome)
        val ivCrown = helper.getView<View>(R.id.ivCrown)
        val ivLevel = helper.getView<ImageView>(R.id.ivLevel)
        val baseLevelView = helper.getView<BaseLevelView>(R.id.level_view)
        val divider3 = helper.getView<View>(R.id.divider3)
        val divider4 = helper.getView<View>(R.id.divider4)
        val nextView = helper.getView<TextView>(R.id.next_value_tv)

        val position = helper.adapterPosition + 1

        // The badge shows when either value is positive, so vipPro 0 with nobleLevel 2 still shows
        // it. The icon size is applied before the image resource is set.
        if (item.vipPro > 0 || item.nobleLevel > 0) {
            MedalLevelUtil.setIconSize(item.nobleLevel, item.vipPro, ivLevel)
            ivLevel.setImageResource(MedalLevelUtil.getLevelIconRes(item.nobleLevel, item.vipPro, 1))
            ivLevel.visibility = View.VISIBLE
        } else {
            // GONE removes the badge's space entirely, and the reset matters because recycled rows
            // may have shown a badge before.
            ivLevel.visibility = View.GONE
        }
        baseLevelView.setExperLevel(item.experLevel)
        // The charm level is always 0 here; only the experience level comes from the item.
        baseLevelView.setCharmLevel(0)


        // adapterPosition is zero-based, so the first row is rank 1; the number stays hidden for
        // ranks 1 to 3.
        tvRank.text = "$position"
        if (1 == position) {
            tvRank.visibility = View.INVISIBLE
            ivRank.visibility = VISIBLE
            ivCrown.visibility = VISIBLE
            ivRank.setBackgroundResource(R.drawable.ic_ranking_first)
            ivCrown.setBackgroundResource(R.drawable.bg_recharge_crown_first)
        } else if (2 == position) {
            tvRank.visibility = View.INVISIBLE
            ivRank.visibility = VISIBLE
            ivCrown.visibility = VISIBLE
            ivRank.setBackgroundResource(R.drawable.ic_ranking_second)
            ivCrown.setBackgroundResource(R.drawable.bg_recharge_crown_second)
        } else if (3 == position) {
            tvRank.visibility = View.INVISIBLE
            ivRank.visibility = VISIBLE
            ivCrown.visibility = VISIBLE
            ivRank.setBackgroundResource(R.drawable.ic_ranking_third)
            ivCrown.setBackgroundResource(R.drawable.bg_recharge_crown_third)
        } else {
            // Resets the visibilities a recycled top-three row may still carry.
            tvRank.visibility = VISIBLE
            ivRank.visibility = View.INVISIBLE
            ivCrown.visibility = View.INVISIBLE
        }
        ImageLoadUtils.loadAvatarSmall(ivAvatar.context, item.avatar, ivAvatar)
        tvName.text = item.nick.toString()

        val loginInfo: IUserService = SC.getService(
            IUserService::class.java)
        val language = loginInfo.profile.getLanguage()

        // Mode 0 shows only totalNum, with the hint text and the second divider hidden.
        if (displayMode == 0){
            nextView.visibility = GONE
            divider4.visibility = GONE
            divider3.visibility = VISIBLE
            if (item.totalNum == 0L){
                tvIncome.text = "0"
            }else{
                tvIncome.text = StringUtils.getGoldText(item.totalNum)
            }
        }else{
            // Any nonzero mode, such as 1 or -1, shows the distance with a hint.
            nextView.visibility = VISIBLE
            when (position){
                // The leader has no gap to close, so both dividers are hidden and the top hint is
                // shown.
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

            // Zero is written as a literal "0"; any other distance goes through getGoldText.
            if (item.distance == 0L){
                tvIncome.text = "0"
            }else{
                tvIncome.text = StringUtils.getGoldText(item.distance)

            }
        }
    }

    /**
     * 设置模式
     * 0是默认排名，非0显示距离值
     */
    fun setDisplayMode(displayMode:Int){
        // Nothing is refreshed here, so visible rows change only after the list rebinds them.
        this.displayMode = displayMode;
    }
}
