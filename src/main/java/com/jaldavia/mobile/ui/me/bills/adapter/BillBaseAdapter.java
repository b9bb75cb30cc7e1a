/*
 * Base for the bill list adapters. Each list mixes date header rows with bill rows. The base class
 * binds the headers and passes every other row to a subclass through convertDetail, and each
 * subclass registers its own type 2 layout.
 */
package com.jaldavia.mobile.ui.me.bills.adapter;

import com.base.core.bills.bean.BillItemEntity;
import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.xchat_framework.util.util.TimeUtils;

import java.util.List;

public abstract class BillBaseAdapter extends BaseMultiItemQuickAdapter<BillItemEntity, BaseViewHolder> {

    public BillBaseAdapter(List<BillItemEntity> data) {
        super(data);
        // The header layout for type 1 is registered here, so each subclass only adds its detail
        // layout.
        addItemType(1, R.layout.item_bill_date);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillItemEntity item) {
        if (item == null) {
            return;
        }
        // Type 1 is a date header; every other type is a bill row handled by the subclass
        int type = item.getItemType();
        switch (type) {
            case 1:
                // item.time must hold a whole number as text, because Long.parseLong throws
                // NumberFormatException on anything else.
                helper.setText(R.id.tv_date, TimeUtils.formatTime(Long.parseLong(item.time), "yyyy-MM-dd"));
                break;
            case 2:
                convertDetail(helper, item);
                break;
            default:
                convertDetail(helper, item);
                break;
        }
    }

    /**
     * This is called for every non-header row. Each implementation reads its own field of the
     * entity and returns early when that field is null.
     */
    public abstract void convertDetail(BaseViewHolder helper, BillItemEntity item);
}
