/*
 * Runs the optional finally callback when the flow completes, whether normally, with an error or
 * cancelled.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.flow.FlowCollector

internal class LaunchFFinally(private val dslBlock: CommonViewModel.FlowDsl<*>) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable?) {
        dslBlock.getOnFinally()?.invoke()
    }
}
