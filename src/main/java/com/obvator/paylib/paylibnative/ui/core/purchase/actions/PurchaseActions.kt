package com.obvator.paylib.paylibnative.ui.core.purchase.actions

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseDomain
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient
import javax.inject.Inject

/** Purchase calls to the backend. */
public class PurchaseActions @Inject constructor(
    private val purchaseDomain: PurchaseDomain,
    private val purchasesNetworkClient: PurchasesNetworkClient,
    private val applicationsNetworkClient: ApplicationsNetworkClient,
    private val loggerFactory: PaylibLoggerFactory,
)
