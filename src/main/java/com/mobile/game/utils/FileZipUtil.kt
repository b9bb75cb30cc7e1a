/*
 * Unpacks a zip archive into a fresh folder and picks the folder a caller should treat as the
 * game's root. Entries are streamed one at a time. Each entry is checked to resolve inside the
 * target before anything is written. The root is chosen only after the whole archive is out.
 */
package com.mobile.game.utils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

object FileZipUtil {

    /**
     * Unpacks zipFile into destDir/name (replacing what was there) and returns the folder that
     * holds the game's index.html: that folder, or its only subfolder when the archive wraps
     * everything in one.
     */
    @Throws(IOException::class)
    fun unZip(zipFile: File, destDir: String, name: String): String {
        val target = File(destDir, name)
        // Any earlier extraction is removed first, so files from an older archive never mix with
        // the new ones.
        if (target.exists()) target.deleteRecursively()
        target.mkdirs()
        // The trailing separator matters for the check below. With target /data/g, an entry
        // resolving to /data/game/x would pass a bare prefix test against /data/g but fails
        // against /data/g/.
        val base = target.canonicalPath + File.separator
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val out = File(target, entry.name)
                if (!out.canonicalPath.startsWith(base)) {
                    throw IOException("zip entry outside target: ${entry.name}")
                }
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    FileOutputStream(out).use { zip.copyTo(it) }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
        if (!File(target, "index.html").exists()) {
            // Folders whose names start with __MACOSX are left out, so an archive carrying that
            // extra folder still counts as having one wrapper folder.
            val children = target.listFiles()?.filter { !it.name.startsWith("__MACOSX") }
            val only = children?.singleOrNull()
            if (only != null && only.isDirectory && File(only, "index.html").exists()) {
                return only.absolutePath
            }
        }
        return target.absolutePath
    }
}
