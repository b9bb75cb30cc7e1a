/*
 * Supplies banner pages to a looping RollPagerView. Each page is an ImageView inflated from
 * item_recommend_banner and loaded with the item's alert-window picture. A tap forwards that
 * page's item to one optional listener. getRealCount gives the item count to LoopPagerAdapter.
 */
package com.jaldavia.home.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class RecommendBannerAdapter extends LoopPagerAdapter {
    private Context context;
    private List<RecommendBannerInfo> banners;
    private LayoutInflater inflater;

    private OnItemClickListener onItemClickListener;

    public RecommendBannerAdapter(RollPagerView viewPager, Context context, List<RecommendBannerInfo> banners) {
        super(viewPager);
        this.context = context;
        this.banners = banners;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getRealCount() {
        return banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // The position is used directly as an index into banners.
        RecommendBannerInfo item = banners.get(position);
        ImageView bannerView = (ImageView) inflater.inflate(R.layout.item_recommend_banner, container, false);
        ImageLoadUtils.loadImage(context, item.getAlertWinPic(), bannerView);
        // The listener is read at tap time, so a listener set after setAdapter still receives
        // clicks.
        bannerView.setOnClickListener((view) -> handleItemClick(item, view) );
        return bannerView;
    }

    private void handleItemClick(RecommendBannerInfo item, View view) {
        // When no listener has been set, the tap is ignored. The tapped view is not used.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecommendBannerInfo item);
    }
}
