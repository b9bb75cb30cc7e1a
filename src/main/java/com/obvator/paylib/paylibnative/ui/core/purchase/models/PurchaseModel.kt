/*
 * Holds the backend purchase actions and a coroutine scope holder. The fully qualified name
 * selects the actions class, not this package's interface of the same name.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models

import com.obvator.paylib.paylibnative.ui.core.common.CoroutineScopeHolder
import javax.inject.Inject

public class PurchaseModel @Inject constructor(
    private val purchaseActions: com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseActions,
    private val coroutineScopeHolder: CoroutineScopeHolder,
)
