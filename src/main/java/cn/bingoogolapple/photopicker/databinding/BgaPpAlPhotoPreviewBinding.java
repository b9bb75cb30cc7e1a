/*
 * Holds a RelativeLayout root with one ImageView and one title TextView, so an entry's picture and
 * caption are set through fields instead of view lookups.
 */
package cn.bingoogolapple.photopicker.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BgaPpAlPhotoPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;

    /**
     * Only this class can call it; all three references stay fixed afterwards.
     */
    private BgaPpAlPhotoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
