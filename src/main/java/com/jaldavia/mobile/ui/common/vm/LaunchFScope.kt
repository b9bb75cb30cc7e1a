/*
 * Builds the DSL's flow, wraps it in start and finally hooks, sends upstream errors to the error
 * callback and values to the success callback.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class LaunchFScope<T>(private val dslBlock: CommonViewModel.FlowDsl<T>, private val model: CommonViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Because catch follows onCompletion, the finally callback runs before the error callback
        // when the flow fails.
        val flow = dslBlock.call(scope)
            .onStart { LaunchFStart(dslBlock).invoke(this) }
            .onCompletion { LaunchFFinally(dslBlock).invoke(this, it) }
            .catch { e -> LaunchFError(dslBlock, model).invoke(this, e) }
        flow.collect(LaunchFSuccess(dslBlock))
    }
}
