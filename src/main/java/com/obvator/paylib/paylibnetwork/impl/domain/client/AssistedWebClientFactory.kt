/*
 * Dagger generates this factory, and its create builds a new WebClientImpl from clientConfig while
 * injecting the other dependencies.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface AssistedWebClientFactory {
    fun create(clientConfig: WebClientConfig): WebClientImpl
}
