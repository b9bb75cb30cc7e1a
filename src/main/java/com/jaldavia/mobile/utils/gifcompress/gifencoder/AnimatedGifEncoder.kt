/*
 * Encodes bitmaps as an animated GIF89a file with one fixed global palette: start opens the file,
 * the first addFrame writes header and palette once the size is known, and each addFrame maps
 * pixels to palette indices and writes a control block, image descriptor and LZW data; finish
 * writes the trailer and closes. Depth, size and repeat go into the header, so they must be set
 * before the first frame; the delay can change between frames.
 */
package com.jaldavia.mobile.utils.gifcompress.gifencoder

import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Writes an animated GIF89a: start(path), addFrame(bitmap) for each frame, finish().
 * Colours are mapped onto one global palette of 2^(colorDepth+1) evenly spaced RGB levels
 * (the bits split between green, red and blue), pixels are LZW-coded as the GIF format asks.
 */
class AnimatedGifEncoder {
    /**
     * Bits per palette index, 1..8; the default 8 gives 256 entries split 3 red, 3 green, 2 blue.
     */
    private var paletteBits = 8
    private var width = 0
    private var height = 0
    /**
     * Frame delay in hundredths of a second, the unit the control block stores.
     */
    private var delayCs = 0
    /**
     * -1 leaves out the looping extension; 0 or more is written as its loop count.
     */
    private var repeat = -1
    private var out: OutputStream? = null
    private var headerWritten = false

    /** Size field of the colour table: the palette holds 2^(depth+1) colours (1..8 bits). */
    fun setColorDepth(depth: Int) {
        // Example: depth 7 gives 8 bits; depth 0 or below gives 1, above 7 gives 8.
        paletteBits = (depth + 1).coerceIn(1, 8)
    }

    /** Frame size; frames of another size are scaled to it. Unset, the first frame's size is used. */
    fun setSize(w: Int, h: Int) {
        width = w
        height = h
    }

    fun setFrameRate(fps: Int) {
        // Example: 15 fps gives 100/15 = 6.67, rounded to 7 cs (70 ms); an fps of 0 or less is
        // ignored.
        if (fps > 0) delayCs = Math.round(100f / fps)
    }

    fun setDelay(ms: Int) {
        // 125 ms gives 12.5, which Math.round takes up to 13 cs.
        delayCs = Math.round(ms / 10f)
    }

    /** 0 repeats forever, -1 plays once. */
    fun setRepeat(count: Int) {
        repeat = count
    }

    fun start(file: String): Boolean {
        return try {
            out = BufferedOutputStream(FileOutputStream(file))
            headerWritten = false
            true
        } catch (e: IOException) {
            false
        }
    }

    fun addFrame(frame: Bitmap?): Boolean {
        // Without a prior start, or after finish, frames are refused.
        val os = out ?: return false
        if (frame == null) return false
        return try {
            if (width <= 0 || height <= 0) {
                width = frame.width
                height = frame.height
            }
            val bmp = if (frame.width != width || frame.height != height) Bitmap.createScaledBitmap(frame, width, height, true) else frame
            if (!headerWritten) {
                writeHeader(os)
                headerWritten = true
            }
            val pixels = IntArray(width * height)
            bmp.getPixels(pixels, 0, width, 0, 0, width, height)
            val indices = ByteArray(pixels.size)
            for (i in pixels.indices) indices[i] = colorIndex(pixels[i]).toByte()
            // graphic control extension: no transparency, frame delay
            os.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
            writeShort(os, delayCs)
            // Transparent index 0, unused since the packed byte has no transparency flag, then the
            // block terminator.
            os.write(byteArrayOf(0, 0))
            // image descriptor: whole canvas, global palette
            os.write(0x2C)
            writeShort(os, 0)
            writeShort(os, 0)
            writeShort(os, width)
            writeShort(os, height)
            // Packed byte 0: no local colour table and no interlacing, so the global palette
            // applies.
            os.write(0)
            writeLzw(os, indices)
            true
        } catch (e: IOException) {
            false
        }
    }

    fun finish(): Boolean {
        val os = out ?: return false
        // Cleared before writing so a second finish or a later addFrame returns false; with no
        // frames added the file holds only this trailer byte.
        out = null
        return try {
            os.write(0x3B)
            os.flush()
            os.close()
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Green gets the most bits, then red, blue the rest: 8 bits split 3/3/2, 5 bits split 2/2/1, 1
     * bit is green only.
     */
    private val gBits get() = (paletteBits + 2) / 3
    private val rBits get() = (paletteBits - gBits + 1) / 2
    private val bBits get() = paletteBits - gBits - rBits

    /**
     * Keeps the top bits of each channel, alpha dropped: opaque white 0xFFFFFFFF maps to 224 | 28
     * | 3 = 255.
     */
    private fun colorIndex(argb: Int): Int {
        val r = (argb shr 16) and 0xff
        val g = (argb shr 8) and 0xff
        val b = argb and 0xff
        return ((r shr (8 - rBits)) shl (gBits + bBits)) or ((g shr (8 - gBits)) shl bBits) or
                (if (bBits > 0) b shr (8 - bBits) else 0)
    }

    /**
     * Spreads an n-bit level over 0..255: with 3 bits, 4 becomes 4*255/7 = 145 after integer
     * division.
     */
    private fun level(v: Int, bits: Int): Int = if (bits <= 0) 0 else v * 255 / ((1 shl bits) - 1)

    private fun writeHeader(os: OutputStream) {
        os.write("GIF89a".toByteArray(Charsets.US_ASCII))
        writeShort(os, width)
        writeShort(os, height)
        // Global table flag, colour resolution and table size, all from paletteBits: 8 bits give
        // 0xF7.
        os.write(0x80 or ((paletteBits - 1) shl 4) or (paletteBits - 1))
        os.write(0)
        os.write(0)
        // Entry i splits its bits back into red, green and blue the same way colorIndex packed
        // them.
        for (i in 0 until (1 shl paletteBits)) {
            os.write(level((i shr (gBits + bBits)) and ((1 shl rBits) - 1), rBits))
            os.write(level((i shr bBits) and ((1 shl gBits) - 1), gBits))
            os.write(level(i and ((1 shl bBits) - 1), bBits))
        }
        if (repeat >= 0) {
            // Application extension NETSCAPE2.0 with a three-byte sub-block holding the loop
            // count.
            os.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
            os.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
            os.write(byteArrayOf(3, 1))
            writeShort(os, repeat)
            os.write(0)
        }
    }

    private fun writeShort(os: OutputStream, v: Int) {
        os.write(v and 0xff)
        os.write((v shr 8) and 0xff)
    }

    /** LZW with variable code size (up to 12 bits), codes packed low bit first in 255-byte blocks. */
    private fun writeLzw(os: OutputStream, indices: ByteArray) {
        // GIF needs a minimum code size of at least 2, even for 1-bit palettes.
        val minCodeSize = Math.max(2, paletteBits)
        os.write(minCodeSize)
        val block = ByteArray(255)
        var blockLen = 0
        var acc = 0
        var accBits = 0
        // Packs a code of size bits above the pending ones and moves every full byte out, low bits
        // first, writing each filled 255-byte sub-block with its length.
        fun emit(code: Int, size: Int) {
            acc = acc or (code shl accBits)
            accBits += size
            while (accBits >= 8) {
                block[blockLen++] = (acc and 0xff).toByte()
                acc = acc ushr 8
                accBits -= 8
                if (blockLen == 255) {
                    os.write(255)
                    os.write(block, 0, 255)
                    blockLen = 0
                }
            }
        }
        // With 8 bits: clear 256, end 257, first new code 258, starting at 9-bit codes.
        val clear = 1 shl minCodeSize
        val eoi = clear + 1
        val table = HashMap<Int, Int>()
        var next = clear + 2
        var codeSize = minCodeSize + 1
        emit(clear, codeSize)
        if (indices.isNotEmpty()) {
            var prefix = indices[0].toInt() and 0xff
            for (i in 1 until indices.size) {
                val k = indices[i].toInt() and 0xff
                // A string is keyed by its prefix code and next index; codes below 4096 leave room
                // above the 8-bit index.
                val key = (prefix shl 8) or k
                val found = table[key]
                if (found != null) {
                    prefix = found
                    continue
                }
                emit(prefix, codeSize)
                // Code size grows once the next code no longer fits, e.g. from 9 to 10 bits when
                // next reaches 512.
                if (next == (1 shl codeSize) && codeSize < 12) codeSize++
                if (next < 4096) {
                    table[key] = next++
                } else {
                    // At 4096 codes the table is full: a clear code is sent and the dictionary and
                    // code size restart.
                    emit(clear, codeSize)
                    table.clear()
                    next = clear + 2
                    codeSize = minCodeSize + 1
                }
                prefix = k
            }
            emit(prefix, codeSize)
            if (next == (1 shl codeSize) && codeSize < 12) codeSize++
        }
        emit(eoi, codeSize)
        // Pads the final partial byte with zero bits so it is written out.
        if (accBits > 0) emit(0, 8 - accBits)
        if (blockLen > 0) {
            os.write(blockLen)
            os.write(block, 0, blockLen)
        }
        os.write(0)
    }
}
