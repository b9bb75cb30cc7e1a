/*
 * Enumerates thirteen payment screens as plain constants; ScreenDestination aliases this type, so
 * both names share every value.
 */
package com.obvator.paylib.paylibnative.ui.routing

/** The payment screens. */
public enum class RoutingScreen {
    BANKS,
    CARDS,
    PAYMENT,
    MOBILE_B,
    LOADING,
    WEB_PAYMENT,
    DEEPLINK_RESULT,
    PAYMENT_SUCCESS,
    PAYMENT_ERROR,
    CARD_SAVING,
    INVOICE_DETAILS,
    MANUAL_UPDATE,
    MOBILE_CONFIRM,
}
