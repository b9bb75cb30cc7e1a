/*
 * Holds an optional bind URL together with a start index.
 */
package com.jaldavia.room.audio.chair

data class CpBindInfo(
    val bindUrl: String?,
    val startIndex: Int
)
