/*
 * Holds a pair of source and destination point arrays. equals and hashCode compare array contents,
 * not references, so two instances built from equal values match. Fields that are null on both
 * sides count as equal.
 */
package com.talvetra.doki.filter.warp

import java.util.Arrays

data class WarpPoint(var srcPoints: FloatArray? = null, var dstPoint: FloatArray? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WarpPoint

        if (!Arrays.equals(srcPoints, other.srcPoints)) return false
        if (!Arrays.equals(dstPoint, other.dstPoint)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = srcPoints?.let { Arrays.hashCode(it) } ?: 0
        result = 31 * result + (dstPoint?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }
}
