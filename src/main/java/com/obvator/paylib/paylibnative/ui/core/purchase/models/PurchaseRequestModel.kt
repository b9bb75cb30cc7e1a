/*
 * Holds the injected purchase request actions and the coroutine scope holder. It mirrors
 * PurchaseModel, but for purchase requests instead of purchases.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models

import com.obvator.paylib.paylibnative.ui.core.common.CoroutineScopeHolder
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseRequestActions
import javax.inject.Inject

public class PurchaseRequestModel @Inject constructor(
    private val purchaseRequestActions: PurchaseRequestActions,
    private val coroutineScopeHolder: CoroutineScopeHolder,
)
