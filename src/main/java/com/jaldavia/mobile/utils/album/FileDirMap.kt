/*
 * Resolves and caches directory paths for three media kinds, keyed 1 pictures, 2 movies and 3
 * music. It prefers the app's external files directory and falls back to the internal cache
 * directory.
 */
package com.jaldavia.mobile.utils.album

import android.content.Context
import android.os.Environment

object FileDirMap {
    private val dirCache: MutableMap<Int, String> = LinkedHashMap()

    private fun cacheDirPath(context: Context, type: Int, directoryType: String) {
        // A key that is already cached is never recomputed, so the first resolved path stays.
        if (dirCache.containsKey(type)) {
            return
        }
        var path: String? = null
        try {
            path = context.getExternalFilesDir(directoryType)?.let {
                if (it.exists()) it.path else null
            }
        } catch (_: Throwable) {}
        if (path == null) {
            path = context.cacheDir.path
        }
        dirCache[type] = path
    }

    fun getDirPath(context: Context, type: Int): String {
        if (!dirCache.containsKey(type)) initDirs(context)
        // Keys outside 1 to 3 rerun initDirs on every call and return the cache directory.
        return dirCache[type] ?: context.cacheDir.path
    }

    fun initDirs(context: Context) {
        cacheDirPath(context, 1, Environment.DIRECTORY_PICTURES)
        cacheDirPath(context, 2, Environment.DIRECTORY_MOVIES)
        cacheDirPath(context, 3, Environment.DIRECTORY_MUSIC)
    }
}
