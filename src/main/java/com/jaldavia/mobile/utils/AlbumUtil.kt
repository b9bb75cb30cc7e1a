/*
 * Downloads an image from a URL and saves it into the device's photo gallery. saveToAlbum asks for
 * write-storage permission, downloads into a folder under the app's files directory, then runs
 * saveToGallery on the IO dispatcher. saveToGallery reads the file header to choose an extension
 * and MIME type. On Android Q and later it inserts a MediaStore row and fills it through
 * writeBitmapToUri; on older releases compressToFile writes into the pictures path and a
 * media-scan broadcast follows. GIFs are copied byte for byte by copyFileToStream, other images
 * are decoded and re-encoded, and block receives true only for a non-empty saved path.
 */
package com.jaldavia.mobile.utils

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseApp
import com.base.core.utils.FileUtil
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser
import com.hjq.permissions.XXPermissions
import com.qiniu.android.utils.LogUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

object AlbumUtil {
    /**
     * When the permission callback reports allGranted as false, nothing in this method calls
     * block. The result is delivered from a coroutine on the main dispatcher, tied to the
     * activity's lifecycleScope.
     */
    fun saveToAlbum(
        activity: FragmentActivity,
        url: String,
        block: (succeed: Boolean) -> Unit
    ) {
        XXPermissions.with(activity).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request { permissions, allGranted ->
                if (allGranted) {
                    val picDir = File(getPicCacheDir())
                    if (!picDir.exists()) {
                        picDir.mkdirs()
                    }
                    // The name has no extension, for example "123456img"; saveToGallery appends
                    // ".png", ".jpeg" or ".gif" once it has read the header.
                    val name = System.currentTimeMillis().toString() + "img"
                    val file = File(getPicCacheDir() + File.separator + name)
                    FileUtil.downloadFile(url, file.absolutePath) {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            // flowOn moves the decoding and writing in saveToGallery onto the IO
                            // dispatcher while collect stays on Main; any exception thrown
                            // upstream is turned into block(false) by catch.
                            flow {
                                emit(
                                    saveToGallery(
                                        BaseApp.gContext,
                                        file.absoluteFile,
                                        name
                                    )
                                )
                            }.flowOn(Dispatchers.IO)
                                .catch {
                                    block(false)
                                }.collect { fileUrl: String? ->
                                    LogUtil.i(
                                        "保存的图片完整路径" + fileUrl
                                    )
                                    var succeed = true
                                    // A null result (null context or file) and an empty result
                                    // (failed header read, directory or write) both count as
                                    // failure.
                                    if (fileUrl == null || fileUrl.isEmpty()) {
                                        succeed = false
                                    }
                                    block(succeed)
                                }
                        }
                    }
                }
            }
    }


    private fun getPicCacheDir(): String =
        BaseApp.gContext.filesDir.absolutePath + File.separator + "piccache" + File.separator


    /**
     * 将图片文件写入指定Uri
     *
     * @param ctx Context
     */
    private fun writeBitmapToUri(ctx: Context?, file: File?, uri: Uri?, mimeType: String?): Boolean {
        // Any null argument is reported as failure before a stream is opened.
        if (ctx == null || uri == null || file == null) {
            return false
        }
        var os: OutputStream? = null
        try {
            os = ctx.contentResolver.openOutputStream(uri)
            // GIFs are copied raw rather than decoded, because BitmapFactory yields a single frame
            // and re-encoding would lose the animation.
            if (mimeType == "image/gif") {
                return copyFileToStream(file, os)
            }
            // decodeFile returns null for data it cannot decode, which ends the save as a failure.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return false
            if (mimeType == "image/jpeg") {
                // Quality 100 matters only for JPEG; PNG is lossless and ignores the quality
                // value.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os!!)
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os!!)
            }
            return true
        } catch (e: FileNotFoundException) {
            LogUtil.e("图片保存本地失败，IO异常了")
        } finally {
            // This finally block also runs after the early returns for GIF and an undecodable
            // bitmap, so the output stream is flushed and closed on every path.
            if (os != null) {
                try {
                    os.flush()
                    os.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    /**
     * 复制GIF文件使用
     *
     * @param src GIF源文件
     * @param os  输出流
     * @return 是否复制成功
     */
    private fun copyFileToStream(src: File?, os: OutputStream?): Boolean {
        if (src == null || os == null) {
            return false
        }

        var `in`: InputStream? = null
        // 源文件打开失败时不关闭输出流
        var out: OutputStream? = null
        try {
            `in` = FileInputStream(src.path)
            out = os
            val buffer = ByteArray(1444)
            var length: Int
            // read returns -1 at end of file, and each pass writes only the count just read, so a
            // short final chunk writes no leftover bytes from earlier reads.
            while (`in`.read(buffer).also { length = it } != -1) {
                os.write(buffer, 0, length)
            }
            return true
        } catch (e: Exception) {
            LogUtil.e("图片(GIF)保存本地失败，I/O异常")
        } finally {
            // Both streams are closed here, so the caller's OutputStream is already closed when
            // this method returns.
            try {
                `in`?.close()
                out?.flush()
                out?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 将图片保存至系统相册
     *
     * @param file         保存至系统相册之前的本地文件
     * @param saveFileName 保存至系统相册之后的文件名
     * @return 保存后的图片路径，失败时为空字符串
     */
    private fun saveToGallery(
        context: Context?,
        file: File?,
        saveFileName: String?
    ): String? {
        if (context == null || file == null) {
            return null
        }
        // A null or empty saveFileName falls back to the downloaded file's own name.
        var fileName: String = saveFileName ?: ""
        if (TextUtils.isEmpty(fileName)) {
            fileName = file.name
        }
        var compressMine: String? = ""
        var newFileName: String = ""
        var reallyFile: File? = null
        try {
            // use closes the input stream before the rename below, and Glide's parser decides the
            // type from the leading bytes rather than from any extension.
            when (FileInputStream(file).use { DefaultImageHeaderParser().getType(it) }) {
                ImageHeaderParser.ImageType.PNG, ImageHeaderParser.ImageType.PNG_A -> {
                    compressMine = "image/png"
                    newFileName = "$fileName.png"
                    reallyFile = File(file.parentFile, newFileName)
                    file.renameTo(reallyFile)
                }

                ImageHeaderParser.ImageType.JPEG -> {
                    compressMine = "image/jpeg"
                    // For example, "123456img" holding JPEG data becomes "123456img.jpeg" in the
                    // same folder, with MIME type "image/jpeg".
                    newFileName = "$fileName.jpeg"
                    reallyFile = File(file.parentFile, newFileName)
                    file.renameTo(reallyFile)
                }

                ImageHeaderParser.ImageType.GIF -> {
                    compressMine = "image/gif"
                    newFileName = "$fileName.gif"
                    reallyFile = File(file.parentFile, newFileName)
                    file.renameTo(reallyFile)
                }

                else -> {
                    reallyFile = file
                    newFileName = fileName
                }
            }
        } catch (e: IOException) {
            LogUtil.e("IO异常了")
            e.printStackTrace()
        }
        // reallyFile stays null only when reading the header threw an IOException.
        if (reallyFile == null) {
            LogUtil.e("新的文件是空的")
            return ""
        }
        LogUtil.i("新的文件名字" + reallyFile.absolutePath)
        var result: String = ""
        //保存到相册
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = context.contentResolver
            val values = ContentValues()
            // The display name uses fileName without the extension that was added to newFileName.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
            values.put(MediaStore.Images.Media.DESCRIPTION, fileName)
            values.put(MediaStore.Images.Media.MIME_TYPE, compressMine)
            val picturesPath = PathUtils.getPicturesPath()
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, picturesPath)
            // Both constants name the same relative_path column, so this later put replaces the
            // value from PathUtils with Environment.DIRECTORY_PICTURES.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            // insert may return null; writeBitmapToUri then returns false and result stays empty.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val succeed = writeBitmapToUri(context, reallyFile, uri, compressMine)
            if (succeed) {
                // The returned path is built from PathUtils and newFileName, not read back from
                // the inserted MediaStore row.
                result = picturesPath + File.separator + newFileName
            }
        } else {
            val targetFile = File(PathUtils.getPicturesPath(), newFileName)
            val uri = Uri.fromFile(targetFile)
            val path = File(PathUtils.getPicturesPath())
            var mkRes = true
            if (!path.exists()) {
                mkRes = path.mkdirs()
            }
            // When the pictures directory is missing and cannot be created, the empty result is
            // returned without writing anything.
            if (!mkRes) {
                return result
            }
            val succeed = compressToFile(reallyFile, targetFile, compressMine)
            if (succeed) {
                result = PathUtils.getPicturesPath() + File.separator + newFileName
            }
            if (targetFile.exists()) {
                // The scan broadcast asks the system media scanner to index the new file so it
                // appears in the gallery; it is sent whenever the target file exists, whatever
                // compressToFile returned.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            }
        }
        return result
    }

    /**
     * 压缩文件并保存到相册目录
     */
    private fun compressToFile(
        sourceFile: File?,
        outputFile: File?,
        mime: String?
    ): Boolean {
        // A null source or output file returns false without creating an output file.
        if (sourceFile != null && outputFile != null) {
            var os: OutputStream? = null
            return try {
                os = FileOutputStream(outputFile)
                if (mime == "image/gif") {
                    // The return inside try still runs the finally block, so the stream that
                    // copyFileToStream has already closed is flushed and closed again, and any
                    // IOException there is caught and printed.
                    return copyFileToStream(sourceFile, os)
                }
                val bitmap = BitmapFactory.decodeFile(sourceFile.absolutePath) ?: return false
                if (mime == "image/jpeg") {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                }
                // Any exception from opening, decoding or compressing is caught below and reported
                // as false.
                true
            } catch (e: Exception) {
                LogUtil.e("图片保存file失败 ，IO异常了")
                false
            } finally {
                try {
                    os?.flush()
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return false
    }

    object ImageType
}
