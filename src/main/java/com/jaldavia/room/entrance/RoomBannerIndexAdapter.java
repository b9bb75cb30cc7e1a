/*
 * Binds each banner entry to one indicator dot, choosing between two background drawables by the
 * entry's selected flag.
 */
package com.jaldavia.room.entrance;

import android.view.View;

import androidx.annotation.Nullable;

import com.jaldavia.room.R;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomBannerIndexAdapter extends BaseQuickAdapter<BannerConfigInfo, BaseViewHolder> {

    public RoomBannerIndexAdapter(@Nullable List<BannerConfigInfo> data) {
        super(R.layout.m1, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BannerConfigInfo item) {
        View indicatorView = holder.getView(R.id.e3);
        // The selection state lives only on the items, so moving the highlight means changing
        // isSelect on the list entries and rebinding the affected rows.
        if (item.isSelect()) {
            indicatorView.setBackgroundResource(R.drawable.Z);
        } else {
            indicatorView.setBackgroundResource(R.drawable.Y);
        }
    }

}
