package com.obvator.paylib.paylibnetwork.api.domain.client

public interface WebClientFactory {
    public fun create(config: WebClientConfig): WebClient
}
