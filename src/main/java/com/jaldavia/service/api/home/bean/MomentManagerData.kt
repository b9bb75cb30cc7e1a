/*
 * Holds a user id together with an integer manager value.
 */
package com.jaldavia.service.api.home.bean

import com.google.errorprone.annotations.Keep

@Keep
data class MomentManagerData(
    val manager: Int,
    val uid: Long
)
