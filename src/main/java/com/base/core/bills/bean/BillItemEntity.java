package com.base.core.bills.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a bill list: a date header (type 1, time in milliseconds as text) or a record (type
 * 2) holding the charge, gift expense, gift income or withdrawal it shows.
 */
public class BillItemEntity implements MultiItemEntity {
    private final int itemType;
    public String time;
    public ExpendInfo mChargeExpendInfo;
    public ExpendInfo mGiftExpendInfo;
    public IncomeInfo mGiftInComeInfo;
    public IncomeInfo mWithdrawInfo;

    public BillItemEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
