// Stand-in for uCrop (com.yalantis.ucrop): the crop screen: the image under a crop frame at the asked ratio, a button that crops the centre and returns the saved result.
package com.yalantis.ucrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

public class UCropActivity extends AppCompatActivity {

    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    public static final String EXTRA_OFFSET_X = "com.yalantis.ucrop.OffsetX";
    public static final String EXTRA_OFFSET_Y = "com.yalantis.ucrop.OffsetY";
    public static final String EXTRA_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";

    private GestureCropImageView cropImageView;
    private Button cropButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        UCropView cropView = new UCropView(this);
        root.addView(cropView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // One OK button takes the place of uCrop's toolbar crop action; it stays disabled until
        // onLoadComplete.
        cropButton = new Button(this);
        cropButton.setText(android.R.string.ok);
        cropButton.setEnabled(false);
        root.addView(cropButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);

        Intent intent = getIntent();
        cropImageView = cropView.getCropImageView();
        float x = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        cropImageView.setTargetAspectRatio(x > 0 && y > 0 ? x / y : 0);
        cropImageView.setMaxResultImageSizeX(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0));
        cropImageView.setMaxResultImageSizeY(intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
        // Of the options, only these three overlay flags, the ratio, the maximum size and the
        // compression format and quality are read; uCrop's screen also applies gestures, colours,
        // free-style cropping and the maximum scale.
        cropView.getOverlayView().setCircleDimmedLayer(intent.getBooleanExtra(UCrop.Options.EXTRA_CIRCLE_DIMMED_LAYER, false));
        cropView.getOverlayView().setShowCropFrame(intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_FRAME, true));
        cropView.getOverlayView().setShowCropGrid(intent.getBooleanExtra(UCrop.Options.EXTRA_SHOW_CROP_GRID, true));

        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        if (input == null || output == null) {
            finishWithError(new NullPointerException("missing input or output uri"));
            return;
        }
        cropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
                cropButton.setEnabled(true);
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                finishWithError(e);
            }

            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });
        cropImageView.setImageUri(input, output, false);
        cropButton.setOnClickListener(v -> crop(intent));
    }

    private void crop(Intent intent) {
        cropButton.setEnabled(false);
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = intent.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        cropImageView.cropAndSaveImage(format, quality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // Unlike uCrop, the result carries no cropped aspect ratio, only the uri, the
                // offsets and the size.
                setResult(RESULT_OK, new Intent()
                        .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                        .putExtra(EXTRA_OFFSET_X, offsetX)
                        .putExtra(EXTRA_OFFSET_Y, offsetY)
                        .putExtra(EXTRA_IMAGE_WIDTH, imageWidth)
                        .putExtra(EXTRA_IMAGE_HEIGHT, imageHeight));
                finish();
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                finishWithError(t);
            }
        });
    }

    private void finishWithError(Throwable throwable) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
        finish();
    }
}
