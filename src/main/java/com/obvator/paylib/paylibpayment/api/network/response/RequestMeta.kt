package com.obvator.paylib.paylibpayment.api.network.response

public data class RequestMeta(
    val requestId: String?
)
