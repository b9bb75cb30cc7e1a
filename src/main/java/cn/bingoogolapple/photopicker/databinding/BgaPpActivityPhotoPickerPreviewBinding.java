/*
 * Keeps typed references to a preview screen's views: a RelativeLayout root, a paging view, an
 * inner container and a title text, so callers avoid repeated lookups.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGAHackyViewPager;

public final class BgaPpActivityPhotoPickerPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final BGAHackyViewPager viewPager;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView titleView;

    /**
     * Stores each argument as given; the fields are final, so a binding always points at the same
     * four views for its lifetime.
     */
    private BgaPpActivityPhotoPickerPreviewBinding(@NonNull RelativeLayout rootView, @NonNull BGAHackyViewPager viewPager,
            @NonNull RelativeLayout container, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.container = container;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
