package com.obvator.paylib.paylibnative.ui.screens.cards.viewobjects

import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardVO

// Without a selected card id, a card is shown as selected only when it is the only one.
internal fun List<CardVO>.toCardPayVOs(selectedCardId: String?): List<CardPayVO> =
    map { 
        // With id "b" over cards a and b, only b is selected. An empty list yields an empty list.
        CardPayVO(it, selectedCardId?.let { _ -> it.id == selectedCardId } ?: (size == 1))
    }
