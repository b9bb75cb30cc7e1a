package com.obvator.paylib.paylibpayment.api.di

import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient

public interface PaylibPaymentTools {
    public fun getPurchasesNetworkClient(): PurchasesNetworkClient
    public fun getApplicationsNetworkClient(): ApplicationsNetworkClient
}
