package com.obvator.paylib.paylibpayment.api.network.purchases

/** Backend calls for product purchases. */
public class PurchasesNetworkClient
