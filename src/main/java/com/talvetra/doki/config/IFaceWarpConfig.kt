/*
 * Contract for beauty settings: the raw params object plus a getValue lookup by feature id.
 */
package com.talvetra.doki.config

import com.talvetra.doki.media.entity.FaceBeautyParams

/**
 * Description : 美颜&美型 美肤参数
 */
interface IFaceWarpConfig {
    val params: FaceBeautyParams
    fun getValue(id:String):Float
}
