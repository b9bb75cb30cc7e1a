/*
 * Specializes BaseRequestModel for PurchaseStatePayload and PurchaseStateAction; the injected
 * action and CommonStore go unchanged to the base constructor, and with no body the class adds
 * nothing beyond its supertypes.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models

import com.obvator.paylib.paylibnative.ui.core.common.BaseRequestModel
import com.obvator.paylib.paylibnative.ui.core.common.CommonStore
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseStateAction
import com.obvator.paylib.paylibnative.ui.core.purchase.entity.PurchaseStatePayload
import javax.inject.Inject

internal class PurchaseStateViewModel @Inject constructor(
    action: PurchaseStateAction,
    gmarktRequestWrapper: CommonStore
) :
    BaseRequestModel<PurchaseStatePayload, PurchaseStateAction>(action, gmarktRequestWrapper),
    PurchaseStateActions
