package com.obvator.paylib.paylibpayment.api.network.entity

/** The backend's error block; code 0 means no error. */
public data class ErrorModel(
    val code: Int?,
    val message: String?,
    val details: String?,
)
