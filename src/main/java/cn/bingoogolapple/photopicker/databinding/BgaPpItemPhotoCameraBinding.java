/*
 * Pairs a camera entry's RelativeLayout root with its BGAImageView so callers set the entry's
 * image through one typed field.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

public final class BgaPpItemPhotoCameraBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final BGAImageView photoView;

    private BgaPpItemPhotoCameraBinding(@NonNull RelativeLayout rootView, @NonNull BGAImageView photoView) {
        this.rootView = rootView;
        this.photoView = photoView;
    }

    /**
     * Returns the stored root, fulfilling the ViewBinding contract.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
