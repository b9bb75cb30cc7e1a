/*
 * Serializable data holding nullable reward entries, content text and a completion flag.
 */
package com.jaldavia.service.api.user.bean

import com.dalvenix.core.util.DontProguardClass

import java.io.Serializable

@DontProguardClass
data class FirstChargeBean(
    val chargeRewards: List<ChargeReward>?,
    val content: String,
    val hasComplete: Boolean
): Serializable
