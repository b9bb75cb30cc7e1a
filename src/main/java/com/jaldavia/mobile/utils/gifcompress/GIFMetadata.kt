package com.jaldavia.mobile.utils.gifcompress

import java.io.Serializable

/**
 * Gif 元数据
 * @param width GIF 图像宽度
 * @param height GIF 图像高度
 * @param frameCount GIF 图像的帧数
 * @param duration GIF 图像播放时长
 * @param frameRate GIF 图像帧率
 * @param gctSize GIF 图像全局色表的大小
 * @param fileSize GIF 文件大小
 */
class GIFMetadata(
    val width: Int,
    val height: Int,
    val frameCount: Int,
    val duration: Long,
    val frameRate: Int,
    val gctSize: Int,
    val fileSize: Long
) : Serializable
