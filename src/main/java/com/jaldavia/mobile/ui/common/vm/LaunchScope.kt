/*
 * Runs a suspend DSL once as a single-value flow, calling onComplete first, then success with the
 * result or the error callback.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

internal class LaunchScope<T>(private val dslBlock: CommonViewModel.SuspendDsl<T>, private val model: CommonViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val flow = flow { emit(dslBlock.call(scope)) }
            .onStart { dslBlock.getOnComplete()?.invoke() }
            .catch { e -> LaunchErrorHandler(dslBlock, model).invoke(this, e) }
        // Errors thrown inside the success callback arise downstream of catch and propagate.
        flow.collect(LaunchCollector(dslBlock))
    }
}
