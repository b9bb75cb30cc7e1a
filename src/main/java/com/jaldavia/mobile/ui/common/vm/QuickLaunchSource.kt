/*
 * Emits the DSL's request result into the surrounding flow when it succeeds; a failed response is
 * thrown instead as an ApiException carrying its code and message.
 */
package com.jaldavia.mobile.ui.common.vm

import com.base.http.model.BaseResponse
import com.jaldavia.mobile.base.data.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于提交处理请求
 */
suspend fun <T> FlowCollector<BaseResponse<T>>.quickLaunchSource(scope: CoroutineScope, dslBlock: CommonViewModel.SuspendDsl<BaseResponse<T>>){
    dslBlock.apply {
        call(scope).run {
            if (isSuccess) {
                emit(this)
            } else {
                throw ApiException(code, message)
            }
        }
    }
}
