/*
 * Resolves app-specific storage folders: the primary external files directory, and an "internal"
 * subfolder under it that is cached, created on demand and marked with a .nomedia file so media
 * scanners skip it.
 */
package com.talvetra.doki.config

import android.content.Context
import androidx.core.content.ContextCompat
import java.io.File

object DokiConfigs {
    private var internalDir: File? = null
    /**
     * Each call re-checks the cached folder and recreates it and its .nomedia marker if they were
     * removed; a failure to create the marker is silently ignored.
     */
    fun getInternalDir(context: Context): File {
        if (internalDir == null) {
            internalDir = File(getExternalDir(context), "internal")
        }
        internalDir!!.exists()
        if (!internalDir!!.exists()) {
            internalDir!!.mkdirs()
        }
        val noMediaFile = File(internalDir, ".nomedia")
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile()
            } catch (e: Exception) {
            }
        }
        return internalDir!!
    }

    fun getExternalDir(context: Context): File {
        // Takes the first getExternalFilesDirs entry, the primary storage, and falls back to
        // getExternalFilesDir when that entry is null.
        var file = ContextCompat.getExternalFilesDirs(context, null)[0]
        if (file == null) {
            file = context.getExternalFilesDir(null)
        }
        return file
    }
}
