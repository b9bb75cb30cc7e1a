/*
 * Lets a user crop an animated GIF to a square region, then saves the cropped animation as a GIF
 * and its first cropped frame as a PNG. onCreate binds the views and styles the overlay. After
 * layout it decodes the source GIF on the IO dispatcher into gifImages, sizes the crop view from
 * the first frame, and loops the frames on the main thread through showFrame. The crop button gets
 * an offset and size from the gesture view, and onCropFinished re-encodes every stored frame with
 * that rectangle while showing progress. The processing flag is shared by decoding, preview and
 * encoding: while it is true, showFrame stops scheduling the next frame.
 */
package com.lib.zcrop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.lib.CustomOverlayView
import com.lib.GestureCustomCropImageView
import com.dalvenix.core.log.L
import com.waynejo.androidndkgif.GifDecoder
import com.waynejo.androidndkgif.GifEncoder
import com.waynejo.androidndkgif.GifImage
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomCropActivity : AppCompatActivity() {

    /**
     * wait start crop gif
     */
    var processing: Boolean = false
    /**
     * Stays 0 until the first frame with a non-zero size is decoded, and doubles as the guard that
     * sizes the crop view only once.
     */
    var gifWidth: Int = 0
    var gifHeight: Int = 0
    /**
     * Size of the overlay's crop rectangle in pixels, captured when the first frame is sized.
     */
    var cropViewWidth: Int = 0
    var cropViewHeight: Int = 0
    private val logCropGif: String = "CropGif"
    /**
     * Empty until onCreate copies it from the intent extras; onCropFinished writes the encoded GIF
     * to this path.
     */
    private var outputFilePath: String = ""
    private var outputFirstFramePath: String = ""

    /**
     * Published on the main thread only after the whole file is decoded; read by showFrame and by
     * the encoding loop on the IO dispatcher.
     */
    val gifImages: MutableList<GifImage> = mutableListOf()
    private lateinit var overlayView: CustomOverlayView
    private lateinit var cropImageView: GestureCustomCropImageView
    private lateinit var blockedContainer: View
    private lateinit var tvCroppingProgress: TextView

    companion object {
        /**
         * 创建意图 sourceFilePath 原图片 filePath
         * onlyIntent 为true时不主动跳转
         * outputFirstFramePath 保存裁剪后的第一帧
         * outputFilePath 保存裁剪后的GiF动图
         */
        fun createIntent(
            context: Context,
            sourceFilePath: String,
            outputFilePath: String,
            outputFirstFramePath: String,
            requestCode: Int,
            onlyIntent: Boolean
        ): Intent {
            // These extra keys must match the ones onCreate reads. When onlyIntent is true the
            // intent is returned unlaunched. requestCode is used only when the context is an
            // Activity; otherwise startActivity is called and no result comes back.
            val intent = Intent(context, CustomCropActivity::class.java)
            intent.putExtra("filePath", sourceFilePath)
            intent.putExtra("outputFilePath", outputFilePath)
            intent.putExtra("outputFileFirstFramePath", outputFirstFramePath)
            if (onlyIntent) {
                return intent
            }
            if (context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
            return intent
        }

    }


    private fun setupOverlay() {
        // Each styling value comes from an optional extra under a ucrop key and falls back to app
        // resources; the grid defaults to 2 rows by 2 columns.
        overlayView.setDimmedColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.DimmedLayerColor",
                resources.getColor(com.yalantis.ucrop.R.color.ucrop_color_default_dimmed)
            )
        )
        overlayView.setCircleDimmedLayer(intent.getBooleanExtra("com.yalantis.ucrop.CircleDimmedLayer", false))
        overlayView.setShowCropFrame(
            intent.getBooleanExtra(
                "com.yalantis.ucrop.ShowCropFrame",
                true
            )
        )
        overlayView.setCropFrameColor(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameColor",
                resources.getColor(R.color.crop_frame_color)
            )
        )
        overlayView.setCropFrameStrokeWidth(
            intent.getIntExtra(
                "com.yalantis.ucrop.CropFrameStrokeWidth",
                resources.getDimensionPixelSize(R.dimen.crop_frame_stroke_width)
            )
        )
        overlayView.setShowCropGrid(true)
        overlayView.setCropGridRowCount(intent.getIntExtra("com.yalantis.ucrop.CropGridRowCount", 2))
        overlayView.setCropGridColumnCount(intent.getIntExtra("com.yalantis.ucrop.CropGridColumnCount", 2))
        overlayView.setCropGridCornerColor(resources.getColor(R.color.crop_grid_color))
        overlayView.setCropGridColor(intent.getIntExtra("com.yalantis.ucrop.CropGridColor", resources.getColor(R.color.crop_grid_color)))
        overlayView.setCropGridStrokeWidth(intent.getIntExtra("com.yalantis.ucrop.CropGridStrokeWidth", resources.getDimensionPixelSize(R.dimen.crop_grid_stroke_width)))

        // The aspect ratio is fixed at 1 on both views whatever the extras say, so the crop
        // rectangle is square; the image is then fitted to the crop bounds.
        overlayView.setTargetAspectRatio(1F)
        cropImageView.setTargetAspectRatio(1F)
        cropImageView.setImageToWrapCropBounds()
    }

    private fun showFrame(i: Int) {
        if (gifImages.isEmpty()) {
            return
        }
        // The modulo makes the preview loop: with 5 frames, a call with i = 5 shows frame 0.
        val index = i % gifImages.size
        val gifImage = gifImages.getOrNull(index)
        if (gifImage != null) {
            cropImageView.setImageBitmap(gifImage.bitmap)
            // Each frame schedules the next after its own delayMs. Once processing is true the
            // chain ends after the current frame, and only a new showFrame(0) restarts it.
            if (!processing) {
                cropImageView.postDelayed({ showFrame(index + 1) }, gifImage.delayMs.toLong())
            }
        }
    }

    private fun View.asMarginLayoutParams(): ViewGroup.MarginLayoutParams? {
        val lp = layoutParams
        return lp as? ViewGroup.MarginLayoutParams
    }

    private fun decodeGifUsingIterator(filePath: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Decoding runs off the main thread. On a null iterator it returns quietly, leaving
            // processing false and no frames to show.
            val iterator = GifDecoder().loadUsingIterator(filePath)
            L.info(logCropGif, "onDecodeGIFUsingIterator filePath: $filePath, iterator: $iterator")
            if (iterator == null) {
                return@launch
            }

            // Frames gather in a temporary list and are published in one step on the main thread,
            // so showFrame never sees a half-filled list.
            gifImages.clear()
            processing = true
            try {
                val gifImagesTemp: MutableList<GifImage> = mutableListOf()
                while (iterator.hasNext()) {
                    val gifImage = iterator.next()
                    if (gifImage != null) {
                        gifImagesTemp.add(gifImage)
                        val imgWidth = gifImage.bitmap.width
                        val imgHeight = gifImage.bitmap.height
                        if (gifWidth == 0 && gifHeight == 0 && imgWidth != 0 && imgHeight != 0) {
                            gifWidth = imgWidth
                            gifHeight = imgHeight
                            // Safe to read here because decoding starts from overlayView.post in
                            // onCreate, after layout.
                            val viewRect = overlayView.cropViewRect
                            cropViewWidth = (viewRect.right - viewRect.left).toInt()
                            cropViewHeight = (viewRect.bottom - viewRect.top).toInt()
                            // The comparisons are strict. For an 800x400 GIF and a 600x600 crop
                            // rect, the width becomes max(600, 800) = 800 and the height stays
                            // 600. For an 800x800 GIF both flags are false, so the view stays
                            // 600x600.
                            val isGifCropWidth = gifWidth > gifHeight && gifWidth > cropViewWidth
                            val isGifCropHeight = gifHeight > gifWidth && gifHeight > cropViewHeight
                            withContext(Dispatchers.Main) {
                                cropImageView.setImageBitmap(gifImage.bitmap)
                                cropImageView.layoutParams?.width = max(
                                    cropViewWidth, if (isGifCropWidth) {
                                        gifWidth
                                    } else {
                                        cropViewWidth
                                    }
                                )
                                cropImageView.layoutParams?.height = max(
                                    cropViewHeight, if (isGifCropHeight) {
                                        gifHeight
                                    } else {
                                        cropViewHeight
                                    }
                                )
                            }
                        }
                    } else {
                        L.warn(logCropGif, "GIF frame loading failed for $filePath")
                    }
                }
                withContext(Dispatchers.Main) {
                    gifImages.addAll(gifImagesTemp)
                    processing = false
                    showFrame(0)
                }
            } finally {
                // The iterator is closed whether the loop ends normally or throws.
                iterator.close()
            }
        }
    }

    /**
     * Writes the bitmap as PNG, where the quality value of 100 has no effect. It returns false
     * after logging any exception; the caller ignores the result.
     */
    private fun writeBitmapToFile(filePath: String, b: Bitmap): Boolean {
        try {
            val fos = FileOutputStream(filePath)
            val bos = BufferedOutputStream(fos)
            b.compress(Bitmap.CompressFormat.PNG, 100, bos)
            bos.flush()
            bos.close()
            return true
        } catch (e: java.lang.Exception) {
            L.error(logCropGif, "saveBitmap2File exception: ", e)
        }
        return false
    }

    private fun setListeners() {
        findViewById<View>(R.id.btn_cancel).setOnClickListener { onCancelClick() }
        findViewById<View>(R.id.btn_crop).setOnClickListener { onCropClick() }
    }

    private fun onCancelClick() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun onCropClick() {
        // The callback hands over offsetX, offsetY, width, height, but onCropFinished takes width
        // first, so the arguments are reordered here.
        cropImageView.cropImage(Bitmap.CompressFormat.PNG, 100) { mCropOffsetX, mCropOffsetY, mCropWidth, mCropHeight ->
            onCropFinished(mCropWidth, mCropOffsetX, mCropOffsetY, mCropHeight)
        }
    }

    /**
     * Returns false at once while the work continues in a coroutine. A null argument makes a !!
     * throw NullPointerException, which the catch below logs before restoring the preview.
     */
    private fun onCropFinished(
        mCropWidth: Int?,
        mCropOffsetX: Int?,
        mCropOffsetY: Int?,
        mCropHeight: Int?
    ): Boolean {
        lifecycleScope.launch(Dispatchers.IO) {
            // 裁剪并保存图片
            var openEncoder: GifEncoder? = null
            try {
                val file = File(outputFilePath)
                // An existing output file is deleted so the encoder starts fresh; otherwise
                // missing parent directories are created.
                if (file.exists()) {
                    file.delete()
                } else {
                    val parentFile = file.parentFile
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs()
                    }
                }
                val encoder = GifEncoder()
                encoder.init(
                    mCropWidth!!,
                    mCropHeight!!,
                    file.absolutePath,
                    GifEncoder.EncodingType.ENCODING_TYPE_SIMPLE_FAST
                )
                // Tracks the encoder that still needs closing on failure; it is cleared after the
                // normal close so the catch does not close it again.
                openEncoder = encoder
                encoder.setDither(false)
                // Stops the preview loop while frames are encoded.
                processing = true
                // The frame count goes into the view's tag so the main-thread progress block can
                // read the total.
                blockedContainer.tag = gifImages.size
                for ((index, gifImage) in gifImages.withIndex()) {
                    // createBitmap throws if the rectangle reaches past the frame's bounds; that
                    // failure lands in the catch below.
                    val croppedBitmap = Bitmap.createBitmap(
                        gifImage.bitmap, mCropOffsetX!!, mCropOffsetY!!,
                        mCropWidth!!, mCropHeight!!
                    )
                    encoder.encodeFrame(croppedBitmap, gifImage.delayMs)
                    // Only the first cropped frame is also saved as a PNG to outputFirstFramePath.
                    if (index == 0) {
                        writeBitmapToFile(outputFirstFramePath, croppedBitmap)
                    }
                    withContext(Dispatchers.Main) {
                        blockedContainer.visibility = View.VISIBLE
                        val total: Any? = blockedContainer.tag
                        if (total is Int) {
                            if (total > 0) {
                                var i = index + 1
                                if (i > total) {
                                    i = total
                                }
                                // Integer percentage: with 8 frames, after index 2 it shows 3 *
                                // 100 / 8 = 37 %. i is clamped so it never passes 100 %.
                                tvCroppingProgress.text = "${i * 100 / total} %"
                            }
                        }
                    }
                }
                encoder.close()
                openEncoder = null

                withContext(Dispatchers.Main) {
                    // The launching intent is returned as the result, so the caller gets back the
                    // paths it passed in.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } catch (e: java.lang.Exception) {
                L.error(logCropGif, "cropAndSaveImage exception: ", e)
                openEncoder?.close()
                // On failure the blocking overlay is hidden and, if encoding had started, the
                // preview restarts from frame 0.
                withContext(Dispatchers.Main) {
                    blockedContainer.visibility = View.GONE
                    if (processing) {
                        processing = false
                        showFrame(0)
                    }
                }
            }

        }
        return false
    }

    private fun initView() {
        // Pushes the top bar below the status bar by adding the status bar height to its top
        // margin.
        findViewById<View>(R.id.top_bar)?.asMarginLayoutParams()?.also {
            it.topMargin = getStatusBarHeight(this)
        }
        // Each lateinit field is assigned only when its view exists; a missing view makes later
        // access throw UninitializedPropertyAccessException.
        findViewById<CustomOverlayView?>(R.id.overlay_view)?.let { overlayView = it }
        findViewById<GestureCustomCropImageView>(R.id.crop_image_view)?.let { cropImageView = it }
        findViewById<View?>(R.id.blocked_container)?.let { blockedContainer = it }
        findViewById<TextView?>(R.id.tv_cropping_progress)?.let {
            tvCroppingProgress = it
        }
    }


    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    fun getStatusBarHeight(context: Context): Int {
        // 获取系统资源标识符、内部包名和类型
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // 根据资源标识符获取状态栏高度，如果资源标识符大于0则返回该高度，否则返回0
        return if (resourceId > 0) {
            // The value is a pixel offset from the platform's own dimension resource.
            context.resources.getDimensionPixelOffset(resourceId)
        } else 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_custom_crop)
        // initView must run first because setListeners and setupOverlay use the lateinit views it
        // assigns.
        initView()
        setListeners()
        setupOverlay()

        // Posting defers decoding until the overlay has been laid out, so cropViewRect has its
        // real size when the first frame is sized.
        overlayView.post {
            val inputFilePath = intent.getStringExtra("filePath")
            if (inputFilePath != null) {
                decodeGifUsingIterator(inputFilePath)
            }
        }

        // The output paths are set before any crop can run, since cropping waits for a user click.
        intent.getStringExtra("outputFilePath")?.let { outputFilePath = it }
        intent.getStringExtra("outputFileFirstFramePath")?.let { outputFirstFramePath = it }
    }


}
