package com.obvator.paylib.paylibpayment.api.network.entity.invoice

public enum class InvoiceStatus {
    CREATED,
    EXECUTED,
    PAID,
    CONFIRMED,
    CANCELLED,
    REFUNDED,
    REVERSED,
    WAIT,
}
