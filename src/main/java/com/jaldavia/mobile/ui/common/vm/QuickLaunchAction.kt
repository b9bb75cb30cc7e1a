/*
 * Runs one request as a cold flow built from quickLaunchSource. Each response passes through the
 * optional DSL transform and quickLaunchMiddle, then goes to live data and onSuccess. Failures go
 * to QuickLaunchErrorHandler.
 */
package com.jaldavia.mobile.ui.common.vm

import com.base.http.model.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

internal class QuickLaunchAction<T : Any>(
    private val dslBlock: CommonViewModel.SuspendDsl<BaseResponse<T>>,
    private val model: CommonViewModel,
    private val liveDataValueSet: (T?) -> Unit
) {

    suspend fun run(scope: CoroutineScope) {
        // 执行逻辑
        val flow = flow { quickLaunchSource(scope, dslBlock) }
        val mappedFlow = MappedFlow(flow, dslBlock)
        val errorHandler = QuickLaunchErrorHandler(model, dslBlock)
        val collector = QuickLaunchCollector(liveDataValueSet, dslBlock)
        // catch covers only the upstream steps, not exceptions thrown by the collector.
        mappedFlow.onEach(quickLaunchMiddle(dslBlock))
            .catch { errorHandler.handleError(it) }
            .collect(collector)
    }
}
