/*
 * Received-gift bills: the list asks for bill type 2 and parses IncomeInfo records, which
 * GiftIncomeAdapter shows. Each record goes into the entity's mGiftInComeInfo field, and its
 * record time decides which day header it falls under.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import com.base.core.bills.bean.BillItemEntity;
import com.base.core.bills.bean.IncomeInfo;
import com.jaldavia.mobile.ui.me.bills.adapter.BillBaseAdapter;
import com.jaldavia.mobile.ui.me.bills.adapter.GiftIncomeAdapter;

import java.util.List;

/**
 * The bill list of received gifts (bill type 2).
 */
public class BillIncomeFragment extends BillBaseFragment<IncomeInfo> {

    public BillIncomeFragment() {
        super(2, IncomeInfo.class);
    }

    @Override
    protected BillBaseAdapter createAdapter(List<BillItemEntity> data) {
        return new GiftIncomeAdapter(data);
    }

    @Override
    protected long getRecordTime(IncomeInfo record) {
        return record.getRecordTime();
    }

    @Override
    protected void setRecord(BillItemEntity item, IncomeInfo record) {
        item.mGiftInComeInfo = record;
    }
}
