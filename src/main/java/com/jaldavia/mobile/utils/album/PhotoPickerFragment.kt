/*
 * Runs a headless fragment that requests storage permission, plus camera permission for the
 * capture action, then either takes a photo or opens the system visual media picker and turns the
 * chosen items into PhotoPicker.MediaData for the caller. show() injects the option, callbacks and
 * manager and commits synchronously, so onCreate registers every activity-result launcher and
 * starts the permission request at once. Images may pass through uCrop for a square JPEG or
 * CustomCropActivity for GIFs, then through Luban or GIFCompressor when option.compress is set,
 * while videos skip both. Results and cancellations go through handleResult, which reports on the
 * main thread and removes the fragment.
 */
package com.jaldavia.mobile.utils.album

import com.jaldavia.mobile.utils.DateUtils
import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.jaldavia.app.R
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.gifcompress.CompressListener
import com.jaldavia.mobile.utils.gifcompress.CompressOptions
import com.jaldavia.mobile.utils.gifcompress.GIFCompressor
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lib.zcrop.CustomCropActivity
import com.dalvenix.core.log.L
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.UCropImageEngine
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Future
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps its option in the arguments bundle, but keeps the callbacks, the manager and cameraUri
 * only in fields, so they exist only on the instance built by show().
 */
internal class PhotoPickerFragment : Fragment() {

    companion object {
        /**
         * Fields are set before commitNowAllowingStateLoss because that commit runs onCreate
         * immediately, and onCreate reads option and, through its launcher callbacks,
         * resultCallback and filterListener. The fragment is added with no container and no
         * back-stack entry, tagged with the class's simple name.
         */
        fun show(
            fragmentManager: FragmentManager,
            option: PhotoPicker.PickerOption,
            callback: PhotoPicker.OnResultCallbackListener,
            filterListener: PhotoPicker.OnSelectFilterListener? = null
        ) {
            val fragment = PhotoPickerFragment()
            fragment.fragmentManager = fragmentManager
            fragment.arguments = Bundle().apply {
                putParcelable("option", option)
            }
            fragment.resultCallback = callback
            fragment.filterListener = filterListener
            
            fragmentManager.beginTransaction()
                .add(fragment, PhotoPickerFragment::class.simpleName)
                .disallowAddToBackStack()
                .commitNowAllowingStateLoss()
        }
    }

    private val logTag = PhotoPickerFragment::class.simpleName
    private var fragmentManager:FragmentManager?=null

    // 选择器启动器
    private var takePictureLauncher: ActivityResultLauncher<Uri>? = null
    /**
     * Set only when option.action is 2, holding the single-pick or multi-pick contract depending
     * on maxCount.
     */
    private var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>? = null

    /**
     * Registered in every onCreate; being lateinit, crop() must only run after onCreate has
     * assigned it.
     */
    private lateinit var uCropLauncher: ActivityResultLauncher<Intent>

    /**
     * Receives CustomCropActivity's result for the GIF crops started by startGifCrop.
     */
    private lateinit var gitCropLauncher: ActivityResultLauncher<Intent>

    // 回调接口
    private var resultCallback: PhotoPicker.OnResultCallbackListener? = null
    /**
     * Consulted only in the single-pick branch, where returning true for the MIME type turns the
     * pick into a cancel.
     */
    private var filterListener: PhotoPicker.OnSelectFilterListener? = null

    // 配置选项
    private lateinit var option: PhotoPicker.PickerOption

    // 临时文件
    private var cameraUri: Uri? = null

    // 压缩任务
    private var compressTask: Future<*>? = null

    /**
     * Needs both a URI and a usable path. The duration is read on a coroutine tied to the
     * fragment's lifecycle and written into mediaData when it finishes, which is after toMediaData
     * has already returned the object.
     */
    private fun updateMediaInfo(mediaData: PhotoPicker.MediaData) {
        // 获取媒体资源信息
        mediaData.uri?.let {
            mediaData.availablePath()?.let { path->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Suspends while the read runs on the IO dispatcher, then resumes on Main for
                    // the assignment.
                    val dur = getVideoDurationFromPath(path)
                    mediaData.duration = dur
                }
            }
        }
    }

    /**
     * With option.compress off, each URI maps straight to a MediaData with its resolved path and
     * no compressed path. Otherwise Luban compresses every source and calls back once per item.
     * onItem counts down from the source size and delivers the gathered list when the count hits
     * zero. Example: three URIs start count at 3, and the third onSuccess or onError brings it to
     * 0 and sends all three entries in completion order rather than input order.
     */
    private fun compress(source: List<Uri>?) {
        val context = this@PhotoPickerFragment.activity ?: return
        val option = this@PhotoPickerFragment.option
        if (!option.compress) {
            val list = source?.map { uri ->
                val path = FileUtil.getRealPathFromUri(context, uri)
                PhotoPicker.MediaData(uri, path, null)
            }
            this@PhotoPickerFragment.handleResult(true, false, list)
            return
        }
        val pathList = ArrayList<PhotoPicker.MediaData>()
        var count=source?.size?:0
        val onItem= { uri: Uri?,path:String?,compressPath:String?->
            count--
            pathList.add(PhotoPicker.MediaData(uri, path,compressPath))
            if (count==0){
                handleResult(true, false, pathList)
            }
        }
        try {
            Luban.with(context)
                .load(source)
                .ignoreBy(0)
                .setFocusAlpha(
                    false
                ).setRenameListener { filePath: String? ->
                val timestamp = DateUtils.createFileName("CMP_")
                val extension = getFileExtension(filePath)
                timestamp + (extension ?: ".jpg")
            }
                .setCompressListener(object : OnNewCompressListener {
                    override fun onStart() {}
                    override fun onSuccess(source: String, compressFile: File?) {
                        // Luban reports only the source path, so these entries carry no URI.
                        // Failed items below still call onItem with a null compressed path, so the
                        // count still reaches zero.
                        onItem.invoke(null,source, compressFile?.absolutePath)
                        L.info(
                            logTag,
                            "onStartCompress onSuccess: "
                        )
                    }

                    override fun onError(source: String, e: Throwable?) {
                        onItem.invoke(null,source, null)
                        L.errorDetail(
                            logTag,
                            "onStartCompress onError: ",
                            e?.message
                        )
                    }
                })
                .launch()
        }catch (e: Exception){
            L.error(
                logTag,
                "onStartCompress exception: ",
                e
            )
            // If setting up Luban throws, whatever was gathered so far is delivered as a success.
            this@PhotoPickerFragment.handleResult(true, false, pathList)
        }
    }

    /**
     * Without compression the item is returned unchanged. Otherwise GIFCompressor writes a scaled
     * copy to a timestamped file under gitcompress in the compress directory. On completion the
     * copy's path goes into compressPath; on error the item goes back without one. Both outcomes
     * report success and hide the caller's loading indicator.
     */
    private fun compressGif(mediaData: PhotoPicker.MediaData) {
        val option = this@PhotoPickerFragment.option
        if (!option.compress) {
            this@PhotoPickerFragment.handleResult(true, false, mutableListOf(mediaData))
            return
        }
        val cacheDir = getCompressDir()
        val outputFile = File("${cacheDir?.absolutePath}/gitcompress/${System.currentTimeMillis()}.gif")
        FileUtil.createFile(outputFile)
        val options = CompressOptions()
        options.isScaleEnabled = true
        options.inputUri = Uri.fromFile(File(mediaData.availablePath() ?: ""))
        options.outputUri = Uri.fromFile(outputFile)
        options.listener = object : CompressListener {
            override fun onStart() {
                L.info(
                    logTag,
                    "gif compress onStart default size: ${File(mediaData.availablePath() ?: "").length()}"
                )
            }

            override fun onCompleted() {
                L.info(logTag, "gif compress onCompleted compress size: ${outputFile.length()}")
                mediaData.compressPath=outputFile.absolutePath
                this@PhotoPickerFragment.resultCallback?.showLoading(false)
                handleResult(true, false, mutableListOf(mediaData))
            }

            override fun onError(exception: Throwable) {
                this@PhotoPickerFragment.resultCallback?.showLoading(false)
                handleResult(true, false, mutableListOf(mediaData))
            }

        }

        activity?.let {
            // Kept so onDestroy can cancel a running compression; starting one needs an attached
            // activity.
            compressTask = GIFCompressor.compress(it, options);
        }
    }

    /**
     * Creates an empty JPEG_<timestamp>_*.jpg file in the app's external Pictures directory and
     * returns a FileProvider content URI for it, which the camera app then writes into. With no
     * attached activity the result is null; the return inside let exits the whole function.
     */
    private fun createTempUri(): Uri? {
        return activity?.let {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val storageDir: File? = it.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val imageFile = File.createTempFile(
                "JPEG_${timeStamp}_",  /* prefix */
                ".jpg",                 /* suffix */
                storageDir            /* directory */
            )

            return FileProvider.getUriForFile(
                it,
                "com.dallenex.mobile.fileprovider", // 需要与Manifest中定义的authority一致
                imageFile
            )
        }
    }

    /**
     * A null source reports success with no items. A GIF whose real path resolves goes to
     * startGifCrop. Everything else opens uCrop with a fixed 1:1 frame, output capped at 800×800
     * and saved as a quality-85 JPEG into a CROP_-named file, with images loaded through Glide.
     * The cropped file comes back through uCropLauncher.
     */
    private fun crop(srcUri: Uri?,isGif: Boolean) {
        if (srcUri == null) {
            handleResult(true, false, null)
            return
        }
        try {
            val srcUrl=FileUtil.getRealPathFromUri(BaseApp.getContext(), srcUri)
            L.info(logTag, "onStartCrop srcUrl: $srcUrl }")
            // A GIF whose path cannot be resolved falls through to the uCrop path below.
            if (srcUrl != null && isGif){
                startGifCrop(srcUrl)
                return
            }
            val options = UCrop.Options()
            options.setHideBottomControls(true)
            options.setFreeStyleCropEnabled(false)
            options.setShowCropFrame(true)
            options.setShowCropGrid(true)
            options.setCircleDimmedLayer(false)
            options.withAspectRatio(1F, 1F)
            options.isCropDragSmoothToCenter(true)
            options.isUseCustomLoaderBitmap(false)
            options.isForbidCropGifWebp(true)
            options.isForbidSkipMultipleCrop(false)
            options.setMaxScaleMultiplier(100F)

            options.setCompressionQuality(85)
            options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
            options.isDragCropImages(true)
            options.setAllowedGestures(
                UCropActivity.ALL,
                UCropActivity.ALL,
                UCropActivity.ALL
            )
            options.setStatusBarColor(Color.BLACK)
            options.setToolbarColor(Color.BLACK)
            options.setToolbarWidgetColor(Color.WHITE)
            options.withMaxResultSize(800, 800)

            val fileName = DateUtils.createFileName("CROP_")+".jpg"
            val cacheDir=File(FileDirMap.getDirPath(BaseApp.gContext,1))
            val destinationUri = Uri.fromFile(File(cacheDir.absolutePath, fileName))

            val sourceUrlList = ArrayList<String>()
            srcUrl?.let { sourceUrlList.add(it) }
            // This UCrop.of overload also takes a list of source paths, which stays empty when the
            // path could not be resolved.
            val crop = UCrop.of(srcUri, destinationUri,sourceUrlList)
            crop.withOptions(options)

            // uCrop hands image loading to this engine. Both loaders return early on null
            // arguments or when isActivityAlive reports false, so Glide is not started for a
            // context that fails that check.
            crop.setImageEngine(object :UCropImageEngine{
                override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
                    if (context == null|| imageView == null) {
                        L.warn(
                            logTag,
                            "loadImage context: $context, imageView: $imageView"
                        )
                        return
                    }
                    if (!ActivityCompatHelper.isActivityAlive(context)) {
                        L.warn(
                            logTag,
                            "loadImage assertValidRequest return 1"
                        )
                        return
                    }
                    // Thumbnails are requested at 180×180.
                    Glide.with(context)
                        .load(url)
                        .override(180,180)
                        .into(imageView)
                }

                override fun loadImage(
                    context: Context?,
                    url: Uri?,
                    maxWidth: Int,
                    maxHeight: Int,
                    call: UCropImageEngine.OnCallbackListener<Bitmap>?
                ) {
                    if (context == null|| url == null || call == null) {
                        L.warn(
                            logTag,
                            "loadImage context: $context, url: $url, call: $call"
                        )
                        return
                    }
                    if (!ActivityCompatHelper.isActivityAlive(context)) {
                        L.warn(
                            logTag,
                            "loadImage assertValidRequest return 2"
                        )
                        return
                    }
                    // Full images are decoded as bitmaps bounded by the size uCrop asks for.
                    Glide.with(context)
                        .asBitmap()
                        .override(maxWidth,maxHeight)
                        .load(url)
                        .into(object :CustomTarget<Bitmap>(){
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                call.onCall(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                // Passing null tells uCrop the load failed.
                                call.onCall(null)
                                L.warn(
                                    logTag,
                                    "loadImage onLoadFailed: $errorDrawable"
                                )
                            }
                        })
                }

            })
            // Building the intent needs an attached activity; without one nothing is launched.
            activity?.let { uCropLauncher.launch(crop.getIntent(it)) }
        }catch (e: java.lang.
            Exception){
            L.error(
                logTag,
                "onStartCrop exception: ",
                e
            )
        }
    }
    private fun getCompressDir(): File? {
        // getExternalFilesDir returns null when shared storage is unavailable, which is what
        // selects the branch below.
        val externalDir = BaseApp.getContext().getExternalFilesDir(null)
        if (externalDir != null) { // 优先使用 external files 目录
            return externalDir
        } else { // fallback 到 內部存储
            return BaseApp.getContext().cacheDir
        }
    }

    /**
     * Accepts GIFs from 100 KB (102,400 bytes) through 5 MB (5,242,880 bytes), both limits
     * included. A 3 MB file proceeds; a 60 KB or 6 MB file shows a toast and reports a cancel.
     * Accepted files open CustomCropActivity, which writes its outputs under <compress dir>/corp,
     * and its result returns through gitCropLauncher.
     */
    private fun startGifCrop(srcUrl:String) {
        val size=File(srcUrl).length()
        if (size > 5*1024*1024){
            BellToast.showToast("Gif size must not exceed 5M")
            handleResult(false, true, null)
        }else if (size<100*1024){
            BellToast.showToast("Gif size must not be less than 100k")
            handleResult(false, true, null)
        }else {
            val cacheDir = getCompressDir()
            if (cacheDir != null) {
                L.info(logTag, "onStartCrop CustomCropActivity.start")
                activity?.let { context ->
                    val intent = CustomCropActivity.createIntent(
                        context,
                        srcUrl,
                        cacheDir.absolutePath + "/corp/avatarCrop.gif",
                        cacheDir.absolutePath + "/corp/avatarCropFirstFrame.jpg",
                        113,
                        true
                    )
                    gitCropLauncher.launch(intent)
                }
            } else {
                L.warn(logTag, "onStartCrop dir is null")
            }

        }
    }

    /**
     * Content URIs ask the ContentResolver. Other schemes derive the type from the URL's
     * extension, lowercased so that photo.JPG maps to image/jpeg just like photo.jpg. The result
     * is null when neither source knows the type.
     */
    private fun getMimeType(context: Context, uri:Uri): String? {
        val mimeType: String? =
            if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
                context.contentResolver.getType(uri)
            } else {
                val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    extension!!.lowercase()
                )
            }
        return mimeType
    }
    /**
     * Returns the text from the last dot, dot included: /a/b.png gives .png, and a path with no
     * dot gives null.
     */
    private fun getFileExtension(path: String?): String? {
        if (path == null) return null
        val dotIndex = path.lastIndexOf('.')
        return if (dotIndex >= 0) path.substring(dotIndex) else null
    }

    /**
     * Reads METADATA_KEY_DURATION, in milliseconds, on the IO dispatcher. A missing value, a
     * non-numeric value or any retriever failure all yield 0, and the retriever is released in
     * every case.
     */
    private suspend fun getVideoDurationFromPath(filePath: String): Long {
        return withContext(Dispatchers.IO) {
            var duration: Long = 0
            val retriever = MediaMetadataRetriever()

            try {
                retriever.setDataSource(filePath)
                val durationStr: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                duration = durationStr?.toLong() ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                retriever.release()
            }

            duration
        }
    }

    /**
     * Switches to Main so the callbacks run on the UI thread, whichever thread the compressors
     * call back on. Success passes result, possibly null, to onResult; a cancel calls onCancel. In
     * both cases the fragment then removes itself, which leads to onDestroy clearing the
     * callbacks. The coroutine belongs to lifecycleScope, so it does not run once the fragment is
     * destroyed.
     */
    private fun handleResult(
        isSuccess: Boolean,
        isCancel:Boolean,
        result: List<PhotoPicker.MediaData>?
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isSuccess){
                resultCallback?.onResult(result)
            }else if(isCancel){
                resultCallback?.onCancel()
            }
            fragmentManager?.beginTransaction()?.remove(this@PhotoPickerFragment)
                ?.commitNowAllowingStateLoss()
        }
    }

    /**
     * True for the three video types and for ALL. A mixed image-and-video pick therefore also
     * skips cropping and compression; for example, type ALL with a JPEG chosen returns that JPEG
     * as picked.
     */
    private fun isVideoPick():Boolean{
        val option = this.option
        return when(option.type){
            MediaType.VIDEO_ALL -> true
            MediaType.VIDEO_WEBM-> true
            MediaType.VIDEO_MP4-> true
            MediaType.ALL->true
            else-> false
        }
    }

    /**
     * The when is used as a value, so it must name every MediaType. The five specific types pass
     * their type string as the one MIME type the picker allows.
     */
    private fun buildPickVisualMediaRequest(type: MediaType): PickVisualMediaRequest {
        return PickVisualMediaRequest(
            when (type) {
                MediaType.ALL ->
                    ActivityResultContracts.PickVisualMedia.ImageAndVideo

                MediaType.IMAGE_ALL ->
                    ActivityResultContracts.PickVisualMedia.ImageOnly

                MediaType.VIDEO_ALL ->
                    ActivityResultContracts.PickVisualMedia.VideoOnly

                MediaType.IMAGE_GIF,
                MediaType.IMAGE_PNG,
                MediaType.IMAGE_JPG,
                MediaType.VIDEO_WEBM,
                MediaType.VIDEO_MP4 ->
                    ActivityResultContracts.PickVisualMedia.SingleMimeType(type.type)
            }
        )
    }
    /**
     * Builds an uncompressed MediaData with the resolved path and MIME type. For video MIME types,
     * updateMediaInfo fills in the duration later.
     */
    private fun toMediaData(uri: Uri, context: Context):PhotoPicker.MediaData{
        val realPath= FileUtil.getRealPathFromUri(context, uri)

        val mediaData=PhotoPicker.MediaData(uri, realPath, null)
        val mimeType = getMimeType(context, uri)
        mediaData.mimeType=mimeType
        if (mimeType?.contains("video") == true){
            updateMediaInfo(mediaData)
        }
        return mediaData
    }
    /**
     * Wraps the receiver in a one-item list. The cast is unchecked, so T is whatever the call site
     * expects.
     */
    fun <T> Any.toList(): List<T> {
        return listOf(this) as List<T>
    }
    /**
     * Every launcher is registered here because the activity-result API requires registration
     * before the fragment starts. Action 2 selects the gallery picker and any other action the
     * camera. The permission request at the end then starts the capture or the pick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        option = arguments?.getParcelable<PhotoPicker.PickerOption>("option") ?: PhotoPicker.PickerOption.createDefault()

        if (this.option.action == 2){
            if (this.option.maxCount<=1){
                this.pickMediaLauncher=
                    registerForActivityResult(ActivityResultContracts.PickVisualMedia()){ uri->
                        if (uri != null) {
                            val context=this@PhotoPickerFragment.activity?:return@registerForActivityResult
                            val mimeType= getMimeType(context, uri)
                            // Compared against IMAGE_GIF's MIME string, so only GIFs take the GIF
                            // crop and GIF compression paths.
                            val isGif= mimeType== MediaType.IMAGE_GIF.type

                            // A filter veto counts as a cancel.
                            if (this@PhotoPickerFragment.filterListener?.shouldFilter(mimeType) == true){
                                this@PhotoPickerFragment.handleResult(false, true, null)
                                return@registerForActivityResult
                            }
                            // Checks run in order: filter, video, crop, GIF. A GIF picked with
                            // crop enabled therefore goes through crop(), which routes it to the
                            // GIF cropper.
                            if (isVideoPick()){
                                this.handleResult(true, false, toMediaData(uri,context).toList())
                                return@registerForActivityResult
                            }
                            if (this@PhotoPickerFragment.option.crop){
                                this@PhotoPickerFragment.crop(uri, isGif)
                            }else if(isGif){
                                this.compressGif(toMediaData(uri,context))
                            }else {
                                this.compress(mutableListOf(uri))
                            }

                        } else {
                            // Closing the picker with nothing chosen reports a cancel.
                            handleResult(false, true, null)
                        }
                    }
            }else {
                // PickMultipleVisualMedia requires a limit greater than 1. That is why a maxCount
                // of 1 (or 0, as the photo, cover and family pages pass) takes the single-pick branch above.
                this.pickMediaLauncher=
                    registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(this.option.maxCount)){ uris->
                        if (uris.isNotEmpty()){
                            // Multi-pick has no filter or crop step. Video and mixed picks return
                            // uncompressed MediaData, and everything else, GIFs included, goes to
                            // compress.
                            if (isVideoPick()){
                                val context=this@PhotoPickerFragment.activity?:return@registerForActivityResult
                                val list = uris.map { uri -> toMediaData(uri,context) }
                                this.handleResult(true, false, list)
                                return@registerForActivityResult
                            }
                            this.compress(uris)
                        } else {
                            handleResult(false, true, null)
                        }
                    }
            }

        }else {
            // Capture writes into cameraUri, which onGranted sets before launching. On success the
            // photo is cropped or compressed like a single gallery image, never treated as a GIF.
            this.takePictureLauncher =
                registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
                    if (success) {
                        if (this.option.crop){
                            crop(cameraUri,false)
                        }else {
                            // A null cameraUri yields an empty list here.
                            compress(ArrayList<Uri>().apply { cameraUri?.let { add(it) } })
                        }
                    } else {
                        L.warn(logTag, "Failed to take picture")
                        handleResult(false, true, null)
                    }
                }
        }

        this.uCropLauncher=
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // uCrop puts the output URI in the result intent. The cropped JPEG is then
                    // compressed, or returned directly when compress is off.
                    val output=result.data?.let { UCrop.getOutput(it) }
                    if (output != null) {
                        compress(mutableListOf(output))
                    }
                }else {
                    handleResult(false, true, null)
                }
            }

        this.gitCropLauncher=
            registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val firstFramePath = result.data?.getStringExtra(
                        "outputFileFirstFramePath"
                    )
                    val path = result.data?.getStringExtra(
                        "outputFilePath"
                    )
                    // CustomCropActivity returns file paths rather than URIs, so this MediaData
                    // has no URI. It is flagged as a GIF and carries the first-frame image path.
                    val mediaData=PhotoPicker.MediaData(null, path, null)
                    mediaData.firstFramePath=firstFramePath
                    mediaData.isGIF=true
                    compressGif(mediaData)
                }else {
                    handleResult(false, true, null)
                }
            }


            // WRITE_EXTERNAL_STORAGE is always requested; CAMERA is added only for action 1.
            val permissions = mutableListOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (this.option.action==1)permissions.add(Manifest.permission.CAMERA)
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                        super.onDenied(permissions, doNotAskAgain)
                        // With doNotAskAgain set, the user is offered the permission settings
                        // screen. Every outcome of the dialog, OK included, ends in a cancel, so
                        // the caller must start again after granting.
                        if (doNotAskAgain) {
                            // The callback can arrive after the fragment has been removed; in that
                            // case nothing is shown or reported.
                            if (!isAdded) {
                                return
                            }
                            val mActivity: FragmentActivity? = activity
                            if (mActivity != null) {
                                val dialog = BaseDialog(mActivity,BaseApp.getContext().resources.getString(R.string.y1), object :
                                    BaseDialog.OnDialogClickListener {
                                    override fun onCancel() {
                                        handleResult(false, true, null)
                                    }

                                    override fun onOk() {
                                        XXPermissions.startPermissionActivity(mActivity, permissions)
                                        handleResult(false, true, null)
                                    }
                                })
                                dialog.setOkText(BaseApp.getContext().resources.getString(R.string.D))
                                dialog.setCancelText(BaseApp.getContext().resources.getString(R.string.x))
                                dialog.setOnCancelListener { handleResult(false, true, null) }
                                dialog.show()
                            } else {
                                handleResult(false, true, null)
                            }
                        } else {
                            BellToast.showToast(
                                BaseApp.getContext().resources.getString(R.string.y1)
                            )
                            handleResult(false, true, null)
                        }
                    }

                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        // A partial grant counts as a cancel.
                        if (allGranted) {
                            if (option.action==1){
                                // The target file must exist before TakePicture launches, since
                                // the camera writes to its URI. A null URI here means no activity
                                // was attached.
                                cameraUri=createTempUri()
                                cameraUri?.let { takePictureLauncher?.launch(it) }
                            }else {
                                pickMediaLauncher?.launch(buildPickVisualMediaRequest(option.type))
                            }

                        } else {
                            handleResult(false, true, null)
                        }
                    }
                })
    }


    /**
     * Drops the caller references so a destroyed fragment no longer holds them, and interrupts any
     * running GIF compression. Exceptions from cancel are swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.resultCallback = null
        this.filterListener = null
        this.fragmentManager = null
        try {
            this.compressTask?.cancel(true)
        }catch (e: Exception){
        }
        this.compressTask = null
    }

}
