/*
 * Runs the DSL's request as a flow: a successful BaseResponse is emitted, optionally transformed,
 * and passed to onSuccess, while a failed one becomes an ApiException routed through
 * handleException to onError.
 */
package com.jaldavia.mobile.ui.common.vm

import com.base.http.model.BaseResponse
import com.jaldavia.mobile.base.data.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * 接口一般返回数据类型，框架直接处理。
 */
suspend fun <T> CommonViewModel.quickLaunchFlow(scope: CoroutineScope, dslBlock: CommonViewModel.SuspendDsl<BaseResponse<T>>) {

    dslBlock.run {
        val flow = flow {
            call(scope).run {
                if (isSuccess) {
                    emit(this)
                } else {
                    // Thrown here so the catch below handles it.
                    throw ApiException(code, message)
                }
            }
        }.map {
            // 有转换时使用转换结果，结果为空则保留原响应
            dslBlock.getTransform()?.invoke(it) ?: it
        }.onStart {
            // Runs before the request is made, so onComplete fires first.
            getOnComplete()?.invoke()
        }.catch {
            getOnError()?.invoke(handleException(it))
        }
        flow.collect { getOnSuccess()?.invoke(it) }
    }
}
