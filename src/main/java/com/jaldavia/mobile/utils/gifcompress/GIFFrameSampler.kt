/*
 * Decides, one source frame per call, whether to keep that frame so the kept frames approach the
 * output rate. The first frame is always kept. After that, a frame is kept once the accumulated
 * time exceeds one output interval, which is then subtracted.
 */
package com.jaldavia.mobile.utils.gifcompress

/**
 * Gif 帧采样以压缩帧率
 * @param inputFrameRate 源文件帧率
 * @param outputFrameRate 压缩后帧率
 */
class GIFFrameSampler(inputFrameRate: Int, outputFrameRate: Int) {
    private val inputFrameInterval = 1.0 / inputFrameRate
    private val outputFrameInterval = 1.0 / outputFrameRate

    private var accumulatedTime = 0.0
    private var frameIndex = 0

    /**
     * 判断当前帧是否需要输出，第一帧总是输出
     */
    fun shouldOutputFrame(): Boolean {
        accumulatedTime += inputFrameInterval
        if (frameIndex++ == 0) {
            return true
        }
        // For example, with input 25 fps and output 10 fps the totals are 0.04 (first frame,
        // kept), 0.08 (dropped), 0.12 (kept, leaving 0.02) and 0.06 (dropped).
        if (accumulatedTime > outputFrameInterval) {
            accumulatedTime -= outputFrameInterval
            return true
        }
        return false
    }
}
