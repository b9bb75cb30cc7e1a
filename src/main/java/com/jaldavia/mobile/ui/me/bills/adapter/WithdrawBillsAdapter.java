/*
 * Shows withdrawal records. Each row has the record date and time, the money amount framed by a
 * prefix and the diamond unit, and the gold number with a plus sign.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import com.base.core.bills.bean.BillItemEntity;
import com.base.core.bills.bean.IncomeInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public class WithdrawBillsAdapter extends BillBaseAdapter {

    public WithdrawBillsAdapter(List<BillItemEntity> data) {
        super(data);
        addItemType(2, R.layout.item_withdraw_bill);
    }

    @Override
    public void convertDetail(BaseViewHolder helper, BillItemEntity item) {
        IncomeInfo mWithdrawInfo = item.mWithdrawInfo;
        if (mWithdrawInfo == null) {
            return;
        }

        // tv_date is the same id the base header layout binds, but here it sits in the withdraw
        // layout and holds a full date and time.
        helper.setText(R.id.tv_date, TimeUtils.formatTime(mWithdrawInfo.getRecordTime(), "yyyy-MM-dd HH:mm:ss"));

        // With money 100, the text reads the prefix, a space, 100, a space and the unit.
        helper.setText(R.id.tv_money, ResUtils.getText(R.string.withdraw_prefix) + " " + mWithdrawInfo.getMoney() + " " + ResUtils.getText(R.string.diamond_unit));
        helper.setText(R.id.tv_title, "+" + mWithdrawInfo.getGoldNum());

    }
}
