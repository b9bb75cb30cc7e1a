/*
 * Passes every emitted value to the DSL's success callback, if one is set.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.flow.FlowCollector

internal class LaunchCollector<T>(private val dslBlock: CommonViewModel.SuspendDsl<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        dslBlock.getOnSuccess()?.invoke(value)
    }
}
