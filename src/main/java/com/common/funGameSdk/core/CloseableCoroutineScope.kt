/*
 * Wraps a given coroutine context as a scope whose close() cancels the coroutines launched in it.
 */
package com.common.funGameSdk.core

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(private val context: CoroutineContext) : Closeable, CoroutineScope {

    override fun close() {
        // If the context holds no Job, cancel does nothing; any thrown exception is swallowed.
        try {
            coroutineContext.cancel()
        } catch (e: Exception) {
        }
    }

    override val coroutineContext: CoroutineContext
        get() = context
}
