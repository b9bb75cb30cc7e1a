package com.jaldavia.mobile.utils.gifcompress

import android.net.Uri

/**
 * Gif 压缩选项
 */
class CompressOptions {
    /** 源文件 Uri 路径 */
    var inputUri: Uri? = null
    /** 压缩后的输出 Uri 路径 */
    var outputUri: Uri? = null
    /** 压缩过程事件监听 */
    var listener: CompressListener? = null

    /** 压缩后宽度，在 isScaleEnabled 为 false 的情况时使用 */
    var targetWidth: Int = 320
        /**
         * Fixed at 320x240 because the setters are private. Used only when isScaleEnabled is
         * false.
         */
        private set
    /** 压缩后高度，在 isScaleEnabled 为 false 的情况时使用 */
    var targetHeight: Int = 240
        private set

    /** 压缩后最多使用的颜色种类 */
    var colorCount: Int = 256
        private set
    /** 压缩后帧率，在 isAdjustFrameRate 为 false 的情况时使用 */
    var frameRate: Int = 24

    /** 是否缩放尺寸 */
    var isScaleEnabled: Boolean = true
    /** 尺寸缩放比率 */
    var scaleRatio: Double = 0.7
        /**
         * Used only when isScaleEnabled is true. At 0.7, each side shrinks to 70 percent before
         * the sample size is chosen.
         */
        private set

    /** 是否调整帧率 */
    var isAdjustFrameRate: Boolean = true
        /**
         * When true, CompressJob replaces frameRate with the source rate times frameRateRatio.
         */
        private set
    /** 帧率调整比率 */
    var frameRateRatio: Double = 0.7
        private set
}
