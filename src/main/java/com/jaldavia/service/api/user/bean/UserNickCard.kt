/*
 * Carries three integers: card cost, card quantity and ifFreeTimes; serializable.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserNickCard(
    val cardBuyCost: Int,
    val cardQuantity: Int,
    val ifFreeTimes: Int
):Serializable
