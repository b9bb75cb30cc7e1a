package com.jaldavia.mobile.utils

import android.graphics.Bitmap
import android.util.LruCache

/**
 * 将 Base64 字符串解码后的 Bitmap 缓存起来
 */
class Base64BitmapCache(cacheSize: Int) : LruCache<String, Bitmap>(cacheSize) {
    /**
     * cacheSize is therefore in KB. Integer division counts a bitmap under 1024 bytes as 0.
     */
    override fun sizeOf(key: String, value: Bitmap): Int {
        // 计算 Bitmap 占用的内存，以 KB 为单位
        return value.byteCount / 1024
    }
}
