package com.galravan.beauty.model

import com.galravan.beauty.model.datamode.AbsSourceDataMode

/**
 * 渲染页面信息,包括渲染格式,
 */
public class MMRenderFrameParams (
        var sourceDataMode: AbsSourceDataMode,
        var frameData: ByteArray,
        var sourceDataWidth: Int,
        var sourceDataHeight: Int,
        var filterWidth: Int,
        var filterHeight: Int,
        var dataFormat: Int
)
