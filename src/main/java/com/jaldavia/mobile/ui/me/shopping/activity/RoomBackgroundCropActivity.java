/*
 * Loads an image into a uCrop crop view configured from intent extras, lets the user crop it, and
 * uploads the cropped file through the app's file core. setView wires the views, applies the crop
 * options and reads the dress extras, then registers the activity as a CoreManager client.
 * Confirming the crop saves the bitmap and uploads its path, possibly after a confirmation dialog.
 * Each onUpload event either submits the URL to the ShopViewModel or, for background type 2,
 * starts a second upload of an mp4 and submits both URLs once that finishes. The view model's
 * upload result then opens a success or failure dialog, and uploadTarget and isCropping are the
 * shared state that tie these steps together.
 */
package com.jaldavia.mobile.ui.me.shopping.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.base.core.base.LiveDataBus;
import com.base.core.file.IFileCore;
import com.base.core.file.IFileCoreClient;
import com.base.core.listener.OnSingleClickListener;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.common.dialog.BaseProgressDialog;
import com.jaldavia.mobile.ui.me.shopping.BackgroundUploadConfirmDialog;
import com.jaldavia.mobile.ui.me.shopping.ShopViewModel;
import com.jaldavia.mobile.utils.FileUtil;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.ui.mvvm.MVVMBaseActivity;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.model.AspectRatio;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Crops a custom room background image and uploads it.
 */

public class RoomBackgroundCropActivity extends MVVMBaseActivity<ShopViewModel> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface GestureTypes {
    }

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables referenced from resources can be used by AppCompat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private UCropView uCropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;
    /**
     * Starts true so the options menu shows the loader item until the image has finished loading.
     */
    private boolean isCropping = true;
    private BaseProgressDialog progressDialog;

    private Bitmap.CompressFormat compressFormat = DEFAULT_COMPRESS_FORMAT;
    private int compressQuality = 90;
    /**
     * One gesture code per position, read by setAllowedGestures. The default gives position 0 the
     * code 1, which is scale only.
     */
    private int[] allowedGestures = new int[]{1, 2, 3};

    /**
     * Reacts to uCrop image loading. Rotate and scale callbacks are ignored.
     */
    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {

        @Override
        public void onLoadComplete() {
            // Fades the crop view up to full opacity over 300 ms once the bitmap is ready.
            uCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            isCropping = false;
            // Clearing isCropping and invalidating the menu makes onPrepareOptionsMenu hide the
            // loader and show the crop item.
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            // A failed load records result code 96 with the exception, then closes the screen.
            setResultError(e);
            finish();
        }

        @Override
        public void onRotate(float currentAngle) {
        }

        @Override
        public void onScale(float currentScale) {
        }

    };

    /**
     * Must run before processOptions, which configures cropImageView and overlayView. It also
     * relies on rootViewBackgroundColor, which setupViews reads just before calling it.
     */
    private void initiateRootViews() {
        uCropView = findViewById(R.id.crop_view);
        cropImageView = uCropView.getCropImageView();
        overlayView = uCropView.getOverlayView();
        int dp66 = ResUtils.getDimen(R.dimen.crop_view_vertical_padding);
        // Image and overlay get the same vertical padding so their crop bounds stay aligned. The
        // overlay itself is hidden, so no crop frame or grid is drawn.
        cropImageView.setPadding(0, dp66, 0, dp66);
        overlayView.setPadding(0, dp66, 0, dp66);
        overlayView.setVisibility(View.GONE);
        cropImageView.setTransformImageListener(transformListener);
        findViewById(R.id.crop_frame).setBackgroundColor(rootViewBackgroundColor);
        ((ConstraintLayout.LayoutParams) findViewById(R.id.crop_frame).getLayoutParams()).bottomMargin = 0;
        findViewById(R.id.crop_frame).requestLayout();
    }

    /**
     * Copies the standard uCrop extras onto the crop views, falling back to a default for each one
     * that is absent.
     */
    private void processOptions(@NonNull Intent intent) {
        // Compression options
        String compressFormatName = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        // An empty or missing name falls back to JPEG. A non-empty name that is not a
        // CompressFormat constant makes valueOf throw IllegalArgumentException.
        compressFormat = !TextUtils.isEmpty(compressFormatName) ? Bitmap.CompressFormat.valueOf(compressFormatName) : null;
        compressFormat = (compressFormat == null) ? DEFAULT_COMPRESS_FORMAT : compressFormat;

        compressQuality = intent.getIntExtra("com.yalantis.ucrop.CompressionQuality", 90);

        int[] allowedGestures = intent.getIntArrayExtra("com.yalantis.ucrop.AllowedGestures");
        // A gesture array replaces the default only if it has exactly three entries. Any other
        // length is ignored.
        if (allowedGestures != null && allowedGestures.length == 3) {
            this.allowedGestures = allowedGestures;
        }

        // Crop image view options
        cropImageView.setMaxBitmapSize(intent.getIntExtra("com.yalantis.ucrop.MaxBitmapSize", 0));
        // Without extras the image can zoom to 2.0 times, and snaps back inside the crop bounds
        // over 500 ms.
        cropImageView.setMaxScaleMultiplier(intent.getFloatExtra("com.yalantis.ucrop.MaxScaleMultiplier", 2.0F));
        cropImageView.setImageToWrapCropBoundsAnimDuration(intent.getIntExtra("com.yalantis.ucrop.ImageToCropBoundsAnimDuration", 500));

        // Overlay view options
        overlayView.setFreestyleCropEnabled(intent.getBooleanExtra("com.yalantis.ucrop.FreeStyleCrop", false));

        overlayView.setDimmedColor(intent.getIntExtra("com.yalantis.ucrop.DimmedLayerColor", getResources().getColor(R.color.crop_dimmed_color)));

        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false));

        overlayView.setShowCropFrame(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropFrame", true));

        overlayView.setCropFrameColor(intent.getIntExtra("com.yalantis.ucrop.CropFrameColor", getResources().getColor(R.color.crop_frame_color)));

        overlayView.setCropFrameStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropFrameStrokeWidth", getResources().getDimensionPixelSize(R.dimen.crop_frame_stroke_width)));
        overlayView.setShowCropGrid(intent.getBooleanExtra("com.yalantis.ucrop.ShowCropGrid", true));
        // Defaults to a grid of 2 rows by 2 columns.
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2));

        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2));
        overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", getResources().getColor(R.color.crop_grid_color)));

        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", getResources().getDimensionPixelSize(R.dimen.crop_grid_stroke_width)));

        // Aspect ratio options
        float aspectRatioX = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0);
        float aspectRatioY = intent.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0);

        int aspectRatioSelectedByDefault = intent.getIntExtra("com.yalantis.ucrop.AspectRatioSelectedByDefault", 0);
        ArrayList<AspectRatio> aspectRatioList = intent.getParcelableArrayListExtra("com.yalantis.ucrop.AspectRatioOptions");

        // Explicit ratios win when both are positive, so X 16 and Y 9 gives 16 / 9 ≈ 1.78.
        // Otherwise the preset at the default index is used if that index is below the list size.
        // Otherwise the target ratio is 0.
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            cropImageView.setTargetAspectRatio(aspectRatioX / aspectRatioY);
        } else if (aspectRatioList != null && aspectRatioSelectedByDefault < aspectRatioList.size()) {
            cropImageView.setTargetAspectRatio(aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioX() / aspectRatioList.get(aspectRatioSelectedByDefault).getAspectRatioY());
        } else {
            cropImageView.setTargetAspectRatio(0.0F);
        }

        // Result bitmap max size options
        int maxSizeX = intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", 0);
        int maxSizeY = intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", 0);

        // The result size is capped only when both limits are positive. A single positive value is
        // ignored.
        if (maxSizeX > 0 && maxSizeY > 0) {
            cropImageView.setMaxResultImageSizeX(maxSizeX);
            cropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    // Gesture types: 1 = scale, 2 = rotate, 3 = both
    private void setAllowedGestures(int tabPosition) {
        // Codes: 1 enables scale, 2 enables rotate, 3 enables both. For example, code 3 at the
        // given position turns on both setters.
        cropImageView.setScaleEnabled(allowedGestures[tabPosition] == 1 || allowedGestures[tabPosition] == 3);
        cropImageView.setRotateEnabled(allowedGestures[tabPosition] == 2 || allowedGestures[tabPosition] == 3);
    }

    /**
     * processOptions runs before the URI check, so the options are applied even when the screen is
     * about to finish for a missing URI.
     */
    private void setImageData(@NonNull Intent intent) {
        Uri inputUri = intent.getParcelableExtra("com.yalantis.ucrop.InputUri");
        Uri outputUri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        processOptions(intent);

        if (inputUri != null && outputUri != null) {
            try {
                cropImageView.setImageUri(inputUri, outputUri, true);
            } catch (Exception e) {
                setResultError(e);
                finish();
            }
        } else {
            // Missing input or output URI is reported as an error result wrapping a
            // NullPointerException with a readable message.
            setResultError(new NullPointerException(getString(R.string.crop_missing_uri)));
            finish();
        }
    }

    private void setInitialState() {
        setAllowedGestures(0);
    }

    private int statusBarColor;
    @ColorInt
    private int rootViewBackgroundColor;

    /**
     * Window.setStatusBarColor needs API 21. The FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag is what
     * makes the window paint the status bar with that color.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor(@ColorInt int color) {
        Window window = getWindow();
        if (window == null) {
            return;
        }

        window.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    private void setupAppBar() {
        setStatusBarColor(statusBarColor);
    }

    private void setupViews(@NonNull Intent intent) {
        // Both colors are read before setupAppBar and initiateRootViews, which apply them.
        statusBarColor = intent.getIntExtra("com.yalantis.ucrop.StatusBarColor", ContextCompat.getColor(this, R.color.crop_status_bar_color));
        rootViewBackgroundColor = intent.getIntExtra("com.yalantis.ucrop.UcropRootViewBackgroundColor", ContextCompat.getColor(this, R.color.crop_root_background_color));
        setupAppBar();
        initiateRootViews();
        findViewById(R.id.btn_crop_confirm).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View v) {
                cropAndSaveImage();
            }
        });
        findViewById(R.id.btn_crop_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(@Nullable View v) {
                onBackPressed();
            }
        });
    }

    private BaseDialog retryDialog;
    private BaseDialog successDialog;

    /**
     * Turns the view model's upload result into a dialog after dismissing the progress dialog.
     * Each dialog is built once and reused on later results.
     */
    @Override
    public void initDataObserver() {
        super.initDataObserver();
        mViewModel.getUploadResult().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The Boolean is unboxed here, so a null value would throw.
                if (isSuccess) {
                    if (successDialog == null) {
                        // The OK result carries the uploaded image URL under the uCrop output key.
                        // It is set only when the success dialog is first built.
                        setResult(Activity.RESULT_OK, new Intent()
                                .putExtra("com.yalantis.ucrop.OutputUri", uploadedUrl));

                        successDialog = new BaseDialog(RoomBackgroundCropActivity.this, getString(com.jaldavia.app.R.string.background_upload_success), new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onCancel() {
                                // Cancel always posts the URL on the bus. OK posts it only when
                                // the caller asked for the previous page to refresh, and otherwise
                                // opens MyKnapsackActivity. Both then finish.
                                LiveDataBus.INSTANCE.with("ROOM_BG_UPLOAD_SUCCESS").postValue(uploadedUrl);
                                finish();
                            }

                            @Override
                            public void onOk() {
                                if (refreshPreviousPage) {
                                    LiveDataBus.INSTANCE.with("ROOM_BG_UPLOAD_SUCCESS").postValue(uploadedUrl);
                                } else {
                                    MyKnapsackActivity.start(RoomBackgroundCropActivity.this);
                                }
                                finish();
                            }
                        });
                        successDialog.setCancelable(false);
                    }
                    successDialog.show();
                } else {
                    if (retryDialog == null) {
                        // Both buttons of the failure dialog simply leave the screen through
                        // onBackPressed.
                        retryDialog = new BaseDialog(RoomBackgroundCropActivity.this, getString(com.jaldavia.app.R.string.background_upload_failed), new BaseDialog.OnDialogClickListener() {
                            @Override
                            public void onCancel() {
                                onBackPressed();
                            }

                            @Override
                            public void onOk() {
                                onBackPressed();
                            }
                        });
                        retryDialog.setCancelable(false);
                    }
                    retryDialog.show();
                }
            }
        });
    }

    /**
     * Dismisses any dialogs still showing and unregisters the core client added in setView, so
     * upload events stop reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (retryDialog != null) {
            retryDialog.dismiss();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }

        CoreManager.removeClient(this);
    }

    /**
     * JPEG is used whenever the intent gives no usable compression format.
     */
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;


    @Override
    public int getContentViewId() {
        return com.jaldavia.app.R.layout.activity_room_background_crop;
    }

    @Override
    public void findView() {

    }

    @Override
    public void onTip(int msgType, @NonNull String message) {
        super.onTip(msgType, message);
    }

    @Override
    public void onError(int msgType, @NonNull String message) {
        super.onError(msgType, message);
    }

    /**
     * Stops any running wrap-to-bounds or other crop animations while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (cropImageView != null) {
            cropImageView.cancelAllAnimations();
        }
    }

    /**
     * 0 while the cropped image is uploading, 1 while the mp4 is uploading. onUpload reads it to
     * tell which upload just finished.
     */
    private int uploadTarget;
    private String uploadedUrl;
    private String secondUploadedUrl;
    private String dressId;
    private boolean refreshPreviousPage;
    private String bgMp4Path;
    private int backgroundType;


    /**
     * Example for background type 2: the first event arrives with uploadTarget 0, stores the image
     * URL and starts the mp4 upload, which sets uploadTarget to 1. The second event stores the mp4
     * URL and submits both. If bgMp4Path is empty, the mp4 upload never starts, so nothing is
     * submitted. Every other type submits the single URL with an empty second URL.
     */
    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUpload(String url) {
        L.info("Upload Background photo url : " + url);
        // Background type 2 uploads the cropped image first, then the mp4
        if (backgroundType == 2) {
            if (uploadTarget == 0) {
                uploadedUrl = url;
                uploadMp4Background(bgMp4Path);
            } else {
                secondUploadedUrl = url;
                mViewModel.uploadCustomizeBgPic(dressId, uploadedUrl, secondUploadedUrl, 11);
            }
        } else {
            uploadedUrl = url;
            mViewModel.uploadCustomizeBgPic(dressId, url, "", 11);
        }
    }

    /**
     * A failed upload only hides the progress and shows a toast. The activity stays open so the
     * user can crop again.
     */
    @CoreEvent(coreClientClass = IFileCoreClient.class)
    public void onUploadFail() {
        L.error("Upload Background photo failed ");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        BellToast.showToast(getString(R.string.upload_failed));
    }

    /**
     * Order matters: setupViews creates the crop views that setImageData configures, and
     * setInitialState needs the gesture array from processOptions.
     */
    @Override
    public void setView() {
        Intent intent = getIntent();
        setupViews(intent);
        setImageData(intent);
        setInitialState();

        List<View> indexViews = new ArrayList();
        indexViews.add(findViewById(R.id.index_1));
        indexViews.add(findViewById(R.id.index_2));
        indexViews.add(findViewById(R.id.index_3));
        indexViews.add(findViewById(R.id.index_4));
        indexViews.add(findViewById(R.id.index_5));
        indexViews.add(findViewById(R.id.index_6));
        indexViews.add(findViewById(R.id.index_7));
        indexViews.add(findViewById(R.id.index_8));
        for (int i = 0; i < indexViews.size(); i++) {
            TextView tv = indexViews.get(i).findViewById(R.id.tv_index);
            // Numeric addition happens before string concatenation, so i = 0 gives the label "1"
            // and the eight views read 1 to 8.
            tv.setText(i + 1 + "");
        }
        // Registration is what routes IFileCoreClient events to onUpload and onUploadFail. It is
        // paired with removeClient in onDestroy.
        CoreManager.addClient(this);
        dressId = intent.getStringExtra("custom_background_dress_id");
        int dressType = intent.getIntExtra("custom_background_dress_type", 0);
         // Defaults to 1. Only type 2 uses the two-step image then mp4 upload in onUpload.
         backgroundType = intent.getIntExtra("custom_background_dress_bg_type", 1);
        bgMp4Path = intent.getStringExtra("custom_background_dress_bg_mp4_path");
        if (dressType == RoomConstants.DRESS_TYPE_VIP) {
            findViewById(R.id.tips_normal).setVisibility(View.GONE);
            findViewById(R.id.tips_vip).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tips_normal).setVisibility(View.VISIBLE);
            findViewById(R.id.tips_vip).setVisibility(View.GONE);
        }
        refreshPreviousPage = intent.getBooleanExtra("refresh_previous_page_or_new_page_navigation", false);
    }

    /**
     * Sets uploadTarget to 1 before starting the upload so the next onUpload is treated as the mp4
     * result. An empty path does nothing.
     */
    private void uploadMp4Background(String bgMp4Path) {
        if (!TextUtils.isEmpty(bgMp4Path)) {
            if (progressDialog == null) {
                progressDialog = new BaseProgressDialog(this);
            }
            progressDialog.showWithMessage(ResUtils.getText(R.string.uploading));
            uploadTarget = 1;
            CoreManager.getCore(IFileCore.class).upload(new File(bgMp4Path), uploadTarget);
        }
    }

    /**
     * The progress dialog is created lazily and reused by both upload methods. An empty path skips
     * the upload entirely, leaving no progress dialog shown.
     */
    private void uploadCroppedImage(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            if (progressDialog == null) {
                progressDialog = new BaseProgressDialog(this);
            }
            progressDialog.showWithMessage(ResUtils.getText(R.string.uploading));
            uploadTarget = 0;
            CoreManager.getCore(IFileCore.class).upload(new File(filePath), uploadTarget);
        }
    }

    @Override
    public void setListener() {

    }

    /**
     * The crop item starts the same save-and-upload path as the confirm button, and home acts as
     * back. Unhandled items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menu_crop) {
            cropAndSaveImage();
        } else if (itemId == android.R.id.home) {
            onBackPressed();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The crop item and the loader item are never visible together.
        menu.findItem(R.id.menu_crop).setVisible(!isCropping);
        menu.findItem(R.id.menu_loader).setVisible(isCropping);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Marks cropping as in progress so the menu switches to the loader, then asks uCrop to write
     * the cropped bitmap with the configured format and quality.
     */
    protected void cropAndSaveImage() {
        isCropping = true;
        supportInvalidateOptionsMenu();

        cropImageView.cropAndSaveImage(compressFormat, compressQuality, new BitmapCropCallback() {

            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY,
                                        int imageWidth, int imageHeight) {
                // Resolves the saved result URI to a file path. If it resolves to an empty path,
                // uploadCroppedImage does nothing.
                String path = FileUtil.INSTANCE.getRealPathFromUri(RoomBackgroundCropActivity.this, resultUri);
                BackgroundUploadConfirmDialog dialog = BackgroundUploadConfirmDialog.Companion.createIfNotRemind(RoomBackgroundCropActivity.this);
                // When a confirmation dialog is returned, the upload waits for the user to
                // confirm. A null dialog means the upload starts straight away.
                if(dialog != null) {
                    dialog.setOnConfirmListener(() -> {
                        uploadCroppedImage(path);
                        // The listener's function type expects a return value, so the lambda
                        // returns null after starting the upload.
                        return null;
                    });
                    dialog.show(getSupportFragmentManager(), BackgroundUploadConfirmDialog.class.getSimpleName());
                }else{
                    uploadCroppedImage(path);
                }
            }
            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // A crop failure is only logged and reported by toast using the application
                // context. No upload starts and the screen stays open.
                L.info("Upload Background onCropFailure : " + t.getLocalizedMessage());
                Context context = BasicConfig.INSTANCE.getAppContext();
                BellToast.showToast(context, RoomBackgroundCropActivity.this.getString(com.jaldavia.app.R.string.crop_failed));
            }
        });
    }


    /**
     * Reports the error to the caller with result code 96 and the throwable under the uCrop error
     * key.
     */
    protected void setResultError(Throwable throwable) {
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }
}
