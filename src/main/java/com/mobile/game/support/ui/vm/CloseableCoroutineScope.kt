/*
 * Adapts a coroutine context into a Closeable scope; close cancels the context's Job, stopping
 * coroutines launched in it.
 */
package com.mobile.game.support.ui.vm

import java.io.Closeable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class CloseableCoroutineScope(context: CoroutineContext) : Closeable, CoroutineScope {
    override val coroutineContext: CoroutineContext = context
    override fun close() {
        coroutineContext.cancel()
    }
}
