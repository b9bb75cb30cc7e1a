/*
 * Binds every room ranking entry, top three included, to a reused row view. convert derives a
 * 1-based rank from the binding position and gives ranks 1 to 3 a frame plus a room-specific
 * badge, showing the plain number for the rest. It loads a rounded avatar and the room title. When
 * isChinese reports "zh", the row shows a label with the room's distance value; otherwise it shows
 * the total.
 */
package com.jaldavia.mobile.ui.rank.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.core.bean.RoomRankingInfo;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StringUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.user.IUserService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RankingRoomListNewAdapter extends BaseQuickAdapter<RoomRankingInfo, BaseViewHolder> {

    /**
     * Passed to the image loader for avatars.
     */
    private Context context;
    private int mode;

    public RankingRoomListNewAdapter(int layoutResId, Context context, int mode) {
        super(layoutResId);
        this.context = context;
        this.mode = mode;
    }
    /**
     * True only when the profile language equals "zh". A null language or any exception caught in
     * the try gives false.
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
    protected void convert(BaseViewHolder helper, RoomRankingInfo item) {
        if (item == null) {
            return;
        }
        TextView textView = helper.getView(R.id.tv_rank);
        View llRankIcon = helper.getView(R.id.iv_bg);
        ImageView iconView = (ImageView) helper.getView(R.id.iv_avatar);
        View ivRegion = helper.getView(R.id.iv_bg_badge);
        TextView diamondText = (TextView) helper.getView(R.id.tv_diamond);
        View llRank = helper.getView(R.id.ll_rank);
        TextView tvRegion = (TextView) helper.getView(R.id.tv_region);
        View tvNum = helper.getView(R.id.iv_region);

        // The 0-based binding position plus one gives the rank shown; the first row is rank 1.
        int position = helper.getBindingAdapterPosition() + 1;
        // Each branch sets the visibility of the frame, the badge and the number text, so recycled
        // rows lose any earlier top-three styling. The badges here are the room variants.
        if(position == 1){
            llRankIcon.setVisibility(View.VISIBLE);
            ivRegion.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            llRankIcon.setBackgroundResource(R.drawable.bg_rank_first);
            ivRegion.setBackgroundResource(R.drawable.ic_room_rank_badge_first);
        }
        else if(position == 2){
            llRankIcon.setVisibility(View.VISIBLE);
            ivRegion.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            llRankIcon.setBackgroundResource(R.drawable.bg_rank_second);
            ivRegion.setBackgroundResource(R.drawable.ic_room_rank_badge_second);
        }
        else if(position == 3){
            llRankIcon.setVisibility(View.VISIBLE);
            ivRegion.setVisibility(View.VISIBLE);
            textView.setVisibility(View.INVISIBLE);
            llRankIcon.setBackgroundResource(R.drawable.bg_rank_third);
            ivRegion.setBackgroundResource(R.drawable.ic_room_rank_badge_third);
        }
        else {
            llRankIcon.setVisibility(View.INVISIBLE);
            ivRegion.setVisibility(View.INVISIBLE);
            textView.setVisibility(View.VISIBLE);

        }




        // The avatar is drawn with corners rounded by the rank_avatar_radius dimension.
        ImageLoadUtils.loadRoundedImage(context,item.avatar,iconView,0,R.dimen.rank_avatar_radius);
        // The number is written for all ranks, even where the text view is INVISIBLE.
        textView.setText(String.valueOf(position));

        TextView name = (TextView) helper.getView(R.id.tv_title);
        name.setText(item.title);


        if (isChinese()) {
            tvRegion.setVisibility(View.VISIBLE);
            // Rank 1 hides the rank block and the iv_region view and shows the first-place label.
            // Other ranks show both, with the distance label.
            if (position == 1) {
                llRank.setVisibility(View.GONE);
                tvRegion.setText(ResUtils.getText(R.string.rank_first_label));
                tvNum.setVisibility(View.GONE);
            } else {
                llRank.setVisibility(View.VISIBLE);
                tvNum.setVisibility(View.VISIBLE);
                tvRegion.setText(ResUtils.getText(R.string.rank_distance_label));
            }

            long distance = item.distance;
            // Zero distance is shown as "0"; other values use the gold-text formatter.
            if( distance == 0){
                diamondText.setText("0");
            }else {
                diamondText.setText(StringUtils.getGoldText(distance));
            }



        } else {
            // Other languages hide the label and the iv_region view, keep the rank block visible,
            // and show the room's total.
            tvRegion.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
            llRank.setVisibility(View.VISIBLE);
            long totalNum = item.totalNum;

            // Zero is written as "0"; non-zero totals are formatted.
            if(totalNum == 0){
                diamondText.setText("0");
            }else{
                diamondText.setText(StringUtils.getGoldText(totalNum));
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
