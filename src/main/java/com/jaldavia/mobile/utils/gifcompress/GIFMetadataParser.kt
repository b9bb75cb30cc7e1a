package com.jaldavia.mobile.utils.gifcompress

import android.graphics.Bitmap
import android.net.Uri
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.gifdecoder.GifHeader
import com.bumptech.glide.gifdecoder.GifHeaderParser
import com.bumptech.glide.gifdecoder.StandardGifDecoder
import java.io.File
import java.nio.ByteBuffer

/**
 * Gif 元数据解析: reads the file behind the Uri, keeps its header and bytes for decoding and
 * returns size, frame count, play time, frame rate, global colour table size and file size.
 */
class GIFMetadataParser {
    lateinit var header: GifHeader
        private set
    lateinit var data: ByteBuffer
        private set

    fun parse(uri: Uri): GIFMetadata {
        val file = File(requireNotNull(uri.path) { "Uri has no path: $uri" })
        val bytes = file.readBytes()
        data = ByteBuffer.wrap(bytes)
        header = GifHeaderParser().setData(data).parseHeader()
        require(header.status == GifDecoder.STATUS_OK && header.numFrames > 0) { "Not a gif: $uri" }
        // Only the frame delays are read here, so the decoder gets no bitmaps.
        val decoder = StandardGifDecoder(NoBitmapProvider, header, data)
        var duration = 0L
        for (i in 0 until decoder.frameCount) {
            duration += decoder.getDelay(i)
        }
        val frameCount = header.numFrames
        val frameRate = if (duration > 0) Math.max(1, Math.round(frameCount * 1000f / duration)) else frameCount
        // Logical screen descriptor: packed byte at offset 10, bit 7 = global table, bits 0-2 = size.
        val packed = if (bytes.size > 10) bytes[10].toInt() and 0xff else 0
        val gctSize = if (packed and 0x80 != 0) 2 shl (packed and 0x07) else 0
        data.rewind()
        return GIFMetadata(header.width, header.height, frameCount, duration, frameRate, gctSize, file.length())
    }

    private object NoBitmapProvider : GifDecoder.BitmapProvider {
        override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap =
            Bitmap.createBitmap(width, height, config)
        override fun release(bitmap: Bitmap) {}
        override fun obtainByteArray(size: Int): ByteArray = ByteArray(size)
        override fun release(bytes: ByteArray) {}
        override fun obtainIntArray(size: Int): IntArray = IntArray(size)
        override fun release(array: IntArray) {}
    }
}
