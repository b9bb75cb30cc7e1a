/*
 * Logs a failed Result's throwable at info level and returns that same Result for chaining.
 */
package com.obvator.paylib.paylibdomain.impl.utils

import com.obvator.paylib.paylibutils.lib.exceptionAsString
import com.obvator.paylib.payliblogging.api.logging.PaylibLogger

internal fun <T> Result<T>.logFailure(logger: PaylibLogger) = also {
    onFailure {
        logger.info { "Throwable: ${it.exceptionAsString}" }
    }
}
