/*
 * Shows gifts the user received. The amount gets a leading plus, and the sender's nickname follows
 * a received-from prefix. The gift name, the time of day and the gift picture fill the rest of the
 * row.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import android.widget.ImageView;

import com.base.core.bills.bean.BillItemEntity;
import com.base.core.bills.bean.IncomeInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.math.BigDecimal;
import java.util.List;

public class GiftIncomeAdapter extends BillBaseAdapter {

    public GiftIncomeAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.item_gift_bill);
    }


    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo giftInComeInfo = item.mGiftInComeInfo;
        if (giftInComeInfo == null) {
            return;
        }
        // Only currency type 1 gets the diamond unit. For any other type the number is shown bare,
        // with no unit text.
        if (giftInComeInfo.getCurrencyType() == 1) {
            helper.setText(R.id.tv_gift_amount, "+" + BigDecimal.valueOf(giftInComeInfo.getDiamondNum()) + ResUtils.getText(R.string.diamond_unit));
        } else {
            helper.setText(R.id.tv_gift_amount, "+" + BigDecimal.valueOf(giftInComeInfo.getDiamondNum()));
        }
        helper.setText(R.id.tv_user_nick, ResUtils.getText(R.string.received_from_prefix) + giftInComeInfo.getUserNick())
                .setText(R.id.tv_gift_name, giftInComeInfo.getGiftName())
                .setText(R.id.tv_gift_time, TimeUtils.formatTime(giftInComeInfo.getRecordTime(), "HH:mm:ss"));

        ImageView giftUrl = helper.getView(R.id.iv_gift);
        ImageLoadUtils.loadImageAuto(mContext, giftInComeInfo.getGiftPic(), giftUrl);

    }
}
