package com.obvator.paylib.paylibnative.api.entity

/** How a payment ended: with its result, cancelled by the payer, or failed. */
public sealed class PaylibResultCase<out S, out F> {
    public data class Succeed<out S>(val result: S) : PaylibResultCase<S, Nothing>()

    public data class Cancelled<out S>(val result: S) : PaylibResultCase<S, Nothing>()

    public data class Failed<out F>(val error: F) : PaylibResultCase<Nothing, F>()
}
