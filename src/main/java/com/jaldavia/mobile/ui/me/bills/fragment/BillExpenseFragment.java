/*
 * Sent-gift bills: the list asks for bill type 1 and parses ExpendInfo records, which
 * GiftExpendAdapter shows. Each record goes into the entity's mGiftExpendInfo field, and its
 * record time decides which day header it falls under.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import com.base.core.bills.bean.BillItemEntity;
import com.base.core.bills.bean.ExpendInfo;
import com.jaldavia.mobile.ui.me.bills.adapter.BillBaseAdapter;
import com.jaldavia.mobile.ui.me.bills.adapter.GiftExpendAdapter;

import java.util.List;

/**
 * The bill list of sent gifts (bill type 1).
 */
public class BillExpenseFragment extends BillBaseFragment<ExpendInfo> {

    public BillExpenseFragment() {
        super(1, ExpendInfo.class);
    }

    @Override
    protected BillBaseAdapter createAdapter(List<BillItemEntity> data) {
        return new GiftExpendAdapter(data);
    }

    @Override
    protected long getRecordTime(ExpendInfo record) {
        return record.getRecordTime();
    }

    @Override
    protected void setRecord(BillItemEntity item, ExpendInfo record) {
        item.mGiftExpendInfo = record;
    }
}
