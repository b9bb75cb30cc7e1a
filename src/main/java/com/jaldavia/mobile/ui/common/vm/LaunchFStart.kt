/*
 * Called from onStart, so the DSL's onComplete callback runs before the first value.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.flow.FlowCollector

internal class LaunchFStart(private val dslBlock: CommonViewModel.FlowDsl<*>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        dslBlock.getOnComplete()?.invoke()
    }
}
