/*
 * Declares suspend Retrofit endpoints for couple and relation features: user info, invite config,
 * relation info, popup data, travel destinations, commemorative photos, gift receipt and gift
 * wall, plus submit, notify and change posts. Every method takes a full @Url, which replaces the
 * base URL, a header map and a parameter map, and returns a BaseResponse wrapping its model. The
 * map named body is annotated @QueryMap, so even on POST its entries go into the URL query string,
 * not a request body. Callers build the URL and both maps for each call.
 */
package com.jaldavia.service.api.couple

import com.base.http.model.BaseResponse

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every member is a suspend function, so callers must invoke them from a coroutine.
 */
interface CoupleApiService {
    /**
     * The payload is typed Any, so no specific response model is bound for this post.
     */
    @POST
    suspend fun postCoupleSubmit(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<Any>


    @GET
    suspend fun fetchCoupleUserInfo(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CoupleUserInfo>

    @GET
    suspend fun fetchRelationInviteConfig(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<RelationInviteConfigVo>

    @GET
    suspend fun fetchReginUid(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<ReginUid>

    @GET
    suspend fun fetchRelationInfo(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<RelationInfo>

    // CP弹窗
    @GET
    suspend fun fetchCpPopupInfo(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CpPopupInfo>

    @GET
    suspend fun fetchCoupleTravelGift(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CoupleTravelGift>

    // 用户旅行纪念照信息
    @GET
    suspend fun fetchCommemorativePhoto(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CommemorativePhoto>

    // 情侣礼物后台获取礼物接口
    @GET
    suspend fun fetchCoupleReceiveInfo(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CoupleReceiveInfo>

    /**
     * Bound to CoupleTravelCommemorate, a different model from the CommemorativePhoto fetched by
     * fetchCommemorativePhoto.
     */
    @GET
    suspend fun fetchCoupleTravelCommemorate(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CoupleTravelCommemorate>

    // 用户查询省钱旅行目的地
    @GET
    suspend fun fetchCoupleTravel(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CoupleTravel>

    /**
     * Shares the CoupleTravel result type with fetchCoupleTravel and postCoupleTravel, so only the
     * URL the caller passes tells these calls apart.
     */
    @GET
    suspend fun fetchCoupleTravelInfo(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CoupleTravel>

    // 情侣上传省钱旅行目的地
    @POST
    suspend fun postCoupleTravel(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CoupleTravel>

    // 已赠送情侣礼物墙
    @GET
    suspend fun fetchCoupleGiftWall(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<CoupleGiftWall>

    /**
     * Like postCoupleSubmit, this returns an Any payload and sends its map as query parameters.
     */
    @POST
    suspend fun postCoupleNotify(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<Any>

    /**
     * Also returns an Any payload; its parameters travel in the URL query string.
     */
    @POST
    suspend fun postCoupleChange(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String>,
        @QueryMap body: MutableMap<String, String>,
    ): BaseResponse<Any>
}
