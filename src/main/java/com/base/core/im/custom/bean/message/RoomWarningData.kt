/*
 * Carries one regulation type string; @Keep keeps it intact under shrinking.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class RoomWarningData(
    val regulationType: String
)
