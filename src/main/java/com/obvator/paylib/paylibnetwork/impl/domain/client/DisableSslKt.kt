package com.obvator.paylib.paylibnetwork.impl.domain.client

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig

// Reads the "disableSsl" flag from the config parameters; absent means false.
fun WebClientConfig.isSslDisabled(): Boolean =
    params()?.get("disableSsl")?.toBoolean() ?: false
