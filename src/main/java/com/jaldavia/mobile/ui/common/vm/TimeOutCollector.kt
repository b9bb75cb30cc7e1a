/*
 * Runs the DSL call within timeoutMillis and emits its result to the given collector.
 */
package com.jaldavia.mobile.ui.common.vm

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

internal class TimeOutCollector<T>(private val timeoutMillis: Long, private val dslBlock: CommonViewModel.SuspendDsl<T>, private val scope: CoroutineScope) {
    suspend operator fun invoke(collector: FlowCollector<T>) {
        val result = withTimeoutOrNull(timeoutMillis) {
            TimeOutResult(dslBlock, scope).invoke()
        }
        // A null here, from the timeout or from a null call result, is thrown as
        // CancellationException, which TimeOutError reports as a timeout.
        collector.emit(result ?: throw CancellationException("net time out"))
    }
}
