/*
 * Extends IModule with beauty settings: per-type values annotated to lie between -1.0 and 1.0, a
 * preset auto-beauty choice, and a nullable map of that preset's values per type. It also sets the
 * whitening and ruddy variants.
 */
package com.galravan.beauty.module.beauty

import androidx.annotation.FloatRange
import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.IModule

interface IBeautyModule: IModule {

    // region

    /** 设置美颜参数值 */
    fun setValue(type: SimpleBeautyType, @FloatRange(from = -1.0, to = 1.0) value: Float)

    /** 设置自动美颜 */
    fun setAutoBeauty(type: AutoBeautyType)

    /** 获取一键美颜参数 */
    fun getAutoValues(type: AutoBeautyType): Map<SimpleBeautyType, Float>?

    /** 设置美白类型 */
    fun setWhiteType(type: BeautyType.WHITETYPE)

    /** 设置红润类型 */
    fun setRuddyType(type: BeautyType.RUDDYTYPE)

    // endregion
}
