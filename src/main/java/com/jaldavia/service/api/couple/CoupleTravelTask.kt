/*
 * Holds one task's counts and picture; only taskState is var, so it can be changed in place.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CoupleTravelTask(
    val attractionNum: Int,
    val finishNum: Int,
    val prizePicture: String,
    val taskId: Int,
    var taskState: Int
)
