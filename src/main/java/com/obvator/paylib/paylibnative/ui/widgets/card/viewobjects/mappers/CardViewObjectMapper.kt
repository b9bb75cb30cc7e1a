package com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.mappers

import com.obvator.paylib.paylibnative.ui.widgets.card.domain.CardDomain
import javax.inject.Inject

/** Maps cards to view objects. */
public class CardViewObjectMapper @Inject constructor(
    private val cardDomain: CardDomain,
)
