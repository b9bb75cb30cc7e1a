/*
 * Extends IModule with init for frame size and mirroring, mask models loaded from a File with a
 * MaskLoadCallback, and clear.
 */
package com.galravan.beauty.module.sticker

import com.galravan.beauty.module.IModule
import java.io.File

interface IStickerModule: IModule {

    // region

    fun init(width: Int, height: Int, isMirror: Boolean)

    /** 添加面具 */
    fun addMaskModel(maskModuleSource: File, callback: MaskLoadCallback)

    /** 清空 */
    fun clear()

    // endregion
}
