/*
 * Serves the home screen: it sends home, room, game, tag and notice requests, and keeps the latest
 * square message, broadcast, comment notice and visit notices in memory. Most query methods build
 * ParamUtil's default parameters, add their own fields and pass them to RetrofitManager with a
 * callback. The callback then either posts a HomeEvent or RoomEvent through CoreUtils.send or
 * fills a field that a getter returns later. The init block registers the instance with CoreUtils
 * so that the @Subscribe handlers receive connection events. Those handlers update the cached
 * records and queue items for pollAppScreenMsg. Visit-notice state is saved through Config under a
 * key that contains the user's uid, and is loaded from it on demand.
 */
package com.jaldavia.service.impl.home

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.base.LiveDataBus
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.im.custom.bean.message.BroadcastBean
import com.base.core.net.RequestKtx
import com.base.core.pay.IPayCore
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.connect.IConnectSvr
import com.jaldavia.service.api.custommessage.PublicChatRoomAttachment
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeMgr
import com.jaldavia.mobile.home.api.IHomeModuleSvr
import com.jaldavia.service.api.home.TagModelListRefreshEvent
import com.jaldavia.service.api.home.bean.BroadcastHis
import com.jaldavia.service.api.home.bean.BuriedPostData
import com.jaldavia.service.api.home.bean.CommentNotice
import com.jaldavia.service.api.home.bean.FreshData
import com.jaldavia.service.api.home.bean.HomeGame
import com.jaldavia.service.api.home.bean.HomeGameFreeData
import com.jaldavia.service.api.home.bean.HomeLiveTag
import com.jaldavia.service.api.home.bean.HomeRoomTagInfo
import com.jaldavia.service.api.home.bean.HomeSquareRecord
import com.jaldavia.service.api.home.bean.HomeTalkInfo
import com.jaldavia.service.api.home.bean.LobbyChatInfo
import com.jaldavia.service.api.home.bean.TagModel
import com.jaldavia.service.api.home.bean.VisitNoticeBean
import com.jaldavia.service.api.home.bean.VisitNoticeConfig
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.bean.RoomTypeInfo2
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.HomeDailyPop
import com.jaldavia.service.impl.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.Subscribe

/**
 * The cached fields are plain mutable properties with no locking; pendingMsgList is the only
 * concurrent collection.
 */
class HomeMgr : IHomeMgr {
    /**
     * Holds the latest square or lobby message shown on the home screen. It stays null until
     * queryLobbyChatInfo, onBroadcastMsg or onSquareMsg creates it, and each of them reuses the
     * same instance afterwards.
     */
    private var squareMsgRecord: HomeSquareRecord? = null
    /**
     * Null means the list has not been loaded. getTagModels starts queryTagModelList whenever it
     * finds null, and setTagList can put null back here, which makes the next read fetch again.
     */
    private var tagModelList: List<TagModel>? = null
    /**
     * Set to true when queryTagModelList sends its request, and back to false in both the error
     * and the response callbacks.
     */
    private var tagModelLoading: Boolean = false

    /**
     * queryTopTags makes at most three attempts in all. Each error lowers this by one and retries
     * after 1000 ms while it stays above zero, so it goes 3 → 2 (retry), 2 → 1 (retry), 1 → 0
     * (stop). Any response sets it to 0, so a late error from an older request will not start a
     * retry.
     */
    private var topTagRetryCount = 3
    /**
     * Replaced as a whole by a successful queryGameFreeData and set to null by release.
     * hasGameFreeGold searches it.
     */
    private var gameFreeDataList: MutableList<HomeGameFreeData>? = null
    /**
     * Filled by fillBroadcastRecord, with count 0 from the history query and count 1 from a live
     * broadcast. Read through getBroadcastRecord.
     */
    private var broadcastRecord: HomeSquareRecord? = null
    /**
     * Taken from onCommentNoticeMsg or onGetMomentNoticeSuccess. reduceCommentUnread and
     * clearCommentUnread change its unreadNum in place.
     */
    private var commentNotice: CommentNotice? = null
    /**
     * Assigned from a successful queryGamePop and emptied by release.
     */
    private var dailyPopList: MutableList<HomeDailyPop>? = null
    /**
     * The most recent notice delivered to onVisitNoticeMsg, returned by getVisitNotice.
     */
    private var visitNoticeBean: VisitNoticeBean? = null
    /**
     * In-memory copy of the visit-notice config saved under visitNoticeKey. getVisitNoticeConfig
     * loads it lazily. clearVisitNoticeConfigCache drops only this copy and leaves storage alone.
     */
    private var visitNoticeConfig: VisitNoticeConfig? = null
    /**
     * Broadcast handlers append to this list and pollAppScreenMsg removes from its head. The
     * copy-on-write list lets reads and writes happen without extra locking.
     */
    private val pendingMsgList = CopyOnWriteArrayList<Any>()

    companion object {
        @JvmField
        val TAG: String = HomeMgr::class.java.simpleName

        @JvmStatic
        fun getTag(): String = TAG
    }

    init {
        // Registers this instance so its @Subscribe methods receive posted events. Without it,
        // none of the broadcast, square, comment or visit handlers would run.
        CoreUtils.register(this)
    }

    override fun queryAppIndexShow() {
        // Sends only the default parameters. AppIndexShowCallBack handles the whole result.
        RetrofitManager.getInstance().post(NewUrl.appIndexShow(), ParamUtil.getDefaultParam(), AppIndexShowCallBack())
    }

    /**
     * tabId is always sent as "id", and value is added only when it is non-empty. For example,
     * tabId 5 with a null value sends the defaults plus id="5". The callback is given tabId so the
     * result can be tied to its tab.
     */
    override fun queryHomePagerRoomList(tabId: Int, value: String?) {
        L.o(TAG, "queryHomePagerRoomList tabId: %d, value: %s", tabId, value)
        val param: MutableMap<String, String> = ParamUtil.getDefaultParam()
        if (!TextUtils.isEmpty(value)) {
            // TextUtils.isEmpty returns true for null, so when this line runs, value is non-null
            // and not empty.
            param["value"] = value!!
        }
        param["id"] = "$tabId"
        RetrofitManager.getInstance().post(NewUrl.getTagRoomDataUrl(), param, QueryHomePagerRoomListCallBack(tabId))
    }

    override fun queryHomeAttention() {
        val param: MutableMap<String, String> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(UriProvider.homeAttention(), param, QueryHomeAttentionCallBack())
    }

    override fun enterSquareRoom(roomId: Long) {
        L.a(TAG, "enterRoom: roomId = " + roomId)
        // Joining the square room is handed to IConnectSvr. EnterRoomCallBack receives the
        // outcome.
        SC.getService(IConnectSvr::class.java).enterSquareRoom(roomId, EnterRoomCallBack())
    }

    override fun checkRegisterGiftPackage() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.checkRegisterGiftPackage(), param, CheckRegisterGiftPackageCallBack())
    }

    override fun reportCommonBuried(data: String?) {
        // Parses the JSON string into BuriedPostData. postBuriedData then does the sending.
        val postData: BuriedPostData = JsonParserUtil.c(data, BuriedPostData::class.java)
        postBuriedData(postData)
    }

    /**
     * Loads the lobby chat list and rewrites the type of each non-gift entry. It saves up to ten
     * of those entries to Config, builds squareMsgRecord from the first entry and posts success or
     * failure.
     */
    override fun queryLobbyChatInfo() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(UriProvider.getLobbyChatInfo(), param, object : RetrofitManager.MyCallBack<ServiceResult<LobbyChatInfo>>() {
            override fun onError(e: Exception) {
                L.g(TAG, "queryLobbyChatInfo exception: ", e)
                CoreUtils.send(HomeEvent.OnLobbyChatInfoFailed())
            }

            override fun onResponse(response: ServiceResult<LobbyChatInfo>) {
                if (response.isSuccess) {
                    val list = response.data.chatInfoVOS
                    val size = list.size
                    if (size > 0) {
                        val hotLs: MutableList<HomeTalkInfo> = ArrayList()
                        // Entries of type 2 are handled as gift broadcasts: they are not collected
                        // and their type is left unchanged. Every other entry has its type
                        // rewritten in place. Because the same objects go out in
                        // OnLobbyChatInfoSuccess, subscribers see the rewritten types.
                        for (i in 0 until size) {
                            val vos = list[i]
                            if (vos.type != 2) {
                                // Caps the saved list at ten. For example, 15 entries with 3 of
                                // type 2 leave 12 non-gift entries, and only the first 10 of them
                                // are stored.
                                if (hotLs.size < 10) {
                                    hotLs.add(vos)
                                }
                                // Entries from the current user become type 3 and all other
                                // non-gift entries become type 1. The rewrite never produces 2, so
                                // the check on the first entry below still tells gifts apart.
                                if (vos.sendUid == SC.getService(IUserService::class.java).profile.userInfo.uid) {
                                    vos.type = 3
                                } else {
                                    vos.type = 1
                                }
                            }
                        }
                        if (hotLs.size > 0) {
                            // The list is serialized after the type rewrite. When the response has
                            // no non-gift entry, nothing is written and the previously stored
                            // value stays.
                            Config.e(BaseApp.getContext(), "KEY_BELLS_TEST").l("squareTalk", JsonParserUtil.d(hotLs))
                        }
                        if (squareMsgRecord == null) {
                            squareMsgRecord = HomeSquareRecord()
                        }
                        // Only the first entry of the list feeds the record. The later entries
                        // affect only the saved list and the event.
                        val chatInfoVO = list[0]
                        if (chatInfoVO.type == 2) {
                            // For gift entries, giftName is filled from receiveNick, the same as
                            // in the broadcast handlers.
                            squareMsgRecord?.giftNum = chatInfoVO.giftNumber
                            squareMsgRecord?.giftName = chatInfoVO.receiveNick
                            squareMsgRecord?.sendTime = chatInfoVO.sendTime
                            squareMsgRecord?.giftUrl = chatInfoVO.giftUrl
                            squareMsgRecord?.isBroadcast = true
                        } else {
                            squareMsgRecord?.content = chatInfoVO.content
                            squareMsgRecord?.isBroadcast = false
                        }
                        squareMsgRecord?.nick = chatInfoVO.sendNick
                        squareMsgRecord?.receiveNick = chatInfoVO.receiveNick
                        squareMsgRecord?.sendAvatar = chatInfoVO.sendAvatar
                        squareMsgRecord?.receiveAvatar = chatInfoVO.receiveAvatar
                        squareMsgRecord?.sendTime = chatInfoVO.sendTime

                    }
                    // Posted on every successful response, including one with an empty list, after
                    // squareMsgRecord has been updated.
                    CoreUtils.send(HomeEvent.OnLobbyChatInfoSuccess(response.data))
                }
                else{
                    CoreUtils.send(HomeEvent.OnLobbyChatInfoFailed())
                    L.o(TAG, "onResponse: code: %d, msg: %s", response.code, response.errorMessage)
                }
            }
        })
    }

    override fun createRoom(title: String?, roomType: Int, tagId: Int, password: String?, cover: String?, coverId: Int, isNotifyFan: Int) {
        val param = ParamUtil.getDefaultParam()
        param["title"] = title
        // The room type is always sent as the constant "3".
        param["type"] = "3"
        param["tagId"] = tagId.toString() + ""
        // A null password is sent as an empty value. cover is added only when it is non-empty.
        param["password"] = (password ?: "") + ""
        param["coverId"] = coverId.toString() + ""
        if (!TextUtils.isEmpty(cover)) {
            param["cover"] = cover as String
        }
        param["isNotifyFan"] = isNotifyFan.toString() + ""
        RetrofitManager.getInstance().get(RoomUriProvider.getCreateRoomV3Uri(), param, OpenRoomCallBack())
    }

    override fun queryRecommendRoomInfo() {
        val param = ParamUtil.getDefaultParam()
        // Unlike most queries here, this one passes ParamUtil headers explicitly through
        // postWithParams.
        RetrofitManager.getInstance().postWithParams(UriProvider.getRecommendRoom(), ParamUtil.getHeaders(), param, RequestRecommendRoomCallback())
    }

    override fun queryRoomTypeByTag(roomType: Int) {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getRoomTagUrl(), param, QueryGetRoomTypeByTagCallBack())
    }

    override fun querySignData() {
        L.m(TAG, "querySignData")
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.appFrame(), param, QuerySignDataCallback())
    }

    /**
     * Fallback recommendation used when the campaign request gives nothing usable. logAction
     * records 1 before sending, 2 with the roomId on success and 3 on any failure. Every path
     * posts RoomEvent.OnGetRecommendRoomTypeSuccess, with the outcome held in its selected flag.
     */
    private fun loadRecommendRoom() {
        logAction(1, -1)
        val param: MutableMap<String, String> = ParamUtil.getDefaultParam()
        param["packageSource"] = getPackageSource()
        // campaign here comes from the stored "af_campaign" value, not from AdjustUtil as in
        // queryRecommendRoomForCampaign.
        param["campaign"] = campaign
        RetrofitManager.getInstance().post(NewUrl.recommendRoom(), param, object : RetrofitManager.MyCallBack<ServiceResult<HomeEvent.OnRecommendRoom>>() {
            override fun onError(e: Exception) {
                L.g(TAG, "onError: ", e)
                sendRecommendRoomEvent(HomeEvent.OnRecommendRoom(), false, e.message)
                logAction(3, -1)
            }

            override fun onResponse(result: ServiceResult<HomeEvent.OnRecommendRoom>) {
                if (!result.isSuccess || result.data == null) {
                    // Sent with success false. The data may be null here.
                    sendRecommendRoomEvent(result.data, false, result.message)
                    logAction(3, -1)
                    L.f(TAG, "recommendRoom onResponse: " + result.errorMessage)
                } else {
                    val data = result.data
                    // enterScene is set only for a real room. A response whose roomId is 0 or less
                    // is still reported as a success.
                    if (data != null && data.roomId > 0) {
                        data.enterScene = "新用户进入欢迎房间"
                    }
                    sendRecommendRoomEvent(result.data, true, "")
                    // logAction leaves roomId out of its map when it is 0 or less.
                    logAction(2, result.data!!.roomId)
                }
            }
        })
    }

    override fun setSignInRemind(push: Int) {
        val data: MutableMap<String, Any> = HashMap()
        data["push"] = push
        // Sends the push flag as a JSON body {"push": push}, with the default parameters as the
        // query and ParamUtil headers.
        RequestKtx.doPostRequestWithBodyAndQuery(
            RetrofitManager.getInstance(), NewUrl.setPush(), ParamUtil.getHeaders(),
            ParamUtil.getDefaultParam(), RequestKtx.toRequestBody(data), SetPushCallback(push)
        )
    }

    override fun getBroadcastRecord(): HomeSquareRecord? {
        return broadcastRecord
    }

    override fun queryMyRoom() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getMyRoomUrl(), param, QueryMyRoomCallBack())
    }

    /**
     * Each argument is sent as a string field. type is also given to OpenRoomV3CallBack so it can
     * act on it when the response arrives.
     */
    override fun openRoom(entranceType: Int, type: Int, roomId: Long, uid: Long, isNotifyFan: Int) {
        val param = ParamUtil.getDefaultParam()
        param["entranceType"] = entranceType.toString() + ""
        param["type"] = type.toString() + ""
        param["roomId"] = roomId.toString() + ""
        param["uid"] = uid.toString() + ""
        param["isNotifyFan"] = isNotifyFan.toString() + ""
        RetrofitManager.getInstance().get(RoomUriProvider.getOpenRoomV3Uri(), param, OpenRoomV3CallBack(type))
    }

    override fun queryPushRoomLiveState(roomInfo: RoomTypeInfo2) {
        val param = ParamUtil.getDefaultParam()
        val roomId1: Long = roomInfo.roomId
        param["roomId"] = roomId1.toString() + ""
        // roomInfo is passed whole to the callback, which reads the result against this room.
        param["roomUid"] = roomInfo.roomUid.toString() + ""

        RetrofitManager.getInstance().post(NewUrl.getRoomRecommendUrl(), param, QueryPushRoomLiveStateCallBack(roomInfo))
    }

    override fun exitSquareRoom(roomId: Long) {
        // Leaving is handed to IConnectSvr, the counterpart of enterSquareRoom.
        SC.getService(IConnectSvr::class.java).exitSquareRoom(roomId, LeaveRoomCallBack())
    }

   override fun queryFinancialBackers() {
        L.m(TAG, "queryFinancialBackers")
        RetrofitManager.getInstance()
            .post(NewUrl.getFinancialBackersUrl(), ParamUtil.getDefaultParam(), QueryFinancialBackersCallBack())
    }

    override fun getSquareRecord(): HomeSquareRecord? = squareMsgRecord

    override fun queryDailyFirstPop() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.firstPopUrl(), param, LoadDailyFirstPopCallBack())
    }

    override fun queryMineShow() {
        RetrofitManager.getInstance().post(NewUrl.mineShow(), ParamUtil.getDefaultParam(), QueryMineShowCallBack())
    }

    override fun queryGameFreeData() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getUserGameFreeGoldMsgUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<MutableList<HomeGameFreeData>>>() {
            override fun onError(e: Exception) = Unit
            override fun onResponse(sr: ServiceResult<MutableList<HomeGameFreeData>>?) {
                if (sr?.isSuccess == true) {
                    // Replaces the whole list, then pings UPDATE_FREE_GAME_DATA so observers
                    // re-check hasGameFreeGold. Errors are ignored and the old list is kept.
                    gameFreeDataList = sr.data
                    LiveDataBus.with("UPDATE_FREE_GAME_DATA").postValue(0)
                }
            }
        })
    }

    /**
     * First attempt at a recommended room for a new user. campaign, network and adgroup come from
     * AdjustUtil's bean and are null when it has none. Any error, a failed or empty response, or
     * roomId 0 or less with no scheme falls back to loadRecommendRoom. This path never calls
     * logAction.
     */
    override fun queryRecommendRoomForCampaign() {
        val b = ParamUtil.getDefaultParam()
        b["packageSource"] = getPackageSource()
        b["campaign"] = AdjustUtil.getAdjustBean()?.campaign
        b["network"] = AdjustUtil.getAdjustBean()?.network
        b["adgroup"] = AdjustUtil.getAdjustBean()?.adgroup
        RetrofitManager.getInstance().post(NewUrl.recommendRoomForCampaign(), b, object : RetrofitManager.MyCallBack<ServiceResult<HomeEvent.OnRecommendRoom>>() {
            override fun onError(e: Exception) {
                L.g(TAG, "recommendRoomForCampaign onError: ", e)
                loadRecommendRoom()
            }

            override fun onResponse(result: ServiceResult<HomeEvent.OnRecommendRoom>) {
                if (!result.isSuccess || result.data == null) {
                    loadRecommendRoom()
                    L.f(TAG, "recommendRoomForCampaign onResponse: " + result.errorMessage)
                    return
                }
                // A response with roomId 0 but a non-empty scheme still passes this check. It
                // keeps its scheme and gets no enterScene.
                if (result.data.roomId <= 0 && (result.data!!.scheme == null || result.data!!.scheme.isEmpty())) {
                    loadRecommendRoom()
                    return
                }
                // The values are read back from b, so the scheme carries exactly what was sent in
                // the request.
                result.data.schemeWrap("campaign" to b["campaign"],
                    "network" to b["network"],
                    "adgroup" to b["adgroup"])
                if (result.data.roomId > 0) {
                    result.data.enterScene = "新用户渠道标识分配进房"
                }
                sendRecommendRoomEvent(result.data, true, "")
            }
        })
    }

    /**
     * Returns true when some entry's second component equals gameId. It returns false when gameId
     * is empty, when the list was never loaded and after release.
     */
    override fun hasGameFreeGold(gameId: String?): Boolean {
        if (gameFreeDataList != null && !TextUtils.isEmpty(gameId)) {
            for (value in gameFreeDataList!!) {
                if (gameId == value.component2()) {
                    return true
                }
            }
        }
        return false
    }

    override fun queryRoomType() {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(RoomUriProvider.getRoomTypeUri(), param, QueryGetRoomTypeCallBack())
    }

    override fun openHome() {
        // Does nothing when the stack has no top context.
        BaseApp.gStack.getTopContext()?.let { SC.get(IHomeModuleSvr::class.java).gotoMain(it) }
    }

    override fun queryInterestedData() {
        L.a(TAG, "queryInterestedData")
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getHomeRecommendationUrl(), param, QueryInterestedDataCallBack())
    }

    /**
     * Lowers unreadNum only when count is positive, a notice exists and unreadNum is at least
     * count. For example, unread 5 with count 3 becomes 2 and posts OnTalkMsgNumUpdate. Count 7
     * leaves it at 5 and posts nothing; the value is not clamped to 0.
     */
    override fun reduceCommentUnread(count: Int) {
        if (count > 0) {
            if (commentNotice != null) {
                if (commentNotice!!.unreadNum >= count) {
                    val unreadNum = commentNotice!!.unreadNum
                    commentNotice!!.unreadNum = unreadNum - count
                    CoreUtils.send(HomeEvent.OnTalkMsgNumUpdate())
                }
            }
        }
    }

    override fun queryGameToken(gameId: String?, source: String?, url: String?) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        param["gameId"] = gameId
        param["source"] = source
        // url is not sent to the server. QueryGameCallBack receives it for use once the token
        // arrives.
        RetrofitManager.getInstance().post(NewUrl.getGameTokenUrl(), param, QueryGameCallBack(url))
    }

    override fun queryTopTags(isChange: Boolean) {
        // Only a changed request refills the retry count. Retries pass false, so they neither
        // reset it nor flag their event as a change.
        if (isChange) topTagRetryCount = 3
        L.o(TAG, "queryTopTags isChange: %b", isChange)
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getTagUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<List<HomeLiveTag>>>() {
            override fun onError(error: Exception) {
                L.g(TAG, "onError: ", error)
                --topTagRetryCount
                if (topTagRetryCount > 0) {
                    // Retries after one second through CoreUtils.runInMainThreadDelay while the
                    // count stays above zero.
                    CoreUtils.runInMainThreadDelay({ queryTopTags(false) }, 1000L)
                }
            }

            override fun onResponse(result: ServiceResult<List<HomeLiveTag>>) {
                topTagRetryCount = 0
                // A response that reports failure ends the attempt here without a retry, because
                // the count has just been set to 0.
                if (!result.isSuccess || result.data == null) {
                    L.f(TAG, "onResponse: " + result.errorMessage)
                    return
                }
                L.a(TAG, "result")
                // isChange is that of the call that succeeded, so a result delivered by a retry
                // reports false.
                CoreUtils.send(HomeEvent.OnGetTopTabsSuccess(result.data, isChange))
                // Tags are stored per language under "HOME_HALL_TAG" plus the language, so each
                // language keeps its own copy.
                Config.d(BaseApp.gContext)
                    .l("HOME_HALL_TAG" + BasicConfig.INSTANCE.language, JsonParserUtil.d(result.data))

            }

        })
    }

    override fun queryRecommendRoom(args: HashMap<String, Any>) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        param["packageSource"] = getPackageSource()
        param["campaign"] = campaign
        // args is not sent to the server. It goes to QueryRecommendRoomCallback.
        RetrofitManager.getInstance()
            .post(UriProvider.getRecommendRoomUrl(), param, QueryRecommendRoomCallback(args))
    }

    override fun queryGameMessage(position: Int, roomId: Long) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        param["position"] = position.toString() + ""
        // roomId is added only when it is positive. position is always sent and is also given to
        // the callback.
        if (roomId > 0) {
            param["roomId"] = roomId.toString() + ""
        }
        RetrofitManager.getInstance().post(NewUrl.getGameMessageListUrl(), param, QueryGameMessageCallBack(position))
    }

    /**
     * Changes only a config already in memory. If getVisitNoticeConfig has not loaded one yet, the
     * call has no effect. A change is saved right away.
     */
    override fun setVisitNoticeNum(count: Int) {
        if (visitNoticeConfig != null) {
            visitNoticeConfig!!.count = count
            saveVisitNoticeConfig()
        }
    }

    override fun queryHomeGames(game: MutableLiveData<List<HomeGame>>) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        // The caller's LiveData goes to QueryHomeGameCallBack, which receives the parsed games.
        RetrofitManager.getInstance().post(NewUrl.getHomeGameUrl(), param, QueryHomeGameCallBack(game))
    }

    override fun queryAreaConf() {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getHomeAreaConfUrl(), param, QueryAreaConfCallBack())
    }

    override fun queryTagData(tabId: Int) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        param["id"] = tabId.toString() + ""
        RetrofitManager.getInstance().post(NewUrl.getRegionListUrl(), param, QueryTagDataCallback(tabId))
    }

    /**
     * Sets the unread count to 0 and posts OnTalkMsgNumUpdate, but only when a notice exists.
     */
    override fun clearCommentUnread() {
        if (commentNotice != null) {
            commentNotice!!.unreadNum = 0
            CoreUtils.send(HomeEvent.OnTalkMsgNumUpdate())
        }
    }

    override fun queryThirdBindInfo() {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.queryThirdBindInfo(), param, QueryThirdBindInfoCallback())
    }

    /**
     * Clears and drops both cached lists. hasGameFreeGold returns false until queryGameFreeData
     * loads the free-game data again.
     */
    override fun release() {
        if (gameFreeDataList != null) {
            gameFreeDataList!!.clear()
            gameFreeDataList = null
        }
        if (dailyPopList != null) {
            dailyPopList!!.clear()
            dailyPopList = null
        }
    }

    override fun deleteRoom(roomId: Long) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        param["roomId"] = roomId.toString() + ""
        // Sent as GET. roomId is also given to DeleteRoomCallBack.
        RetrofitManager.getInstance().get(NewUrl.getDeleteUrl(), param, DeleteRoomCallBack(roomId))
    }

    override fun queryRoomEmoticon(roomId: Long) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        param["roomId"] = java.lang.String.valueOf(roomId)
        RetrofitManager.getInstance().post(NewUrl.getRoomEmoticons(), param, GetRoomEmoticonsCallBack())
    }

    override fun queryBanner() {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(UriProvider.hallBanner(), param, QueryBannerCallBack())
    }

    /**
     * Builds a public square message from the current user's profile and sends it through
     * IConnectSvr. The send cooldown timer starts before the send, so it runs whatever the
     * outcome.
     */
    override fun sendSquareText(roomId: Long, text: String?) {
        startCountDown()
        val roomMessage = RoomMessage()
        val info = SC.getService(IUserService::class.java).profile.userInfo
        roomMessage.room_id = "$roomId"
        val attachment = PublicChatRoomAttachment(45, 4)
        attachment.content = text
        attachment.avatar = info.avatar
        attachment.uid = info.uid
        attachment.experLevel = info.experLevel
        attachment.charmLevel = info.charmLevel
        attachment.nick = info.nick
        attachment.price = 0
        attachment.sendGuessRankColor = info.guessRankColor
        // sendTime comes from the device clock, not from the server.
        attachment.sendTime = System.currentTimeMillis()
        roomMessage.attachment = attachment
        SC.getService(IConnectSvr::class.java).sendSquareMessage("$roomId", roomMessage, SendMsgCallback())
    }

    override fun getVisitNotice(): VisitNoticeBean? = visitNoticeBean

    /**
     * value and region are each added only when they are non-empty. id always carries tabId.
     */
    override fun queryHomeHotRoomList(tabId: Int, value: String?, region: String?) {
        L.o(TAG, "queryHomeHotRoomList tabId: %d, value: %s, region: %s", tabId, value, region)
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        if (!TextUtils.isEmpty(value)) {
            param["value"] = value
        }
        if (!TextUtils.isEmpty(region)) {
            param["region"] = region
        }
        param["id"] = tabId.toString() + ""
        RetrofitManager.getInstance().post(NewUrl.getPopularRoomListUrl(), param, QueryHomeHotRoomListCallBack(tabId))
    }

    override fun queryLuckyCardInfo(cardEnabled: Boolean) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.luckyCardInfo(), param, LuckyCardInfoCallBack(cardEnabled))
    }

    /**
     * Returns the cached config when there is one. Otherwise it reads the stored JSON for the
     * current user. A missing value gives null and leaves the cache empty, so the next call reads
     * storage again.
     */
    override fun getVisitNoticeConfig(): VisitNoticeConfig? {
        if (visitNoticeConfig != null) {
            return visitNoticeConfig
        }
        val value = Config.d(BaseApp.getContext()).h(visitNoticeKey, "")
        if (TextUtils.isEmpty(value)) {
            return null
        }
        try {
            visitNoticeConfig = Gson().fromJson(value, VisitNoticeConfig::class.java)
        } catch (e: Exception) {
            // A stored value that cannot be parsed is erased from storage and memory, so this call
            // returns null and later calls do not try the bad data again.
            clearVisitNoticeConfig()
            L.a(TAG, "解析出错，清空本地信息 " + e.message)
        }
        return visitNoticeConfig
    }

    /**
     * Only the memory copy is dropped, so the next getVisitNoticeConfig reads storage again, under
     * visitNoticeKey for the user who is current at that moment.
     */
    override fun clearVisitNoticeConfigCache() {
        visitNoticeConfig = null
    }

    override fun getCommentNotice(): CommentNotice? {
        return commentNotice
    }

    /**
     * Hands out queued items oldest first, one per call, and returns null once the queue is empty.
     */
    override fun pollAppScreenMsg(): Any? {
        return if (pendingMsgList.size > 0) pendingMsgList.removeAt(0) else null
    }

    /**
     * Loads broadcast history. On success, the first ordinary record refreshes broadcastRecord
     * with count 0, and OnBroadcastHisMsg is posted even when data is null. Errors only log.
     */
    override fun queryBroadcastHistory() {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().get(UriProvider.broadcastHistoryRecord(), param, object : RetrofitManager.MyCallBack<ServiceResult<BroadcastHis>>() {
            override fun onError(e: Exception) {
                L.g(TAG, "setPlayerAdminOrBlack exception: ", e)
            }

            override fun onResponse(response: ServiceResult<BroadcastHis>) {
                if (response.isSuccess) {
                    if (response.data != null) {
                        if (!ListUtils.isEmpty(response.data!!.ordinaryRecords)) {
                            applyBroadcastRecord(response.data!!.ordinaryRecords!![0])
                        }
                    }
                    CoreUtils.send(HomeEvent.OnBroadcastHisMsg(response.data))
                } else {
                    L.o(TAG, "onResponse: code: %d, msg: %s", response.code, response.errorMessage)
                }
            }
        })
    }

    /**
     * Does nothing when url is empty. bodyData and headData are JSON objects of strings. The body
     * entries form the JSON request body, and the header entries are merged into ParamUtil
     * headers, replacing any key they share. Gson throws on malformed JSON, and this method does
     * not catch it.
     */
    override fun postBuriedData(buriedPostData: BuriedPostData) {
        L.a(TAG, "buried buriedPostData: $buriedPostData")
        if (!TextUtils.isEmpty(buriedPostData.url)) {
            val gson = Gson()
            // The TypeToken keeps the generic map type that erasure would otherwise drop, so Gson
            // builds a string map.
            val type = object : TypeToken<HashMap<String, String>>() {}.type
            val map = HashMap<String, Any>()
            if (!TextUtils.isEmpty(buriedPostData.bodyData)) {
                map.putAll(gson.fromJson<Map<String, String>>(buriedPostData.bodyData, type))
            }
            val headers = ParamUtil.getHeaders()
            if (!TextUtils.isEmpty(buriedPostData.headData)) {
                headers.putAll(gson.fromJson<Map<String, String>>(buriedPostData.headData, type))
            }
            RequestKtx.doPostRequestWithBodyAndQuery(
                RetrofitManager.getInstance(), buriedPostData.url, headers,
                ParamUtil.getDefaultParam(), RequestKtx.toRequestBody(map), BuriedCallBack()
            )
        }
    }

    /**
     * Buys a headline at the given price. On success the price is deducted locally through
     * IPayCore.minusGold. A server-side failure posts its error message, and a request error is
     * reported and shows a generic message.
     */
    override fun sendHeadMsg(text: String?, price: Int) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        param["price"] = "" + price
        param["content"] = text
        RetrofitManager.getInstance().get(UriProvider.seizeHeadlinesInfo(), param, object : RetrofitManager.MyCallBack<ServiceResult<List<FreshData>>>() {
            override fun onError(e: Exception) {
                L.g(TAG, "onError: ", e)
                SC.getService(IAppSvr::class.java).logCtrl
                    .reportError("errorMsg:" + e.message + " url:" + UriProvider.seizeHeadlinesInfo(),
                        "class:HomeMgr,fun:sendHeadMsg num:478")
                sendCommonMessage()
            }

            override fun onResponse(result: ServiceResult<List<FreshData>>) {
                if (result.isSuccess) {
                    CoreManager.getCore(IPayCore::class.java).minusGold(price.toLong())
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(result.errorMessage))
                    L.f(TAG, "onResponse: " + result.errorMessage)
                }
            }
        })
    }

    /**
     * Loads the game pop-ups and keeps the list. Each item is flagged pop, given gameType 1 and
     * posted as its own DailyPop event, so subscribers receive the same objects that dailyPopList
     * holds.
     */
    override fun queryGamePop() {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getGamePopListUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<MutableList<HomeDailyPop>>>() {
            override fun onError(e: Exception) {
                L.g(TAG, "queryGamePop onError: ", e)
            }

            override fun onResponse(sr: ServiceResult<MutableList<HomeDailyPop>>) {
                L.a(TAG, "queryGamePop onResponse code: " + sr.code + ", message: " + sr.message + ", sr.data.size: " + sr.data?.size)
                if (sr.isSuccess && sr.data != null) {
                    dailyPopList = sr.data
                    for (pop in sr.data!!) {
                        pop.pop = true
                        pop.gameType = 1
                        CoreUtils.send(HomeEvent.DailyPop(pop))
                    }
                }
            }
        })
    }

    override fun queryTextHeadlinesPrice() {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(UriProvider.getTextHeadlinesPrice(), param, QueryTextHeadlinesPriceCallback())
    }

    override fun checkIsOnLine(roomId: Long, map: Map<String, Any>) {
        L.m(TAG, "checkIsOnLine: $roomId")
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        param["roomId"] = roomId.toString() + ""
        // map goes only to CheckIsOnLineCallBack. The request itself carries just roomId.
        RetrofitManager.getInstance().post(NewUrl.getCheckIsOnlineRoomUrl(), param, CheckIsOnLineCallBack(map))
    }

    override fun fetchVisitNotice(time: Long) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        // time is sent as lastMessageTime.
        param["lastMessageTime"] = time.toString()
        RetrofitManager.getInstance().post(NewUrl.queryLastVisitorNotice(), param, QueryLastVisitorNoticeCallBack())
    }

    override fun queryGameStatus() {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getGameSubsidyUrl(), param, QueryGameStatusCallBack())
    }

    /**
     * Puts success into the event's selected flag and the message into its tag. The event is
     * posted on failure too, so subscribers have to check the flag.
     */
    private fun sendRecommendRoomEvent(info: HomeEvent.OnRecommendRoom?, success: Boolean, msg: String?) {
        val ev = RoomEvent.OnGetRecommendRoomTypeSuccess(info)
        ev.setSelected(success)
        ev.setTag(msg)
        CoreUtils.send(ev)
    }

    private fun saveVisitNoticeConfig() {
        // Saves the whole config, including its notice list, as JSON under the current user's key.
        Config.d(BaseApp.getContext()).l(visitNoticeKey, Gson().toJson(visitNoticeConfig))
    }

    /**
     * History records use count 0, whereas live broadcasts pass 1.
     */
    private fun applyBroadcastRecord(broadcastBean: BroadcastBean) {
        fillBroadcastRecord(broadcastBean, 0)
    }

    /**
     * Creates broadcastRecord on first use and copies the broadcast's fields into it. The count
     * argument applies only while the record's count is null; otherwise the existing count is
     * kept.
     */
    private fun fillBroadcastRecord(broadcastBean: BroadcastBean, count: Int) {
        if (broadcastRecord == null) {
            broadcastRecord = HomeSquareRecord()
        }
        broadcastRecord?.nick = broadcastBean.sendNick
        broadcastRecord?.giftNum = broadcastBean.giftNumber
        broadcastRecord?.giftName = broadcastBean.receiveNick
        broadcastRecord?.sendTime = broadcastBean.sendTime
        broadcastRecord?.giftUrl = broadcastBean.giftUrl
        broadcastRecord?.receiveNick = broadcastBean.receiveNick
        broadcastRecord?.sendAvatar = broadcastBean.sendAvatar
        broadcastRecord?.receiveAvatar = broadcastBean.receiveAvatar
        broadcastRecord?.count = broadcastRecord?.count ?: count
    }

    private fun sendCommonMessage() {
        // Shows the generic error string R.string.f as a common message.
        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getString2(R.string.f)))
    }

    /**
     * Creates the timer once, with a length of the send limit in seconds times 1000. A limit of
     * 10, for example, gives 10000 ms. Later calls call start() on the same instance.
     */
    private fun startCountDown() {
        if (starTimer == null) {
            starTimer = SquareCountDownTimer(Constants.BELL_SQUARE_SEND_TEXT_LIMIT.toLong() * 1000)
        }
        starTimer?.start()
    }

    /**
     * Created by startCountDown on the first square send and reused for every later send.
     */
    private var starTimer: CountDownTimer? = null

    /**
     * Records a recommend-room step under event "500003". roomId is included only when positive.
     * Any exception is printed and swallowed so logging cannot break the request flow.
     */
    private fun logAction(action: Int, roomId: Long) {
        try {
            val map = HashMap<String, Any>()
            map["action"] = action
            map["uid"] = SC.getService(IUserService::class.java).profile.userInfo.uid
            if (roomId > 0) map["roomId"] = roomId
            SC.getService(IAppSvr::class.java).logCtrl.logEventMap("500003", map)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empties the cache and overwrites the stored value with an empty string, for which
     * getVisitNoticeConfig returns null.
     */
    private fun clearVisitNoticeConfig() {
        clearVisitNoticeConfigCache()
        Config.d(BaseApp.getContext()).l(visitNoticeKey, "")
    }

    /**
     * Returns the stored "af_campaign" value, or an empty string when it is missing or empty.
     */
    private val campaign: String
        get() {
            val value = Config.d(BaseApp.getContext()).h("af_campaign", "")
            return if (TextUtils.isEmpty(value)) "" else value!!
        }

    /**
     * Order of choice: the stored "kAFInstallSource" when it is non-empty; otherwise the channel
     * itself when "google" contains it (for example "google" or "goo"); otherwise the stored
     * "InstallReferrerStringKey", defaulting to the channel. An empty result becomes an empty
     * string.
     */
    private fun getPackageSource(): String {
        val value = Config.d(BaseApp.getContext()).h("kAFInstallSource", "")
        if (TextUtils.isEmpty(value)) {
            val defaultChannel = BasicConfig.INSTANCE.channel
            val channel = if ("google".contains(defaultChannel)) {
                BasicConfig.INSTANCE.channel
            } else {
                Config.d(BaseApp.getContext()).h("InstallReferrerStringKey", BasicConfig.INSTANCE.channel)
            }
            return if (TextUtils.isEmpty(channel)) "" else channel!!
        }
        return value!!
    }

    /**
     * Includes the uid, so each account keeps its own stored visit notices.
     */
    private val visitNoticeKey: String
        get() = "homeVisitNotice_" + SC.getService(IUserService::class.java).profile.userInfo.uid

    // 查询标签列表
    fun queryTagModelList() {
        // Replaces tagModelList with a copy of roomTagVos and posts TagModelListRefreshEvent. A
        // failure, an error or a null roomTagVos leaves the list as it was.
        L.m(TAG, "queryTagModelList")
        tagModelLoading = true
        RetrofitManager.getInstance().post(NewUrl.getTagListV1(), ParamUtil.getDefaultParam(), object : RetrofitManager.MyCallBack<ServiceResult<HomeRoomTagInfo>>() {
            override fun onError(e: Exception) {
                tagModelLoading = false
                e.printStackTrace()
                L.g(TAG, "queryTagModelList onError: ", e)
            }

            override fun onResponse(sr: ServiceResult<HomeRoomTagInfo>?) {
                tagModelLoading = false
                if (sr != null) {
                    if (sr.isSuccess) {
                        val roomTagVos = sr.data?.roomTagVos
                        if (roomTagVos != null) {
                            tagModelList = roomTagVos.toMutableList()
                            CoreUtils.send(TagModelListRefreshEvent())
                        }
                    } else {
                        L.m(TAG, "queryTagModelList failed errorCode: " + sr.code + ", msg: " + sr.message)
                    }
                }
            }
        })
    }

    /**
     * Returns at once, possibly with null. A null list starts a fetch, and the caller learns of
     * the data through TagModelListRefreshEvent. Every call made while the list is still null
     * starts another request.
     */
    override fun getTagModels(): List<TagModel>? {
        if (tagModelList == null) {
            queryTagModelList()
        }
        return tagModelList
    }

    /**
     * Overwrites the cache directly and posts no event.
     */
    override fun setTagList(tagModels: List<TagModel>?) {
        tagModelList = tagModels
    }

    /**
     * Loads the stored config first, so earlier notices are kept. With no config, it creates one
     * holding this notice and count 1. Otherwise the newest notice goes to the front, and count
     * rises by one only when Constants.isFrontShowVisitNotice is false, so a stored count of 2
     * becomes 3. Every path saves.
     */
    fun addVisitNotice(notice: VisitNoticeBean) {
        L.m(TAG, "addVisitNotice bean: $notice")
        if (getVisitNoticeConfig() == null) {
            visitNoticeConfig = VisitNoticeConfig(ArrayList(), 1)
            visitNoticeConfig!!.list.add(notice)
        } else {
            if (!Constants.isFrontShowVisitNotice) {
                val unreadCount = visitNoticeConfig!!.count
                visitNoticeConfig!!.count = unreadCount + 1
            }
            visitNoticeConfig!!.list.add(0, notice)
        }
        saveVisitNoticeConfig()
    }

    @Subscribe
    fun onAppGameGoldenMsg(event: ConnectEvent.OnAppGameGoldenMsg) {
        // Each of the three queueing handlers adds one item and posts one OnAppScreenMsg, so
        // consumers can poll until null.
        pendingMsgList.add(event.appGameGolden)
        CoreUtils.send(HomeEvent.OnAppScreenMsg())
    }

    @Subscribe
    fun onBroadcastMsg(event: ConnectEvent.OnBroadcastMsg) {
        val broadcastBean = event.roomMessage.broadcastBean
        // The same broadcast updates both broadcastRecord, read by getBroadcastRecord, and
        // squareMsgRecord, read by squareRecord.
        fillBroadcastRecord(broadcastBean, 1)
        if (squareMsgRecord == null) {
            squareMsgRecord = HomeSquareRecord()
        }
        // Only the sender and gift fields change here. content, receiveNick and the avatars keep
        // whatever an earlier message set.
        squareMsgRecord?.nick = broadcastBean.sendNick
        squareMsgRecord?.giftNum = broadcastBean.giftNumber
        squareMsgRecord?.giftName = broadcastBean.receiveNick
        squareMsgRecord?.sendTime = broadcastBean.sendTime
        squareMsgRecord?.giftUrl = broadcastBean.giftUrl
        squareMsgRecord?.isBroadcast = true
        // The count starts at 1 only while it is null; otherwise it is left as it is.
        squareMsgRecord?.count = squareMsgRecord?.count ?: 1
        CoreUtils.send(HomeEvent.OnTalkMsgUpdate())
    }

    @Subscribe
    fun onCommentNoticeMsg(event: ConnectEvent.OnCommentNoticeMsg) {
        if (event.commentNotice != null) {
            commentNotice = event.commentNotice
            // A missing unread number becomes 0, so the arithmetic in reduceCommentUnread and
            // clearCommentUnread works on a value.
            commentNotice?.unreadNum = commentNotice?.unreadNum ?: 0
            CoreUtils.send(HomeEvent.OnTalkMsgUpdate())
        }
    }

    @Subscribe
    fun onFloatScreenNoticeEvent(event: ConnectEvent.OnFloatScreenNoticeEvent) {
        pendingMsgList.add(event.value)
        CoreUtils.send(HomeEvent.OnAppScreenMsg())
    }

    @Subscribe
    fun onGetMomentNoticeSuccess(event: HomeEvent.OnGetMomentNoticeSuccess) {
        // Replaces the notice as received and posts OnTalkMsgUpdate.
        commentNotice = event.commentNotice
        CoreUtils.send(HomeEvent.OnTalkMsgUpdate())
    }

    @Subscribe
    fun onLiveLuckyGiftAllMsg(event: ConnectEvent.OnLiveLuckyGiftAllMsg) {
        pendingMsgList.add(event.giftLucky)
        CoreUtils.send(HomeEvent.OnAppScreenMsg())
    }

    @Subscribe
    fun onSquareMsg(event: ConnectEvent.OnSquareMsg) {
        val chatRoomAttachment = event.roomMessage.attachment
        // Only public chat attachments update the record, but OnTalkMsgUpdate is posted for every
        // square message.
        if (chatRoomAttachment is PublicChatRoomAttachment) {
            if (squareMsgRecord == null) {
                squareMsgRecord = HomeSquareRecord()
            }
            squareMsgRecord?.nick = chatRoomAttachment.nick
            squareMsgRecord?.content = chatRoomAttachment.content
            squareMsgRecord?.isBroadcast = false
            squareMsgRecord?.sendTime = chatRoomAttachment.sendTime
            // Sending your own message sets the count to 0. A message from anyone else keeps the
            // existing count, or 1 if it was null.
            if (chatRoomAttachment.uid == SC.getService(IUserService::class.java).profile.userInfo.uid) {
                squareMsgRecord?.count = 0
            } else {
                squareMsgRecord?.count = squareMsgRecord?.count ?: 1
            }
        }
        CoreUtils.send(HomeEvent.OnTalkMsgUpdate())
    }

    @Subscribe
    fun onVisitNoticeMsg(bean: HomeEvent.OnVisitNoticeMsg) {
        val notice = bean.visitNotice
        // The notice is saved first. Then it becomes the latest notice for getVisitNotice, and
        // only after that does OnVisitNoticeUpdate go out.
        addVisitNotice(notice)
        visitNoticeBean = bean.visitNotice
        CoreUtils.send(HomeEvent.OnVisitNoticeUpdate())
    }

}
