/*
 * Routes a failure to the error callback: a CancellationException becomes an ApiException with the
 * model's timeout code, and anything else goes through handleException.
 */
package com.jaldavia.mobile.ui.common.vm

import java.util.concurrent.CancellationException

import com.jaldavia.mobile.base.data.ApiException
import kotlinx.coroutines.flow.FlowCollector

internal class TimeOutError(private val dslBlock: CommonViewModel.SuspendDsl<*>, private val model: CommonViewModel) {
    suspend operator fun invoke(collector: FlowCollector<*>, e: Throwable) {
        // Matches the exception TimeOutCollector throws on timeout.
        if (e is CancellationException) {
            dslBlock.getOnError()?.invoke(ApiException(model.ERROR_CODE_TIMEOUT, "net time out"))
        } else {
            dslBlock.getOnError()?.invoke(model.handleException(e))
        }
    }
}
