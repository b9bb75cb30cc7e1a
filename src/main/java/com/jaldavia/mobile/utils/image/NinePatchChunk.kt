package com.jaldavia.mobile.utils.image

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The stretch information of a nine-patch image built in code: stretchable x and y ranges,
 * region colours and padding; toBytes gives the chunk NinePatch takes.
 */
class NinePatchChunk {

    /** A stretchable range [start, stop) in pixels. */
    class Div(val start: Int, val stop: Int)

    var xDivs: ArrayList<Div>? = null
    var yDivs: ArrayList<Div>? = null
    var colors: IntArray? = null
    val padding = Rect()

    /**
     * The serialized chunk: a flag byte, the x/y div and colour counts, two unused offsets, the
     * padding, an unused offset, then the x divs, the y divs and the colours, in native order.
     */
    fun toBytes(): ByteArray {
        val x = xDivs ?: arrayListOf()
        val y = yDivs ?: arrayListOf()
        val c = colors ?: IntArray(0)
        val size = 32 + (x.size * 2 + y.size * 2 + c.size) * 4
        val buffer = ByteBuffer.allocate(size).order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put((x.size * 2).toByte())
        buffer.put((y.size * 2).toByte())
        buffer.put(c.size.toByte())
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(padding.left)
        buffer.putInt(padding.right)
        buffer.putInt(padding.top)
        buffer.putInt(padding.bottom)
        buffer.putInt(0)
        x.forEach { buffer.putInt(it.start); buffer.putInt(it.stop) }
        y.forEach { buffer.putInt(it.start); buffer.putInt(it.stop) }
        c.forEach { buffer.putInt(it) }
        return buffer.array()
    }
}
