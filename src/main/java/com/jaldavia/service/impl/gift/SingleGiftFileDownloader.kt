/*
 * Downloads one gift file of a given type into a per-type folder in app storage and reports the
 * result to the DownloadCallback that the manager holds under key. run() builds the target path
 * and wires two listeners. The success listener records the name in the Config cache list and
 * calls onDownloadSuccess. The error listener calls onDownloadFail. run() then starts the request
 * through RequestManager. Callbacks are looked up in downloadCallbacks when the download finishes,
 * not when run() starts.
 */
package com.jaldavia.service.impl.gift

import android.text.TextUtils
import com.base.core.BaseApp
import com.base.core.ParamUtil
import com.jaldavia.service.api.gift.DownloadCallback
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RequestManager
import com.pelridor.xchat_framework.http_image.http.ProgressListener
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener
import com.pelridor.xchat_framework.http_image.http.ResponseListener
import java.io.File

/**
 * 单个礼物下载FileDownloader
 */
class SingleGiftFileDownloader(
    fileType: String,
    fileDownloadUrl: String,
    manager: GiftManager,
    key: Int,
) {

    private val fileType = fileType
    private val fileDownloadUrl = fileDownloadUrl
    private val manager = manager
    private val key = key

    fun run() {
        try {
            var filePath: String
            // The app's external files dir is used first. If getExternalFilesDir returns null, the
            // internal cache dir is used instead.
            val absolutePath = BaseApp.gContext.getExternalFilesDir(null)
            if (absolutePath != null) {
                filePath = absolutePath.path + File.separator + fileType
            } else {
                filePath = BaseApp.gContext.cacheDir.path + File.separator + fileType
            }
            if (!TextUtils.isEmpty(filePath)) {
                val dir = File(filePath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
            }
            // Takes the text after the last slash, so a/b/c.mp4 gives c.mp4. With no slash,
            // lastIndexOf is -1 and the whole URL is kept.
            val saveName = fileDownloadUrl.substring(fileDownloadUrl.lastIndexOf("/") + 1)
            // For fileType mp4, the name c.mp4 is kept as is, while the name c becomes c.mp4.
            val file = if (saveName.endsWith(fileType)) {
                File(filePath, saveName)
            } else {
                File(filePath, "$saveName.$fileType")
            }
            L.info(
                "GiftManager",
                "downloadSingleGiftFile saveName: $saveName, filePath: $filePath, file: ${file.absolutePath}"
            )
            val responseListener = object: ResponseListener<String>() {
                override fun onResponse(response: String) {
                    L.info(
                        "GiftManager",
                        "downloadSingleGiftFile onResponse: $response, absolutePath: ${file.absolutePath}"
                    )
                    val cacheKey = "GIFT_SVGA_MP4_CACHE_FILE"
                    val cacheListJson = Config.getInstance(BaseApp.getContext()).getString(cacheKey, "")
                    val cacheList = if (TextUtils.isEmpty(cacheListJson)) {
                        mutableListOf<String>()
                    } else {
                        JsonParserUtil.parseJsonList(
                            cacheListJson,
                            String::class.java
                        )!!
                    }
                    // Only the bare saveName is recorded here, not the full path.
                    cacheList.add(saveName)
                    val cacheJson = JsonParserUtil.toJson(cacheList)
                    Config.getInstance(BaseApp.getContext()).setString(cacheKey, cacheJson)

                    L.info(
                        "GiftManager",
                        "downloadSingleGiftFile key: $key, mCallbackList.get(key): ${manager.downloadCallbacks.get(key)}"
                    )
                    // If no callback is registered for key, the success goes unreported.
                    val callback: DownloadCallback? = manager.downloadCallbacks.get(key)
                    callback?.onDownloadSuccess(file.absolutePath)
                }
            }
            val progressListener = ProgressListener { }
            val responseErrorListener = ResponseErrorListener { error ->
                L.info(
                    "GiftManager",
                    "downloadSingleGiftFile error saveName: $saveName, errorMsg: ${error.message}"
                )
                val callback: DownloadCallback? = manager.downloadCallbacks.get(key)
                callback?.onDownloadFail()
            }
            // The URL passes through invokeReplaceAccessUrl before the request. The file path
            // written to is the same one later passed to onDownloadSuccess.
            RequestManager.getInstance().newDownloadRequest(
                manager.invokeReplaceAccessUrl(fileDownloadUrl),
                ParamUtil.getHeaders(), file.absolutePath,
                responseListener, responseErrorListener, progressListener, false
            )
        } catch (e: Exception) {
            // Any exception while building the path or starting the request is only logged, so no
            // DownloadCallback hears of it.
            L.exception("GiftManager", "downloadSingleGiftFile exception: ", e)
        }
    }

}
