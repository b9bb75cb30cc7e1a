package com.base.core.utils.ext

import android.util.Base64
import java.io.File

/**
 * The file's bytes in Base64 (no line breaks), or "" when it can't be read.
 */
fun fileToBase64(file: File): String {
    return try {
        Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
    } catch (e: Exception) {
        ""
    }
}
