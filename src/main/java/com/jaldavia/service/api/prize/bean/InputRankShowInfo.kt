/*
 * Carries an activity key, jump URL, show flag and position; numbers default to zero.
 */
package com.jaldavia.service.api.prize.bean

import androidx.annotation.Keep

@Keep
data class InputRankShowInfo(
        val gameActivityKey: String?,
        val ifShow: Int = 0,
        val jumpUrl: String?,
        val position: Int = 0
)
