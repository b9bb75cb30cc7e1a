/*
 * An immutable value of six floats (x, y, z, w, u and v), with data-class equality and copy.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

data class CoordUtils(
        val x: Float,
        val y: Float,
        val z: Float,
        val w: Float,
        val u: Float,
        val v: Float
)
