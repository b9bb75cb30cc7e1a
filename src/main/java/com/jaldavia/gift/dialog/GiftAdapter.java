/*
 * Multi-type RecyclerView adapter for the gift picker, where each GiftInfo's item type selects the
 * row layout. Type 0 is a full gift cell with name, image, price, badges and a selection
 * background; type 1 shows only an image with a placeholder. convert fills a row from scratch on
 * every full bind. onBindViewHolder repaints only the selection background when a
 * "GIFT_ITEM_UPDATE" payload arrives. When attached to a grid, a span lookup lets a type-1 item at
 * position 0 span 4 columns. The flags showPurseNum, showCheckbox and useAltBackground are read
 * during convert, so changing them affects rows only when they are bound again.
 */
package com.jaldavia.gift.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.gift.GiftInfo;
import com.base.core.utils.DateUtil;
import com.base.core.utils.StringUtils;
import com.base.core.utils.ViewExtKt;
import com.jaldavia.gift.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * @description 礼物弹出列表
 */
public class GiftAdapter extends BaseMultiItemQuickAdapter<GiftInfo, BaseViewHolder> {
    /**
     * Read in convert and set through setShowPurseNum; the setter does not notify, so visible rows
     * keep their old state until rebound.
     */
    protected boolean showPurseNum;
    private boolean showCheckbox;
    private boolean useAltBackground; // 用于判断是否使用替代金币图标

    /**
     * Item type 0 maps to the gift cell layout and type 1 to the image-only layout; the type comes
     * from each GiftInfo's getItemType.
     */
    public GiftAdapter(List<GiftInfo> list) {
        super(list);
        addItemType(0, R.layout.n);
        addItemType(1, R.layout.l);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftInfo giftInfo) {
        // 根据item类型处理
        if (giftInfo.getItemType() == 0){
            // 礼物显示
            ImageView photo = helper.getView(R.id.U0);
            // Each badge below is set to VISIBLE or GONE in both branches because holders are
            // recycled; leaving out the else branch would leave the previous gift's badge on the
            // reused row.
            View layoutGiftContainer = helper.getView(R.id.V0);
            ImageView gold_icon = helper.getView(R.id.W0);
            ImageView ivWeekStar = helper.getView(R.id.M1);
            ImageView ivDoubleHit = helper.getView(R.id.F1);
            ImageView ivHasEffect = helper.getView(R.id.G1);
            ImageView ivHasTimeLimit = helper.getView(R.id.I1);
            ImageView ivHasLatest = helper.getView(R.id.K1);
            TextView giftPurseNum = helper.getView(R.id.h2);
            ImageView ivHasExpressGift = helper.getView(R.id.J1);
            ImageView ivHasSoundEffects = helper.getView(R.id.L1);
            TextView gift_name = helper.getView(R.id.a1);
            TextView gift_price = helper.getView(R.id.T0);
            ImageView selGift = helper.getView(R.id.e0);
            ImageView popXPhoto = helper.getView(R.id.R);
            ImageView luckifyPhoto = helper.getView(R.id.O);
            ImageView directPhoto = helper.getView(R.id.t);
            TextView gift_fansClub = helper.getView(R.id.T1);//勋章标志
            ImageView iv_gift_fansClub = helper.getView(R.id.H1);
            TextView gift_countdown = helper.getView(R.id.q2);// 倒计时标志
            View svipContainer = helper.getView(R.id.g);
            TextView svipText = helper.getView(R.id.p2);
            selGift.setVisibility(showCheckbox ? View.VISIBLE:View.GONE);
            gift_name.setText(giftInfo.getGiftName());

            ImageLoadUtils.loadImage(photo.getContext(),giftInfo.giftUrl,photo);

            // 礼物袋数量显示
            if (giftInfo.userGiftPurseNum > 0 && showPurseNum) {
                // The count appears only when it is positive and showPurseNum is on; for example,
                // 3 gives "X3", while 0 or the flag off hides the view.
                giftPurseNum.setVisibility(View.VISIBLE);
                giftPurseNum.setText("X"+giftInfo.userGiftPurseNum);
            }else {
                giftPurseNum.setVisibility(View.GONE);
            }

            /**
             * @Description 根据 useAltBackground 切换金币图标
             */
            if (useAltBackground || giftInfo.giftType == 4) {
                // giftType 4 forces the alternate coin icon even when useAltBackground is false.
                gold_icon.setImageResource(R.drawable.h);
            } else {
                gold_icon.setImageResource(R.drawable.a);
            }
            if (giftInfo.isSelected) {
                // This selection logic is repeated in the payload path of onBindViewHolder; both
                // must use the same drawable and color, or a partial refresh would look different
                // from a full bind.
                layoutGiftContainer.setBackgroundResource(R.drawable.y);
            } else {
                layoutGiftContainer.setBackgroundResource(R.color.e);
            }
            // giftType 10 and giftType 9 each switch on their own corner marker; a gift can match
            // at most one of them.
            if (giftInfo.giftType == 10){
                directPhoto.setVisibility(View.VISIBLE);
            }else {
                directPhoto.setVisibility(View.GONE);
            }
            if (giftInfo.giftType == 9){
                popXPhoto.setVisibility(View.VISIBLE);
            }else {
                popXPhoto.setVisibility(View.GONE);
            }
            if (giftInfo.isSuperLucky == true){
                luckifyPhoto.setVisibility(View.VISIBLE);
            }else {
                luckifyPhoto.setVisibility(View.GONE);
            }
            if (giftInfo.isWeekStar()){ //显示周星标志
                ivWeekStar.setVisibility(View.VISIBLE);
            }else {
                ivWeekStar.setVisibility(View.GONE);
            }
            if (giftInfo.getHasSoundEffects() == true) {
                ivHasSoundEffects.setVisibility(View.VISIBLE);
            } else {
                ivHasSoundEffects.setVisibility(View.GONE);
            }
            if (giftInfo.isDoubleHit() == true){
                ivDoubleHit.setVisibility(View.VISIBLE);
            }else {
                ivDoubleHit.setVisibility(View.GONE);
            }
            if (giftInfo.getHasEffect() == true){
                ivHasEffect.setVisibility(View.VISIBLE);
            }else {
                ivHasEffect.setVisibility(View.GONE);
            }
            if (giftInfo.getHasTimeLimit()){
                ivHasTimeLimit.setVisibility(View.VISIBLE);
            }else {
                ivHasTimeLimit.setVisibility(View.GONE);
            }
            if (giftInfo.getHasLatest()){
                ivHasLatest.setVisibility(View.VISIBLE);
            }else {
                ivHasLatest.setVisibility(View.GONE);
            }
            if (giftInfo.getHasExpressGift()) {
                ivHasExpressGift.setVisibility(View.VISIBLE);
            } else {
                ivHasExpressGift.setVisibility(View.GONE);
            }
            // For giftType 12 the level is shown as text; for example, fansClubLevel 5 gives
            // "LV.5", and the matching icon is shown with it.
            boolean isFans = (giftInfo.giftType == 12);
            ViewExtKt.vg(gift_fansClub,isFans);
            if (isFans){//判断礼物类型是否为粉丝团勋章礼物并显示级别
            gift_fansClub.setText("LV."+giftInfo.fansClubLevel);
            iv_gift_fansClub.setVisibility(View.VISIBLE);
            }else {
                iv_gift_fansClub.setVisibility(View.GONE);
            }
            if (giftInfo.ifCoundownGift == 1){
                gift_countdown.setVisibility(View.VISIBLE);
                // Milliseconds left until the first expiry, worked out once per bind; for example,
                // an expiry 90000 ms from now passes 90000 to formatTimestamp. The text does not
                // tick by itself, and an expiry already past gives a negative value.
                long countdown = giftInfo.getFirstExpiredTimestamp() - System.currentTimeMillis();
                gift_countdown.setText(DateUtil.INSTANCE.formatTimestamp(countdown));
            } else{
                gift_countdown.setVisibility(View.GONE);
            }
            // A price of 0 or less hides the coin icon chosen above and shows a fixed string
            // resource instead of an amount.
            if(giftInfo.goldPrice > 0) {
                gold_icon.setVisibility(View.VISIBLE);
                gift_price.setText(StringUtils.getGoldText(giftInfo.goldPrice));
            } else {
                gold_icon.setVisibility(View.GONE);
                gift_price.setText(R.string.j);
            }

            // TextUtils.isEmpty treats both null and "" as empty, so the SVIP tag is shown only
            // for a real level name.
            if (TextUtils.isEmpty(giftInfo.getSvipLevelName())) {
                svipContainer.setVisibility(View.GONE);
            } else {
                svipContainer.setVisibility(View.VISIBLE);
                svipText.setText(giftInfo.getSvipLevelName());
            }

        }else {
            // 跑马灯显示
            ImageView iv = helper.getView(R.id.q);
            // The type-1 branch loads only the image, using R.drawable.c as the placeholder, and
            // touches none of the gift cell views.
            ImageLoadUtils.loadImageWithPlaceholder(iv.getContext(),
                    giftInfo.giftUrl, iv, R.drawable.c);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind through convert; any payload skips convert and
        // touches only the selection background.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // 根据Payload进行部分更新
            for (Object payload : payloads) {
                // The payload is matched by reference, so the code that notifies must pass this
                // same string constant. The size check skips positions beyond the current data.
                if (payload == "GIFT_ITEM_UPDATE" && getData().size() > position) {
                    View layoutGiftContainer = holder.getView(R.id.V0);
                    if (getData().get(position).isSelected) {
                        layoutGiftContainer.setBackgroundResource(R.drawable.y);
                    } else {
                        layoutGiftContainer.setBackgroundResource(R.color.e);
                    }
                }
            }
        }
    }

    /**
     * Does not refresh the list itself; the caller must notify the adapter for visible rows to
     * change.
     */
    public void setShowPurseNum(boolean showPurseNum) {
        this.showPurseNum = showPurseNum;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The span lookup is installed only for a GridLayoutManager; other layout managers are
        // left alone.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager())
                    .setSpanSizeLookup(
                            new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    List<GiftInfo> list = getData();
                                    // Positions outside the data and every other item return a
                                    // span of 1. A type-1 item at position 0 returns 4, so with a
                                    // span count of 4 that item fills the first row.
                                    if (list != null && !list.isEmpty() && position >= 0 && position < list.size()) {
                                        GiftInfo info = list.get(position);
                                        if (info.getItemType() == 1 && position == 0) {
                                            return 4;
                                        }
                                    }
                                    return 1;
                                }
                            });
        }
    }
}
