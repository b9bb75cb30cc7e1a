/*
 * Supplies banner pages to a looping RollPagerView. getRealCount reports how many banners there
 * are. getView inflates one ImageView for a position and loads that banner's icon with rounded
 * corners and centre crop. It also wires a click that hands that banner to the listener set
 * through setOnItemClickListener. The list is kept by reference, so later changes to it show
 * through getRealCount.
 */
package com.jaldavia.home.home.hall.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavia.home.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jaldavia.service.api.app.BannerConfigInfo;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class HomeBannerAdapter extends LoopPagerAdapter {

    private List<BannerConfigInfo> bannerInfoList;
    private Context context;

    private LayoutInflater mInflater;
    private OnItemClickListener mListener;

    public HomeBannerAdapter(RollPagerView viewPager, Context context, List<BannerConfigInfo> list) {
        super(viewPager);
        this.context = context;
        this.bannerInfoList = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getRealCount() {
        // The number of distinct banners; getView indexes bannerInfoList with positions in
        // 0..size-1.
        return bannerInfoList.size();
    }

    @Override
    public View getView(ViewGroup parent, int position) {
        final BannerConfigInfo bannerInfo = bannerInfoList.get(position);
        // attachToRoot is false because the caller adds the returned view to the pager itself.
        ImageView imageView = (ImageView) mInflater.inflate(R.layout.item_home_banner, parent, false);
        ImageLoadUtils.loadRoundedCenterCrop(context, bannerInfo.getIcon(), imageView, R.dimen.home_banner_corner);
        // The listener is read at click time, so a listener set after the page was built still
        // gets the click; with none set, clicks do nothing.
        imageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(bannerInfo);
            }
        });
        return imageView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BannerConfigInfo bannerInfo);
    }
}
