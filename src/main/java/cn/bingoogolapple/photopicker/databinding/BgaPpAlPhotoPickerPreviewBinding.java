/*
 * Gives typed access to a RelativeLayout root and its title and count TextViews, so a header can
 * be filled in without looking views up.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BgaPpAlPhotoPickerPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;

    private BgaPpAlPhotoPickerPreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleView, @NonNull TextView countView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.countView = countView;
    }

    /**
     * Returns the same RelativeLayout on every call, as stored by the constructor.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
