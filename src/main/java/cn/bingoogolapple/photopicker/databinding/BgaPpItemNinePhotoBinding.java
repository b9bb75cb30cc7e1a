/*
 * Holds one cell's views: a RelativeLayout root, a plain ImageView and a BGAImageView for the
 * photo, each kept in a final field set at construction.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

public final class BgaPpItemNinePhotoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final BGAImageView photoView;

    private BgaPpItemNinePhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull BGAImageView photoView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
