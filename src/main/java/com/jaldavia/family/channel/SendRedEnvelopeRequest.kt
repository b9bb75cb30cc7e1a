/*
 * Wraps the send red envelope call as a suspend invocable. Invoking it fetches FamilyApiService
 * and posts the given map, unchanged, with standard headers.
 */
package com.jaldavia.family.channel

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.ApiClient
import com.base.http.model.BaseResponse
import com.jaldavia.service.api.family.FamilyApiService
import com.jaldavia.service.api.family.bean.RedEnvelopeInfo

internal class SendRedEnvelopeRequest(private val param: Map<String, String>) {

    suspend operator fun invoke(): BaseResponse<RedEnvelopeInfo> {
        val service = ApiClient.getService(FamilyApiService::class.java)
        val url = NewUrl.getSendRedEnvelopeUrl()
        return service.sendRedEnvelope(url, ParamUtil.getHeaders(), param)
    }
}
