/*
 * Implements the public WebClientFactory by handing each config to the Dagger assisted factory, so
 * every create call yields a new WebClientImpl for that config.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClient
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientFactory
import javax.inject.Inject

internal class WebClientFactoryImpl @Inject constructor(
    private val factory: AssistedWebClientFactory
) : WebClientFactory {

    override fun create(config: WebClientConfig): WebClient {
        return factory.create(config)
    }
}
