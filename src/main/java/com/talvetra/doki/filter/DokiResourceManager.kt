/*
 * Records and checks a snapshot of an unpacked resource directory, so the resources are only
 * prepared again when the directory no longer matches. writeMetadata writes a JSON file named LM
 * inside the directory. It holds the directory's own timestamp under "dir" and the last-modified
 * time of each subdirectory, and the resource version is saved in preferences. isResourceValid
 * rejects the directory on a version change, a missing or empty directory, or any mismatch in
 * these timestamps or in the subdirectory count. writeMetadata must run after the directory's
 * contents are final, because any later change alters the recorded timestamps.
 */
package com.talvetra.doki.filter

import android.content.Context
import android.text.TextUtils

import com.core.glcore.util.PreferenceUtil
import com.mm.mmutil.FileUtil

import java.io.File
import java.io.FileFilter

import org.json.JSONObject

object DokiResourceManager {

    /**
     * Changing this value makes every previously recorded directory fail isResourceValid, which
     * forces it to be prepared again.
     */
    private const val resourceVersion = 1 // 资源版本号
    private const val versionKey = "DokiResourceVersionKey"
    private const val metadataFileName = "LM"
    private const val dirKey = "dir"

    /**
     * Only subdirectories are recorded, so plain files, including LM itself, never appear as keys.
     */
    private val sDirFilter = FileFilter { pathname -> pathname.isDirectory }

    @Throws(Exception::class)
    fun writeMetadata(context: Context, dir: File) {
        val millisecond = System.currentTimeMillis()
        // Truncates to whole seconds (1234567 becomes 1234000), so the value stored under "dir"
        // can match the timestamp later read back from a file system that keeps seconds only.
        val seconds = millisecond / 1000 * 1000
        val files = dir.listFiles(sDirFilter)

        val jsonObject = JSONObject()
        jsonObject.putOpt(dirKey, seconds)
        for (f in files) {
            f?.let {
                jsonObject.putOpt(it.name, it.lastModified())
            }
        }
        val metaFile = File(dir, metadataFileName)
        if (!metaFile.exists()) metaFile.createNewFile()

        FileUtil.writeString(metaFile, jsonObject.toString())
        // Runs after LM is created and written, because writing LM inside the directory changes
        // the directory's timestamp.
        dir.setLastModified(seconds)

        // The version is saved last, so an exception earlier in this method leaves it unset.
        PreferenceUtil.getEditor(context).putInt(versionKey, resourceVersion).commit()
    }

    /**
     * 检查资源目录是否与记录的元数据一致
     *
     * @return true代表资源有效，false代表需要重新准备
     */
    fun isResourceValid(context: Context, targetFile: File): Boolean {
        // A missing key gives -1, which never equals resourceVersion.
        val version = PreferenceUtil.getDefault(context).getInt(versionKey, -1)
        if (version != resourceVersion) return false
        val dirExist = com.core.glcore.util.FileUtil.exist(targetFile.absolutePath)
        if (!dirExist) return false

        val files = targetFile.listFiles()
        if (files == null || files.size <= 0) {
            return false
        }

        val metaFile = File(targetFile, metadataFileName)
        if (!metaFile.exists()) return false
        if (metaFile.length() <= 0) return false

        try {
            val metadata = FileUtil.readString(metaFile)
            if (TextUtils.isEmpty(metadata)) return false

            val jsonObject = JSONObject(metadata)
            // optLong gives 0 when the key is missing, which fails against any real timestamp.
            val lastModifiedLocal = jsonObject.optLong(dirKey)
            if (lastModifiedLocal != targetFile.lastModified()) {
                return false
            }
            // Removing "dir" leaves only the subdirectory entries, so length() counts them.
            jsonObject.remove(dirKey)
            val localVersionCount = jsonObject.length()
            val curFiles = targetFile.listFiles(sDirFilter)
            val curVersionCount = if (curFiles == null) {
                0
            } else {
                curFiles.size
            }
            // Example: three recorded subdirectories but four on disk means invalid.
            if (curVersionCount != localVersionCount) {
                return false
            }
            if (localVersionCount == 0 && curVersionCount == localVersionCount) {
                return true
            }

            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val keyFile = File(targetFile, key)
                // Each recorded name must still be a directory with exactly the recorded
                // timestamp.
                if (!keyFile.exists() || !keyFile.isDirectory || jsonObject.optLong(key) != keyFile.lastModified()) {
                    return false
                }
            }

            return true
        } catch (e: Exception) {
            return false
        }
    }
}
