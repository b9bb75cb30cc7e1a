/*
 * Posts a TranslateRequest body to an address the caller chooses, with headers and query values
 * the caller builds, and returns TranslateRsp inside BaseResponse.
 */
package com.jaldavia.service.api.translate

import com.base.http.model.BaseResponse
import com.jaldavia.service.api.translate.model.TranslateRequest
import com.jaldavia.service.api.translate.model.TranslateRsp

import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface TranslateApiService {
    /**
     * The caller must pass the endpoint, because this POST has no fixed path.
     */
    @POST
    suspend fun translate(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
        @Body request: TranslateRequest
    ): BaseResponse<TranslateRsp>
}
