/*
 * Shows gifts the user sent. Each detail row gets a negative amount in one of two currency units,
 * the recipient's nickname shortened when long, the gift name, and a full date and time. The gift
 * picture is loaded into the row's image view.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import android.widget.ImageView;

import com.base.core.bills.bean.BillItemEntity;
import com.base.core.bills.bean.ExpendInfo;
import com.base.core.utils.ResUtils;
import com.base.core.utils.StrUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class GiftExpendAdapter extends BillBaseAdapter {

    public GiftExpendAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.item_gift_bill);
    }


    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo giftExpendInfo = item.mGiftExpendInfo;
        if (giftExpendInfo == null) {
            return;
        }

        // Currency type 1 is labelled with the gold unit. Any other value gets the secondary
        // currency unit, with the same gold number shown.
        if (giftExpendInfo.getCurrencyType() == 1) {
            helper.setText(R.id.tv_gift_amount, "-" + giftExpendInfo.getGoldNum() + ResUtils.getText(R.string.gold_unit));
        } else {
            helper.setText(R.id.tv_gift_amount, "-" + giftExpendInfo.getGoldNum() + ResUtils.getText(R.string.secondary_currency_unit));
        }

        // Shorten long nicknames to four characters
        String targetNick = giftExpendInfo.getTargetNick();
        // Only names longer than four characters are cut. For example, the seven-character name
        // "abcdefg" becomes "abcd...", while a four-character name is kept as it is.
        if (!StrUtils.isEmpty(targetNick) && targetNick.length() > 4) {
            targetNick = targetNick.substring(0, 4) + "...";
        }
        helper.setText(R.id.tv_user_nick, ResUtils.getText(R.string.send_to_prefix) + targetNick)
                .setText(R.id.tv_gift_name, giftExpendInfo.getGiftName())
                .setText(R.id.tv_gift_time, TimeUtils.formatTime(giftExpendInfo.getRecordTime(), "yyyy-MM-dd HH:mm:ss"));

        // The picture loads with mContext, the context held by the base library adapter.
        ImageView giftUrl = helper.getView(R.id.iv_gift);
        ImageLoadUtils.loadImageAuto(mContext, giftExpendInfo.getGiftPic(), giftUrl);

    }
}
