/*
 * Retrofit service with suspend endpoints for medals, titles and chat disturb settings. Each call
 * takes a header map and a query map, returns a BaseResponse wrapper, and must be called from a
 * coroutine or another suspend function. Each path starts with /NewUrl/.
 */
package com.jaldavia.service.api.medal.data.api

import com.base.core.medal.bean.QueryUserOwnMedalsRsp
import com.base.core.medal.bean.QueryUsersWearMedalsRsp
import com.base.core.medal.bean.UserAllMedals
import com.base.core.title.QueryTitlesRsp
import com.base.http.model.BaseResponse
import com.jaldavia.service.api.user.bean.DisturbInfo
import com.jaldavia.service.api.user.bean.DisturbSiteInfo
import com.jaldavia.service.api.user.bean.PostSiteInfo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface MedalApiService {
    /**
     * 查询某多人穿戴的勋章
     */
    @GET("/NewUrl/privilege-center/medal/queryUsersWearMedals")
    suspend fun queryUsersWearMedals(
        @HeaderMap head:Map<String,String>,
        @QueryMap body:Map<String,String>
    ): BaseResponse<QueryUsersWearMedalsRsp>

    /**
     * 查询某人拥有的勋章
     */
    @GET("/NewUrl/privilege-center/medal/queryUserOwnMedals")
    suspend fun queryUserOwnMedals(
        @HeaderMap head:Map<String,String>,
        @QueryMap body:Map<String,String>
    ): BaseResponse<QueryUserOwnMedalsRsp>

    /**
     * 查询用户拥有的称号
     */
    @GET("/NewUrl/privilege-center/dressTitle/queryOwnTitles")
    suspend fun queryOwnTitles(
        @HeaderMap head:Map<String,String>,
        @QueryMap body:Map<String,String>
    ): BaseResponse<QueryTitlesRsp>

    /**
     * 打扰站内信
     */
    @POST("/NewUrl/user-center/chat/disturbSite")
    suspend fun  disturbSite(
        @HeaderMap head:Map<String,String>,
        @QueryMap body:Map<String,String>,
        @Body uploadBo:PostSiteInfo
    ):BaseResponse<String>
    /**
     * 查询某人的勋章
     */
    @GET("/NewUrl/privilege-center/medal/querySomeoneMedals")
    suspend fun querySomeoneMedals(
        @HeaderMap head:Map<String,String>,
        @QueryMap body:Map<String,String>
    ): BaseResponse<UserAllMedals>
    /**
    查询用户的打扰信息
     */
    @GET("/NewUrl/user-center/chat/disturbInfo")
    suspend fun  queryDisturbInfo(
        @HeaderMap head:Map<String,String>,
        @QueryMap body: Map<String, String>
    ):BaseResponse<DisturbInfo>
    /**
    查询用户的站内信配置信息
     */
    @GET("/NewUrl/user-center/chat/disturbSiteInfo")
    suspend fun  queryDisturbSiteInfo(
        @HeaderMap head:Map<String,String>,
        @QueryMap body: Map<String, String>
    ):BaseResponse<DisturbSiteInfo>
}
