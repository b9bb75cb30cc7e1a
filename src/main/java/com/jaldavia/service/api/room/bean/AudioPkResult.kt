/*
 * Holds one side's outcome of an audio PK: number, room id and tycoon.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class AudioPkResult(
        val num: Long = 0, 
        val roomId: Long = 0, 
        val tycoon: PkTycoon = PkTycoon()
) : Serializable
