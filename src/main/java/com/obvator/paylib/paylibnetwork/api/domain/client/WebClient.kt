package com.obvator.paylib.paylibnetwork.api.domain.client

public interface WebClient {
    /** Sends the request and waits for the answer. */
    public fun execute(request: WebRequest): WebResponse
}
