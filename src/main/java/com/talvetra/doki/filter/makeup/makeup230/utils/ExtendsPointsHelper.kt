/*
 * Holds process-wide buffers and flags; reset drops both, while resetFlags clears only the flags
 * so the existing arrays are reused.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

object ExtendsPointsHelper {
    var primaryBuffer: FloatArray? = null
    var secondaryBuffer: FloatArray? = null
    var active: Boolean = false
    var cache: FloatArray? = null
    var ready: Boolean = false

    fun reset() {
        primaryBuffer = null
        secondaryBuffer = null
        active = false
        cache = null
        ready = false
    }

    fun resetFlags() {
        active = false
        ready = false
    }
}
