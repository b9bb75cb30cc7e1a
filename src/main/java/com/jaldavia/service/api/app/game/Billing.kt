/*
 * Holds billing values as immutable data: minimum cost, mode code and unit price.
 */
package com.jaldavia.service.api.app.game

data class Billing(
    val miniCost: Float,
    val mode: Int,
    val unitPrice: Float
)
