/*
 * Charge bills: the list asks for bill type 6 and parses ExpendInfo records, which
 * ChargeBillsAdapter shows. Each record goes into the entity's mChargeExpendInfo field, and its
 * record time decides which day header it falls under.
 */
package com.jaldavia.mobile.ui.me.bills.fragment;

import com.base.core.bills.bean.BillItemEntity;
import com.base.core.bills.bean.ExpendInfo;
import com.jaldavia.mobile.ui.me.bills.adapter.BillBaseAdapter;
import com.jaldavia.mobile.ui.me.bills.adapter.ChargeBillsAdapter;

import java.util.List;

/**
 * The bill list of charges (bill type 6).
 */
public class BillChargeFragment extends BillBaseFragment<ExpendInfo> {

    public BillChargeFragment() {
        super(6, ExpendInfo.class);
    }

    @Override
    protected BillBaseAdapter createAdapter(List<BillItemEntity> data) {
        return new ChargeBillsAdapter(data);
    }

    @Override
    protected long getRecordTime(ExpendInfo record) {
        return record.getRecordTime();
    }

    @Override
    protected void setRecord(BillItemEntity item, ExpendInfo record) {
        item.mChargeExpendInfo = record;
    }
}
