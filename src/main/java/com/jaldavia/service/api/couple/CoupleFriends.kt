/*
 * @Keep protects this class from code shrinking; it holds nickname, level and avatar strings.
 */
package com.jaldavia.service.api.couple

import androidx.annotation.Keep

@Keep
data class CoupleFriends(
    val nickName: String,
    val level: String,
    val avatar: String,
)
