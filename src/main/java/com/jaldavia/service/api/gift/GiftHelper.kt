/*
 * Copies a named asset once into an mp4 folder in app storage and keeps the resulting File. Call
 * ensureMp4Cached before getMediaFile; until then getMediaFile returns null.
 */
package com.jaldavia.service.api.gift

import com.base.core.BaseApp
import com.base.core.utils.FileUtil
import java.io.File

object GiftHelper {

    /**
     * Once true, later calls skip all work, even for a different fileName.
     */
    private var initialized = false

    private var mediaFile: File? = null

    fun ensureMp4Cached(fileName: String): Boolean {
        if (!initialized) {
            BaseApp.gContext.getExternalFilesDir(null)?.let {
                "${it.path}${File.separator}mp4/${fileName}"
            }.run {
                // Fall back to the cache dir when external storage is unavailable
                val path = this ?: "${BaseApp.gContext.cacheDir.path}${File.separator}mp4/${fileName}"
                mediaFile = File(path)
                if (!mediaFile!!.exists()) {
                    FileUtil.copyFilesAssets(BaseApp.gContext, fileName, path)
                }
                // Set from the file's existence after the copy, so a failed copy leaves this false
                // and the next call retries.
                initialized = mediaFile!!.exists()
            }
        }
        return initialized
    }

    fun getMediaFile() : File? {
        return mediaFile
    }
}
