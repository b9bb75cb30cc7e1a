/*
 * Declares Retrofit suspend GET endpoints for gift series, gift wall, illustrated book and
 * backpack dress-up data, each returned wrapped in BaseResponse. Most calls take the full URL at
 * call time through @Url, so the caller picks both host and path. The two backpack calls use fixed
 * paths that start with "/", so those paths resolve from the host root of the Retrofit base URL.
 * Every call sends one map as request headers and the other as query parameters, because a GET
 * carries no body despite the parameter name.
 */
package com.jaldavia.service.api.gift

import com.base.http.model.BaseResponse
import com.jaldavia.service.api.gift.bean.DressUpRsp
import com.jaldavia.service.api.gift.bean.GiftSeries
import com.jaldavia.service.api.gift.bean.GiftWallInfo
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.service.api.user.bean.rsp.UserIllustratedBookRsp
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * These must be called from a coroutine. With Retrofit's suspend handling, a non-2xx status or a
 * network error is thrown as an exception rather than returned inside BaseResponse.
 */
interface GiftApiService {
    /**
     * 获取礼物系列列表
     */
    @GET
    suspend fun getGiftSeries(@Url url: String, @HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<GiftSeries>

    /**
     * 获取礼物墙基本信息
     */
    @GET
    suspend fun getGiftWallInfo(@Url url: String, @HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<GiftWallInfo>

    /**
     * 获取礼物墙模块列表
     */
    @GET
    suspend fun getGiftWallModels(@Url url: String, @HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<List<GiftWallModel>>

    /**
     * 获取礼物墙类型物品数量
     */
    @GET
    suspend fun getGiftWallCount(@Url url: String, @HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<Int>

    /**
     * 获取礼物墙类型物品列表
     */
    @GET
    suspend fun getGiftWallList(@Url url: String, @HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<List<GiftWallModel>>

    /**
     * 获取礼物墙展示开关
     */
    @GET
    suspend fun isGiftWallEnabled(@Url url: String, @HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<Boolean>

    /**
     * 获取某物品类型列表
     */
    @GET
    suspend fun getGiftWallItems(@Url url: String, @HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<List<GiftWallModel>>

    /**
     * 获取用户图鉴信息
     */
    @GET
    suspend fun getUserIllustratedBook(@Url url: String, @HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<UserIllustratedBookRsp>

    /**
     * 背包：获取背包装扮列表
     */
    @GET("/DefaultUrl/user-center/backpack/getBackpackDressUps")
    suspend fun getBackpackDressUps(@HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<DressUpRsp>

    /**
     * 商城背包：获取背包装扮列表
     */
    @GET("/NewUrl/mall-center/mall/getBackpackDressUps")
    suspend fun getMallBackpackDressUps(@HeaderMap head: Map<String, String>, @QueryMap body: Map<String, String>): BaseResponse<DressUpRsp>
}
