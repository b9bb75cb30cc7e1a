package com.obvator.paylib.paylibnative.ui.common.error

import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter
import javax.inject.Inject

/** Sends errors to the error screen. */
public class ErrorHandler @Inject constructor(
    private val router: InternalPaylibRouter,
)
