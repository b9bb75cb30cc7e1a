/*
 * Supplies banner entries to a com.youth.banner carousel and shows each entry's icon as a rounded,
 * center-cropped image. onCreateHolder builds a bare ImageView with a foreground overlay.
 * onBindView then loads the icon for the bound position into that view through ImageLoadUtils,
 * passing imageSize as the size argument.
 */
package com.jaldavia.mobile.common.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.BaseApp;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CommonBannerAdapter extends BannerAdapter<BannerConfigInfo, CommonBannerAdapter.BannerViewHolder> {

    /**
     * Holds the dimension resource ID by default. The three-argument constructor replaces it only
     * with a caller value above zero, so passing 0 or a negative number keeps this default.
     */
    private int imageSize = R.dimen.banner_image_radius;

    private List<BannerConfigInfo> banners;
    private Context context;

    public CommonBannerAdapter(List<BannerConfigInfo> mDatas, Context context) {
        super(mDatas);
        this.banners = mDatas;
        this.context = context;
    }

    public CommonBannerAdapter(List<BannerConfigInfo> mDatas, Context context,int iconSize) {
        super(mDatas);
        this.banners = mDatas;
        this.context = context;
        if(iconSize > 0){
            imageSize = iconSize;
        }
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerConfigInfo bannerIconInfo, int position, int size) {
        // The item is read from the list given to the constructor by position, not taken from the
        // bannerIconInfo argument, so positions must line up with that list.
        BannerConfigInfo bannerConfigInfo= banners.get(position);
        ImageLoadUtils.loadRoundedCenterCrop(context, bannerConfigInfo.getIcon(), holder.imageView,imageSize);
    }

    @Override
    public CommonBannerAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // -1 is MATCH_PARENT for both width and height, so the image fills the whole banner page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setForeground(BaseApp.getContext().getDrawable(R.drawable.banner_foreground));
        return new BannerViewHolder(imageView);
    }

    /**
     * The ImageView is itself the item view, so binding uses it directly without looking up any
     * child views.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView ;
        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
