/*
 * Wraps a mutable list of color floats; equality compares the list contents element by element.
 */
package com.talvetra.doki.media.entity

data class Parameters(
    val color: MutableList<Float>
)
