/*
 * Specializes BaseRequestModel for PurchasePayload and PurchaseAction; the action and CommonStore
 * arrive by constructor injection and pass unchanged to the base, while the class declares no
 * members of its own.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models

import com.obvator.paylib.paylibnative.ui.core.common.BaseRequestModel
import com.obvator.paylib.paylibnative.ui.core.common.CommonStore
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseAction
import com.obvator.paylib.paylibnative.ui.core.purchase.entity.PurchasePayload
import javax.inject.Inject

internal class PurchaseViewModel @Inject constructor(
    action: PurchaseAction,
    gmarktRequestWrapper: CommonStore
) :
    BaseRequestModel<PurchasePayload, PurchaseAction>(action, gmarktRequestWrapper),
    PurchaseActions
