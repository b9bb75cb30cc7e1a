package com.jaldavia.mobile.ui.find.adapter;

import com.base.core.find.AlertInfo;
import com.jaldavia.app.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The activities list of ShowActivitiesActivity: type 1 is the first activity, type 2 the entry the
 * screen inserts after it, type 0 every other activity. An AlertInfo carries no text or image of
 * its own, so a row is its layout alone; a tap is handled by the screen (skip type and URL).
 */
public class FindActivityAdapter extends BaseMultiItemQuickAdapter<AlertInfo, BaseViewHolder> {

    public FindActivityAdapter() {
        super(null);
        addItemType(0, R.layout.find_item_activity);
        addItemType(1, R.layout.find_item_activity);
        addItemType(2, R.layout.find_item_activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlertInfo item) {
    }
}
