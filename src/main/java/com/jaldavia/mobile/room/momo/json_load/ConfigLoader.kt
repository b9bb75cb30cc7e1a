package com.jaldavia.mobile.room.momo.json_load

import android.content.Context
import com.base.core.utils.FileUtil
import com.dalvenix.core.log.L
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Fetches the beauty panel's configuration (its tab JSON, icons and effect resources) as one zip
 * and unzips it into the root folder, where JsonParser and the panels read it. No file names the
 * zip's address: it is the setting [URL_PROPERTY].
 */
class ConfigLoader {

    private val tag = "ConfigLoader"
    private val prefixes = arrayOf("../","~/")

    private val versionCode = 1
    private val pageSize = 1

    private lateinit var rootPath: String

    companion object{
        private const val SIZE = 2

        /** The system property holding the configuration zip's URL. */
        const val URL_PROPERTY = "app.beauty.config.url"

        /** The root folder under the app's files folder, shared with JsonParser. */
        internal fun rootDir(context: Context) = File(context.filesDir, "beauty_config")
    }

    fun initialize(context: Context) {
        rootPath = rootDir(context).absolutePath
    }

    fun getRootPath() = rootPath

    /**
     * Blocks while it downloads and unzips, then calls back on the same thread: downloadSuccess is
     * false with no URL set or a failed request, and unzipping is then not tried.
     */
    fun load(callback: (downloadSuccess: Boolean, unzipSuccess: Boolean) -> Unit) {
        val url = System.getProperty(URL_PROPERTY)
        val zip = File("$rootPath.zip")
        val downloaded = !url.isNullOrEmpty() && try {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (response.isSuccessful && body != null) {
                    zip.outputStream().use { body.byteStream().copyTo(it) }
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            L.error(tag, "load $url failed: $e")
            false
        }
        if (!downloaded) {
            callback(false, false)
            return
        }
        val staging = File("$rootPath.tmp")
        FileUtil.deleteDir(staging)
        var unzipped = FileUtil.unzip(zip.absolutePath, staging.absolutePath)
        if (unzipped) {
            FileUtil.deleteDir(File(rootPath))
            unzipped = staging.renameTo(File(rootPath))
        } else {
            FileUtil.deleteDir(staging)
        }
        zip.delete()
        callback(true, unzipped)
    }
}
