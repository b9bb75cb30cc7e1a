/*
 * Shows recharge records. Each detail row prints the channel, the gold amount with a leading plus,
 * and the record time as hours, minutes and seconds.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import com.base.core.bills.bean.BillItemEntity;
import com.base.core.bills.bean.ExpendInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class ChargeBillsAdapter extends BillBaseAdapter {

    public ChargeBillsAdapter(List<BillItemEntity> data) {
        super(data);
        // Type 2 rows use the charge layout, while type 1 headers come from the base class.
        addItemType(2, R.layout.item_charge_bill);
    }


    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        ExpendInfo chargeExpendInfo = item.mChargeExpendInfo;
        if (chargeExpendInfo == null) {
            return;
        }
        // Appending an empty string turns the channel value into text whatever its type.
        helper.setText(R.id.tv_title, chargeExpendInfo.getChannel() + "")
                .setText(R.id.tv_gold, "+" + chargeExpendInfo.getGoldNum() + ResUtils.getText(R.string.gold_unit))
                .setText(R.id.tv_charge_time, TimeUtils.formatTime(chargeExpendInfo.getRecordTime(), "HH:mm:ss"));
    }
}
