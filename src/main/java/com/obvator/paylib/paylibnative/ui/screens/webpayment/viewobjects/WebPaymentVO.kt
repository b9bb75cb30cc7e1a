/*
 * Parcelize generates the Parcelable code for all four properties; url may be null and the other
 * three are required booleans.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment.viewobjects

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the web payment screen opens with. */
@Parcelize
public data class WebPaymentVO(
    val saveCard: Boolean,
    val fromCards: Boolean,
    val url: String?,
    val isSubscription: Boolean,
) : Parcelable {
    public companion object {
        /**
         * Code that stores this object and code that reads it must use this same key.
         */
        public const val KEY: String = "web_payment_vo"
    }
}
