/*
 * Wraps a source flow so that collecting it collects the source through a MappedCollector, which
 * applies the DSL block's optional transform to each response.
 */
package com.jaldavia.mobile.ui.common.vm

import com.base.http.model.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 专用于QuickLaunch的基于Flow的快捷数据发射 */
internal class MappedFlow<T : Any>(
    private val source: Flow<BaseResponse<T>>,
    private val dslBlock: CommonViewModel.SuspendDsl<BaseResponse<T>>
) : Flow<BaseResponse<T>> {

    override suspend fun collect(collector: FlowCollector<BaseResponse<T>>) {
        source.collect(MappedCollector(collector, dslBlock))
    }
}
