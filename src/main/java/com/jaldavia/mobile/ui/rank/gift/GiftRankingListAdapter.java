/*
 * Binds one gift-ranking row per RankGiftBean in a RecyclerView list. Each row shows the gold
 * amount, a VIP or noble badge, and either a rank number or top-three level backgrounds. It also
 * shows the avatar, nick, gift count and gift image. A row's rank comes from its adapter position,
 * so the order of the list is the ranking. Taps on the row's clickable view go to the single
 * OnItemClickListener set through setItemClickListener.
 */
package com.jaldavia.mobile.ui.rank.gift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.core.utils.StringUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.meadl.MedalLevelUtil;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftRankingListAdapter extends BaseQuickAdapter<RankGiftBean, BaseViewHolder> {

    /**
     * Receives row taps; it may stay null, and then taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public GiftRankingListAdapter(int layoutResId, @Nullable List<RankGiftBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankGiftBean item) {
        TextView sequence = helper.getView(R.id.nb);
        View levelGold = helper.getView(R.id.ub);
        View levelBronze = helper.getView(R.id.ob);

        ImageView imgRankVipIcon = helper.getView(R.id.H7);
        TextView tvRecommend = helper.getView(R.id.p7);
        // A zero amount is shown literally as "0" and is not passed to the gold formatter.
        if (item.getGoldNum() == 0L) {
            tvRecommend.setText("0");
        } else {
            tvRecommend.setText(StringUtils.getGoldText(item.getGoldNum()));
        }
        // The badge shows when either value is positive and is hidden when both are zero or
        // negative. Each branch sets visibility because a recycled holder keeps the previous row's
        // state.
        if (item.getVipPro() <= 0 && item.getNobleLevel() <= 0) {
            imgRankVipIcon.setVisibility(View.GONE);
        } else {
            // Both the icon size and the icon drawable are chosen from the noble level and the VIP
            // value together.
            MedalLevelUtil.setIconSize(item.getNobleLevel(), item.getVipPro(), imgRankVipIcon);
            imgRankVipIcon.setImageResource(MedalLevelUtil.getLevelIconRes(item.getNobleLevel(), item.getVipPro(), 1));
            imgRankVipIcon.setVisibility(View.VISIBLE);
        }

        // The rank is the binding position plus one, so the row at position 0 is rank 1. The
        // number text is set for every row, even when it is hidden below.
        int rankSequence = helper.getBindingAdapterPosition() + 1;
        sequence.setText(String.valueOf(rankSequence));
        // Ranks 1 to 3 hide the number and show both level views, each rank with its own pair of
        // background drawables. Every other rank shows the number and hides both views. Every
        // branch sets all three visibilities, so a holder reused from a top-three row does not
        // keep its backgrounds.
        if (rankSequence == 1) {
            sequence.setVisibility(View.INVISIBLE);
            levelGold.setVisibility(View.VISIBLE);
            levelBronze.setVisibility(View.VISIBLE);

            levelGold.setBackgroundResource(R.drawable.M0);
            levelBronze.setBackgroundResource(R.drawable.C0);
        } else if (rankSequence == 2) {
            sequence.setVisibility(View.INVISIBLE);
            levelGold.setVisibility(View.VISIBLE);
            levelBronze.setVisibility(View.VISIBLE);

            levelGold.setBackgroundResource(R.drawable.N0);
            levelBronze.setBackgroundResource(R.drawable.D0);
        } else if (rankSequence == 3) {
            sequence.setVisibility(View.INVISIBLE);
            levelGold.setVisibility(View.VISIBLE);
            levelBronze.setVisibility(View.VISIBLE);

            levelGold.setBackgroundResource(R.drawable.O0);
            levelBronze.setBackgroundResource(R.drawable.E0);
        } else {
            sequence.setVisibility(View.VISIBLE);
            levelGold.setVisibility(View.INVISIBLE);
            levelBronze.setVisibility(View.INVISIBLE);
        }

        // 头像
        ImageView imgRankAvatar = helper.getView(R.id.fb);
        ImageLoadUtils.loadAvatarSmall(imgRankAvatar.getContext(), item.getAvatar(), imgRankAvatar);
        // 用户名
        TextView tvRankName = helper.getView(R.id.mb);
        tvRankName.setText(item.getNick());
        // 消费数值
        TextView tvConsume = helper.getView(R.id.jb);
        // The count gets a "*" prefix, so a total of 12 shows as "*12".
        tvConsume.setText("*" + item.getTotalNum());

        ImageView giftIcon = helper.getView(R.id.cb);
        // The avatar view's context is reused to load the gift image.
        ImageLoadUtils.loadDefaultImage(imgRankAvatar.getContext(), item.getGiftUrl(), giftIcon);

        // A new listener is attached on every bind, so the lambda always captures the item
        // currently bound to this holder.
        helper.getView(R.id.ib).setOnClickListener(v -> {
            dispatchItemClick(item, v);
        });
    }

    /**
     * The tapped view is not passed on; only the bean reaches the listener.
     */
    private void dispatchItemClick(RankGiftBean item, View view) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RankGiftBean user);
    }
}
