/*
 * Three Int relation counts, and @Keep keeps code shrinking from removing or renaming the class.
 */
package com.jaldavia.service.api.home.bean

import androidx.annotation.Keep

@Keep
data class RelationNumData(
    val allNum:Int,
    val fansNum:Int,
    val friendNum:Int
)
