/*
 * Runs the DSL's optional onComplete callback; the passed collector is not used.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.flow.FlowCollector

internal class TimeOutComplete(private val dslBlock: CommonViewModel.SuspendDsl<*>) {
    suspend operator fun invoke(collector: FlowCollector<*>) {
        dslBlock.getOnComplete()?.invoke()
    }
}
