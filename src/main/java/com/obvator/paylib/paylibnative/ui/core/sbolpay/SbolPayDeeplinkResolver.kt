package com.obvator.paylib.paylibnative.ui.core.sbolpay

/** Finds the deeplink that opens the bank app's payment. */
public interface SbolPayDeeplinkResolver
