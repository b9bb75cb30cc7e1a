/*
 * Builds PickerOption settings for avatar, camera, gallery and video picks, and hands them to
 * PhotoPickerFragment.show along with a result callback and an optional MIME filter. Picked media
 * comes back through OnResultCallbackListener as MediaData lists, where availablePath prefers a
 * compressed copy over the source path. The gallery filters wrap the caller's filter and reject
 * GIFs unless only GIFs were asked for, showing a toast on each rejection. The video picker checks
 * file size before passing results on.
 */
package com.jaldavia.mobile.utils.album

import android.app.Activity
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.jaldavia.app.R
import java.io.File
import java.io.Serializable
import kotlinx.parcelize.Parcelize

object PhotoPicker {
    /**
     * Single-image picker with cropping always on; maxCount is fixed at 1.
     */
    fun openAvatarPicker(
        fragmentManager: FragmentManager,
        isCompress: Boolean = true,
        isOnlyGif: Boolean = false,
        callback: OnResultCallbackListener
    ) {
        val mediaType = if (isOnlyGif) MediaType.IMAGE_GIF else MediaType.IMAGE_ALL
        val option = PickerOption(
            true,
            mediaType,
            1,
            isCompress,
        )
        PhotoPickerFragment.show(fragmentManager, option, callback, object : OnSelectFilterListener {
            override fun shouldFilter(mineType: String?): Boolean {
                // Outside GIF-only mode a GIF MIME type is blocked with a toast, even though
                // IMAGE_ALL was requested; in GIF-only mode nothing is filtered here.
                return if (!isOnlyGif && mineType == MediaType.IMAGE_GIF.type) {
                    BellToast.showToast("Unsupported format")
                    true
                } else false
            }
        })
    }

    fun openCropPicker(
        fragmentManager: FragmentManager,
        isCompress: Boolean,
        isNeedCrop: Boolean,
        callback: PhotoPicker.OnResultCallbackListener
    ) {
        // Opens the camera action rather than the gallery, with the default IMAGE_ALL type and a
        // single item; no select filter is passed.
        val option = PhotoPicker.PickerOption(
            crop = isNeedCrop,
            compress = isCompress,
            action = PickerOption.ACTION_CAMERA
        )
        PhotoPickerFragment.show(fragmentManager, option, callback)
    }

    /**
     * 仅在activity中使用，代码省略kotlin检查，可能会抛出异常
     */
    fun openPhotoPickerForActivity(
        activity: Activity,
        isNeedCrop: Boolean,
        isOnlyGif: Boolean,
        onSelectFilterListener: OnSelectFilterListener?,
        callback: OnResultCallbackListener,
        maxNum: Int,
        isCompress: Boolean,
    ) {
        openPhotoPicker(
            (activity as FragmentActivity).supportFragmentManager,
            isNeedCrop,
            isOnlyGif,
            onSelectFilterListener,
            callback,
            maxNum,
            isCompress
        )
    }

    fun openPhotoPicker(
        fragmentManager: FragmentManager,
        isNeedCrop: Boolean = false,
        isOnlyGif: Boolean = false,
        onSelectFilterListener: OnSelectFilterListener? = null,
        callback: OnResultCallbackListener,
        maxNum: Int = 1,
        isCompress: Boolean = true,
    ) {
        val mediaType = if (isOnlyGif) MediaType.IMAGE_GIF else MediaType.IMAGE_ALL
        val option = PickerOption(
            isNeedCrop,
            mediaType,
            maxNum,
            isCompress,
        )
        PhotoPickerFragment.show(fragmentManager, option, callback, object : OnSelectFilterListener {
            override fun shouldFilter(mineType: String?): Boolean {
                // The caller's filter runs first; if it rejects, the toast shows once and the
                // built-in GIF check is skipped. If it accepts, the GIF rule still applies: for
                // example, a caller accepting image/gif is overruled unless isOnlyGif is true.
                if (onSelectFilterListener != null) {
                    val shouldFilter = onSelectFilterListener.shouldFilter(mineType)
                    if (shouldFilter) {
                        BellToast.showToast("Unsupported format")
                        return true
                    }
                }
                return if (!isOnlyGif && mineType == MediaType.IMAGE_GIF.type) {
                    BellToast.showToast("Unsupported format")
                    true
                } else false
            }
        })
    }

    /**
     * 打开视频选择器（不压缩，不裁剪）
     */
    fun openVideoPicker(
        fragmentManager: FragmentManager,
        mineType: MediaType = MediaType.VIDEO_MP4,
        maxFileMbSize: Int? = null,
        callback: OnResultCallbackListener
    ) {
        // Video picks never crop or compress and are limited to one item.
        val option = PickerOption(
            false,
            mineType,
            1,
            false,
        )
        PhotoPickerFragment.show(
            fragmentManager,
            option,
            callback = object : OnResultCallbackListener {
                override fun onCancel() {
                    callback.onCancel()
                }

                override fun onResult(result: List<MediaData>?) {
                    // Only the first result is size-checked. For maxFileMbSize 10 the limit is 10
                    // * 1024 * 1024 = 10,485,760 bytes; a larger file shows the c1 string
                    // formatted with the limit and reports null instead of the list.
                    if (maxFileMbSize!=null) {
                        result?.firstOrNull()?.availablePath()?.let {
                            if (File(it).length() > (maxFileMbSize * 1024 * 1024)) {
                                BellToast.showToast(BaseApp.gContext.getString(R.string.c1, maxFileMbSize))
                                callback.onResult(null)
                                return@onResult
                            }
                        }
                    }
                    callback.onResult(result)
                }

                override fun showLoading(isShow: Boolean) {
                    super.showLoading(isShow)
                }
            },
            null
        )
    }

    /**
     * maxCount caps how many items can be chosen; crop and compress have no defaults, so every
     * construction must set both.
     */
    @Parcelize
    /**
     * @param crop 是否开启编辑（裁剪）
     * @param type 可选择的数据类型
     * @param action 开启后的交互（摄像或者选择），使用的是[PickerOption.ACTION_CAMERA]或者[PickerOption.ACTION_PICKER]
     */
    data class PickerOption(
        val crop: Boolean,
        val type: MediaType = MediaType.IMAGE_ALL,
        val maxCount: Int = 1,
        val compress: Boolean,
        val action: Int = ACTION_PICKER
    ) : Parcelable {
        companion object {
            const val ACTION_CAMERA = 1
            const val ACTION_PICKER = 2

            /**
             * Default option: cropping and compression on, one IMAGE_ALL item, gallery action.
             */
            fun createDefault() = PickerOption(
                crop = true, compress = true
            )
        }
    }

    interface OnSelectFilterListener {
        /**
         * @return true表示屏蔽，不可选择
         */
        fun shouldFilter(mineType: String?): Boolean
    }

    interface OnResultCallbackListener {
        /**
         * Receives null from the video size check in openVideoPicker, so implementations must
         * handle null as well as a list.
         */
        fun onResult(result: List<MediaData>?)

        fun onCancel()

        /**
         * 开始与结束loading调用，通过[isShow]来控制loading的开始和结束
         */
        fun showLoading(isShow: Boolean) {}
    }

    data class MediaData(
        val uri: Uri?,
        val path: String?,
        var compressPath: String?,
        var duration: Long = 0L
    ) : Serializable {
        var firstFramePath: String? = null
        var mimeType: String? = null
        var isGIF: Boolean = false

        /**
         * Returns the compressed copy when one exists, otherwise the original path; both may be
         * null.
         */
        fun availablePath() = compressPath ?: path
    }
}
