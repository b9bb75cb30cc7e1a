/*
 * Holds one immutable snapshot of the cards screen: card rows with their selection flags, payment
 * state, optional invoice, and the visibility and string resource of the add-card button.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards

import androidx.annotation.StringRes
import com.obvator.paylib.paylibnative.ui.domain.PaymentState
import com.obvator.paylib.paylibnative.ui.screens.cards.viewobjects.CardPayVO
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceVO

internal data class CardsViewState(
    val cardsItems: List<CardPayVO>,
    val addCardAndPayBtnVisible: Boolean,
    val paymentState: PaymentState,
    val invoice: InvoiceVO?,
    val needToLoadBrandInfo: Boolean,
    val isSandbox: Boolean,
    @StringRes val addCardAndPayButtonTextRes: Int
)
