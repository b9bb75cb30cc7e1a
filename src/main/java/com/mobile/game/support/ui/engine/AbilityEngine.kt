package com.mobile.game.support.ui.engine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * Runs a view model's requests in the scope injected into it.
 */
interface AbilityEngine {

    fun injectScope(scope: CoroutineScope)

    /**
     * The injected scope; null before [injectScope].
     */
    fun coroutineScope(): CoroutineScope?

    /**
     * Collects the flow that the block's call returns and hands each value to its success block,
     * or the error to its failed block. Null when no scope or no call is set.
     */
    fun <T> launchF(block: FlowRequest<T>.() -> Unit): Job?
}

/**
 * One request of [AbilityEngine.launchF]: the call that makes the flow and what to do with its
 * values and errors.
 */
class FlowRequest<T> {
    internal var call: (suspend () -> Flow<T>)? = null
    internal var onSuccess: ((T) -> Unit)? = null
    internal var onFailed: ((Throwable) -> Unit)? = null

    fun call(block: suspend () -> Flow<T>) {
        call = block
    }

    fun success(block: (T) -> Unit) {
        onSuccess = block
    }

    fun failed(block: (Throwable) -> Unit) {
        onFailed = block
    }
}
