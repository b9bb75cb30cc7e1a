/*
 * For flow DSLs, maps a caught error with handleException and passes it to the optional error
 * callback.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.flow.FlowCollector

internal class LaunchFError(private val dslBlock: CommonViewModel.FlowDsl<*>, val model: CommonViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        dslBlock.getOnError()?.invoke(model.handleException(e))
    }
}
