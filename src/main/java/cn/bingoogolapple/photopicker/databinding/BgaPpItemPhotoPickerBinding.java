/*
 * Keeps a picker cell's RelativeLayout root together with its check ImageView and its BGAImageView
 * photo, giving typed field access in place of view lookups.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

public final class BgaPpItemPhotoPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView checkView;
    @NonNull
    public final BGAImageView photoView;

    /**
     * Only code inside this class can construct it; the fields never change after this.
     */
    private BgaPpItemPhotoPickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkView, @NonNull BGAImageView photoView) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.photoView = photoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
