/*
 * Declares the network calls behind the home screen's feeds (rooms, banners, game lists, moments,
 * comments, likes, topics, tags, rankings, follow relations) as a Retrofit interface, so a
 * Retrofit instance elsewhere builds the implementation and decodes each body into BaseResponse
 * with the declared payload type. Every method is a suspend function that performs one request
 * when awaited. Most take the endpoint as a @Url argument plus a header map and either a query map
 * (GET) or a form field map (POST), so the caller picks path and parameters per call. The rest fix
 * a path in @GET and take only headers and query. Nothing is cached or shared between calls, so
 * headers must be supplied every time.
 */
package com.jaldavia.service.api.home

import com.base.core.user.bean.AttentionInfo
import com.base.http.model.BaseResponse
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.game.LastGameWinsp
import com.jaldavia.service.api.home.bean.BannerInfo
import com.jaldavia.service.api.home.bean.BrowsedRoomRsp
import com.jaldavia.service.api.home.bean.CheckUserLiveState
import com.jaldavia.service.api.home.bean.CommentNotice
import com.jaldavia.service.api.home.bean.CountryTagInfo
import com.jaldavia.service.api.home.bean.FamilyDynamicInfo
import com.jaldavia.service.api.home.bean.FamilyDynamicTag
import com.jaldavia.service.api.home.bean.FollowRoomRsp
import com.jaldavia.service.api.home.bean.GlobalLiveRoomListRsp
import com.jaldavia.service.api.home.bean.GlobalTagInfo
import com.jaldavia.service.api.home.bean.HomeCommentData
import com.jaldavia.service.api.home.bean.HomeCommentInfo
import com.jaldavia.service.api.home.bean.HomeCountry
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.home.bean.HomeGameData
import com.jaldavia.service.api.home.bean.HomeGameRecommend
import com.jaldavia.service.api.home.bean.HomeHotBean
import com.jaldavia.service.api.home.bean.HomeLikeInfo
import com.jaldavia.service.api.home.bean.HomeLikeItem
import com.jaldavia.service.api.home.bean.HomeMomentDressData
import com.jaldavia.service.api.home.bean.HomeNewBean
import com.jaldavia.service.api.home.bean.HomePkBean
import com.jaldavia.service.api.home.bean.HomeRecommendData
import com.jaldavia.service.api.home.bean.HomeRoomListRsp
import com.jaldavia.service.api.home.bean.HomeRoomTagInfo
import com.jaldavia.service.api.home.bean.HomeTabBean
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.service.api.home.bean.HomeTopicSquareInfo
import com.jaldavia.service.api.home.bean.LoopRankRsp
import com.jaldavia.service.api.home.bean.MyManagerHostRoomRsp
import com.jaldavia.service.api.home.bean.NewStreamGuildStateRule
import com.jaldavia.service.api.home.bean.NewStreamUserNoticeRsp
import com.jaldavia.service.api.home.bean.RelationNumData
import com.jaldavia.service.api.home.bean.RoomExtraInfo
import com.jaldavia.service.api.room.bean.RecommendRoomBanner
import com.jaldavia.service.api.user.bean.UserBaseInfo

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface HomeApiService {
    @GET
    suspend fun getBrowsedRooms(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<BrowsedRoomRsp>

    /**
     * Both the wrapper and the payload are declared nullable, so Kotlin makes callers guard two
     * levels before touching a HomeGameRecommend. That pattern repeats through most of this
     * interface and is why call sites typically chain safe calls such as response?.data. Only the
     * type differs from getGameRecommendList below. The two also share the same request shape, so
     * the URL the caller passes decides whether a single object or a list is expected, and a
     * mismatched URL fails in decoding rather than at compile time.
     */
    @GET
    suspend fun getGameRecommend(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeGameRecommend?>?

    @GET
    suspend fun getGameRecommendList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<HomeGameRecommend>?>?

    @GET
    suspend fun getHotList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeHotBean?>?

    @GET
    suspend fun getGameDataList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<HomeGameData>?>?

    @GET
    suspend fun getBanners(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<BannerInfo>?>?

    @GET
    suspend fun getBannerConfigs(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<BannerConfigInfo>?>?

    @GET
    suspend fun getHomeString(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<String?>?

    @FormUrlEncoded
    @POST
    suspend fun postHomeDynamic(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>,
    ): BaseResponse<HomeDynamics?>?

    @FormUrlEncoded
    @POST
    suspend fun postHomeComment(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>,
    ): BaseResponse<HomeCommentData?>?

    @FormUrlEncoded
    @POST
    suspend fun postHomeToggle(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>,
    ): BaseResponse<Boolean?>?

    @FormUrlEncoded
    @POST
    suspend fun submitHomeFlag(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>,
    ): BaseResponse<Boolean?>?

    @FormUrlEncoded
    @POST
    suspend fun postHomeAck(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>,
    ): BaseResponse<String?>?

    @FormUrlEncoded
    @POST
    suspend fun postHomeAction(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>,
    ): BaseResponse<String?>?

    @FormUrlEncoded
    @POST
    suspend fun postHomeValue(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>,
    ): BaseResponse<String?>?

    @GET
    suspend fun getPkInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomePkBean?>?

    @GET("/NewUrl/room-extend/openRoom/queryLastNewOpenNotice")
    suspend fun getLastNewOpenNotice(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<NewStreamUserNoticeRsp?>?

    @GET
    suspend fun getCommentNotices(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<CommentNotice>?>?

    @GET
    suspend fun getHomeLikeInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeLikeInfo?>?

    @GET
    suspend fun getHomeLikeItems(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<HomeLikeItem>?>?

    @GET
    suspend fun getTopicInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeTopicInfo?>?

    @GET
    suspend fun getHomeTopics(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<HomeTopicInfo>?>?

    @GET
    suspend fun getTopicSquare(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeTopicSquareInfo?>?

    @GET
    suspend fun getHomeCountries(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<HomeCountry>?>

    /**
     * Here the wrapper is non-null while the list inside it is nullable, so callers can read the
     * wrapper directly but must still treat a null list separately from an empty one before
     * iterating tabs. getHomeCountries above and getUserList below use this same non-null wrapper
     * and nullable payload arrangement.
     */
    @GET
    suspend fun getHomeTabs(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<HomeTabBean>?>

    /**
     * The list and each of its elements are typed nullable, so a caller has to drop or guard null
     * entries (for example with filterNotNull) before using UserBaseInfo fields. The list-level
     * null check alone does not cover this. getAttentionList, getFollowList and getAllRelations
     * declare their AttentionInfo elements the same way.
     */
    @GET
    suspend fun getUserList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<UserBaseInfo?>?>

    /**
     * getCommentInfo, getCommentDetail and getHomeComment have identical request shapes and all
     * decode into HomeCommentInfo, so what each one fetches is decided entirely by the URL the
     * caller passes. Changing which server endpoint one of them hits means changing that caller's
     * URL, not this declaration. It also means a response shaped differently from HomeCommentInfo
     * is only caught when decoding.
     */
    @GET
    suspend fun getCommentInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeCommentInfo?>?

    @GET
    suspend fun getCommentDetail(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeCommentInfo?>?

    @GET
    suspend fun getLikeInfo(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeLikeInfo?>?

    @FormUrlEncoded
    @POST
    suspend fun postCommentDetail(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @FieldMap body: Map<String, String>,
    ): BaseResponse<HomeCommentData?>?

    @GET("/NewUrl/room-extend/openRoom/getGuildStatRule")
    suspend fun getGuildStatRule(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<NewStreamGuildStateRule?>?

    @GET("/NewUrl/room-extend/openRoom/ifOpeningRoom")
    suspend fun checkOpeningRoom(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<CheckUserLiveState?>?

    @GET("/NewUrl/room-extend/gameWinner/queryLastGameWinner")
    suspend fun getLastGameWinner(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<LastGameWinsp?>?

    @GET
    suspend fun getNewHomeData(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeNewBean?>?

    @GET
    suspend fun getGlobalTags(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<GlobalTagInfo>?>?

    @GET
    suspend fun getGlobalLiveRoomsPage(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<GlobalLiveRoomListRsp?>?

    @GET
    suspend fun getGlobalLiveRooms(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<GlobalLiveRoomListRsp?>?

    @GET
    suspend fun getCountryTags(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<CountryTagInfo>?>?

    @GET
    suspend fun getHomeDynamics(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeDynamics?>?

    @GET("/NewUrl/home-center/homeRoom/getTagListV4")
    suspend fun getRoomTagList(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeRoomTagInfo?>?

    @GET
    suspend fun getHomeDynamicsList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<HomeDynamics>?>?

    @GET
    suspend fun getHomeDynamicsPage(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<HomeDynamics>?>?

    @GET
    suspend fun getHomeComment(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeCommentInfo?>?

    @GET("/NewUrl/home-center/homeRank/queryIndexTops")
    suspend fun getIndexRankTops(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<LoopRankRsp?>?

    @GET("/NewUrl/home-center/homeRoom/queryRoomsUniversal")
    suspend fun queryUniversalRooms(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeRoomListRsp?>?

    @GET
    suspend fun getFamilyDynamicTags(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<FamilyDynamicTag>?>?

    @GET
    suspend fun getFamilyDynamicList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<FamilyDynamicInfo>?>?

    @GET("/NewUrl/home-center/home/recommendExcellentAnchor")
    suspend fun getRecommendExcellentAnchors(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<RecommendRoomBanner>?>?

    @GET
    suspend fun getHomeText(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<String?>?

    @GET
    suspend fun getAttentionList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<AttentionInfo?>?>?

    @GET
    suspend fun getMomentDressData(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeMomentDressData?>?

    @GET
    suspend fun getFollowList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<List<AttentionInfo?>?>?

    @GET
    suspend fun getFollowRooms(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<FollowRoomRsp>

    /**
     * Each map entry becomes one query parameter in the map's iteration order, with keys and
     * values percent-encoded by Retrofit. For example, mapOf("page" to "2", "size" to "20") yields
     * ?page=2&size=20 appended to the resolved URL. The parameter types are non-null Strings, so
     * numbers must be converted to strings by the caller first.
     */
    @GET
    suspend fun getRoomExtraList(
        @Url url: String,
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<RoomExtraInfo>?>?

    @GET("/NewUrl/user-center/relation/getMyRelationNum")
    suspend fun getRelationNum(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<RelationNumData?>?

    @GET("/NewUrl/user-center/relation/getMyAllRelations")
    suspend fun getAllRelations(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<List<AttentionInfo?>?>?

    @GET("/NewUrl/home-center/home/getMyManagerRoom")
    suspend fun getMyManagerRoom(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>
    ): BaseResponse<MyManagerHostRoomRsp?>?

    @GET("/NewUrl/room-center/recommendation/relationShip/recommendation")
    suspend fun getRelationRecommendation(
        @HeaderMap head: Map<String, String>,
        @QueryMap body: Map<String, String>,
    ): BaseResponse<HomeRecommendData?>?

}
