/*
 * Restores a .mhex file's bytes by swapping two equal blocks: headSize bytes starting at offset
 * fileSize % 4, and the last headSize bytes. The whole file is read into memory, and nothing is
 * written back.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

import java.io.File

object MhexDecode {
    var extension = ".mhex"
        private set

    fun decode(path: String): ByteArray? {
        if (path.isEmpty()) {
            return null
        }
        val file = File(path)
        if (!file.exists() || !file.name.endsWith(extension)) {
            return null
        }
        val fileSize = file.length()
        val redundancySize: Long = fileSize % 4
        val headSize = 128 + (fileSize % 64)
        var fileBytes = file.readBytes()
        // Swap only when the two blocks cannot overlap; for example 1000 bytes gives offset 0 and
        // headSize 168, so [0, 168) is swapped with [832, 1000), while 200 bytes gives headSize
        // 136 and is returned unchanged.
        if (redundancySize + headSize < fileSize - headSize) {
            /* 头部内容 */
            val headBytes = fileBytes.copyOfRange(
                redundancySize.toInt(),
                (redundancySize + headSize).toInt()
            )
            /* 尾部内容 */
            val tailBytes = fileBytes.copyOfRange((fileSize - headSize).toInt(), fileSize.toInt())
            /* 尾部内容替换 */
            System.arraycopy(headBytes, 0, fileBytes, (fileSize - headSize).toInt(), headBytes.size)
            /* 头部内容替换 */
            System.arraycopy(tailBytes, 0, fileBytes, redundancySize.toInt(), tailBytes.size)
        } 
        return fileBytes
    }
}
