/*
 * Supplies the pages of a looping banner carousel: each BannerInfo in the list given to the
 * constructor becomes one inflated ImageView showing the banner's picture. A tap on that view is
 * passed, with its banner, to an optional click listener.
 */
package com.jaldavia.mobile.ui.home.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.core.home.BannerInfo;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {

    private Context context;
    private OnItemClickListener itemClickListener;

    private LayoutInflater inflater;
    /**
     * The list is kept as given rather than copied, and its size is read on each getRealCount
     * call, so it sets the page count.
     */
    private List<BannerInfo> banners;

    protected BannerAdapter(RollPagerView viewPager, Context context, List<BannerInfo> banners) {
        super(viewPager);
        this.context = context;
        this.banners = banners;
        this.inflater = LayoutInflater.from(context);
    }

    public interface OnItemClickListener {
        void onItemClick(BannerInfo banner);
    }

    @Override
    public int getRealCount() {
        // Throws if the constructor was given a null list, because the list is read here without a
        // null check.
        return banners.size();
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // The position is used directly as an index into banners, so it must lie between 0 and
        // getRealCount() minus one.
        BannerInfo banner = banners.get(position);
        // With attachToRoot set to false, the view takes the container's layout params but is
        // returned unattached, so whatever calls getView adds it.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.item_banner, container, false);
        ImageLoadUtils.loadImage(context, banner.getBannerPic(), imageView);
        //点击事件
        imageView.setOnClickListener(v -> onBannerClick(banner, v));
        return imageView;
    }

    private void onBannerClick(BannerInfo banner, View view) {
        // A tap is dropped when no listener is held.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(banner);
        }
    }
}
