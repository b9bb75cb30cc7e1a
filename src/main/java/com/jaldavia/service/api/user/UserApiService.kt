/*
 * Declares the Retrofit endpoints for user login, verification codes, account binding, rankings
 * and profile lookups. Each one is a suspend function that Retrofit turns into a single HTTP call.
 * Every method takes a header map plus query parameters or form fields, so the caller builds all
 * headers and parameters itself. Methods with a fixed path go to that path on the base URL, and
 * methods that take @Url go to whatever address the caller passes. Every reply except the token
 * request is unwrapped through BaseResponse, and the token reply is parsed as TokenResponse
 * directly. The interface holds no state, so calls do not depend on each other.
 */
package com.jaldavia.service.api.user

import com.base.core.bean.InterestInfo
import com.base.core.bean.PostInterestBody
import com.base.core.user.bean.DressUpBean
import com.base.http.model.BaseResponse
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.bean.LikeAnchor
import com.jaldavia.service.api.room.bean.RoomBossInviteInfo
import com.jaldavia.service.api.user.bean.AutoLoginReq
import com.jaldavia.service.api.user.bean.AutoNick
import com.jaldavia.service.api.user.bean.BindAccountResult
import com.jaldavia.service.api.user.bean.CountryBean
import com.jaldavia.service.api.user.bean.CountryInfo
import com.jaldavia.service.api.user.bean.DisturbSiteInfo
import com.jaldavia.service.api.user.bean.FansBean
import com.jaldavia.service.api.user.bean.FollowPageABTest
import com.jaldavia.service.api.user.bean.GuildIncomeRank
import com.jaldavia.service.api.user.bean.MobileLack
import com.jaldavia.service.api.user.bean.MobileLackCheck
import com.jaldavia.service.api.user.bean.NickExists
import com.jaldavia.service.api.user.bean.RechargeRank
import com.jaldavia.service.api.user.bean.RoomLevelRankRsp
import com.jaldavia.service.api.user.bean.RoomOwnerBasicInfo
import com.jaldavia.service.api.user.bean.TokenResponse
import com.jaldavia.service.api.user.bean.UserBindAwardInfo
import com.jaldavia.service.api.user.bean.UserCertification
import com.jaldavia.service.api.user.bean.UserDeviceInfo
import com.jaldavia.service.api.user.bean.UserLiveData
import com.jaldavia.service.api.user.bean.UserUploadPhoto
import com.jaldavia.service.api.user.bean.rsp.IllustratedDetailInfoRsp
import com.jaldavia.service.api.user.bean.rsp.UserIllustratedBookRsp
import com.jaldavia.service.api.user.bean.rsp.UserStealthState
import com.jaldavia.service.api.user.login.UserAccount

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds this implementation at runtime. A fixed path that starts with a slash replaces
 * any path segment in the base URL, so the base URL only supplies the scheme, host and port. An
 * absolute URL in an annotation ignores the base URL entirely. As suspend functions, these calls
 * throw Retrofit's HttpException on a non-2xx status instead of returning a BaseResponse.
 */
interface UserApiService {
    /**
     * 充值用户排行榜
     */
    @GET("/NewUrl/user-extend/userRank/getRechargeRank")
    suspend fun getRechargeRank(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<RechargeRank>

    /**
     * 获取OAuth Token
     */
    @FormUrlEncoded
    @POST("https://api.x.com/2/oauth2/token")
    suspend fun fetchOAuthToken(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): TokenResponse

    /**
     * 用户在线状态
     */
    @GET("/NewUrl/user-center/user/getOnLineState")
    suspend fun getOnlineState(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<Boolean>

    /**
     * 校验验证码
     */
    @FormUrlEncoded
    @POST("/NewUrl/platform-center/app/verifyCode")
    suspend fun verifyCode(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**
     * 上报具体实现
     * @param url 路径
     * @param head 请求头
     * @param body url后面的字段
     */
    @POST
    suspend fun postUrlForInteger(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<Int>

    /**
     * 提交兴趣到标签
     */
    @POST("/NewUrl/auth-center/registerData/interestTagsConfigSave")
    suspend fun saveInterestTagsConfig(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
        @Body uploadBo: PostInterestBody
    ): BaseResponse<String>

    /**
     * 查询是否缺少手机号
     */
    @GET("/NewUrl/user-center/user/lackMobile")
    suspend fun getLackMobile(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<MobileLack>

    /**
     * A GET that carries only a query map. The entries become the URL query string, so an empty
     * map sends the request with no parameters.
     */
    @GET("/NewUrl/auth-center/registerData/genAutoNick")
    suspend fun generateAutoNick(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<AutoNick>

    /**
     * 补全手机号校验
     */
    @POST("/NewUrl/user-center/user/fullMobileCheck")
    suspend fun checkFullMobile(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>,
        @Body body: RequestBody
    ): BaseResponse<MobileLackCheck>

    /**
     * 国家信息
     */
    @GET("/NewUrl/auth-center/registerData/queryRegisterCountries")
    suspend fun queryRegisterCountries(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<CountryInfo>

    /**
     * 获取当前排名
     */
    @GET
    suspend fun getRoomLevelRank(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<RoomLevelRankRsp>

    /**
     * 签约主播
     */
    @FormUrlEncoded
    @POST("/room-center/signing/center/signingCenter")
    suspend fun submitSigningCenter(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<UserCertification>

    /**
     * 上次登录设备
     */
    @GET("/NewUrl/auth-center/loginDevice/lastDevice")
    suspend fun getLastDevice(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<String>

    /**
     * Here the caller passes the endpoint. A relative value is resolved against the base URL, a
     * full URL replaces the base, and the query map entries are added after any query already in
     * that string.
     */
    @GET
    suspend fun getRoomOwnerBasicInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<RoomOwnerBasicInfo>

    /**
     * Has the same caller-supplied address shape as getRoomOwnerBasicInfo; only the decoded
     * payload type, IllustratedDetailInfoRsp, differs.
     */
    @GET
    suspend fun getIllustratedDetailInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<IllustratedDetailInfoRsp>

    /**
     * 中性绑定
     */
    @FormUrlEncoded
    @POST
    suspend fun bindThirdAccount(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<BindAccountResult>

    /**
     * A form-encoded POST: the field map is sent as an application/x-www-form-urlencoded body, not
     * in the URL. It decodes into the same BindAccountResult as bindThirdAccount, but at a fixed
     * path instead of a caller-supplied one.
     */
    @FormUrlEncoded
    @POST("/NewUrl/user-center/user/bandThirdCommon")
    suspend fun bindThirdCommon(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<BindAccountResult>

    /**
     * 上报具体实现
     * @param url 路径
     * @param head 请求头
     * @param body url后面的字段
     */
    @POST
    suspend fun postUrlForObject(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<Any>

    /**
     * 获取全球手机号区号
     */
    @GET("/platform-center/sms/phoneAreaCode")
    suspend fun getPhoneAreaCodes(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<CountryBean>>

    /**
     * 获取用户财富等级
     */
    @GET("/NewUrl/user-center/user/getWealthLevel")
    suspend fun getWealthLevel(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<Int>

    /**
     * 用户装扮状态
     */
    @GET
    suspend fun getDressUp(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<DressUpBean>

    /**
     * 关注页下ab实验
     */
    @GET("/NewUrl/auth-center/registerData/followPageABTest")
    suspend fun getFollowPageABTest(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<FollowPageABTest>

    /**
     * 用户图鉴获取
     */
    @GET
    suspend fun getUserIllustratedBook(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<UserIllustratedBookRsp>

    /**
     * 粉丝团加入条件说明
     */
    @GET("/user-center/fanClub/member/join/condition/desc")
    suspend fun getFanClubJoinConditionDesc(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<FansBean>

    /**
     * The fields go in the form body. The payload is typed Any, so its shape is left to the
     * converter, and callers can rely only on the BaseResponse wrapper itself.
     */
    @FormUrlEncoded
    @POST("/NewUrl/platform-center/app/sendCode")
    suspend fun sendCode(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Any>

    /**
     * 上报具体实现
     * @param url 路径
     * @param head 请求头
     * @param body url后面的字段
     */
    @POST
    suspend fun postUrlAndAck(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<Any>

    /**
     * 异地登录验证
     */
    @GET("/NewUrl/user-center/user/abnormalDevice/sendTime")
    suspend fun getAbnormalDeviceSendTime(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<Boolean>

    /**
     * Decodes into RoomBossInviteInfo. Because the caller chooses the endpoint, this one method
     * can serve any server path that returns that shape.
     */
    @GET
    suspend fun getRoomBossInviteInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<RoomBossInviteInfo>

    /**
     * A fixed-path GET under the room-extend prefix, unlike the user-extend ranking at the top of
     * the interface. The caller supplies every query value in the map.
     */
    @GET("/NewUrl/room-extend/guildRank/getGuildIncomeRank")
    suspend fun getGuildIncomeRank(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<GuildIncomeRank>

    /**
     * A generic form POST to any address that decodes a Boolean payload. Retrofit requires a
     * form-encoded method to declare a field parameter, and the FieldMap meets that rule even when
     * the map is empty at runtime.
     */
    @FormUrlEncoded
    @POST
    suspend fun postFormUrlForBoolean(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<Boolean>

    /**
     * 注册风控
     */
    @POST("/NewUrl/auth-center/sso/registerPreCheck")
    suspend fun preCheckRegister(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>,
        @Body body: RequestBody?
    ): BaseResponse<Any>

    /**
     * A fixed-path form binding call that shares BindAccountResult with the other binding methods,
     * so every binding reply can be handled the same way.
     */
    @FormUrlEncoded
    @POST("/NewUrl/user-center/user/bandVk")
    suspend fun bindVk(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<BindAccountResult>

    /**
     * 推荐关注列表
     */
    @GET("/NewUrl/auth-center/registerData/recommendAnchorList")
    suspend fun getRecommendAnchorList(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<HomeEvent.OnRecommendAnchor>

    /**
     * 绑定奖励提示
     */
    @GET("/user-center/user/bindAwardText")
    suspend fun getBindAwardText(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<UserBindAwardInfo>

    /**
     * 上传照片
     */
    @POST
    suspend fun uploadUserPhoto(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
        @Body uploadBo: UserUploadPhoto
    ): BaseResponse<String>

    /**
     * 自动登录
     */
    @POST("/NewUrl/auth-center/sso/autoLogin")
    suspend fun autoLogin(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
        @Body loginReq: AutoLoginReq
    ): BaseResponse<UserAccount>

    /**
     * 获取用户设备列表
     * @param url 路径
     * @param head 请求头
     * @param body url后面的字段
     */
    @GET
    suspend fun getUserDeviceList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<UserDeviceInfo>>

    /**
     * Reads the interest configuration as InterestInfo. saveInterestTagsConfig sends a
     * PostInterestBody, serialized by the configured converter, so reading and writing use
     * different types.
     */
    @GET("/NewUrl/auth-center/registerData/interestTagsConfigQuery")
    suspend fun queryInterestTagsConfig(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<InterestInfo>

    /**
     * The fields travel in the form body, so the password stays out of the URL and query string.
     * The payload type is String?, so a null payload is an expected reply.
     */
    @FormUrlEncoded
    @POST("/user-center/user/setPasswordAndBaseInfo")
    suspend fun setPasswordAndBaseInfo(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<String?>

    /**
     * 获取这个用户的DisturbSite配置
     */
    @GET
    suspend fun getDisturbSiteInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<DisturbSiteInfo>

    /**
     * Another fixed-path form binding call. Only the path differs from bindVk and bindThirdCommon,
     * and all three decode into BindAccountResult.
     */
    @FormUrlEncoded
    @POST("/NewUrl/user-center/user/bandTelegram")
    suspend fun bindTelegram(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<BindAccountResult>

    /**
     * 一键关注
     */
    @POST("/DefaultUrl/user-center/fans/likeBatchRegister")
    suspend fun registerLikeBatch(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
        @Body uploadBo: LikeAnchor
    ): BaseResponse<Any?>

    /**
     * 用户的面具状态
     */
    @GET
    suspend fun getUserStealthState(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<UserStealthState>

    /**
     * 通用接口
     * @param url 路径
     * @param head 请求头
     * @param body url后面的字段
     */
    @POST
    suspend fun postUrlAndStatus(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<Any?>

    /**
     * Unlike the other fixed binding paths, this one has no /NewUrl/ prefix, so its leading slash
     * sends it straight to /user-center on the base host.
     */
    @FormUrlEncoded
    @POST("/user-center/user/v2/bindSocial")
    suspend fun bindSocialV2(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<BindAccountResult>

    /**
     * A query-only GET returning NickExists. Nothing is sent in a body, so every input has to fit
     * into the query map's string pairs.
     */
    @GET("/NewUrl/auth-center/registerData/isNickExists")
    suspend fun checkNickExists(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<NickExists>

    /**
     * A form POST to a fixed path with no /NewUrl/ prefix. The field map forms the body, and the
     * reply decodes into UserLiveData.
     */
    @FormUrlEncoded
    @POST("/room-center/live/record")
    suspend fun postLiveRecord(
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>
    ): BaseResponse<UserLiveData>

    /**
     * 购买昵称卡
     */
    @GET("/NewUrl/mall-center/nicknameCard/buyNicknameCard")
    suspend fun buyNicknameCard(
        @HeaderMap head: Map<String, String>,
        @QueryMap query: Map<String, String>
    ): BaseResponse<Any>
}
