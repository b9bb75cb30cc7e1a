package com.obvator.paylib.paylibnative.ui.core.purchase.actions

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseRequestDomain
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient
import javax.inject.Inject

/** Purchase request calls to the backend. */
public class PurchaseRequestActions @Inject constructor(
    private val purchaseRequestDomain: PurchaseRequestDomain,
    private val purchasesNetworkClient: PurchasesNetworkClient,
    private val applicationsNetworkClient: ApplicationsNetworkClient,
    private val loggerFactory: PaylibLoggerFactory,
)
