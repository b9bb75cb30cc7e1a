/*
 * Extends IModule with a lookup filter chosen by an effect string, an intensity annotated to
 * 0.0–1.0, and a clear call.
 */
package com.galravan.beauty.module.lookup

import androidx.annotation.FloatRange
import com.galravan.beauty.module.IModule

interface ILookupModule: IModule {

    // region

    /** 设置滤镜 */
    fun setEffect(effect: String)

    /** 设置程度 */
    fun setIntensity(@FloatRange(from = 0.0, to = 1.0) intensity: Float)

    /** 清空 */
    fun clear()

    // endregion
}
