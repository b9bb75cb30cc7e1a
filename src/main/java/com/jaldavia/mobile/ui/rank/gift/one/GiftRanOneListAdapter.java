/*
 * Binds gift-ranking rows for a BaseQuickAdapter list. Each row shows a rank number derived from
 * its position, an avatar, a nickname, gap text, a total count and a gift image. Tapping a row
 * passes the bound item to an optional OnItemClickListener.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.mobile.utils.NumberFormatUtils;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GiftRanOneListAdapter extends BaseQuickAdapter<OneGiftBean.RankVOListBean, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;

    public GiftRanOneListAdapter(int layoutResId, @Nullable List<OneGiftBean.RankVOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OneGiftBean.RankVOListBean item) {
        //排行榜名次
        TextView tvRank = (TextView) helper.getView(R.id.tv_rank);
        // The shown rank is the adapter position plus 3, so position 0 reads "3" and position 4
        // reads "7".
        tvRank.setText(String.valueOf(helper.getAdapterPosition() + 3));
        //头像
        ImageView ivHead = (ImageView) helper.getView(R.id.iv_avatar);
        ImageLoadUtils.loadDefaultImage(ivHead.getContext(), item.getAvatar(), ivHead);
        //用户昵称
        TextView tvName = (TextView) helper.getView(R.id.tv_nick);
        tvName.setText(item.getNick());
        //要反差的钻石
        TextView tvInterval = (TextView) helper.getView(R.id.tv_distance);
        // A zero gap shows a bare "0" with no prefix. Any other value shows the localized prefix
        // followed by the formatted number.
        if (item.getDistance() == 0)
            tvInterval.setText("0");
        else
            tvInterval.setText(ResUtils.getText(R.string.gift_rank_distance_prefix) + NumberFormatUtils.formatNumber(item.getDistance()));
        //钻石
        TextView tvCoin = helper.getView(R.id.tv_total_num);
        tvCoin.setText("X" + item.getTotalNum());
        //礼物图片
        ImageView ivGift = (ImageView) helper.getView(R.id.iv_gift);
        ImageLoadUtils.loadDefaultImage(ivHead.getContext(), item.getGiftUrl(), ivGift);

        // The click listener is set again on every bind, so the lambda always holds the item now
        // bound to this recycled holder.
        helper.getView(R.id.layout_item).setOnClickListener(v -> {
            dispatchItemClick(item, v);
        });
    }

    private void dispatchItemClick(OneGiftBean.RankVOListBean item, View v) {
        // Clicks are dropped while no listener is set.
        if (this.onItemClickListener != null)
            onItemClickListener.onItemClick(item);
    }

    public interface OnItemClickListener {
        void onItemClick(OneGiftBean.RankVOListBean item);
    }
}
