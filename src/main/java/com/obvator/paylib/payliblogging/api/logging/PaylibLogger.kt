/*
 * The library's logger, with four levels. The message arrives as a lambda, so an implementation
 * can skip building text it won't log, and ex defaults to null.
 */
package com.obvator.paylib.payliblogging.api.logging

public interface PaylibLogger {
    public fun verbose(ex: Throwable? = null, message: () -> String)
    public fun info(ex: Throwable? = null, message: () -> String)
    public fun debug(ex: Throwable? = null, message: () -> String)
    public fun error(ex: Throwable? = null, message: () -> String)
}
