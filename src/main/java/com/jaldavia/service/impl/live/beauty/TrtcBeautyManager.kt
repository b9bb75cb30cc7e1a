/*
 * Applies beauty effects from an XmagicApi instance to live video frames, which arrive through the
 * TRTC custom-processing callback or the Agora capture observer. Setup is a chain: downloadBeauty
 * or downloadBeautyConfig decides on an IO coroutine whether the model archive must be fetched,
 * downloadBeautyResourceFile downloads, unzips and registers AI model files, and
 * notifyResourceInitReady then calls initBeauty to check the license. Only a successful license
 * callback creates and resumes the API and replays stored effects. For Agora frames,
 * processVideoFrame converts the buffer through a converter that holds this object as its convert
 * listener, and swaps in a flipped texture buffer. The flags xmagicResumed, beautyInitStarted and
 * beautySetDone keep steps from repeating, and releaseXmagic resets them along with the API and
 * the converter.
 */
package com.jaldavia.service.impl.live.beauty

import android.graphics.Matrix
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.base.core.BaseApp
import com.base.core.ParamUtil
import com.base.core.common.CommonEvent
import com.base.core.utils.FileUtil
import com.jaldavia.service.api.app.momo.BeautyConfig
import com.jaldavia.service.api.live.LiveConstant
import com.jaldavia.service.api.live.beauty.BeautyConfigData
import com.jaldavia.service.api.live.beauty.BeautyEffectValue
import com.jaldavia.service.api.live.beauty.BeautyParam
import com.jaldavia.service.api.live.beauty.IBeautyManager
import com.jaldavia.service.impl.live.beauty.converter.AgoraNV21BufferConverter
import com.jaldavia.service.impl.live.beauty.converter.AgoraTextureBufferConverter
import com.jaldavia.service.impl.live.beauty.converter.AgoraVideoFrameConvertListener
import com.jaldavia.service.impl.live.beauty.converter.AgoraVideoFrameObserverHelper
import com.jaldavia.service.impl.live.beauty.converter.IAgoraTextureConverter
import com.jaldavia.service.impl.live.beauty.converter.LocalRenderMirrorChangeListener
import com.google.gson.Gson
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.xmagic.XmagicApi
import com.tencent.xmagic.XmagicConstant
import com.tencent.xmagic.bean.TEBodyData
import com.tencent.xmagic.bean.TEFaceData
import com.tencent.xmagic.bean.TEHandData
import com.tencent.xmagic.resource.XmagicResourceUtil
import com.tencent.xmagic.telicense.TELicenseCheck
import com.pelridor.erban.libcommon.net.rxnet.RequestManager
import com.pelridor.xchat_framework.http_image.http.ProgressListener
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import com.pelridor.xchat_framework.util.util.json.JsonParser
import io.agora.base.TextureBuffer
import io.agora.base.VideoFrame
import io.agora.rtc2.video.IVideoFrameObserver
import java.io.File
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TrtcBeautyManager : IBeautyManager, TRTCCloudListener.TRTCVideoFrameListener,
    IVideoFrameObserver, AgoraVideoFrameConvertListener {

    // 1 下载中  2 下载完成 3 下载失败
    override var downloadState = 0
        /**
         * Only this class writes the state, from IO coroutines, the download listeners and
         * notifyResourceInitReady.
         */
        private set
    /**
     * Holds the last non-null config given to downloadBeauty. downloadBeautyConfig reuses it and
     * does nothing while it is null.
     */
    private var currentBeautyConfig: BeautyConfig? = null
    /**
     * Makes XmagicApi.onResume run once per pause cycle. onPause and releaseXmagic set it back to
     * false.
     */
    private var xmagicResumed = false
    /**
     * Set before the license request so a second initBeautyLicense call cannot register again. It
     * stays true after a failed license check, until releaseXmagic clears it.
     */
    private var beautyInitStarted = false
    private var resPath = ""
    /**
     * Built lazily from the first frame's buffer kind. It is dropped when its state reports
     * DESTROYED or on release.
     */
    private var agoraTextureConverter: IAgoraTextureConverter? = null
    /**
     * Tracks the source type of the last frame. When the camera changes between frames, that frame
     * is returned without beauty.
     */
    private var frontCamera = true
    private var captureMirrorApplied = true
    private var renderMirrorApplied = false
    /**
     * processVideoFrame sets this to 2 after a mirror change. The next two frames that convert
     * successfully are then passed on unprocessed.
     */
    private var skipFrameCount = 0
    private var localRenderMirrorListener: LocalRenderMirrorChangeListener? = null

    /**
     * Stays null until the license check succeeds. While it is null, onFrameConverted returns 0
     * and onProcessVideoFrame passes the source texture through.
     */
    private var xmagicApi: XmagicApi? = null

    /**
     * Toggled by updateBeauty. When it is false, both frame paths pass frames through untouched,
     * but the API is not paused.
     */
    private var beautyEnabled = true
    private var beautySetDone = false
    /**
     * Set to true only in the successful license callback and never set back, so it stays true for
     * the life of this object. It gates effects, resume, pause and frame processing.
     */
    private var xmagicReady = false
    /**
     * shouldCheckFace and faceCheckCallback form a one-shot face check. checkFaceAtOnce arms it
     * and the next face-data update consumes it.
     */
    private var shouldCheckFace = false
    private var faceCheckCallback: ((Boolean) -> Unit)? = null
    private val cameraConfig = AgoraVideoFrameObserverHelper.CameraConfig()
    private val downloadHelper: BeautyDownloadHelper by lazy { BeautyDownloadHelper() }

    /**
     * Caches "<filesDir>/xmagic" plus a trailing separator. The API is created with this path and
     * the AI model files are copied into it.
     */
    private fun getResPath(): String {
        if (TextUtils.isEmpty(this@TrtcBeautyManager.resPath)) {
            val resPath = File(
                BaseApp.gContext.filesDir, "xmagic"
            ).getAbsolutePath()
            if (!resPath.endsWith(File.separator)) {
                this@TrtcBeautyManager.resPath = resPath + File.separator
            }
        }
        return this@TrtcBeautyManager.resPath
    }

    /**
     * Acts only when LiveConstant reports success and no init has started. An empty key or URL
     * only logs, which leaves beautyInitStarted false so a later call can retry.
     */
    private fun initBeautyLicense(licenseKey: String?, licenseUrl: String?) {
        L.info(
            "TrtcBeautyManager",
            "initBeauty license: " + licenseKey + ", url: " + licenseUrl + ", isBeautySuccess: " + this.isBeautySuccess + " mIsInitBeauty:" + beautyInitStarted
        )
        if (this.isBeautySuccess && !beautyInitStarted) {
            if (!TextUtils.isEmpty(licenseKey) && !TextUtils.isEmpty(licenseUrl)) {
                beautyInitStarted = true
                TELicenseCheck.getInstance().setTELicense(
                    BaseApp.getContext(), licenseUrl, licenseKey
                ) { errorCode: Int, msg: String? ->
                    L.info(
                        "TrtcBeautyManager", "initBeauty errorCode: $errorCode, msg: $msg"
                    )
                    if (errorCode == 0) {
                        // xmagicReady must be set first because setBeautyEffect, which
                        // setDefaultBeautyData calls, ignores effects until it is true.
                        // resumeXmagicApi checks it too.
                        xmagicReady = true
                        this.initXMagicApi()
                        this.resumeXmagicApi()
                        this.setDefaultBeautyData()
                    }
                }
            } else {
                L.error("TrtcBeautyManager", "initBeauty url or license is empty.")
            }
        }
    }

    /**
     * Creates the API in PRO mode over the resource path. Of the AI data callbacks, only face data
     * is handled, to answer checkFaceAtOnce.
     */
    private fun initXMagicApi() {
        L.info("TrtcBeautyManager", "initXMagicAPI")
        xmagicApi = XmagicApi(
            BaseApp.getContext(),
            XmagicConstant.EffectMode.PRO,
            this.getResPath()
        )
        xmagicApi?.setXmagicLogLevel(6)
        xmagicApi?.setAIDataListener(object : XmagicApi.XmagicAIDataListener {
            override fun onBodyDataUpdated(faces: List<TEBodyData>) {
            }

            override fun onFaceDataUpdated(data: MutableList<TEFaceData>?) {
                if (shouldCheckFace && faceCheckCallback != null) {
                    // The check is disarmed and the callback field cleared before invoking. This
                    // way a callback that calls checkFaceAtOnce again keeps its new request. A
                    // null or empty list reports false.
                    shouldCheckFace = false
                    val callback = faceCheckCallback
                    faceCheckCallback = null
                    val faceList: List<*>? = data
                    callback?.invoke(faceList != null && faceList.size > 0)
                }
            }

            override fun onHandDataUpdated(data: MutableList<TEHandData>) {
            }

            override fun onAIDataUpdated(value: String) {
            }
        })
    }

    private val isBeautySuccess: Boolean
        get() = LiveConstant.isBeautySuccess()

    /**
     * Returns true only when a new download is needed. It returns false on a non-numeric version,
     * an unparsable or null saved config, or when the model directory exists. With no saved config
     * it asks for a download.
     */
    private fun needsResourceUpdate(beautyConfig: BeautyConfig): Boolean {
        // matches() needs the whole version string to be digits, so "12" passes and "1.2" fails
        // and returns false.
        val matcher = Pattern.compile("\\d+")
            .matcher(beautyConfig.modelVersion)
        if (!TextUtils.isEmpty(beautyConfig.modelVersion) && matcher.matches()) {
            val oldConfigJson = Config.getByName(
                BaseApp.gContext, "migo"
            ).getString("BEAUTY_CONFIG_DATA", "")
            if (TextUtils.isEmpty(oldConfigJson)) {
                return true
            }
            var oldConfig: BeautyConfig? = null
            try {
                val gSon = Gson()
                oldConfig = gSon.fromJson<BeautyConfig?>(
                    oldConfigJson, BeautyConfig::class.java
                )
            } catch (e: java.lang.Exception) {
                L.error("TrtcBeautyManager", "isUpdateBeautyResource： Parse error " + e.message)
                return false
            }
            if (oldConfig == null) {
                L.error("TrtcBeautyManager", "isUpdateBeautyResource： null data")
                return false
            }
            // The versions are compared as numbers, so new "10" against saved "9" needs an update.
            // A string comparison would have ordered "10" before "9".
            if (beautyConfig.modelVersion.toInt() > oldConfig.modelVersion.toInt()) {
                return true
            }
            val modelDir = File(this.modelDirPath)
            val modelZip = File(this.modelZipPath)
            // The kept archive is unzipped into the model directory to restore it
            // without downloading. A failed unzip falls back to asking for a download.
            if (!modelDir.exists()) {
                if (modelZip.exists()) {
                    val unzipResult = FileUtil.unzip(
                        this.modelZipPath, this.modelDirPath
                    )
                    if (!unzipResult) {
                        L.info(
                            "TrtcBeautyManager",
                            "isUpdateBeautyResource file does not exist $modelZip"
                        )
                        return true
                    } else {
                        return false
                    }
                } else {
                    L.info("TrtcBeautyManager", "isUpdateBeautyResource file does not exist")
                    return true
                }
            }
            // The directory exists and the version is not newer. Its contents are not checked.
            return false
        } else {
            L.error("TrtcBeautyManager", "isUpdateBeautyResource： modelVersion error")
            return false
        }
    }

    /**
     * Both the license callback and onResume call this, so whichever happens later does the actual
     * resume.
     */
    private fun resumeXmagicApi() {
        if (!xmagicResumed && this.isBeautySuccess && xmagicReady) {
            xmagicResumed = true
            L.info("TrtcBeautyManager", "onResumeXmagicApi")
            xmagicApi?.onResume()
        }
    }

    fun onFrontCameraChanged(isFrontCamera: Boolean) {
    }

    /**
     * Returns true only when the frame's buffer was replaced with the processed texture. Every
     * early exit returns false and leaves the frame unchanged.
     */
    private fun processVideoFrame(videoFrame: VideoFrame): Boolean {
        val state = AgoraVideoFrameObserverHelper.getCaptureAndRenderMirrorState(
            frontCamera, cameraConfig
        )
        val capMirr = state[0]
        val localMirr = state[1]
        // A change in either mirror state drops this frame. The listener is told only when the
        // render mirror changed, and two more frames are skipped.
        if (captureMirrorApplied != capMirr || renderMirrorApplied != localMirr) {
            captureMirrorApplied = capMirr
            if (renderMirrorApplied != localMirr) {
                renderMirrorApplied = localMirr
                if (localRenderMirrorListener != null) {
                    localRenderMirrorListener!!.onMirrorChanged(localMirr)
                }
            }
            skipFrameCount = 2
            return false
        } else {
            val wasFront = frontCamera
            // Any source type other than kFrontCamera counts as the back camera.
            frontCamera = videoFrame.sourceType == VideoFrame.SourceType.kFrontCamera
            if (wasFront != frontCamera) {
                onFrontCameraChanged(frontCamera)
                return false
            } else {
                if (agoraTextureConverter == null) {
                    // The converter kind is fixed by the first frame. TextureBuffer frames get the
                    // texture converter and all other buffers get the NV21 one, until the
                    // converter is released or destroyed.
                    if (videoFrame.buffer is TextureBuffer) {
                        agoraTextureConverter = AgoraTextureBufferConverter(this)
                    } else {
                        agoraTextureConverter = AgoraNV21BufferConverter(this)
                    }
                }
                val converter = agoraTextureConverter!!
                val newTextureId = converter.convert(
                    videoFrame, captureMirrorApplied
                )
                // A zero or negative id means conversion failed. The skip count is only spent on
                // frames that converted.
                if (newTextureId <= 0) {
                    return false
                } else if (skipFrameCount > 0) {
                    skipFrameCount--
                    return false
                } else {
                    // 纹理上下翻转
                    val matrix = Matrix()
                    // This builds a flip about the texture centre: move to the centre, negate y,
                    // move back. For example, y = 0.2 becomes -0.3, then 0.3, then 0.8.
                    matrix.preTranslate(0.5f, 0.5f)
                    matrix.preScale(1f, -1f)
                    matrix.preTranslate(-0.5f, -0.5f)
                    // The new buffer is sized by the rotated dimensions. It is given rotation 0
                    // and keeps the original timestamp.
                    val textureBuffer = converter.textureBufferHelper.wrapTextureBuffer(
                        videoFrame.rotatedWidth,
                        videoFrame.rotatedHeight,
                        VideoFrame.TextureBuffer.Type.RGB,
                        newTextureId,
                        matrix
                    )
                    if (textureBuffer == null) {
                        return false
                    } else {
                        videoFrame.replaceBuffer(textureBuffer, 0, videoFrame.timestampNs)
                        return true
                    }
                }
            }
        }
    }

    /**
     * needsResourceUpdate later reads this back as the saved version. Only a successful unzip
     * calls it.
     */
    private fun saveBeautyConfig(beautyConfig: BeautyConfig) {
        Config.getByName(
            BaseApp.gContext, "migo"
        ).setString("BEAUTY_CONFIG_DATA", Gson().toJson(beautyConfig))
    }

    /**
     * Replays the saved settings once per init, then any saved motion effect. Each setBeautyEffect
     * call is ignored until xmagicReady is true.
     */
    private fun setDefaultBeautyData() {
        L.info("TrtcBeautyManager", "setDefaultBeautyData mIsSetBeauty: " + beautySetDone)
        if (beautySetDone) return
        beautySetDone = true
        val localBeautyJson =
            Config.getDefault(BaseApp.gContext).getString("BEAUTY_JSON_DATA", "")
        if (!TextUtils.isEmpty(localBeautyJson)) {
            val localBeautyConfigData =
                JsonParser.parseList(localBeautyJson, BeautyConfigData::class.java)
            for (configData in localBeautyConfigData) {
                for (p in configData.propertyList) {
                    val propertyList = p.propertyList
                    if (propertyList != null) {
                        // When either saved face or white counter is positive, the first
                        // sub-property with a positive id is applied. After that, the property's
                        // own parameter is applied as well.
                        if (Config.getDefault(BaseApp.getContext())
                                .getInt("BEAUTY_FACE_SAVE", 0) > 0 ||
                            Config.getDefault(BaseApp.getContext())
                                .getInt("BEAUTY_WHITE_SAVE", 0) > 0
                        ) {
                            for (sp in propertyList) {
                                if (sp.id > 0) {
                                    if (sp.sdkParam != null) {
                                        setBeautyEffect(
                                            sp.sdkParam
                                        )
                                    }
                                    // The loop stops at the first positive id even when that entry
                                    // has no sdkParam.
                                    break
                                }
                            }
                        }
                    }
                    if (p.sdkParam != null) {
                        setBeautyEffect(
                            p.sdkParam
                        )
                    }
                }
            }
        }
        val modelMotion =
            Config.getDefault(BaseApp.gContext).getString("BEAUTY_MOTION_SAVE", "")
        if (!TextUtils.isEmpty(modelMotion)) {
            this.setBeautyEffect(
                BeautyEffectValue(
                    "motion",
                    0,
                    modelMotion
                )
            )
        }
    }

    /**
     * onDestroy is called before the reference is dropped. Clearing beautyInitStarted and
     * beautySetDone lets the next initBeauty check the license again and reapply the stored
     * effects.
     */
    private fun releaseXmagic() {
        L.info("TrtcBeautyManager", "destroy")
        xmagicResumed = false
        beautySetDone = false
        xmagicApi?.onDestroy()
        beautyInitStarted = false
        L.info("TrtcBeautyManager", "mIsInitBeauty:false")
        xmagicApi = null
        agoraTextureConverter = null
        localRenderMirrorListener = null
        shouldCheckFace = false
        faceCheckCallback = null
    }

    override fun getVideoFrameProcessMode(): Int = 1

    override fun getVideoFormatPreference(): Int = 0

    override fun getRotationApplied(): Boolean = false

    override fun getMirrorApplied(): Boolean = true

    override fun getObservedFramePosition(): Int = 1

    /**
     * Returns this object itself, so owners register it to drive onResume and onPause.
     */
    override val lifecycleObserver: DefaultLifecycleObserver
        get() = this

    /**
     * Reads the key and URL from the default Config. notifyResourceInitReady reaches this after
     * the resources are ready.
     */
    override fun initBeauty() {
        L.info("TrtcBeautyManager", "initBeauty")

        val licenseKey =
            Config.getDefault(BaseApp.gContext).getString("licenseKey", "")
        val licenseUrl = Config.getDefault(BaseApp.gContext).getString("licenseUrl", "")
        this.initBeautyLicense(licenseKey, licenseUrl)
    }

    override fun initBeauty(licenseKey: String?) {
        L.info("TrtcBeautyManager", "initBeauty license: $licenseKey")
    }

    /**
     * A null param gives a null key and URL, which initBeautyLicense only logs as an error.
     */
    override fun initBeauty(beautyParam: BeautyParam?) {
        L.info("TrtcBeautyManager", "initBeauty param: $beautyParam")
        initBeautyLicense(beautyParam?.license, beautyParam?.url)
    }

    /**
     * isInit is true only when downloadBeautyConfig calls. The download is written to
     * <beautyPath>/model.zip, the same file that modelZipPath names.
     */
    private fun downloadBeautyResourceFile(
        beautyConfig: BeautyConfig?,
        isInit: Boolean = false
    ) {
        L.info("TrtcBeautyManager", "downloadBeautyResourceFile")
        val downloadUrl = beautyConfig?.modelDownloadUrl
        // TextUtils.isEmpty also covers a null config. That makes the later beautyConfig!!
        // non-null whenever the download starts.
        if (TextUtils.isEmpty(downloadUrl)) {
            downloadState = 3
            CoreUtils.send(CommonEvent.OnDownloadBeautyResourceFailed())
            return
        }
        downloadState = 1

        CoreUtils.send(CommonEvent.OnDownloadingBeautyResource())
        try {
            val responseListener = object : ResponseListener<String>() {
                override fun onResponse(response: String) {
                    // The response is used as the path of the downloaded file. It is unzipped into
                    // a freshly emptied model directory and deleted afterwards.
                    GlobalScope.launch(Dispatchers.IO) {
                        L.info("TrtcBeautyManager", "downloadFile onResponse: $response")
                        val modelDir = File(modelDirPath)
                        L.info("TrtcBeautyManager", "downloadFile file path: " + modelDir.absolutePath)
                        if (modelDir.exists()) {
                            FileUtil.deleteDir(modelDir)
                        }
                        val modelDir2 = File(modelDirPath)
                        if (!modelDir2.exists()) {
                            modelDir2.mkdirs()
                        }
                        val unZipSuccess = FileUtil.unzip(
                            response, modelDirPath
                        )
                        L.info(
                            "TrtcBeautyManager",
                            "downloadBeautyResourceFile onResponse unZipSuccess: $unZipSuccess"
                        )
                        if (unZipSuccess) {
                            saveBeautyConfig(beautyConfig!!)

                            val resDir = File(getResPath())
                            if (!resDir.exists()) {
                                resDir.mkdirs()
                            }
                            // Each AI mode subdirectory of the unzipped model is registered into
                            // the resource path that the API is created with.
                            for (aiModeDir in XmagicResourceUtil.AI_MODE_DIR_NAMES) {
                                val state = XmagicApi.addAiModeFiles(
                                    modelDirPath + File.separator + aiModeDir,
                                    getResPath()
                                )
                                L.info(
                                    "TrtcBeautyManager",
                                    "addAiModeFiles inputDir: " + modelDirPath + File.separator + aiModeDir + ", state: " + state + ", getResPath: " + getResPath()
                                )
                            }
                            FileUtil.deleteDir(
                                File(response)
                            )
                            // An init download goes on to initialise the API. Otherwise only the
                            // state moves to done.
                            if (isInit) {
                                notifyResourceInitReady()
                            } else {
                                downloadState = 2
                            }
                        } else {
                            downloadState = 3
                            CoreUtils.send(CommonEvent.OnDownloadBeautyResourceFailed())
                        }
                    }
                }
            }
            val progressListener = ProgressListener { _ ->
            }
            // A request error reports failure the same way an empty URL or a failed unzip does.
            val errorListener = ResponseErrorListener { _ ->
                L.info("TrtcBeautyManager", "downloadFile error: ")
                downloadState = 3
                CoreUtils.send(CommonEvent.OnDownloadBeautyResourceFailed())
            }

            val dir: File = File(LiveConstant.getBeautyPath())
            if (!dir.exists()) {
                dir.mkdirs()
            }
            L.info("TrtcBeautyManager", "dir absolutePath: " + dir.absolutePath)
            val file = File(LiveConstant.getBeautyPath(), "model.zip")
            L.debug("TrtcBeautyManager", "文件下载路径--" + file.absolutePath)
            RequestManager.getInstance().newDownloadRequest(
                downloadUrl,
                ParamUtil.getHeaders(),
                file.absolutePath,
                responseListener,
                errorListener,
                progressListener,
                false
            )
        } catch (e: java.lang.Exception) {
            L.error("TrtcBeautyManager", "downloadFile Exception: e = " + e.message)
            downloadState = 3
            CoreUtils.send(CommonEvent.OnDownloadBeautyResourceFailed())
        }
    }

    private val modelDirPath: String
        get() = (LiveConstant.getBeautyPath()
                + File.separator) + "model"

    private val modelZipPath: String
        get() {
            return LiveConstant.getBeautyPath() + File.separator + "model.zip"
        }

    /**
     * Marks the state done before initBeauty, then posts the success event. initBeauty does
     * nothing if a license check has already started.
     */
    fun notifyResourceInitReady() {
        L.info("TrtcBeautyManager", "sendNoticeInitBeautyResource")
        downloadState = 2
        this.initBeauty()
        CoreUtils.send(CommonEvent.OnDownloadBeautyResourceSuccess())
    }

    override fun onGLContextCreated() {
    }

    /**
     * Returns the processed texture id, or 0 when no API exists. processVideoFrame treats an id of
     * 0 or less as a failed conversion.
     */
    override fun onFrameConverted(textureId: Int, width: Int, height: Int): Int {
        return if (xmagicApi != null) {
            xmagicApi!!.process(textureId, width, height)
        } else {
            0
        }
    }

    override fun onDestroy2() {
        L.info("TrtcBeautyManager", "onGLContextDestroy")
    }

    fun setLocalRenderMirrorListener(listener: LocalRenderMirrorChangeListener?) {
        localRenderMirrorListener = listener
    }

    /**
     * A room master downloads when an update is needed, always with isInit false. For anyone else,
     * a needed update does nothing and the state is left as it was.
     */
    override fun downloadBeauty(beautyConfig: BeautyConfig?, isInit: Boolean) {
        L.info("TrtcBeautyManager", "downloadBeauty config: $beautyConfig")
        if (beautyConfig != null) {
            currentBeautyConfig = beautyConfig
            CoroutineScope(Dispatchers.IO).launch {
                val needsUpdate = needsResourceUpdate(beautyConfig)
                if (beautyConfig.ifVideoRoomMaster) {
                    if (needsUpdate) {
                        // The old archive is removed so that needsResourceUpdate's unzip fallback
                        // cannot restore it.
                        if (File(modelZipPath).exists()) {
                            File(modelZipPath).delete()
                        }
                        L.info(
                            "TrtcBeautyManager",
                            "isUpdateBeautyResource： url--" + beautyConfig.modelDownloadUrl
                        )
                        this@TrtcBeautyManager.downloadBeautyResourceFile(
                            beautyConfig
                        )
                    } else if (isInit) {
                        notifyResourceInitReady()
                    } else {
                        downloadState = 2
                    }
                } else if (!needsUpdate) {

                    if (isInit) {
                        notifyResourceInitReady()
                    } else {
                        downloadState = 2
                    }
                }
            }
        }
    }

    /**
     * Acts on the stored config when it is a room master's or when state is true. It either
     * downloads in init mode or goes straight to notifyResourceInitReady.
     */
    override fun downloadBeautyConfig(state: Boolean) {
        L.info("TrtcBeautyManager", "downloadBeautyConfig state: $state")
        val beautyConfig = currentBeautyConfig
        if (beautyConfig != null) {
            if (beautyConfig.ifVideoRoomMaster || state) {
                CoroutineScope(Dispatchers.IO).launch {
                    if (needsResourceUpdate(beautyConfig)) {
                        if (File(modelZipPath).exists()) {
                            File(modelZipPath).delete()
                        }
                        L.info(
                            "TrtcBeautyManager",
                            "isUpdateBeautyResource： url--" + beautyConfig.modelDownloadUrl
                        )
                        downloadBeautyResourceFile(beautyConfig, true)
                    } else {
                        notifyResourceInitReady()
                    }
                }
            }
        }
    }

    override fun downloadBeautyMotionRes(motionRes: String?) {
        downloadHelper.startDownload(motionRes)
    }

    /**
     * A new call replaces any pending callback without invoking it. With shouldCheck false, the
     * callback is kept but not fired.
     */
    override fun checkFaceAtOnce(shouldCheck: Boolean, callback: ((Boolean) -> Unit)?) {
        shouldCheckFace = shouldCheck
        faceCheckCallback = callback
    }

    override fun updateBeauty(state: Boolean) {
        beautyEnabled = state
    }

    override fun onResume(lifecycleOwner: LifecycleOwner) {
        super.onResume(lifecycleOwner)
        L.info("TrtcBeautyManager", "onResume")
        resumeXmagicApi()
    }

    override fun onPause(lifecycleOwner: LifecycleOwner) {
        super.onPause(lifecycleOwner)
        L.info("TrtcBeautyManager", "onPause")
        // Cleared even when the API is not paused, so the next onResume calls XmagicApi.onResume
        // again.
        xmagicResumed = false
        if (this.isBeautySuccess && xmagicReady) {
            xmagicApi?.onPause()
        }
    }

    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // The API is released in onGLContextDestory and releaseBeauty, not here.
        super.onDestroy(lifecycleOwner)
        L.info("TrtcBeautyManager", "onDestroy")
    }

    override fun onGLContextDestory() {
        L.info("TrtcBeautyManager", "onGLContextDestory isBeautySuccess: " + this.isBeautySuccess)
        // Releases directly on the calling thread.
        this.releaseXmagic()
    }

    override fun onProcessVideoFrame(
        videoFrame: TRTCCloudDef.TRTCVideoFrame,
        dstVideoFrame: TRTCCloudDef.TRTCVideoFrame
    ): Int {
        // When the API is null, the destination reuses the source texture. The returned value is
        // always the destination's texture id.
        if (beautyEnabled && xmagicReady) {
            dstVideoFrame.texture.textureId = if (xmagicApi != null) {
                xmagicApi!!.process(
                    videoFrame.texture.textureId, videoFrame.width, videoFrame.height
                )
            } else {
                videoFrame.texture.textureId
            }
        } else {
            dstVideoFrame.texture.textureId = videoFrame.texture.textureId
        }
        return dstVideoFrame.texture.textureId
    }

    override fun releaseBeauty() {
        L.info("TrtcBeautyManager", "releaseBeauty agoraTextureConverter: $agoraTextureConverter")

        // The release is posted to the converter's texture helper handler rather than run on the
        // caller's thread. With no converter or handler, it is released on the caller's thread.
        if (agoraTextureConverter != null &&
            agoraTextureConverter!!.textureBufferHelper != null &&
            agoraTextureConverter!!.textureBufferHelper.handler != null
        ) {
            // releaseXmagic runs later on the helper's thread, so the fields are cleared after
            // this method returns.
            agoraTextureConverter!!.textureBufferHelper.handler.post(
                { this.releaseXmagic() }
            )
        } else {
            this.releaseXmagic()
        }
    }

    override fun setBeautyEffect(beautyEffectValue: BeautyEffectValue?) {
        L.info(
            "TrtcBeautyManager",
            "setBeautyEffect sdkParam: $beautyEffectValue"
        )
        // Calls are dropped before the license succeeds. The log shows null when no API exists,
        // otherwise the result of setEffect.
        if (xmagicReady && beautyEffectValue != null) {
            var result: Boolean?
            val xmagicApi = this.xmagicApi
            if (xmagicApi != null) {
                result = xmagicApi.setEffect(
                    beautyEffectValue.effectName,
                    beautyEffectValue.effectValue,
                    beautyEffectValue.path, null
                )
            } else {
                result = null
            }
            L.info(
                "TrtcBeautyManager", "setBeautyEffect result: $result"
            )
        }
    }

    override fun onCaptureVideoFrame(
        sourceType: Int,
        videoFrame: VideoFrame
    ): Boolean {
        if (beautyEnabled && xmagicReady) {
            if (localRenderMirrorListener != null) {
                // The shared useFlag goes to the mirror listener on every captured frame, whether
                // or not beauty is active.
                localRenderMirrorListener!!.onMirrorChanged(Companion.useFlag)
            }
            if (agoraTextureConverter != null) {
                val state = agoraTextureConverter!!.convertState
                // A destroyed converter is discarded and this frame passes unprocessed. The next
                // frame builds a new converter.
                if (state === AgoraVideoFrameObserverHelper.AgoraVideoFrameConvertState.DESTROYED) {
                    agoraTextureConverter = null
                    return false
                }
            }
            return this.processVideoFrame(videoFrame)
        } else {
            if (localRenderMirrorListener != null) {
                localRenderMirrorListener!!.onMirrorChanged(Companion.useFlag)
            }
            return true
        }
    }

    override fun onPreEncodeVideoFrame(
        sourceType: Int,
        videoFrame: VideoFrame
    ): Boolean {
        return false
    }

    override fun onMediaPlayerVideoFrame(
        videoFrame: VideoFrame,
        mediaPlayerId: Int
    ): Boolean {
        return false
    }

    override fun onRenderVideoFrame(
        channelId: String?,
        uid: Int,
        videoFrame: VideoFrame
    ): Boolean {
        return false
    }

    companion object {
        /**
         * Shared by all instances and set through setGlobalUseFlag. It defaults to true.
         */
        private var useFlag: Boolean = true

        fun setGlobalUseFlag(useFlag: Boolean) {
            TrtcBeautyManager.useFlag = useFlag
        }
    }
}
