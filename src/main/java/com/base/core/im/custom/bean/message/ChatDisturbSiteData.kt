/*
 * Wraps a single nullable uid, so two instances are equal when their uid values are equal.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class ChatDisturbSiteData(
    val uid: Long?
)
