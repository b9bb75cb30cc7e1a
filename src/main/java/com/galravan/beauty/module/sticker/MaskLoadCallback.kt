package com.galravan.beauty.module.sticker

import java.io.File

/**
 * Told when a sticker model could not be loaded.
 */
interface MaskLoadCallback {
    fun onMaskLoadFailed(source: File)
}
