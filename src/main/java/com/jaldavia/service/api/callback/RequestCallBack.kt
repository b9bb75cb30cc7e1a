/*
 * Callback pair for a ServiceResult request; both the response and the exception may arrive null.
 */
package com.jaldavia.service.api.callback

import com.pelridor.xchat_framework.http_image.result.ServiceResult

interface RequestCallBack<T> {
    fun onResponse(response: ServiceResult<T>?)
    fun onError(e: Exception?)
}
