/*
 * Withdrawal bills: the list asks for bill type 7 and parses IncomeInfo records, which
 * WithdrawBillsAdapter shows. Each record goes into the entity's mWithdrawInfo field, and its
 * record time decides which day header it falls under.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import com.base.core.bills.bean.BillItemEntity;
import com.base.core.bills.bean.IncomeInfo;
import com.jaldavia.mobile.ui.me.bills.adapter.BillBaseAdapter;
import com.jaldavia.mobile.ui.me.bills.adapter.WithdrawBillsAdapter;

import java.util.List;

/**
 * The bill list of withdrawals (bill type 7).
 */
public class WithdrawBillsFragment extends BillBaseFragment<IncomeInfo> {

    public WithdrawBillsFragment() {
        super(7, IncomeInfo.class);
    }

    @Override
    protected BillBaseAdapter createAdapter(List<BillItemEntity> data) {
        return new WithdrawBillsAdapter(data);
    }

    @Override
    protected long getRecordTime(IncomeInfo record) {
        return record.getRecordTime();
    }

    @Override
    protected void setRecord(BillItemEntity item, IncomeInfo record) {
        item.mWithdrawInfo = record;
    }
}
