/*
 * Extends IBeautyModule with makeup: adding it from a path, removing it by SimpleBeautyType,
 * inserting a header ChainNode into the whole chain, switching lip texture and clearing. The
 * companion holds lip texture codes 0 to 4, and @Keep stops shrinkers from stripping it.
 */
package com.galravan.beauty.module.makeup

import androidx.annotation.Keep
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.chain.ChainNode

interface IMakeupBeautyModule: IBeautyModule {

    // region

    @Keep
    companion object {
        /**
         * 唇部光泽-类型-默认
         */
        var LIP_TEXTURE_TYPE_DEFAULT = 0
        /**
         * 唇部光泽-类型-水润
         */
        var LIP_TEXTURE_TYPE_NATURAL = 1
        /**
         * 唇部光泽-类型-雾面
         */
        var LIP_TEXTURE_TYPE_FROG = 2
        /**
         * 唇部光泽-类型-镜面
         */
        var LIP_TEXTURE_TYPE_MIRROR = 3
        /**
         * 唇部光泽-类型-闪光
         */
        var LIP_TEXTURE_TYPE_FLASH = 4
    }
    /**
     * 将头部的滤镜插入到整个链条
     */
    fun addHeaderFilter(filter: ChainNode)

    /**
     * 添加美妆
     */
    fun addMakeup(makupPath: String)

    /**
     * 移除美妆
     */
    fun removeMakeup(type: SimpleBeautyType)

    /**
     * This takes an Int rather than an enum, so nothing here limits textureType to the
     * LIP_TEXTURE_TYPE codes 0 to 4.
     */
    fun changeLipTextureType(textureType: Int)

    /**
     * 清空
     */
    fun clear()

    // endregion
}
