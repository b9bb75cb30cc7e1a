package com.mobile.game.utils

import java.io.File

object FileUtils {

    /**
     * Deletes the file or folder (with its content) at path; false when nothing was there.
     */
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return file.exists() && file.deleteRecursively()
    }
}
