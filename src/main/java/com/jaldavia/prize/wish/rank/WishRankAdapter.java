/*
 * Binds each rank list entry to a row of layout R.layout.n, filling in its place, avatar, nickname
 * and a gender marker.
 */
package com.jaldavia.prize.wish.rank;

import android.widget.ImageView;
import android.widget.TextView;

import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.prize.R;
import com.jaldavia.service.api.prize.bean.WishRank;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WishRankAdapter extends BaseQuickAdapter<WishRank.RankListBean, BaseViewHolder> {

    public WishRankAdapter(List<WishRank.RankListBean> data) {
        super(R.layout.n, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WishRank.RankListBean item) {
        TextView rankView = helper.getView(R.id.C0);
        ImageView headView = helper.getView(R.id.R);
        TextView nameView = helper.getView(R.id.B0);
        ImageView genderView = helper.getView(R.id.A0);
        // Place is one-based: the row at adapter position 0 reads NO.1, and position 4 reads NO.5.
        rankView.setText("NO." + (helper.getAdapterPosition() + 1));
        ImageLoadUtils.loadDefaultImage(headView.getContext(), item.getAvatar(), headView);
        nameView.setText(item.getNick());
        // This is set on every bind, so a recycled row is cleared when gender is not 2.
        genderView.setSelected(item.getGender() == 2);
    }
}
