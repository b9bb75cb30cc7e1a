/*
 * Binds leaderboard entries into rank rows, each showing an avatar and a rank badge. The avatar
 * comes from the entry's URL or a default drawable. The badge is either one fixed icon for every
 * row or is picked from the row's adapter position.
 */
package com.jaldavia.home.home.hall.head

import android.text.TextUtils
import android.widget.ImageView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HomeBannerInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeHeadRankAdapter(data: List<HomeBannerInfo.HomeRanksBean.RankBean>) :
    BaseQuickAdapter<HomeBannerInfo.HomeRanksBean.RankBean, BaseViewHolder>(R.layout.home_item_head_rank, data) {

    /**
     * 是否使用固定的ICON，默认不使用
     */
    private var isFixedIcons = false

    override fun convert(helper: BaseViewHolder, item: HomeBannerInfo.HomeRanksBean.RankBean) {
        val iconView = helper.getView<ImageView>(R.id.iv_rank_icon)
        val avatarView = helper.getView<ImageView>(R.id.iv_rank_avatar)

        // A null or empty avatar falls back to the bundled default image instead of loading a URL.
        if (TextUtils.isEmpty(item.avatar)) {
            ImageLoadUtils.loadResource(avatarView.context, R.drawable.default_avatar, avatarView)
        } else {
            ImageLoadUtils.loadImage(avatarView.context, item.avatar, avatarView)
        }

        if (isFixedIcons) {
            iconView.setImageResource(R.drawable.rank_icon_fixed)
        } else {
            // Position 0 gets the first icon, 1 the second, and every other value, including -1
            // for an unbound holder, gets the generic icon.
            when (helper.adapterPosition) {
                0 -> iconView.setImageResource(R.drawable.rank_icon_first)
                1 -> iconView.setImageResource(R.drawable.rank_icon_second)
                else -> iconView.setImageResource(R.drawable.rank_icon_other)
            }
        }
    }

    /**
     * @param fixedIcons 是否使用固定的ICON
     */
    fun setFixedIcons(fixedIcons: Boolean) {
        // No refresh is triggered here, so rows already bound keep their old icon until they are
        // bound again.
        isFixedIcons = fixedIcons
    }
}
