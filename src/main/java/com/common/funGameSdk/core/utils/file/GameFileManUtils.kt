/*
 * Unpacks a zip archive into a target directory, from either a file path or an open stream. Each
 * entry name must pass a substring check and then a canonical-path check that it stays inside the
 * target. The first entry that fails either check stops the work with IllegalArgumentException,
 * and entries already written stay on disk. Directory entries are created as they come, and each
 * file entry is copied through one shared 4096-byte buffer.
 */
package com.common.funGameSdk.core.utils.file

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object GameFileManUtils {

    // 安全路径校验（防止目录遍历）
    private fun isSafePath(name: String): Boolean {
        // A name that contains either substring at any position is rejected.
        val dangerousPrefixes = arrayOf("../", "~/")
        return dangerousPrefixes.none { name.contains(it) }
    }

    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        // The added separator stops sibling directories from matching: with base /data/game, the
        // file /data/games/x does not start with the prefix /data/game/.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return filePath == basePath || filePath.startsWith(prefix)
    }

    @Throws(Exception::class)
    fun extractZip(fileInputStream: InputStream, targetDir: String) {
        ZipInputStream(BufferedInputStream(fileInputStream)).use { zipInput ->
            var entry: ZipEntry?
            val buffer = ByteArray(4096)
            val baseDir = File(targetDir, "")
            while (zipInput.nextEntry.also { entry = it } != null) {
                val zipName = entry!!.name

                if (!isSafePath(zipName)) {
                    throw IllegalArgumentException("unsecurity zipfile!")
                }

                val file = File(targetDir, zipName)

                if (!isInsideDir(baseDir, file)) {
                    throw IllegalArgumentException("unsecurity zipfile!")
                }

                if (entry!!.isDirectory) {
                    if (!file.exists()) file.mkdirs()
                } else {
                    file.parentFile?.let {
                        if (!it.exists()) it.mkdirs()
                    }

                    BufferedOutputStream(FileOutputStream(file), buffer.size).use { output ->
                        var len: Int
                        // read returns -1 at the end of the current entry, not the end of the
                        // whole archive, so this loop copies only one entry.
                        while (zipInput.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len)
                        }
                        output.flush()
                    }
                }
            }
        }
    }

    @Throws(Exception::class)
    fun unzipFile(zipFile: String, targetDir: String) {
        // The stream closes when extractZip closes its ZipInputStream.
        val fileInputStream = FileInputStream(zipFile)
        extractZip(fileInputStream, targetDir)
    }
}
