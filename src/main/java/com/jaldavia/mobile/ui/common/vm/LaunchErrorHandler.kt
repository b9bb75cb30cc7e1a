/*
 * Used by LaunchScope's catch step: maps the error through handleException and hands the result to
 * the error callback.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.flow.FlowCollector

internal class LaunchErrorHandler(
    private val dslBlock: CommonViewModel.SuspendDsl<*>,
    private val model: CommonViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        dslBlock.getOnError()?.invoke(model.handleException(e))
    }
}
