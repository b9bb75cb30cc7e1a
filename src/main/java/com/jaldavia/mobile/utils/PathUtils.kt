/*
 * Static helper that checks the external storage state before returning the public Pictures
 * directory path.
 */
package com.jaldavia.mobile.utils

import android.os.Environment

class PathUtils private constructor() {
    init {
        // Throwing from init makes even reflective construction through the private constructor
        // fail.
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {
        private fun isStorageUnavailable(): Boolean {
            return Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()
        }
        //获取外部存储公共图片目录的绝对路径。
        //如果外部存储未挂载，则返回 null。
        fun getPicturesPath(): String? {
            if (isStorageUnavailable()) return null
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        }
    }
}
