package com.obvator.paylib.paylibnative.ui.widgets.card.domain

import javax.inject.Inject

/** Card rules shared by the card widgets. */
public class CardDomain @Inject constructor()
