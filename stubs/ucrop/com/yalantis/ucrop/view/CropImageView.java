// Stand-in for uCrop (com.yalantis.ucrop): crops the centre of its image to the target aspect ratio (0: the whole image), scales it to the maximum result size and saves it to the output uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    private float targetAspectRatio;
    private int maxResultImageSizeX;
    private int maxResultImageSizeY;
    private float maxScaleMultiplier = 2f;
    private long imageToWrapCropBoundsAnimDuration = 500;
    private CropBoundsChangeListener cropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width over height; 0: the image's own ratio. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        this.cropBoundsChangeListener = listener;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        this.maxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        this.maxResultImageSizeY = maxResultImageSizeY;
    }

    /** How far the image may be zoomed; this view doesn't zoom. */
    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    /**
     * The duration is only stored: this stub never animates, unlike uCrop, which animates the
     * image back inside the crop bounds over this time.
     */
    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.imageToWrapCropBoundsAnimDuration = duration;
    }

    /** The image always fills the crop bounds here: nothing to move. */
    public void setImageToWrapCropBounds() {
    }

    /**
     * An empty body here, since this stub starts no animation; in uCrop this stops the running
     * zoom and wrap-to-bounds animations.
     */
    public void cancelAllAnimations() {
    }

    public void cropAndSaveImage(final Bitmap.CompressFormat compressFormat, final int compressQuality, final BitmapCropCallback callback) {
        final Bitmap source = bitmap;
        final Uri output = outputUri;
        final Context context = getContext().getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        if (source == null || output == null) {
            callback.onCropFailure(new IllegalStateException("no image loaded"));
            return;
        }
        new Thread(() -> {
            try {
                int width = source.getWidth();
                int height = source.getHeight();
                if (targetAspectRatio > 0) {
                    if ((float) width / height > targetAspectRatio) {
                        width = Math.round(height * targetAspectRatio);
                    } else {
                        height = Math.round(width / targetAspectRatio);
                    }
                }
                final int offsetX = (source.getWidth() - width) / 2;
                final int offsetY = (source.getHeight() - height) / 2;
                Bitmap cropped = Bitmap.createBitmap(source, offsetX, offsetY, width, height);
                if (maxResultImageSizeX > 0 && maxResultImageSizeY > 0
                        && (width > maxResultImageSizeX || height > maxResultImageSizeY)) {
                    float scale = Math.min((float) maxResultImageSizeX / width, (float) maxResultImageSizeY / height);
                    cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)),
                            Math.max(1, Math.round(height * scale)), true);
                }
                // a file output is written to its path, as uCrop writes its result
                try (OutputStream out = "file".equals(output.getScheme()) ? new java.io.FileOutputStream(output.getPath())
                        : context.getContentResolver().openOutputStream(output)) {
                    if (out == null) {
                        throw new IllegalStateException("cannot write " + output);
                    }
                    cropped.compress(compressFormat, compressQuality, out);
                }
                final int resultWidth = cropped.getWidth();
                final int resultHeight = cropped.getHeight();
                main.post(() -> callback.onBitmapCropped(output, offsetX, offsetY, resultWidth, resultHeight));
            } catch (final Exception e) {
                main.post(() -> callback.onCropFailure(e));
            }
        }, "uCrop-crop").start();
    }
}
