/*
 * Binds backpack gifts into a grid. convert fills the icon, name, owned count and price;
 * onBindViewHolder calls it through super and then sets up the preview button and the tag icon.
 * Preview taps go to the VggAction set by setVggAction, with the chosen URL and the gift's play
 * type.
 */
package com.jaldavia.mobile.ui.me.shopping.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.user.bean.KnapsackInfo;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class GiftKnapsackAdapter extends BaseQuickAdapter<KnapsackInfo, GiftKnapsackAdapter.GiftKnapsackViewHolder> {

    public interface VggAction {
        void onVggPlay(String vggUrl, int playType);
    }

    private VggAction vggAction;

    public GiftKnapsackAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(GiftKnapsackViewHolder helper, KnapsackInfo item) {
        ImageLoadUtils.loadImageWithPlaceholder(mContext, item.getGiftUrl(), helper.icon, R.drawable.I);
        helper.nameText.setText(item.getGiftName());
        helper.countText.setText(String.valueOf(item.getUserGiftPurseNum()));
        // Gift type 4 uses icon b1; every other type uses icon E.
        if (item.getGiftType() == 4) {
            helper.goldIcon.setImageResource(R.drawable.b1);
        } else {
            helper.goldIcon.setImageResource(R.drawable.E);
        }
        // A price above 0 shows the icon and the amount; 0 or less hides the icon and shows string
        // m0.
        if (item.getGoldPrice() > 0) {
            helper.goldIcon.setVisibility(View.VISIBLE);
            helper.priceText.setText(String.valueOf(item.getGoldPrice()));
        } else {
            helper.goldIcon.setVisibility(View.GONE);
            helper.priceText.setText(R.string.m0);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull GiftKnapsackAdapter.GiftKnapsackViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the item by adapter position, so positions must line up with getData() indices.
        KnapsackInfo giftInfo = getData().get(position);
        // Play type 1 previews the mp4 animation, otherwise the vgg one
        String vggUrl = (giftInfo.getPlayType() == 1) ? giftInfo.getMpFourUrl() : giftInfo.getVggUrl();
        // The listener is set only when the button is shown; a hidden button keeps whatever
        // listener it had but cannot be tapped.
        if (giftInfo.isHasVggPic()) {
            holder.vggButton.setVisibility(View.VISIBLE);
            holder.vggButton.setOnClickListener((View v) -> {
                onVggClick(vggUrl, giftInfo, v);
            });
        } else {
            holder.vggButton.setVisibility(View.GONE);
        }
        // Only gift type 13 shows the tag icon.
        if(giftInfo.getGiftType() == 13){
            holder.tagIcon.setVisibility(View.VISIBLE);
        }else {
            holder.tagIcon.setVisibility(View.GONE);
        }
    }

    private void onVggClick(String vggUrl, KnapsackInfo giftInfo, View view) {
        // Taps are ignored until setVggAction supplies a receiver.
        if (vggAction != null) {
            vggAction.onVggPlay(vggUrl, giftInfo.getPlayType());
        }
    }

    public void setVggAction(VggAction vggAction) {
        this.vggAction = vggAction;
    }

    static class GiftKnapsackViewHolder extends BaseViewHolder {

        ImageView icon;
        TextView nameText;
        TextView priceText;
        TextView countText;
        ImageView vggButton;
        ImageView goldIcon;
        ImageView tagIcon;

        public GiftKnapsackViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.B4);
            nameText = view.findViewById(R.id.oa);
            priceText = view.findViewById(R.id.na);
            countText = view.findViewById(R.id.Q9);
            vggButton = view.findViewById(R.id.v7);
            goldIcon = view.findViewById(R.id.y8);
            tagIcon = view.findViewById(R.id.h5);
        }
    }
}
