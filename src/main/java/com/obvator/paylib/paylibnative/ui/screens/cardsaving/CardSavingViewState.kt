/*
 * Holds the loading and sandbox flags of the card-saving screen.
 */
package com.obvator.paylib.paylibnative.ui.screens.cardsaving

data class CardSavingViewState(
    val isLoading: Boolean,
    val isSandbox: Boolean
)
