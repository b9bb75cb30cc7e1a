package com.obvator.paylib.paylibnetwork.api.di

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientFactory

public interface PaylibNetworkTools {
    public fun getWebClientFactory(): WebClientFactory
}
