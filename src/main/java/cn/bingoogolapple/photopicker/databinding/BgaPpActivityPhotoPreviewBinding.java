/*
 * Wraps a preview screen whose root is a BGAHackyViewPager, exposing it both through getRoot and
 * through the public viewPager field.
 */
package cn.bingoogolapple.photopicker.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGAHackyViewPager;

public final class BgaPpActivityPhotoPreviewBinding implements ViewBinding {
    @NonNull
    private final BGAHackyViewPager rootView;
    @NonNull
    public final BGAHackyViewPager viewPager;

    private BgaPpActivityPhotoPreviewBinding(@NonNull BGAHackyViewPager rootView, @NonNull BGAHackyViewPager viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    /**
     * Returns the root passed to the constructor, which the ViewBinding interface requires.
     */
    @Override
    @NonNull
    public BGAHackyViewPager getRoot() {
        return rootView;
    }
}
