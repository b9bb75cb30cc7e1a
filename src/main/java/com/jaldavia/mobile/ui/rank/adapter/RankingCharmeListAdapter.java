/*
 * Binds each charm-ranking user entry to a reused row view. convert turns the holder's binding
 * position into a 1-based rank. It gives the top three rows framed backgrounds and badges, then
 * fills in the avatar, nickname, membership label and charm level. The profile language, read
 * through isChinese, decides which figure the row shows: the entry's distance value with a label
 * for "zh", and its total otherwise. The same rank drives both the top-three styling and the
 * first-place label, and each branch sets every view state because rows are recycled across
 * positions.
 */
package com.jaldavia.mobile.ui.rank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.core.bean.RankingInfo;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StringUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.meadl.MedalLevelUtil;
import com.jaldavia.mobile.ui.widget.BaseLevelView;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.log.L;

/**
 * 魅力榜列表
 */
public class RankingCharmeListAdapter extends BaseQuickAdapter<RankingInfo.RankParentBean.RankUsersBean, BaseViewHolder> {

    /**
     * Passed to the image loader when fetching avatars.
     */
    private Context context;

    public RankingCharmeListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Returns true only when the current user's profile language equals "zh". A null language
     * compares false, and any exception thrown inside the try is swallowed, so the row falls back
     * to the non-Chinese layout.
     */
    private boolean isChinese() {
        SC.getService(IUserService.class).getProfile().getLanguage();
        boolean isCHina = false;
        try {
            isCHina = "zh".equals(SC.getService(IUserService.class).getProfile().getLanguage());
        } catch (Exception e) {
        }
        return isCHina;
    }
    @Override
    protected void convert(BaseViewHolder helper, RankingInfo.RankParentBean.RankUsersBean item) {

        if (item == null) {
            return;
        }
        // RecyclerView positions are 0-based, so the first row becomes rank 1. A holder with no
        // binding position reports -1, which gives 0 and falls through to the plain numbered style
        // below.
        int position = helper.getBindingAdapterPosition() + 1;
        L.m("RankingCharmeListAdapte","position = "+position);
        TextView tvRankThree = (TextView) helper.getView(R.id.tv_rank_three);  // 1,2,3 数字排序
        View ivBg = helper.getView(R.id.iv_bg); //  1,2,3排序 更换的底框
        View ivBgBadge = helper.getView(R.id.iv_bg_badge);  // 1,2,3排序 徽章


        View llRank = helper.getView(R.id.ll_rank);
        TextView tvRegion = (TextView) helper.getView(R.id.tv_region);
        View ivRegion = helper.getView(R.id.iv_region);
        // The number is shown by default; the top-three branches below hide it again in favour of
        // the badge.
        tvRankThree.setVisibility(View.VISIBLE);
        tvRankThree.setText(String.valueOf(position));



        // Each branch sets the visibility of all three rank views, so a recycled row that
        // previously held rank 1 to 3 does not keep its frame or badge.
        if (position == 1) {
            tvRankThree.setVisibility(View.INVISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            ivBgBadge.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.bg_rank_first);
            ivBgBadge.setBackgroundResource(R.drawable.ic_rank_badge_first);

        } else if (position == 2) {
            tvRankThree.setVisibility(View.INVISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            ivBgBadge.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.bg_rank_second);
            ivBgBadge.setBackgroundResource(R.drawable.ic_rank_badge_second);

        } else if (position == 3) {
            tvRankThree.setVisibility(View.INVISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            ivBgBadge.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.bg_rank_third);
            ivBgBadge.setBackgroundResource(R.drawable.ic_rank_badge_third);

        } else {
            tvRankThree.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.INVISIBLE);
            ivBgBadge.setVisibility(View.INVISIBLE);
        }

        helper.setImageResource(R.id.iv_diamond, R.drawable.ic_rank_charm);  // 图标
        ImageLoadUtils.loadAvatar(context,item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        TextView name = (TextView) helper.getView(R.id.tv_name);
        name.setText(item.getNick());
        ImageView levelLabel = (ImageView) helper.getView(R.id.iv_level_label);
        // The label appears when either the VIP or the noble level is positive. With both at zero
        // it is GONE and takes no space; for example, vipPro 0 and nobleLevel 2 shows the icon
        // picked for those two levels.
        if (item.getVipPro() > 0 || item.getNobleLevel() > 0 ) {
            MedalLevelUtil.setIconSize(item.getNobleLevel(),item.getVipPro(),levelLabel);
            levelLabel.setImageResource(MedalLevelUtil.getLevelIconRes(item.getNobleLevel(),item.getVipPro(),1));
            levelLabel.setVisibility(View.VISIBLE);
        } else {
            levelLabel.setVisibility(View.GONE);
        }

        BaseLevelView levelView = helper.getView(R.id.level_view);
        // The experience level is passed as -1 and only the charm level comes from the entry.
        levelView.setExperLevel(-1);
        levelView.setCharmLevel(item.getCharmLevel());

        TextView diamondText = (TextView) helper.getView(R.id.tv_diamond);
        // In the Chinese layout, rank 1 hides the rank block and region icon and shows the
        // first-place label. Every other rank shows both, with the distance label.
        if (isChinese()) {
            tvRegion.setVisibility(View.VISIBLE);
            if (position == 1) {
                llRank.setVisibility(View.GONE);
                tvRegion.setText(ResUtils.getText(R.string.rank_first_label));
                ivRegion.setVisibility(View.GONE);
            } else {
                llRank.setVisibility(View.VISIBLE);
                ivRegion.setVisibility(View.VISIBLE);
                tvRegion.setText(ResUtils.getText(R.string.rank_distance_label));
            }
            // A zero value is written as a literal "0" instead of going through the gold-text
            // formatter.
            if (item.getDistance() == 0) {
                diamondText.setText("0");
            }else {
                diamondText.setText(StringUtils.getGoldText(item.getDistance()));
            }
        } else {
            tvRegion.setVisibility(View.GONE);
            ivRegion.setVisibility(View.GONE);
            llRank.setVisibility(View.VISIBLE);

            if (item.getTotalNum() == 0) {
                diamondText.setText("0");
            }else {
                diamondText.setText(StringUtils.getGoldText(item.getTotalNum()));
            }

        }


    }

    /**
     * Adds nothing to the base adapter's binding; the row work happens in convert.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

}
