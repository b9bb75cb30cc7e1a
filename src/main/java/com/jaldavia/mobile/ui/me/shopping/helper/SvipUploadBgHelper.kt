/*
 * Lets the user pick a room background, either an MP4 video or a photo, and sends it to a crop
 * screen. openPhotoPicker stores dressId and refreshOrNewPage, then opens the video picker when
 * bgType is 2 and the photo picker otherwise. The first chosen path goes to cropBackground for
 * video, or through LaunchCropListener to cropImageDirect for photos. For video, a frame is
 * extracted and saved as a JPEG, and that JPEG becomes the crop source. Each crop route builds a
 * UCrop intent to a timestamped output file and starts RoomBackgroundCropActivity from the current
 * top activity.
 */
package com.jaldavia.mobile.ui.me.shopping.helper

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.mobile.ui.me.shopping.activity.RoomBackgroundCropActivity
import com.jaldavia.mobile.utils.album.MediaType
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.ScreenUtil
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity may be null, and it is only used to reach a fragment manager for the pickers. The
 * crop launches use BaseApp.gStack.topActivity instead.
 */
class SvipUploadBgHelper(contextProvider: Activity?) {

    /**
     * Overwritten on every crop launch, so it only holds the most recent output destination.
     */
    private var cropUri: Uri? = null
    private var activity: Activity? = null
    /**
     * dressId and refreshOrNewPage are read when the crop intent is built, not when the pick
     * happens. A later openPhotoPicker call made before that point changes what is sent.
     */
    private var dressId: String? = null
    private var refreshOrNewPage:Boolean = false
    /**
     * Passed to the video picker and shown in the toast, but only the first returned item is ever
     * used.
     */
    private val maxSelectCount = 10

    init {
        this.activity = contextProvider
    }

    fun openPhotoPicker(bgType: Int, dressId: String?, refreshOrNewPage:Boolean, roomType:Int) {
        this.dressId = dressId
        this.refreshOrNewPage = refreshOrNewPage
        // With no activity nothing opens, though dressId and refreshOrNewPage have already been
        // updated.
        if (activity != null) {
            if(bgType == 2) {
                BellToast.showToast(BaseApp.gContext.getString(R.string.c1, maxSelectCount))
                // The cast throws if the held activity is not a FragmentActivity.
                val supportFragmentManager = (activity as FragmentActivity).supportFragmentManager
                PhotoPicker.openVideoPicker(supportFragmentManager,
                    MediaType.VIDEO_MP4,
                    maxSelectCount,
                    object : PhotoPicker.OnResultCallbackListener {
                        override fun onResult(result: List<PhotoPicker.MediaData>?) {
                            // A null or empty result is ignored, and so is an item with no
                            // available path.
                            result?.firstOrNull()?.let { mediaData ->
                                val path = mediaData.availablePath()
                                path?.let {
                                    cropBackground(bgType,it, roomType)
                                }
                            }
                        }

                        // Cancelling leaves all state unchanged.
                        override fun onCancel() {

                        }

                    })
            } else {
            val supportFragmentManager = (activity as FragmentActivity).supportFragmentManager
            PhotoPicker.openPhotoPicker(
                supportFragmentManager,
                false,
                false,
                null,
                LaunchCropListener(this,roomType)
            )
            }
        }
    }

    private fun cropBackground(bgType: Int, path: String, roomType: Int) {
        if (bgType == 2) {
            // GlobalScope is not tied to any lifecycle, so the job keeps running after the screen
            // closes. generateThumbnail moves its own work onto the IO dispatcher.
            GlobalScope.launch {
                val thumbnailFile = generateThumbnail(Uri.fromFile(File(path)))
                if (thumbnailFile != null) {
                        // Starting an activity must happen on the main thread.
                        withContext(Dispatchers.Main) {
                            BaseApp.gStack.topActivity?.let { topActivity ->
                                var directory: File? = (topActivity).getExternalFilesDir(null)
                                // Falls back to the cache directory when external app storage is
                                // unavailable.
                                if (null == directory) directory = topActivity.cacheDir
                                if (directory != null) {
                                    // The name is the current time in milliseconds, so each launch
                                    // writes a new file, for example "<millis>.jpg".
                                    cropUri = Uri.parse("file:///" + directory.path + "/" + System.currentTimeMillis() + ".jpg")
                                    cropUri?.let { notNullUri ->
                                        val options = UCrop.Options()
                                        // The ratio is screen width against screen height minus
                                        // dimen l. For example, 1080 wide, 2340 high and a dimen
                                        // of 200 give 1080:2140.
                                        val cropIntent = UCrop.of(Uri.fromFile(thumbnailFile), notNullUri)
                                            .withAspectRatio(
                                                ScreenUtil.screenWidth.toFloat(),
                                                ScreenUtil.screenHeight.toFloat() - ResUtils.getDimen(R.dimen.l))
                                            .withOptions(options).getIntent(topActivity)

                                        cropIntent.putExtra("custom_background_dress_id", dressId)
                                        cropIntent.putExtra("custom_background_dress_type", roomType)
                                        // Only the video route sends the background type and the
                                        // original MP4 path, because the crop source here is just
                                        // the thumbnail.
                                        cropIntent.putExtra("custom_background_dress_bg_type", bgType)
                                        cropIntent.putExtra(
                                            "custom_background_dress_bg_mp4_path",
                                            path
                                        )

                                        cropIntent.putExtra(
                                            "refresh_previous_page_or_new_page_navigation",
                                            refreshOrNewPage
                                        )
                                        // Redirects UCrop's intent to RoomBackgroundCropActivity
                                        // while keeping the crop extras that UCrop added.
                                        cropIntent.setClass(topActivity, RoomBackgroundCropActivity::class.java)
                                        // The result is delivered to the top activity's
                                        // onActivityResult under UCrop.REQUEST_CROP, not to this
                                        // helper.
                                        topActivity.startActivityForResult(cropIntent, UCrop.REQUEST_CROP)

                                    }
                                }
                            }
                        }

                } else {
                    // If the thumbnail fails, only a log line is written and no crop screen opens.
                    L.info("SvipUploadBgHelper", "fail")
                }
            }
        } else {
            // This branch is reached when bgType is not 2. It matches cropImageDirect and sends no
            // type or MP4 extras.
            BaseApp.gStack.topActivity?.let { topActivity ->
                var directory: File? = (topActivity).getExternalFilesDir(null)
                if (null == directory) directory = topActivity.cacheDir
                if (directory != null) {
                    cropUri = Uri.parse("file:///" + directory.path + "/" + System.currentTimeMillis() + ".jpg")
                    cropUri?.let { notNullUri ->
                        val options = UCrop.Options()
                        val cropIntent = UCrop.of(Uri.fromFile(File(path)), notNullUri)
                            .withAspectRatio(
                                ScreenUtil.screenWidth.toFloat(),
                                ScreenUtil.screenHeight.toFloat() - ResUtils.getDimen(R.dimen.l))
                            .withOptions(options).getIntent(topActivity)

                        cropIntent.putExtra("custom_background_dress_id", dressId)
                        cropIntent.putExtra("custom_background_dress_type", roomType)

                        cropIntent.putExtra(
                            "refresh_previous_page_or_new_page_navigation",
                            refreshOrNewPage
                        )
                        cropIntent.setClass(topActivity, RoomBackgroundCropActivity::class.java)
                        topActivity.startActivityForResult(cropIntent, UCrop.REQUEST_CROP)

                    }
                }
            }
        }
    }
    /**
     * Reached only from LaunchCropListener after a photo is picked. The picked image itself is the
     * crop source.
     */
    private fun cropImageDirect(path: String, roomType: Int) {
        BaseApp.gStack.topActivity?.let { topActivity ->
            var directory: File? = (topActivity).getExternalFilesDir(null)
            if (null == directory) directory = topActivity.cacheDir
            if (directory != null) {
                cropUri = Uri.parse("file:///" + directory.path + "/" + System.currentTimeMillis() + ".jpg")
                cropUri?.let { notNullUri ->
                    val options = UCrop.Options()
                    val cropIntent = UCrop.of(Uri.fromFile(File(path)), notNullUri)
                        .withAspectRatio(
                            ScreenUtil.screenWidth.toFloat(),
                            ScreenUtil.screenHeight.toFloat() - ResUtils.getDimen(R.dimen.l))
                        .withOptions(options).getIntent(topActivity)

                    cropIntent.putExtra("custom_background_dress_id", dressId)
                    cropIntent.putExtra("custom_background_dress_type", roomType)

                    cropIntent.putExtra(
                        "refresh_previous_page_or_new_page_navigation",
                        refreshOrNewPage
                    )
                    cropIntent.setClass(topActivity, RoomBackgroundCropActivity::class.java)
                    topActivity.startActivityForResult(cropIntent, UCrop.REQUEST_CROP)

                }
            }
        }
    }

    /**
     * Returns null if the data source fails, if no frame exists, or if saving fails.
     */
    suspend fun generateThumbnail(videoUri: Uri): File? {
        return withContext(Dispatchers.IO) {
            val retriever = MediaMetadataRetriever()
            try {
                // Content URIs need a context to resolve, while file URIs are opened by their
                // path.
                if (videoUri.scheme == "content") {
                    retriever.setDataSource(BaseApp.gContext, videoUri)
                } else {
                    retriever.setDataSource(videoUri.path)
                }
                // Asks for time 0 with OPTION_CLOSEST_SYNC, so it returns the sync frame nearest
                // the start.
                val bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                bitmap?.let { saveThumbnail(it) }
            } catch (ex: Exception) {
                ex.printStackTrace()
                null
            } finally {
                // Releases the retriever on every route, including the one that throws.
                retriever.release()
            }
        }
    }

    private fun saveThumbnail(bitmap: Bitmap): File? {
        // Stored in internal app storage, and the directory is created on first use.
        val appFilesDir = File(BaseApp.gContext.filesDir.toString() + "/roombgpic")
        if (!appFilesDir.exists()) {
            appFilesDir.mkdirs()
        }

        // Uses a fixed name, so each thumbnail replaces the previous one.
        val filename = "roombg.jpg"
        val file = File(appFilesDir, filename)
        if (file.exists()) {
            file.delete()
        }
        return try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Nothing is handled here, because crop results go to the top activity.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 这里可以处理 UCrop 的结果或做其他逻辑
    }
    /**
     * Holds a strong reference to the helper until the picker releases this listener.
     */
    private class LaunchCropListener(private val helper: SvipUploadBgHelper, private val roomType:Int) :
        PhotoPicker.OnResultCallbackListener {
        override fun onResult(result: List<PhotoPicker.MediaData>?) {
            result?.firstOrNull()?.let { mediaData ->
                val path = mediaData.availablePath()
                path?.let {
                    helper.cropImageDirect(it, roomType)
                }
            }
        }

        override fun onCancel() {

        }
    }

    fun clearActivity() {
        // After this call openPhotoPicker does nothing. Crops already under way still proceed,
        // because they use the top activity.
        activity = null
    }

    companion object

    interface ContextProvider
}
