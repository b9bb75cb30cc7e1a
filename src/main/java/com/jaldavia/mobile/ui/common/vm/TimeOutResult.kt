/*
 * Runs the DSL's suspend call in the given scope and returns its value unchanged.
 */
package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.CoroutineScope

internal class TimeOutResult<T>(private val dslBlock: CommonViewModel.SuspendDsl<T>, private val scope: CoroutineScope) {
    suspend operator fun invoke(): T {
        val result = dslBlock.call(scope)
        return result
    }
}
