/*
 * launchF applies the caller's block to a fresh FlowRequest. In the scope given to injectScope, it
 * collects the call's flow on the main dispatcher, passing values to success and errors to failed.
 */
package com.mobile.game.support.ui.engine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Collects on the main thread; the call itself runs on IO.
 */
class QuickAbilityEngine : AbilityEngine {

    private var scope: CoroutineScope? = null

    override fun injectScope(scope: CoroutineScope) {
        this.scope = scope
    }

    override fun coroutineScope(): CoroutineScope? = scope

    override fun <T> launchF(block: FlowRequest<T>.() -> Unit): Job? {
        val request = FlowRequest<T>().apply(block)
        val call = request.call ?: return null
        // When no scope has been injected, no job starts and null is returned.
        return scope?.launch(Dispatchers.Main) {
            try {
                call().flowOn(Dispatchers.IO)
                    .catch { request.onFailed?.invoke(it) }
                    .collect { request.onSuccess?.invoke(it) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that cancelling the scope stops the job instead of
                // reaching failed.
                throw e
            } catch (e: Exception) {
                // Catches what call() or the success block throws. The catch operator sees only
                // upstream errors and misses these.
                request.onFailed?.invoke(e)
            }
        }
    }
}
