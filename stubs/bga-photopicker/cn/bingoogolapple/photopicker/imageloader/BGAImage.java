// Stand-in for BGAPhotoPicker-Android's BGAImage (cn.bingoogolapple:bga-photopicker): shows a
// local or remote picture in an image view, through Glide.
package cn.bingoogolapple.photopicker.imageloader;

import android.app.Activity;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

public final class BGAImage {

    private BGAImage() {
    }

    /**
     * Loads path into imageView, cropped to a size x size square, with loadingResId shown until
     * it arrives and when it fails.
     */
    public static void display(ImageView imageView, @DrawableRes int loadingResId, String path, int size) {
        if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
            return;
        }
        Glide.with(imageView)
                .load(path)
                .placeholder(loadingResId)
                .error(loadingResId)
                .override(size, size)
                .centerCrop()
                .into(imageView);
    }
}
