package com.obvator.paylib.paylibnative.ui.common

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import javax.inject.Inject

/** Screen state shared by all fragments. */
public class CommonScreenStateHolder @Inject constructor(
    private val config: PaylibConfig,
    private val loggerFactory: PaylibLoggerFactory,
)
