package com.obvator.paylib.paylibnetwork.api.domain.client

public interface WebResponse {
    public val request: WebRequest
    public fun body(): String?
    public val code: Int
    public val message: String
}
