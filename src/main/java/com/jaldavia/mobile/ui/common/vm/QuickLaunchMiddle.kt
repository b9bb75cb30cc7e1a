package com.jaldavia.mobile.ui.common.vm

import com.base.http.model.BaseResponse

/**
 * QuickLaunchAction 的中间步骤：每个成功的响应到达收集者之前，调用 onComplete 回调
 */
internal fun <T : Any> quickLaunchMiddle(dslBlock: CommonViewModel.SuspendDsl<BaseResponse<T>>): suspend (BaseResponse<T>) -> Unit = {
    quickLaunchComplete(dslBlock)
}
