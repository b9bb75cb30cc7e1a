/*
 * Binds each room banner entry to a row showing its icon and a red-dot marker, whose visibility
 * comes from a per-user, per-banner boolean in the app's Config store.
 */
package com.jaldavia.room.entrance;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.base.core.BaseApp;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.room.R;
import com.jaldavia.service.api.room.bean.RoomBannerInfo;
import com.jaldavia.service.api.user.IUserService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.Config;

import java.util.List;

public class RoomBannerMoreAdapter extends BaseQuickAdapter<RoomBannerInfo, BaseViewHolder> {

    public RoomBannerMoreAdapter(@Nullable List<RoomBannerInfo> data) {
        super(R.layout.c2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RoomBannerInfo item) {
        ImageView iconImg = holder.getView(R.id.q4);
        View reddotView = holder.getView(R.id.Qf);
        ImageLoadUtils.loadImageWithPlaceholder(mContext, item.getIcon(), iconImg, R.drawable.i);
        // The key joins the prefix, the current user's uid and the banner id with no separator, so
        // uid 42 and banner 7 read "roomBannerState427"; a missing key reads as false.
        boolean needShowRed = Config.getInstance(BaseApp.gContext).getBoolean("roomBannerState" + SC.get(IUserService.class).getProfile().getUserInfo().getUid() + item.getId(), false);
        // A stored true hides the dot, and a false or absent value shows it.
        if (needShowRed) {
            reddotView.setVisibility(View.GONE);
        } else {
            reddotView.setVisibility(View.VISIBLE);
        }
    }
}
