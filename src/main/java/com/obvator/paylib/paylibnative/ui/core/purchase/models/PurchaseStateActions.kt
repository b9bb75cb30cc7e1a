/*
 * An empty interface in the models package, separate from PurchaseStateAction in actions.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models

public interface PurchaseStateActions
