/*
 * Pairs one card's view object with a flag for showing its selection.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards.viewobjects

import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardVO

internal data class CardPayVO(
    val cardVO: CardVO,
    val showSelection: Boolean
)
