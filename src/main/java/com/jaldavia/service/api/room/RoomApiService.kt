package com.jaldavia.service.api.room

import com.base.http.model.BaseResponse
import com.jaldavia.service.api.room.bean.DanmuCoinInfoCheckRsp
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.service.api.room.bean.LivePkAwardUser
import com.jaldavia.service.api.room.bean.LivePkRecord
import com.jaldavia.service.api.room.bean.LivePkUser
import com.jaldavia.service.api.room.bean.OpenRoom
import com.jaldavia.service.api.room.bean.RoomBannerRsp
import com.jaldavia.service.api.room.bean.RoomBossInviteInfo
import com.jaldavia.service.api.room.bean.RoomCover
import com.jaldavia.service.api.room.bean.RoomCreateData
import com.jaldavia.service.api.room.bean.RoomCreateInfo
import com.jaldavia.service.api.room.bean.RoomHiConfig
import com.jaldavia.service.api.room.bean.RoomHiInfo
import com.jaldavia.service.api.room.bean.RoomRecordData
import com.jaldavia.service.api.room.bean.RoomSendGiftData
import com.jaldavia.service.api.room.bean.RoomTicketChargeRecordRsp
import com.jaldavia.service.api.room.bean.UserLevel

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
 * 房间 api
 */
interface RoomApiService {
    /**
     * 房间边框列表
     */
    @GET("/NewUrl/room-center/room/frame/list")
    suspend fun getFrameList(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<List<RoomCover>>?

    /**
     * 弹幕检测
     */
    @GET("/NewUrl/room-extend/regionroomscreen/basic")
    suspend fun getDanmuCoinInfoCheck(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String>
    ): BaseResponse<DanmuCoinInfoCheckRsp>?

    /**
     * 取消 PK
     */
    @FormUrlEncoded
    @POST("/room-center/room/pk/cancelPk")
    suspend fun cancelPk(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 通用的表单提交（FormUrlEncoded）请求
     * 适用于不确定具体路径信息的情况
     */
    @FormUrlEncoded
    @POST
    suspend fun postFormToUrl(
        @Url url: String,  // 动态URL路径
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>


    /**
     * 接口：添加新的区域房间屏幕信息
     *
     * @param head 请求头信息，以键值对形式传入
     * @param query 请求查询参数，以键值对形式传入
     * @param body 请求体
     * @return 返回包含响应数据的 BaseResponse，可以用于处理接口返回的结果
     */
    @POST("/NewUrl/room-extend/regionroomscreen/add")
    suspend fun addRegionRoomScreen(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap query: MutableMap<String, String?>,
        @Body body: RequestBody
    ): BaseResponse<Any>

    /**
     * 通用的表单提交（FormUrlEncoded）请求
     */
    @FormUrlEncoded
    @POST
    suspend fun submitFormToUrl(
        @Url url: String,  // 动态URL路径
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 开播创建房间
     */
    @POST("/DefaultUrl/room-center/room/v3/createRoom")
    suspend fun createRoom(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<RoomCreateData>

    /**
     * pk 奖励榜
     */
    @GET("/room-center/room/pk/rewards")
    suspend fun getPkRewards(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<List<LivePkAwardUser>>

    /**
     *  接受 PK
     */
    @FormUrlEncoded
    @POST("/room-center/room/pk/acceptPk")
    suspend fun acceptPk(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 拒绝 PK
     */
    @FormUrlEncoded
    @POST("/room-center/room/pk/refusePk")
    suspend fun refusePk(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 全员 PK
     */
    @FormUrlEncoded
    @POST("/room-center/room/pk/initiateWholePeoplePk")
    suspend fun initiateWholePeoplePk(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * pk 时长列表
     */
    @GET("/room-center/room/pk/durations")
    suspend fun getPkDurations(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<MutableList<Int>>

    /**
     * 通用的表单提交（FormUrlEncoded）请求
     * 适用于不确定具体路径信息的情况
     */
    @FormUrlEncoded
    @POST
    suspend fun postFormToDynamicUrl(
        @Url url: String,  // 动态URL路径
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 移除房间封面
     */
    @FormUrlEncoded
    @POST("/room-center/room/cover/remove")
    suspend fun removeRoomCover(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 开播
     */
    @POST("/DefaultUrl/room-center/room/v3/openRoom")
    suspend fun openRoom(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<OpenRoom>

    /**
     * hi 可说的话
     */
    @GET("/NewUrl/room-center/hi/getHiList")
    suspend fun getHiList(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<RoomHiInfo>

    /**
     * 获取视频直播信息
     */
    @GET("/NewUrl/room-extend/livingData/getVideoLivingData")
    suspend fun getVideoLivingData(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<RoomRecordData>

    /**
     * 使用房间封面
     */
    @FormUrlEncoded
    @POST("/room-center/room/cover/new/use")
    suspend fun useNewRoomCover(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 关注( 待 pk ) 列表
     */
    @GET("/room-center/room/pk/friends")
    suspend fun getPkFriends(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<List<LivePkUser>>

    /**
     *  发起 PK
     */
    @FormUrlEncoded
    @POST("/room-center/room/pk/initiateFriendPk")
    suspend fun initiateFriendPk(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 上传自定义背景图
     */
    @POST("/room-center/room/bg/uploadCustomizeBgPic")
    suspend fun uploadCustomBgPic(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<Any>

    /**
     * 封面列表
     */
    @GET("/room-center/room/cover/coverList")
    suspend fun getCoverList(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<List<LiveCoverInfo>>

    /**
     * hi 配置
     */
    @GET("/NewUrl/room-center/hi/callHiConfig")
    suspend fun getHiConfig(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<RoomHiConfig>

    /**
     * 聊天房相关信息
     */
    @GET("/NewUrl/room-center/audio/getAudioOpenRoomInfo")
    suspend fun getAudioOpenRoomInfo(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<RoomCreateInfo>

    /**
     * 获取 pk 战绩
     */
    @GET("/room-center/room/pk/getPkBattleRecord")
    suspend fun getPkBattleRecord(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<LivePkRecord>

    /**
     * 操作房间边框
     */
    @FormUrlEncoded
    @POST("/NewUrl/room-center/room/frame/operate")
    suspend fun operateRoomFrame(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<String>

    /**
     * 获取门票开播的充值记录
     */
    @GET("/NewUrl/room-extend/ticket/getVideoPaymentList")
    suspend fun getVideoPaymentList(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<RoomTicketChargeRecordRsp>

    /**
     * 房间贡献榜
     */
    @GET("/NewUrl/room-extend/livingData/getVideoLivingSendRank")
    suspend fun getVideoLivingSendRank(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<List<RoomSendGiftData>>

    /**
     * 新房间 banner
     */
    @GET("/NewUrl/room-extend/openRoom/showNewRoomBanner")
    suspend fun getRoomBanner(
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<RoomBannerRsp>


    /**
     * 设置单次房间自定义封面
     */
    @FormUrlEncoded
    @POST("/room-center/room/cover/insert")
    suspend fun insertRoomCover(
        @HeaderMap head: MutableMap<String, String?>,
        @FieldMap body: MutableMap<String, String?>
    ): BaseResponse<LiveCoverInfo>


    /**
     * 国外邀请主播弹窗
     */
    @GET
    suspend fun getBossInviteByUrl(
        @Url url: String,
        @HeaderMap head: MutableMap<String, String?>,
        @QueryMap body: MutableMap<String, String?>
    ): BaseResponse<RoomBossInviteInfo>

    /** 连麦 (the live room's lianMai calls, at the paths of NewUrl's lianMai urls) */
    @GET("/NewUrl/room-center/lianMai/agreApplyLianmai")
    suspend fun agreeApply(@HeaderMap head: MutableMap<String, String>, @QueryMap body: MutableMap<String, String>): BaseResponse<Any>?

    @GET("/NewUrl/room-center/lianMai/applyLianmai")
    suspend fun applyLianMic(@HeaderMap head: MutableMap<String, String>, @QueryMap body: MutableMap<String, String>): BaseResponse<Any>?

    @GET("/NewUrl/room-center/lianMai/lianMaiUsers")
    suspend fun getLianMicList(@HeaderMap head: MutableMap<String, String>, @QueryMap body: MutableMap<String, String>): BaseResponse<List<LianMaiUser>>?

    @GET("/NewUrl/room-center/lianMai/getLianMaiLevelInfo")
    suspend fun getUserLevel(@HeaderMap head: MutableMap<String, String>, @QueryMap body: MutableMap<String, String>): BaseResponse<UserLevel>?

    @GET("/NewUrl/room-center/lianMai/refusalApplyLianmai")
    suspend fun refuseApply(@HeaderMap head: MutableMap<String, String>, @QueryMap body: MutableMap<String, String>): BaseResponse<String>?
}
