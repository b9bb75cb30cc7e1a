/*
 * Sends room-related HTTP requests through RetrofitManager, each built from ParamUtil's default
 * parameter map plus room or user ids, and turns the responses into RoomEvent or GiftEvent posts
 * via CoreUtils.send for other components to handle. Some responses also write into the shared
 * room session: expand info goes onto the enter info, couple-on-mic entries go into a map keyed by
 * uid, and online uids go into the user list. Two EventBus subscribers on the main thread start
 * queries again: a refresh event reruns the expand info request for the current room, and a tips
 * event runs the guild tab request. The first-on-seat award flag is computed from a response, kept
 * in memory and read back by isFirstOnSeatAwardEnabled.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.bean.IMChatRoomMember
import com.base.core.gift.GiftMessage
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.couple.CoupleOnMicInfo
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomExpandInfo
import com.jaldavia.service.api.room.bean.RoomFirstOnSeatAwardInfo
import com.jaldavia.service.api.room.bean.RoomGuildTabRsp
import com.jaldavia.service.api.room.info.ChairsInfo
import com.jaldavia.service.api.room.manager.IEnterRoomUserConfigCtrl
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EnterRoomUserConfigCtrl: BaseCtrl(), IEnterRoomUserConfigCtrl {

    /**
     * This starts false and is written only by the queryFirstOnSeatAwardInfo response.
     * isFirstOnSeatAwardEnabled reads it.
     */
    private var firstOnSeatAwardEnabled = false

    /**
     * The request is skipped when the Config boolean under "ROOM_ON_SIT_MIC" plus the current uid
     * is true (for uid 42 the key is "ROOM_ON_SIT_MIC42"). The default is false, so a key that was
     * never written still lets the request go out.
     */
    override fun queryFirstOnSeatAwardInfo(roomId: Long) {
        if (Config.getInstance(BaseApp.gContext).getBoolean("ROOM_ON_SIT_MIC" + myUid, false)) {
            return
        }
        val userParamsDefault = ParamUtil.getDefaultParam()
        userParamsDefault["roomId"] = "$roomId"
        RetrofitManager.getInstance()
            .post(NewUrl.getFirstOnSeatAwardInfo(), userParamsDefault, object :
                RetrofitManager.MyCallBack<ServiceResult<RoomFirstOnSeatAwardInfo?>?>() {
                override fun onError(e: Exception?) {
                    if (e != null) {
                        e.printStackTrace()
                    }
                    L.error(tag, "getFirstOnSeatAwardInfo: ${e?.message}")
                }

                override fun onResponse(r: ServiceResult<RoomFirstOnSeatAwardInfo?>?) {
                    // A failed result, a null result or null data posts nothing and leaves the
                    // flag at its last value.
                    if (r != null && r.isSuccess ) {
                        val roomFirstOnSeatAwardInfo = r?.data
                        if (roomFirstOnSeatAwardInfo != null) {
                            // The flag is true only when first is 0 and enable is 1. For example,
                            // first=0 and enable=1 gives true, while first=1 and enable=1 gives
                            // false. The event below is posted with true whatever the flag ends up
                            // as.
                            firstOnSeatAwardEnabled = roomFirstOnSeatAwardInfo.first == 0 &&
                                    roomFirstOnSeatAwardInfo.enable == 1
                            CoreUtils.send(RoomEvent.GetFirstOnSeatAwardResultEvent(true, roomFirstOnSeatAwardInfo))
                        }
                    }
                }
            })
    }

    override fun queryRoomExpandInfo(roomId: Long) {
        // Zero and negative ids both return here before any request, even though the log message
        // mentions only 0.
        if (roomId <= 0) {
            L.info(tag, "getRoomExpandInfo roomId is 0.")
            return
        }
        L.info(tag, "getRoomExpandInfo: $roomId")
        val userParamsDefault = ParamUtil.getDefaultParam()
        userParamsDefault["roomId"] = "$roomId"
        RetrofitManager.getInstance()
            .post(NewUrl.getRoomExpandInfoUrl(), userParamsDefault, object : RetrofitManager.MyCallBack<ServiceResult<RoomExpandInfo?>?>() {
                override fun onError(e: Exception?) {
                    if (e != null) {
                        e.printStackTrace()
                    }
                    L.error(tag, "getRoomExpandInfo error: ${e?.message}")
                }

                override fun onResponse(sr: ServiceResult<RoomExpandInfo?>?) {
                    if (sr != null && sr.isSuccess) {
                        // The data is stored on the session's enter info before the event is
                        // posted, so subscribers that read the session see the new value. If the
                        // session or enter info is null, the store is skipped but the event is
                        // still posted.
                        SC.get(IRoomService::class.java).getRoomSession()?.getRoomEnterInfo()?.setRoomExpandInfo(sr?.getData())
                        CoreUtils.send(RoomEvent.OnGetRoomExpandInfoSucEvent(true, sr?.getData()))

                        // Runs only on a successful response, after the expand info has been
                        // stored.
                        SC.get(IRoomService::class.java).getRoomBasicMgr().getVideoCtrl().updateLiveQuality()

                    } else if (sr != null) {
                        L.info(tag, "getRoomExpandInfo error: ${sr.getCode()},msg: ${sr.getMessage()}")
                    }
                }
            })
    }

    override fun sendFirstGift(uids: MutableList<Long>, roomId: Long, giftId: Long, type: Int) {
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = "$roomId"
        // All receiver uids go into one parameter string built by convertListToParamStr, and the
        // request is sent as a GET.
        params["receiveUidList"] = ParamUtil.convertListToParamStr(uids)
        //礼物id
        params["giftId"] = "$giftId"
        RetrofitManager.getInstance().get(UriProvider.onFirstSendGiftInRoom(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<GiftMessage>>() {
                // On a network error no FirstSendGiftResultEvent is posted. Instead the error is
                // reported through the app log controller and a generic hint toast is shown.
                override fun onError(e: Exception) {
                    e.printStackTrace()
                    L.error(tag, "sendFirstGift error: ${e.message}")
                    SC.get(IAppSvr::class.java).logCtrl
                        .reportError("errorMsg:${e?.message} url:${UriProvider.onFirstSendGiftInRoom()}", "class:EnterRoomUserConfigCtrl,fun:sendFirstGift num:121")
                    BellToast.showToast(ServiceConstant.getHint())
                }

                override fun onResponse(rsp: ServiceResult<GiftMessage>) {
                    // Posted for every response, success or failure, and carries the roomId
                    // captured when the call was made.
                    CoreUtils.send(RoomEvent.FirstSendGiftResultEvent(rsp.isSuccess, roomId))
                    if (!rsp.isSuccess()) {
                        // Exceptions thrown while posting or showing the toast are printed and
                        // swallowed, so the callback always returns normally.
                        try {
                            when (rsp.code) {
                                // Code 200007 posts a recharge prompt instead of a toast. Any
                                // other failure code shows the server's message text.
                                200007 -> CoreUtils.send(GiftEvent.OnNeedRecharge())
                                else -> BellToast.showToast(rsp.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * The uids list may be null and is passed as-is to convertListToParamStr.
     */
    override fun queryOnMicCoupleInfo(uids: List<Long>?) {
        RetrofitManager.getInstance().post(
            NewUrl.getMicCpInfoUrl(),
            ParamUtil.getDefaultParam().apply { put("uidList", ParamUtil.convertListToParamStr(uids)) },
            object : RetrofitManager.MyCallBack<ServiceResult<MutableList<CoupleOnMicInfo>?>?>() {
                override fun onError(e: Exception?) {
                    if (e != null) {
                        e.printStackTrace()
                    }
                    L.error(tag, "queryOnMicCoupleInfo error: ${e?.message}")
                }

                override fun onResponse(sr: ServiceResult<MutableList<CoupleOnMicInfo>?>?) {
                    if (sr != null && sr.isSuccess) {
                        // Merges into the existing map: entries for uids in the response replace
                        // older ones, and other entries are untouched. If the session, attached
                        // info or map is null, the data is dropped, but the refresh event below is
                        // still posted.
                        roomSession?.roomAttachedInfo?.coupleOnMickInfoMap?.run {
                            sr?.getData()?.forEach {
                                put(it.uid, it)
                            }
                        }
                        CoreUtils.send(RoomEvent.RefreshOnMicCoupleInfoEvent())
                    } else if (sr != null) {
                        L.info(tag, "queryOnMicCoupleInfo error: ${sr.getCode()},msg: ${sr.getMessage()}")
                    }
                }
            }
        )
    }

    override fun sendNeedPayGift(uids: MutableList<Long>, roomId: Long, giftId: Long, type: Int) {
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = "$roomId"
        params["receiveUidList"] = ParamUtil.convertListToParamStr(uids)
        //礼物id
        params["giftId"] = "$giftId"
        // Same parameters as sendFirstGift. Errors are reported under this function's name and
        // URL.
        RetrofitManager.getInstance().get(UriProvider.onLuckyBoxSendGiftUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<GiftMessage>>() {
                override fun onError(e: Exception) {
                    e.printStackTrace()
                    L.error(tag, "sendNeedPayGift error: ${e.message}")
                    SC.get(IAppSvr::class.java).logCtrl
                        .reportError("errorMsg:${e?.message} url:${UriProvider.onLuckyBoxSendGiftUrl()}", "class:EnterRoomUserConfigCtrl,fun:sendNeedPayGift num:163")
                    BellToast.showToast(ServiceConstant.getHint())
                }

                override fun onResponse(rsp: ServiceResult<GiftMessage>) {
                    // This matches sendFirstGift but posts to the lucky box URL. The result
                    // event is sent for every response, before the error code is handled.
                    CoreUtils.send(RoomEvent.FirstSendGiftResultEvent(rsp.isSuccess, roomId))
                    if (!rsp.isSuccess()) {
                        try {
                            when (rsp.code) {
                                200007 -> CoreUtils.send(GiftEvent.OnNeedRecharge())
                                else -> BellToast.showToast(rsp.message)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * A GET whose response is ignored. Callers get no event back, and only errors are logged.
     */
    override fun pushMicCoupleInfo(roomId: Long, uid: Long, micAction: Int) {
        RetrofitManager.getInstance().get(
            NewUrl.getPushMicCpInfoUrl(),
            ParamUtil.getDefaultParam().apply { put("roomId", "$roomId");put("uid", "$uid");put("micAction", "$micAction") },
            object : RetrofitManager.MyCallBack<ServiceResult<CoupleOnMicInfo?>?>() {
                override fun onError(e: Exception?) {
                    if (e != null) {
                        e.printStackTrace()
                    }
                    // The log text says queryUserCoupleInfo, so search the logs for that name when
                    // tracing this request.
                    L.error(tag, "queryUserCoupleInfo error: ${e?.message}")
                }

                override fun onResponse(sr: ServiceResult<CoupleOnMicInfo?>?) { }
            }
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshRoomExpandInfo(event: RoomEvent.OnRefreshRoomExpandInfoEvent) {
        // Does nothing when the session has no room info. A non-positive roomId is then filtered
        // out by queryRoomExpandInfo.
        roomSession?.getRoomInfo()?.let { queryRoomExpandInfo(it.roomId) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshSendGiftTipsInfo(event: RoomEvent.RefreshSendGiftTipsEvent) {
        (event.data as Long?)?.let { getFirstSendGiftAwardInfo(it) }
    }

    override fun queryOnlineUserList(roomId: Long, notifyRedDot: Boolean) {
        L.info(tag, "queryOnlineUserList: $roomId notifyRedDot: $notifyRedDot")
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = "$roomId"
        RetrofitManager.getInstance().get(UriProvider.getOnlineUserListUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<List<IMChatRoomMember>?>?>() {
                override fun onError(e: Exception?) {
                    if (e != null) {
                        e.printStackTrace()
                    }
                    L.error(tag, "queryOnlineUserList error: ${e?.message}")
                    // A failed event with an empty list is posted so that listeners can handle a
                    // failed load the same way in every case.
                    CoreUtils.send(RoomEvent.RecvOnlineUserListEvent(false, mutableListOf()))
                }

                override fun onResponse(sr: ServiceResult<List<IMChatRoomMember>?>?) {
                    // The else branch covers both a null result and a failed one, and posts the
                    // same failed event for each.
                    if (sr != null && sr.isSuccess) {
                        val onlineUserRecords: MutableSet<Long> = roomSession.userListInfo.onlineUserRecords
                        val onLineAvailableUserList = roomSession.userListInfo.onLineAvailableUserList
                        val chairsInfo: ChairsInfo = roomSession.chairsInfo
                        val onlineUserList = sr.getData()
                        // A successful response with null data posts no event at all.
                        if (onlineUserList != null) {
                            var redDotVisibility = false
                            for (user in onlineUserList) {
                                val uid = user.uid
                                // Every returned uid is added, including the current user and
                                // seated users.
                                onLineAvailableUserList.add(uid)
                                // The red dot turns on if any listed user other than the current
                                // user is neither on a chair nor in onlineUserRecords. For
                                // example, with the list [me, 7, 9], 7 seated and 9 already
                                // recorded, the result is false; adding 11, unseated and
                                // unrecorded, makes it true. This method does not update
                                // onlineUserRecords.
                                if (uid != myUid && !chairsInfo.isOnChair(uid) && !onlineUserRecords.contains(uid)) {
                                    redDotVisibility = true
                                }
                            }
                            // The invite hint event is posted only when notifyRedDot is false. The
                            // online list event below is posted either way.
                            if (!notifyRedDot) {
                                CoreUtils.send(RoomEvent.RefreshInviteHintEvent(redDotVisibility))
                            }
                            CoreUtils.send(RoomEvent.RecvOnlineUserListEvent(true, onlineUserList))
                        }
                    } else {
                        CoreUtils.send(RoomEvent.RecvOnlineUserListEvent(false, mutableListOf()))
                        if (sr != null) {
                            L.info(tag, "queryOnlineUserList error: ${sr.getCode()},msg: ${sr.getMessage()}")
                        }
                    }
                }
            })
    }

    /**
     * Reached from the RefreshSendGiftTipsEvent subscriber. It posts to the room guild tab URL,
     * and a failure or null data posts no event.
     */
    fun getFirstSendGiftAwardInfo(roomId: Long) {
        L.info(tag, "getFirstSendGiftAwardInfo: $roomId")
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = "$roomId"
        RetrofitManager.getInstance().post(UriProvider.getRoomGuildTabUrl(), params,
            object : RetrofitManager.MyCallBack<ServiceResult<RoomGuildTabRsp?>>() {
                override fun onError(e: Exception) {
                    e.printStackTrace()
                    L.error(tag, "getFirstSendGiftAwardInfo error: ${e.message}")
                }

                override fun onResponse(rsp: ServiceResult<RoomGuildTabRsp?>) {
                    if (rsp.isSuccess()) {
                        val rawData = rsp.data
                        rawData?.run {
                            // Stamps the requested roomId onto the response object before posting
                            // it, so subscribers can tell which room the data belongs to.
                            this.roomId = roomId
                            CoreUtils.send(RoomEvent.GetFirstSendGiftAwardResultEvent(true, this))
                        }
                    }
                }
            })
    }

    override fun isFirstOnSeatAwardEnabled(): Boolean {
        // Returns false until a successful response with data has arrived. It also stays unchanged
        // when the Config check skips the request.
        return firstOnSeatAwardEnabled
    }
}
