package com.obvator.paylib.payliblogging.api.logging

/** The host app's logger: verbose, info, debug and error. */
public interface ExternalPaylibLogger {
    public fun v(e: Throwable?, message: () -> String)
    public fun i(e: Throwable?, message: () -> String)
    public fun d(e: Throwable?, message: () -> String)
    public fun e(e: Throwable?, message: () -> String)
}
