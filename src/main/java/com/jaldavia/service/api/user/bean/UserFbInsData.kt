/*
 * Groups two link strings, two scheme strings and a goAppType integer.
 */
package com.jaldavia.service.api.user.bean

import androidx.annotation.Keep

@Keep
data class UserFbInsData(
    val goAppType: Int,
    val linkFB: String,
    val linkINS: String,
    val schemeFB: String,
    val schemeINS: String
)
