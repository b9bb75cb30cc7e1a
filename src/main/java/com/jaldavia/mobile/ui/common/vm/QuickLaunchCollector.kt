package com.jaldavia.mobile.ui.common.vm

import com.base.http.model.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

internal class QuickLaunchCollector<T : Any>(
    private val liveDataValueSet: (T?) -> Unit,
    private val dslBlock: CommonViewModel.SuspendDsl<BaseResponse<T>>
) : FlowCollector<BaseResponse<T>> {

    override suspend fun emit(value: BaseResponse<T>) {
        handleResponse(value)
    }

    /**
     * Live data is set before the onSuccess callback, even when data is null; the callback is skipped
     * when onSuccess is not set.
     */
    private suspend fun handleResponse(response: BaseResponse<T>) {
        liveDataValueSet(response.data)
        dslBlock.getOnSuccess()?.invoke(response)
    }

}
