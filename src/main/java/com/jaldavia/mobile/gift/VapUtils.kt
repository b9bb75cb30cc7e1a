/*
 * Resolves a gift animation URL to a local MP4 and plays it through the VapManage instance,
 * downloading it first when it is not cached.
 */
package com.jaldavia.mobile.gift

import android.text.TextUtils
import com.base.core.BaseAction
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.service.api.gift.DownloadCallback
import com.jaldavia.service.api.gift.IGiftService
import com.dalvenix.core.log.L
import com.tencent.qgame.animplayer.AnimView
import com.pelridor.xchat_framework.util.util.DESUtils
import java.io.File

object VapUtils {

    /**
     * Plays the cached file if one exists. Otherwise it downloads the file and plays it on
     * success. The action runs on a failed download or any exception. An empty url with no cached
     * file does nothing.
     */
    fun playMp4(url: String, animView: AnimView?, action: BaseAction) {
        L.debug("VapUtils", "startMp4Car")
        try {
            // An empty result means no cached copy and sends control to the download branch.
            val filePath = FileUtil.getCachedFilePath(1, url)
            if (TextUtils.isEmpty(filePath)) {
                if (!TextUtils.isEmpty(url)) {
                    // URLs starting with "http" are used as they are; anything else is passed
                    // through DESUtils.decrypt first.
                    val downloadUrl: String = if (url.startsWith("http")) {
                        url
                    } else {
                        DESUtils.decrypt(url, "YOUR_DES_KEY")
                    }
                    SC.get(IGiftService::class.java).giftManager.download(downloadUrl, "mp4",
                        object : DownloadCallback {
                            override fun onDownloadSuccess(path: String) {
                                L.debug("VapUtils", "onDownloadSuccess path: $path, filePath: $filePath")
                                // Playback starts from the download callback, with no fetcher and
                                // no looping.
                                VapManage.instance.play(animView, File(path))
                            }

                            override fun onDownloadFail() {
                                L.info("VapUtils", "startMp4Effect onDownloadFail: $downloadUrl")
                                action.call()
                            }
                        })
                }
            } else {
                VapManage.instance.play(animView, File(filePath))
            }
        } catch (e: Exception) {
            // This also catches errors from decryption or from starting the download; the action
            // is the fallback in both cases.
            L.error("VapUtils", "startMp4Effect exception: ", e)
            action.call()
        }
    }

}
