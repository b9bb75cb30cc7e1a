package com.obvator.paylib.paylibutils.lib

/** The throwable with its stack trace, as text. */
public val Throwable.exceptionAsString: String
    get() = stackTraceToString()
