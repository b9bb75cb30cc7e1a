package com.obvator.paylib.paylibpayment.api.domain.entity

public data class Loyalty(
    val balance: Long?,
    val currency: String?,
    val limit: Long?,
    val status: String?,
    val id: String?,
    val updatedAt: String?,
)
