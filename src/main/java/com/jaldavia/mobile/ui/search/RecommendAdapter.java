/*
 * Binds recommended room entries to rows of layout C: a title, image views for the avatar, tag and
 * badge, and an online count drawn as one small drawable per digit. Rows are recycled, so every
 * view that can change is reset on each bind. Tapping a row passes the entry's uid to
 * CommonConstant.exitRoomWithContext.
 */
package com.jaldavia.mobile.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.HomeBannerInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<HomeBannerInfo.RecommendRoomsBean, BaseViewHolder> {
    public RecommendAdapter(Context context, HomeBannerInfo.RecommendRoomsBean product) {
        super(R.layout.C);

    }

    /**
     * Looks up the drawable named "home_broadcast_" plus num by name at runtime in the app
     * package; getIdentifier returns 0 when no such drawable exists, and setBackgroundResource(0)
     * leaves the view with no background. Each digit view is fixed at 7 by 10 dp.
     */
    private ImageView createNumberView(Context context, int num) {
        ImageView imageView = new ImageView(context);
        String resourceName = "home_broadcast_" + num;
        imageView.setBackgroundResource(context.getResources()
                .getIdentifier(resourceName, "drawable", mContext.getPackageName()));
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DensityUtil.dp2px(context, 7);
        layoutParams.height = DensityUtil.dp2px(context, 10);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    private void openUserCard(HomeBannerInfo.RecommendRoomsBean banner, View view) {
        CommonConstant.exitRoomWithContext(mContext, banner.getUid());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBannerInfo.RecommendRoomsBean banner) {
        // A null item binds nothing, so the recycled row keeps what it showed before.
        if (banner == null) {
            return;
        }
        ImageView imgTag = helper.getView(R.id.Q0);
        ImageView imgLivingTag = helper.getView(R.id.S0);
        ImageView userTag = helper.getView(R.id.T0);
        ImageView imgPortrait = helper.getView(R.id.R0);
        LinearLayout llOnlineNum = helper.getView(R.id.h1);
        TextView titleTv = helper.getView(R.id.k1);

        titleTv.setText(banner.getTitle());

        //room portrait
        ImageLoadUtils.loadImage(imgPortrait.getContext(), banner.getAvatar(), imgTag);
        //用户标签
        ImageLoadUtils.loadImageAuto(userTag.getContext(), banner.getTagPict(), userTag);
        // Visibility is set in both branches because a recycled row may still carry the previous
        // entry's state.
        if (TextUtils.isEmpty(banner.getBadge())) {
            imgLivingTag.setVisibility(View.GONE);
        } else {
            imgLivingTag.setVisibility(View.VISIBLE);

            ImageLoadUtils.loadImageWithPlaceholder(imgPortrait.getContext(), banner.getBadge(), imgLivingTag, R.drawable.r);
        }
        // imgPortrait always gets the fixed drawable q; the avatar URL above is loaded into
        // imgTag.
        ImageLoadUtils.loadResource(imgPortrait.getContext(), R.drawable.q, imgPortrait);

        int onLineNum = banner.getOnlineNum();

        // Cleared first, otherwise a recycled row would keep the previous count's digits next to
        // the new ones.
        llOnlineNum.removeAllViews();
        if (onLineNum >= 10) {
            List<ImageView> imageViewList = new ArrayList<>();
            // Digits come off lowest first: 305 gives 5, then 0, leaving 3, which the next step
            // adds; reversing [5, 0, 3] puts them in reading order 3, 0, 5.
            while (onLineNum >= 10) {
                int result = onLineNum % 10;
                imageViewList.add(createNumberView(llOnlineNum.getContext(), result));
                onLineNum = onLineNum / 10;
            }
            imageViewList.add(createNumberView(llOnlineNum.getContext(), onLineNum));
            Collections.reverse(imageViewList);
            for (int i = 0; i < imageViewList.size(); i++) {
                llOnlineNum.addView(imageViewList.get(i));
            }

        } else {
            // Counts from 0 to 9 take a single view; a negative count also ends up here and builds
            // its name with the minus sign.
            llOnlineNum.addView(createNumberView(llOnlineNum.getContext(), onLineNum));
        }

        helper.itemView.setOnClickListener(v -> openUserCard(banner, v));
    }
}
