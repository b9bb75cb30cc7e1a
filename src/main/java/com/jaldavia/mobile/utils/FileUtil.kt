package com.jaldavia.mobile.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import com.base.core.BaseApp
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import kotlin.concurrent.thread

/**
 * File helpers: the local copy of downloaded effect files (type 0 SVGA, type 1 MP4), paths of
 * picked content, copies, compressed images, bitmaps saved to the cache and plain downloads.
 */
object FileUtil {

    @JvmField
    val instance: FileUtil = this

    private const val MAX_IMAGE_SIDE = 1280

    private fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /**
     * Where an effect file of the given type downloaded from url is kept: the effect cache folder,
     * named by the url's MD5 with ".mp4" (type 1) or ".svga" (any other type).
     */
    fun getResFile(type: Int, url: String): File {
        val dir = File(BaseApp.gContext.cacheDir, "effect_res")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, md5(url) + if (type == 1) ".mp4" else ".svga")
    }

    /**
     * The local path of the effect file when it has been downloaded, else "".
     */
    fun getCachedFilePath(type: Int, url: String?): String {
        if (url.isNullOrEmpty()) {
            return ""
        }
        val file = getResFile(type, url)
        return if (file.exists() && file.length() > 0) file.absolutePath else ""
    }

    fun getLocalPath(type: Int, url: String?): String = getCachedFilePath(type, url)

    /**
     * The file path of a picked content, copied into the cache when the provider gives no path.
     */
    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path
        }
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (index >= 0) {
                        val path = cursor.getString(index)
                        if (!path.isNullOrEmpty() && File(path).exists()) {
                            return path
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return try {
            copyUriToFile(context, uri, File(getFileName(uri, context)).name)
        } catch (e: Exception) {
            null
        }
    }

    fun getRealFilePath(context: Context, uri: Uri?): String? = getRealPathFromUri(context, uri)

    /**
     * The display name of a content, or a time-stamped name when the provider has none.
     */
    fun getFileName(uri: Uri, context: Context): String {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val name = cursor.getString(0)
                    if (!name.isNullOrEmpty()) {
                        return name
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: ("file_" + System.currentTimeMillis())
    }

    private fun cacheFile(context: Context, name: String): File {
        val dir = File(context.cacheDir, "files")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return File(dir, name)
    }

    /**
     * Copies a content into the cache under the given name; returns the copy's path.
     */
    fun copyUriToFile(context: Context, uri: Uri, name: String): String {
        val target = cacheFile(context, name)
        context.contentResolver.openInputStream(uri).use { input ->
            requireNotNull(input) { "cannot open $uri" }
            FileOutputStream(target).use { output -> input.copyTo(output) }
        }
        return target.absolutePath
    }

    /**
     * Copies a file into the cache under the given name; returns the copy's path.
     */
    fun copyFile(context: Context, srcPath: String, name: String): String {
        val target = cacheFile(context, name)
        File(srcPath).inputStream().use { input ->
            FileOutputStream(target).use { output -> input.copyTo(output) }
        }
        return target.absolutePath
    }

    /**
     * A JPEG copy of the image whose longer side is at most 1280 px; the file itself when it
     * cannot be read as an image.
     */
    fun compressImage(file: File, context: Context): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return file
        }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_IMAGE_SIDE) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return file
        val target = cacheFile(context, "compressed_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        bitmap.recycle()
        return target
    }

    fun compressFile(file: File, context: Context): File = compressImage(file, context)

    /**
     * Saves the bitmap as a JPEG in the cache under the given name; returns its path.
     */
    fun saveBitmap(bitmap: Bitmap, name: String, context: Context): String {
        val target = cacheFile(context, name)
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return target.absolutePath
    }

    /**
     * What the view shows, drawn into a bitmap; null before it is laid out.
     */
    fun getViewBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun createFile(file: File) {
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    /**
     * Downloads url to path on a worker thread, then calls back with whether it succeeded.
     */
    fun downloadFile(url: String, path: String, callback: (Boolean) -> Unit) {
        thread(name = "file-download") {
            var ok = false
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 15000
                connection.readTimeout = 30000
                connection.inputStream.use { input ->
                    FileOutputStream(path).use { output -> input.copyTo(output) }
                }
                ok = connection.responseCode in 200..299
                connection.disconnect()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callback(ok)
        }
    }
}
