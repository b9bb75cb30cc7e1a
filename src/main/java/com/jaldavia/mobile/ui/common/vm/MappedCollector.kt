/*
 * Forwards each response to the wrapped collector after applying the DSL block's transform;
 * without a transform, the response passes through unchanged.
 */
package com.jaldavia.mobile.ui.common.vm

import com.base.http.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class MappedCollector<T : Any>(
    private val collector: FlowCollector<BaseResponse<T>>,
    private val dslBlock: CommonViewModel.SuspendDsl<BaseResponse<T>>
) : FlowCollector<BaseResponse<T>> {

    override suspend fun emit(value: BaseResponse<T>) {
        collector.emit(dslBlock.getTransform()?.invoke(value) ?: value)
    }
}
