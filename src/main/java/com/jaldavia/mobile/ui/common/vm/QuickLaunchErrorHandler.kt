/*
 * Sends a flow error through the view model's handleException, then passes the result to the DSL
 * onError callback if one is set.
 */
package com.jaldavia.mobile.ui.common.vm

import com.base.http.model.BaseResponse

internal class QuickLaunchErrorHandler<T : Any>(
    private val model: CommonViewModel,
    private val dslBlock: CommonViewModel.SuspendDsl<BaseResponse<T>>
) {

    suspend fun handleError(e: Throwable){
        // 异常时，全局处理
        model.handleException(e).let { dslBlock.getOnError()?.invoke(it) }
    }

}
