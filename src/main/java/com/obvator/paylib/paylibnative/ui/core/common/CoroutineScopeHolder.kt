package com.obvator.paylib.paylibnative.ui.core.common

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers
import javax.inject.Inject

/** The coroutine scope of a request model. */
public class CoroutineScopeHolder @Inject constructor(
    private val dispatchers: CoroutineDispatchers,
    private val loggerFactory: PaylibLoggerFactory,
)
