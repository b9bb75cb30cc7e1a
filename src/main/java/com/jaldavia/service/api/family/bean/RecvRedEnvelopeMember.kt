/*
 * Holds one member's record of receiving a red envelope, and is Serializable.
 */
package com.jaldavia.service.api.family.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Only receiveDateStr is mutable, and it starts blank, so it can be filled in after construction.
 */
@Keep
data class RecvRedEnvelopeMember(
    val avatar: String? = null,
    val id: Long = 0L,
    val isOptimal: Int = 0,
    val name: String? = null,
    val receiveAmount: Long = 0L,
    val receiveTimestamp: Long = 0L,
    var receiveDateStr: String = "",
    val uid: Long = 0L
) : Serializable
