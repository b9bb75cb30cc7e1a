package com.obvator.paylib.paylibpayment.api.network.entity.purchases

public enum class PurchaseState {
    CREATED,
    INVOICE_CREATED,
    CONFIRMED,
    PAID,
    CANCELLED,
    CONSUMED,
    CLOSED,
    PAUSED,
    TERMINATED,
}
