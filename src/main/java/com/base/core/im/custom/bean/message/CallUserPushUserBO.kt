/*
 * Pairs an optional CallUser with a hasSend flag that starts as false.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep

@Keep
data class CallUserPushUserBO(
    var callUser: CallUser? = null,
    var hasSend: Boolean = false
)
