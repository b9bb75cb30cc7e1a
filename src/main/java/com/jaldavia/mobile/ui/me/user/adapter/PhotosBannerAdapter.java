/*
 * Supplies a pager with one ImageView per UserPhoto, each loaded from the photo's URL with a
 * placeholder drawable, and passes taps to an optional ImageClickListener as the page index. The
 * list is held by reference, and updateData swaps it and notifies the pager so the pages are
 * rebuilt.
 */
package com.jaldavia.mobile.ui.me.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.base.core.user.bean.UserPhoto;
import com.jaldavia.app.R;
import com.jaldavia.mobile.utils.ImageLoadUtils;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class PhotosBannerAdapter extends StaticPagerAdapter {
    private List<UserPhoto> bannerInfoList; // 图片地址
    private LayoutInflater mInflater;
    private Context context;

    private ImageClickListener mImageClickListener;

    public PhotosBannerAdapter(List<UserPhoto> bannerInfoList, Context context) {
        this.context = context;
        this.bannerInfoList = bannerInfoList;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the adapter can be built before any photos arrive.
        if (bannerInfoList == null) {
            return 0;
        }
        return bannerInfoList.size();
    }

    public List<UserPhoto> getData() {
        return bannerInfoList;
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        UserPhoto photo = bannerInfoList.get(position);
        // The view is inflated with attachToRoot false, so the returned view is not yet added to
        // the container and the parent only supplies layout params.
        ImageView imageView = (ImageView) mInflater.inflate(R.layout.z, container, false);
        ImageLoadUtils.loadImageWithPlaceholder(context, photo.getPhotoUrl(), imageView,
                R.drawable.I);
        // The listener field is read at tap time, so a listener set after this page was built
        // still receives the click.
        imageView.setOnClickListener(v -> {
            if (mImageClickListener != null) {
                mImageClickListener.onImageClick(position);
            }
        });
        return imageView;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        mImageClickListener = imageClickListener;
    }

    public interface ImageClickListener {
        void onImageClick(int position);
    }

    public void updateData(List<UserPhoto> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
        notifyDataSetChanged();
    }
}
