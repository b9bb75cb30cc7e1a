package com.obvator.paylib.paylibnetwork.api.domain.client

public interface WebClientConfig {
    /** Named client settings, such as "disableSsl"; null when there are none. */
    public fun params(): Map<String, String>?
}
