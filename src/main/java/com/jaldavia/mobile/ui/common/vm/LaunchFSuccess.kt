/*
 * Collector for LaunchFScope that forwards each emitted value to the optional success callback.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.flow.FlowCollector

internal class LaunchFSuccess<T>(private val dslBlock: CommonViewModel.FlowDsl<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        dslBlock.getOnSuccess()?.invoke(value)
    }
}
