package com.obvator.paylib.paylibplatform.api.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

public class CoroutineDispatchers(
    public val main: CoroutineDispatcher = Dispatchers.Main,
    public val io: CoroutineDispatcher = Dispatchers.IO,
)
