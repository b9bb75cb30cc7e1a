/*
 * Holds the views of one picker entry laid out in a RelativeLayout: an image, a title text and a
 * count text, each reached through a final public field.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BgaPpAlPhotoPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView countView;

    private BgaPpAlPhotoPickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleView,
            @NonNull TextView countView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.countView = countView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
