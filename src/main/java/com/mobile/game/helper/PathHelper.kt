package com.mobile.game.helper

import com.mobile.game.utils.AppUtils
import com.mobile.game.utils.PathUtils
import java.io.File

/**
 * Where the sdk keeps its files: under the app's external files folder, or its internal files
 * folder when there is none.
 */
object PathHelper {

    private fun baseDir(): File {
        val app = AppUtils.getApp() ?: return File(System.getProperty("java.io.tmpdir") ?: ".")
        return app.getExternalFilesDir(null) ?: app.filesDir
    }

    /**
     * Unpacked games, one folder each.
     */
    val gameCachePath: String
        get() = File(baseDir(), "game").also { it.mkdirs() }.absolutePath

    fun getWebCachePath(): String = baseDir().absolutePath

    /**
     * The last path segment of the url, without query or fragment; the url's hash when it has none.
     */
    fun generateNameByUrl(url: String): String {
        val path = url.substringBefore('#').substringBefore('?')
        val name = path.substringAfterLast('/')
        return name.ifEmpty { Integer.toHexString(url.hashCode()) }
    }

    fun generateExternalDownloadFilePath(url: String): String {
        val dir = File(baseDir(), "download").also { it.mkdirs() }
        return PathUtils.plusPathNotNull(dir.absolutePath, generateNameByUrl(url))
    }
}
