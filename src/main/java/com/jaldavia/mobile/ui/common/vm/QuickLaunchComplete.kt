/*
 * Invokes the DSL's onComplete callback once, if one is set.
 */
package com.jaldavia.mobile.ui.common.vm

/**
 * 数据流开始时调用 onComplete 回调
 */
suspend fun <T> quickLaunchComplete(dslBlock: CommonViewModel.SuspendDsl<T>) {
    dslBlock.apply {
        getOnComplete()?.invoke()
    }
}
