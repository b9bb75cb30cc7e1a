/*
 * Downloads a beauty-motion zip, unpacks it into the beauty motion directory and records the zip's
 * file name in the "migo" config. That record lets later calls skip files already installed.
 * startDownload starts the request. On success, the response callback unzips on an IO coroutine.
 * On failure, retryDownload resets the flags and calls startDownload(null) again with the
 * remembered URL. All four fields are shared between these paths and are changed under the
 * instance lock. Success and final failure are each reported through a CoreUtils event.
 */
package com.jaldavia.service.impl.live.beauty

import android.text.TextUtils

import com.base.core.BaseApp
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.common.CommonEvent
import com.base.core.utils.FileUtil
import com.jaldavia.service.api.live.LiveConstant
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RequestManager
import com.pelridor.xchat_framework.http_image.http.ProgressListener
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener
import com.pelridor.xchat_framework.http_image.http.ResponseListener

import java.io.File
import java.nio.charset.Charset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BeautyDownloadHelper {

    companion object

    /**
     * Stored just before each request so that a retry, which passes null, downloads the same URL.
     * It is cleared after a successful unzip.
     */
    private var currentUrl: String? = null
    /**
     * Decremented on each retry and never reset. This allows three retries, four attempts in all,
     * over the helper's lifetime before the failure event is sent.
     */
    private var retryCount = 3
    private var downloading = false
    private var downloaded = false

    // Swaps the default access host for the currently configured one
    private fun replaceAccessUrl(str: String): String {
        var urlStr = str
        if (TextUtils.isEmpty(urlStr)) {
            return ""
        }
        if (UriProvider.accessUrl != UriProvider.defaultAccessUrl) {
            // Replaces every case-sensitive occurrence of the default host in the string.
            urlStr = urlStr.replace(
                UriProvider.defaultAccessUrl,
                UriProvider.accessUrl,
                false
            )
        }
        return urlStr
    }

    @Synchronized
    private fun retryDownload() {
        // The flags are cleared first so that the downloading guard in startDownload does not
        // return early on the retry.
        downloading = false
        downloaded = false
        if (retryCount > 0) {
            retryCount--
            startDownload(null)
        } else {
            CoreUtils.send(CommonEvent.OnDownloadBeautyMotionFailed())
        }
    }

    @Synchronized
    fun startDownload(url: String?) {
        // A call made while a request is in flight is dropped, even when it passes a different
        // URL.
        if (downloading) {
            return
        }
        if (!downloaded) {
            // An explicit URL wins over the remembered one. With both null the call does nothing.
            val localUrl = url ?: currentUrl
            if (localUrl == null) {
                return
            }
            val beautyPath = Config.getInstance(BaseApp.gContext, "migo").getString("BEAUTY_MOTION_DATA", "")
            L.info("BeautyDownloadHelper", "downloadBeautyMotionRes url: $localUrl, localUlr: $beautyPath")
            // The stored marker is either the full url or only its file name
            if (beautyPath!!.contains("/")) {
                // A marker that contains "/" is skipped only when it equals the full URL. The
                // success path stores just the file name, so the else branch is the one that
                // matches its records.
                if (!TextUtils.isEmpty(beautyPath) && beautyPath == localUrl) {
                    downloading = false
                    downloaded = true
                    return
                }
            } else {
                val name: String? = localUrl.substringAfterLast('/')
                if (!TextUtils.isEmpty(beautyPath) && beautyPath == name) {
                    downloading = false
                    downloaded = true
                    return
                }
            }
            val file = File(LiveConstant.getBeautyMotionDir())
            L.info(
                "BeautyDownloadHelper",
                "downloadBeautyMotionRes file path: ${file.absolutePath}"
            )
            // The whole directory is deleted and then recreated, so files from an earlier
            // extraction cannot mix with the new one.
            if (file.exists()) {
                FileUtil.deleteDir(file)
            }
            val dir = File(LiveConstant.getBeautyMotionDir())
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val zipFile = File(LiveConstant.getBeautyMotionDir(), "motion.zip")
            L.info(
                "BeautyDownloadHelper",
                "downloadBeautyMotionRes dir absolutePath: " + dir.absolutePath + ", file.absolutePath: " + zipFile.absolutePath
            )
            currentUrl = localUrl
            downloading = true
            // Only the request URL is rewritten by replaceAccessUrl. The stored marker is derived
            // from the unmodified localUrl.
            RequestManager.getInstance().newDownloadRequest(replaceAccessUrl(localUrl), ParamUtil.getHeaders(), zipFile.absolutePath, object : ResponseListener<String>() {
                override fun onResponse(response: String) {
                    GlobalScope.launch(Dispatchers.IO) {
                        L.info("BeautyDownloadHelper", "downloadBeautyMotionRes onResponse: $response")
                        val unzipSuccess = FileUtil.unzip(
                                response,
                                LiveConstant.getBeautyMotionDir(),
                                Charset.forName("GBK")
                        )
                        L.info("BeautyDownloadHelper", "downloadBeautyMotionRes onResponse unZipSuccess: $unzipSuccess")
                        if (unzipSuccess) {
                            // Example: for a URL ending in "/motion_a.zip", the value stored is
                            // "motion_a.zip".
                            val name = localUrl.substringAfterLast('/')
                            val config = Config.getInstance(BaseApp.gContext, "migo")
                            config.setString("BEAUTY_MOTION_DATA", name)
                            // Deletes the path the response names, which is the same path that was
                            // just unzipped.
                            FileUtil.deleteDir(File(response))
                            // This runs on the coroutine thread, outside startDownload's lock, so
                            // the flags are updated under the same monitor.
                            synchronized(this@BeautyDownloadHelper) {
                                currentUrl = null
                                downloading = false
                                downloaded = true
                            }
                            CoreUtils.send(CommonEvent.OnDownloadBeautyMotionSuccess())
                        } else {
                            retryDownload()
                        }
                    }
                }
            }, ResponseErrorListener { requestError ->
                L.error(
                    "BeautyDownloadHelper",
                    "downloadBeautyMotionRes error: " + requestError.message + ", code: " + requestError.statusCode
                )
                // A request error goes through the same retry count as a failed unzip.
                retryDownload()
            }, ProgressListener { }, false)
        }
    }
}
