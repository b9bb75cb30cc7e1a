/*
 * Serializable, immutable description of one item: its id, type code and name, count, and three
 * image strings, all required at construction.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class ExchangeRewardData(
    val itemId: Int,
    val itemImage: String,
    val itemImageMigao: String,
    val itemImageMigo: String,
    val itemType: Int,
    val itemTypeName: String,
    val num: Int
) : Serializable
