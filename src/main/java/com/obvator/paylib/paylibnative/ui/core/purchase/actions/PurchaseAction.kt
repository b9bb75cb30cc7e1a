package com.obvator.paylib.paylibnative.ui.core.purchase.actions

/** Starts a purchase. */
public interface PurchaseAction
