// Stand-in for uCrop (com.yalantis.ucrop): an image view that loads its bitmap from a uri (scaled down to a maximum size) and tells its listener.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    /**
     * onRotate and onScale are never called in this stub, which neither rotates nor zooms the
     * image; uCrop calls them as the image is turned or scaled.
     */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    /** The longest side a loaded bitmap keeps when no maximum is set. */
    private static final int DEFAULT_MAX_BITMAP_SIZE = 2048;

    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri outputUri;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        this.transformImageListener = listener;
    }

    /** 0: the default maximum. */
    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /** Loads the image on a worker thread; the output uri is where a crop is saved. */
    public void setImageUri(@NonNull final Uri imageUri, final Uri outputUri, boolean isUseCustomBitmap) {
        this.outputUri = outputUri;
        final Context context = getContext().getApplicationContext();
        final int max = maxBitmapSize > 0 ? maxBitmapSize : DEFAULT_MAX_BITMAP_SIZE;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > max) {
                    options.inSampleSize *= 2;
                }
                final Bitmap loaded;
                try (InputStream in = context.getContentResolver().openInputStream(imageUri)) {
                    // The decoded bitmap is not turned by its EXIF orientation here, unlike uCrop,
                    // whose loading rotates and mirrors the image to match that tag.
                    loaded = BitmapFactory.decodeStream(in, null, options);
                }
                if (loaded == null) {
                    throw new IllegalArgumentException("not an image: " + imageUri);
                }
                main.post(() -> {
                    bitmap = loaded;
                    setImageBitmap(loaded);
                    if (transformImageListener != null) {
                        transformImageListener.onLoadComplete();
                    }
                });
            } catch (final Exception e) {
                main.post(() -> {
                    if (transformImageListener != null) {
                        transformImageListener.onLoadFailure(e);
                    }
                });
            }
        }, "uCrop-load").start();
    }
}
