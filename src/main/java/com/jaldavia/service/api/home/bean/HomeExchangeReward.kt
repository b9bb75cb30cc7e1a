/*
 * Serializable holder pairing an integer show value with a list of ExchangeRewardData.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomeExchangeReward(
    val show: Int,
    val vos: List<ExchangeRewardData>
) : Serializable
