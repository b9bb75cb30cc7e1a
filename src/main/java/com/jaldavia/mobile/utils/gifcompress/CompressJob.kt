/*
 * Compresses one GIF. It parses the metadata, decodes every frame at a reduced sample size, drops
 * frames to reach the output frame rate, and encodes the remaining frames to the output path.
 * computeSampleSize must run before createEncoder, because it stores the scaled size that the
 * encoder uses. The listener gets onStart first, then either onCompleted after the file is written
 * or onError with any exception raised along the way.
 */
package com.jaldavia.mobile.utils.gifcompress

import android.content.Context
import android.graphics.Bitmap
import com.jaldavia.mobile.utils.gifcompress.gifencoder.AnimatedGifEncoder
import com.bumptech.glide.Glide
import com.bumptech.glide.gifdecoder.GifHeader
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import com.bumptech.glide.load.resource.gif.GifBitmapProvider
import java.nio.ByteBuffer
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min

class CompressJob(
    private val context: Context?,
    private val options: CompressOptions
) : Runnable {

    /**
     * Written by computeSampleSize and read by createEncoder; both stay zero until the decoder has
     * been created.
     */
    private var scaledWidth: Int = 0
    private var scaledHeight: Int = 0

    /**
     * 获取解码时的 sampleSize
     */
    private fun computeSampleSize(
        sourceWidth: Int,
        sourceHeight: Int,
        targetWidth: Int,
        targetHeight: Int
    ): Int {
        // The smaller factor preserves the aspect ratio. For example, a 500x400 source with a
        // 250x200 target gives factor 0.5, a scaled size of 250x200 and ratios 2 and 2, so the
        // sample size is 2. highestOneBit rounds the larger ratio down to a power of two, so 3
        // becomes 2.
        val widthScaleFactor = targetWidth.toFloat() / sourceWidth
        val heightScaleFactor = targetHeight.toFloat() / sourceHeight
        val resizeFactor = min(widthScaleFactor, heightScaleFactor)

        scaledWidth = roundHalfUp((resizeFactor * sourceWidth).toDouble())
        scaledHeight = roundHalfUp((resizeFactor * sourceHeight).toDouble())

        return max(
            1,
            Integer.highestOneBit(
                max(
                    sourceWidth / scaledWidth,
                    sourceHeight / scaledHeight
                )
            )
        )
    }

    private fun createDecoder(
        header: GifHeader,
        data: ByteBuffer,
        metadata: GIFMetadata
    ): StandardGifDecoder {
        val context = this.context
        requireNotNull(context) { "Context can not be null." }
        // With scaling on, the target is the source size times scaleRatio. Otherwise the fixed
        // targetWidth and targetHeight are used, and the source is fitted inside them with its
        // aspect ratio kept.
        val sampleSize = if (options.isScaleEnabled) {
            computeSampleSize(
                metadata.width, metadata.height,
                (metadata.width * options.scaleRatio).toInt(),
                (metadata.height * options.scaleRatio).toInt()
            )
        } else {
            computeSampleSize(
                metadata.width, metadata.height,
                options.targetWidth, options.targetHeight
            )
        }

        // Decoded frame bitmaps come from Glide's shared bitmap pool.
        return StandardGifDecoder(GifBitmapProvider(Glide.get(context).bitmapPool)).apply {
            setData(header, data, sampleSize)
        }
    }

    private fun createEncoder(): AnimatedGifEncoder {
        return AnimatedGifEncoder().apply {
            // Turns a color count into a base-2 log minus one: 256 colors give 8, which becomes 7.
            setColorDepth((ln(options.colorCount.toDouble()) / ln(2.0)).toInt() - 1)
            setSize(scaledWidth, scaledHeight)
            setFrameRate(options.frameRate)
            setRepeat(0)
        }
    }

    /**
     * 解码 gif 文件
     */
    private fun decodeFrames(decoder: StandardGifDecoder): List<Bitmap> {
        val frames = mutableListOf<Bitmap>()
        val frameCount = decoder.getFrameCount()
        // Frames that the decoder returns as null are left out, so the list can be shorter than
        // frameCount.
        repeat(frameCount) {
            decoder.advance()
            val frame = decoder.getNextFrame()
            if (frame != null) {
                frames.add(frame)
            }
        }
        return frames
    }

    /**
     * 写出 gif 文件
     */
    private fun writeGif(encoder: AnimatedGifEncoder, sampledFrames: List<Bitmap>) {
        val output = options.outputUri
        // outputUri must be set. A null value throws here, and run reports it through onError.
        encoder.start(output?.path!!)
        sampledFrames.forEach { encoder.addFrame(it) }
        encoder.finish()
        options.listener?.onCompleted()
    }

    // 四舍五入取整
    private fun roundHalfUp(value: Double): Int {
        return (value + 0.5).toInt()
    }

    /**
     * 通过帧采样来改变 gif 的帧率
     */
    private fun sampleFrames(
        frameSampler: GIFFrameSampler,
        frameCount: Int,
        gifFrames: List<Bitmap>
    ): List<Bitmap> {
        val sampledFrames = mutableListOf<Bitmap>()
        // The sampler is asked once per source frame, in order. An index beyond the decoded list
        // yields no frame.
        repeat(frameCount) { index ->
            val frame = if (frameSampler.shouldOutputFrame()) gifFrames.getOrNull(index) else null
            if (frame != null) {
                sampledFrames.add(frame)
            }
        }
        return sampledFrames
    }

    override fun run() {
        options.listener?.onStart()
        try {
            val parser = GIFMetadataParser()
            // inputUri must be set; a null value throws and is reported through onError.
            val metadata = parser.parse(options.inputUri!!)
            val decoder = createDecoder(parser.header, parser.data, metadata)
            val frames = decodeFrames(decoder)

            // When enabled, the rate is the source rate times frameRateRatio; 20 fps times 0.7
            // gives 14. The result is written back into options and replaces any frameRate the
            // caller set.
            if (options.isAdjustFrameRate) {
                options.frameRate = (metadata.frameRate * options.frameRateRatio).toInt()
            }

            val frameSampler = GIFFrameSampler(metadata.frameRate, options.frameRate)
            val sampledFrames = sampleFrames(frameSampler, metadata.frameCount, frames)
            val encoder = createEncoder()
            writeGif(encoder, sampledFrames)
        } catch (e: Exception) {
            options.listener?.onError(e)
        }
    }
}
