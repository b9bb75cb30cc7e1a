package com.jaldavia.mobile.ui.common.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withTimeout

/**
 * 请求超时生成数据流 flow
 */
suspend fun <T> CommonViewModel.launchTimeOutFlow(scope: CoroutineScope, timeoutMillis: Long, dslBlock: CommonViewModel.SuspendDsl<T>) {
    // 创建 Flow 对象，用于处理异步数据流
    val flow = flow { emit(withTimeout(timeoutMillis) { dslBlock.call(scope) }) }
        .onStart { dslBlock.getOnComplete()?.invoke() }
        .catch { dslBlock.getOnError()?.invoke(handleException(it)) }

    // 收集数据流并执行相应逻辑
    flow.collect { dslBlock.getOnSuccess()?.invoke(it) }
}
