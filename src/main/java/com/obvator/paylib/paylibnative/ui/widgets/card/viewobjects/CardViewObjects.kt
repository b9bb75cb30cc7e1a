package com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects

import javax.inject.Inject

/** The card view objects shown, shared by the cards screen and the card widget. */
public class CardViewObjects @Inject constructor()
