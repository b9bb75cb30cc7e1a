/*
 * An immutable card value; equality compares both id and title.
 */
package com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects

public data class CardVO(
    val id: String,
    val title: String,
)
