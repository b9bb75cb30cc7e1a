/*
 * Declares the family feature's HTTP calls for Retrofit, each a suspend function whose decoded
 * body is a BaseResponse around the typed payload. The caller supplies every part of a request on
 * each call: the full endpoint through @Url, headers through @HeaderMap, and parameters as a
 * string map. GET methods send that map as a query string with @QueryMap, and POST methods send it
 * as form fields with @FieldMap under @FormUrlEncoded. searchFamilyInfo alone has a fixed path
 * instead of @Url, and its leading slash resolves against the host root of the base URL, dropping
 * any path the base URL has. Because each method returns the body type directly, a non-2xx status
 * is thrown as an HttpException and a transport failure as an IOException, rather than being
 * returned.
 */
package com.jaldavia.service.api.family

import com.base.http.model.BaseResponse
import com.jaldavia.service.api.family.bean.FamilyInfo
import com.jaldavia.service.api.family.bean.FamilyInfoRecord
import com.jaldavia.service.api.family.bean.FamilyJoinReqInfoRsp
import com.jaldavia.service.api.family.bean.FamilyMedalInfo
import com.jaldavia.service.api.family.bean.FamilyMember
import com.jaldavia.service.api.family.bean.FamilyMemberListRsp
import com.jaldavia.service.api.family.bean.FamilyMemberOperationRecord
import com.jaldavia.service.api.family.bean.FamilySearchData
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeDetailInfo
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeMember
import com.jaldavia.service.api.family.bean.RedEnvelopeInfo
import com.jaldavia.service.api.family.bean.TotalRedEnvelopeInfoListRsp
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface FamilyApiService {

    /**获取家族红包信息*/
    @GET
    suspend fun getTotalRedEnvelopeInfoList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<TotalRedEnvelopeInfoListRsp>

    /**
     * Form POST whose payload is typed as Any, so callers get no typed data back and can rely only
     * on the BaseResponse wrapper.
     */
    @FormUrlEncoded
    @POST
    suspend fun submitFamilyDelete(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**家族更新*/
    @FormUrlEncoded
    @POST
    suspend fun submitFamilyUpdate(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**获取家族信息*/
    @GET
    suspend fun getFamilyDetail(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<FamilyInfo>

    /** 获取家族详情查询列表*/
    @GET
    suspend fun getFamilyInfoList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<FamilyInfo>>

    /**搜索家族*/
    @GET("/NewUrl/family-center/family/info/queryFamilyInfo")
    suspend fun searchFamilyInfo(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<FamilySearchData>>

    /**发红包*/
    @FormUrlEncoded
    @POST
    suspend fun sendRedEnvelope(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<RedEnvelopeInfo>

    /**红包操作 （发 或者 退）*/
    @FormUrlEncoded
    @POST
    suspend fun submitRedEnvelopeAction(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**领红包*/
    @FormUrlEncoded
    @POST
    suspend fun getRecvRedEnvelopeDetail(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<RecvRedEnvelopeDetailInfo>

    /**
     * GET with query parameters, decoded as a list of FamilyMedalInfo; the url passed in alone
     * decides which endpoint answers.
     */
    @GET
    suspend fun getFamilyMedalInfos(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<FamilyMedalInfo>>

    /** 获取红包详情*/
    @GET
    suspend fun getRedEnvelopeDetail(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<RecvRedEnvelopeDetailInfo>

    /**
     * Form POST with an untyped Any payload, the same shape as submitFamilyDelete; the two differ
     * only in the url and fields the caller supplies.
     */
    @FormUrlEncoded
    @POST
    suspend fun submitFamilyLeave(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**加入/拒绝 家族*/
    @FormUrlEncoded
    @POST
    suspend fun submitFamilyRequest(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**
     * Another untyped form POST whose signature fixes none of the fields sent, so the body map
     * must match what the endpoint at url expects.
     */
    @FormUrlEncoded
    @POST
    suspend fun submitFamilyMemberChange(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /** 设置家族公告*/
    @FormUrlEncoded
    @POST
    suspend fun submitFamilyNotice(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /** 获取家族申请信息*/
    @GET
    suspend fun getFamilyJoinReqInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<FamilyJoinReqInfoRsp>

    /**
     * Same signature and result type as getFamilyDetail, with both decoding FamilyInfo from a GET,
     * so only the url the caller passes separates them.
     */
    @GET
    suspend fun getFamilyInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<FamilyInfo>

    /** 更改家族配置*/
    @FormUrlEncoded
    @POST
    suspend fun submitFamilySetting(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**
     * Form POST returning BaseResponse<Any>; as with the other submit methods, the payload has no
     * declared type, so anything useful comes from the wrapper.
     */
    @FormUrlEncoded
    @POST
    suspend fun submitFamilyAdjustment(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**获取家族成员操作记录*/
    @GET
    suspend fun getFamilyMemberOperationRecords(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<FamilyMemberOperationRecord>>

    /**获取家族成员*/
    @GET
    suspend fun getFamilyMembers(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<FamilyMember>>

    /**获取家族信息记录*/
    @GET
    suspend fun getFamilyInfoRecordList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<FamilyInfoRecord>>

    /** 获取领取到家族红包的成员列表*/
    @GET
    suspend fun getRecvRedEnvelopeMembers(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<RecvRedEnvelopeMember>>

    /** 获取家族成员列表*/
    @GET
    suspend fun getFamilyMemberList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<FamilyMemberListRsp>
}
