/*
 * Binds each rich-ranking user entry to a reused row view. The layout rules match the charm list,
 * but this list supplies the experience level instead of the charm level and shows the rich icon.
 * convert derives a 1-based rank from the binding position and styles ranks 1 to 3 with frame and
 * badge drawables. It then fills the avatar, nickname and membership label. Finally it chooses
 * between the distance figure and the total figure depending on whether the profile language is
 * "zh".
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

/**
 * 土豪榜列表
 */
public class RankingRichListAdapter extends BaseQuickAdapter<RankingInfo.RankParentBean.RankUsersBean, BaseViewHolder> {

    /**
     * Passed to the image loader when fetching avatars.
     */
    private Context context;

    public RankingRichListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * True only when the profile language equals "zh". A null language or any exception caught in
     * the try yields false, which selects the total-value layout.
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
        // Converts the 0-based binding position to a rank, so the first row is 1. A position of -1
        // gives 0 and is handled as an ordinary numbered row.
        int position = helper.getBindingAdapterPosition() + 1;
        TextView tvRank = (TextView) helper.getView(R.id.tv_rank);
        View ivBg = helper.getView(R.id.iv_bg);
        View ivBgBadge = helper.getView(R.id.iv_bg_badge);

        View llRank = helper.getView(R.id.ll_rank);
        TextView tvRegion = (TextView) helper.getView(R.id.tv_region);
        View ivRegion = helper.getView(R.id.iv_region);


        // Every branch sets the visibility of the number, frame and badge, so a reused row never
        // carries over another rank's styling.
        if (position == 1) {
            tvRank.setVisibility(View.INVISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            ivBgBadge.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.bg_rank_first);
            ivBgBadge.setBackgroundResource(R.drawable.ic_rank_badge_first);

        } else if (position == 2) {
            tvRank.setVisibility(View.INVISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            ivBgBadge.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.bg_rank_second);
            ivBgBadge.setBackgroundResource(R.drawable.ic_rank_badge_second);

        } else if (position == 3) {
            tvRank.setVisibility(View.INVISIBLE);
            ivBg.setVisibility(View.VISIBLE);
            ivBgBadge.setVisibility(View.VISIBLE);
            ivBg.setBackgroundResource(R.drawable.bg_rank_third);
            ivBgBadge.setBackgroundResource(R.drawable.ic_rank_badge_third);

        } else {
            tvRank.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.INVISIBLE);
            ivBgBadge.setVisibility(View.INVISIBLE);
        }

        // The rank text is written for every row, including the top three, where the number view
        // stays INVISIBLE.
        tvRank.setText(String.valueOf(position));

        helper.setImageResource(R.id.iv_diamond, R.drawable.ic_rank_rich);
        ImageLoadUtils.loadAvatar(context,item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        TextView name = (TextView) helper.getView(R.id.tv_name);
        name.setText(item.getNick());

        ImageView levelLabel = (ImageView) helper.getView(R.id.iv_level_label);
        // Shown when either the VIP or the noble level is positive; otherwise GONE.
        if (item.getVipPro() > 0 || item.getNobleLevel() > 0 ) {
            MedalLevelUtil.setIconSize(item.getNobleLevel(),item.getVipPro(),levelLabel);
            levelLabel.setImageResource(MedalLevelUtil.getLevelIconRes(item.getNobleLevel(),item.getVipPro(),1));
            levelLabel.setVisibility(View.VISIBLE);
        } else {
            levelLabel.setVisibility(View.GONE);
        }

        BaseLevelView levelView = helper.getView(R.id.level_view);
        // The entry's experience level is shown, and the charm level is fixed at 0 for this list.
        levelView.setExperLevel(item.getExperLevel());
        levelView.setCharmLevel(0);


        TextView diamondText = (TextView) helper.getView(R.id.tv_diamond);
        // Chinese layout: rank 1 hides the rank block and region icon and shows the first-place
        // label. Other ranks show both, with the distance label.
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

            // Zero is written directly as "0"; non-zero values go through the gold-text formatter.
            if (item.getDistance() == 0) {
                diamondText.setText("0");
            }else {
                diamondText.setText(StringUtils.getGoldText(item.getDistance()));
            }

        } else {
            // Other languages hide the label and icon, keep the rank block visible, and show the
            // entry's total.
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
     * Adds nothing beyond the base adapter's binding.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }


}
