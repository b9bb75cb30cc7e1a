package com.obvator.paylib.paylibnative.ui.core.purchase.actions

/** Reads a purchase's state. */
public interface PurchaseStateAction
