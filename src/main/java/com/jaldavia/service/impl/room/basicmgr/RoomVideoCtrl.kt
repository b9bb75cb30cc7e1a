/*
 * Runs a video room for the current room session. It sends HTTP requests through RetrofitManager
 * for mic links, tickets, payment, feedback, charm values, and creating, opening and listing
 * rooms. Results go out as events through CoreUtils.send or LiveDataBus. Subscriber methods take
 * live-service and connection events and use them to update the shared roomSession state and to
 * mute or unmute remote audio. The same flow drives the workerHandler timers behind the video
 * tips. onIMInfo starts a visit: it runs the status queries and joins the RTC channel. onVideoOpen
 * and onFinishAllVideo change the chair list first and only then call updateLiveQuality, which
 * picks the encoder configuration from the remote resolution config or from fixed presets. Paged
 * room results build up in liveItemList until clearLiveItems empties it.
 */
package com.jaldavia.service.impl.room.basicmgr

import android.text.TextUtils

import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.base.LiveDataBus
import com.base.core.im.custom.bean.RoomMessage
import com.base.core.room.talk.RoomTalkEvent
import com.base.core.utils.DateUtil
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.gift.GiftEvent
import com.jaldavia.service.api.live.DefaultChannelBuilder
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.OnRoomLeaveCommentEvent
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomUriProvider
import com.jaldavia.service.api.room.RoomVideoTicketChangedEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.service.api.room.bean.LiveTicket
import com.jaldavia.service.api.room.bean.PayTicketRsp
import com.jaldavia.service.api.room.bean.RoomVibe
import com.jaldavia.service.api.room.bean.RoomVideoData
import com.jaldavia.service.api.room.info.RoomIMInfo
import com.jaldavia.service.api.room.manager.IVideoCtrl
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.impl.live.beauty.TrtcBeautyManager
import com.jaldavia.ui.BaseToast
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.WorkerHandler
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils

import org.greenrobot.eventbus.Subscribe

/**
 * 语音视频房综合业务管理
 */
class RoomVideoCtrl : BaseCtrl(), IVideoCtrl {
    companion object {
        /**
         * Log tag used by every L call in this class.
         */
        private const val TAG = "RoomVideoCtrl"
    }

    /**
     * Looked up once when the controller is built and used by most methods. stopLianMic is the
     * exception and looks ILiveService up through SC again on each call.
     */
    internal val liveService: ILiveService = SC.ofService(ILiveService::class.java)


    /**
     * Rooms collected by loadVideoPage, one page after another. Each incoming room is checked by
     * roomId against this list, and the list is emptied only by clearLiveItems.
     */
    private val liveItemList = mutableListOf<LiveItemBean>()

    /**
     * Index set by selectVideoPos and reset to 0 by clearLiveItems. It is not checked against the
     * size of liveItemList.
     */
    private var position: Int = 0

    /**
     * Gate for getLiveItemsOrNull: while true, that method returns null.
     */
    private var isLoaded: Boolean = false


    /**
     * 首次调用时返回推荐列表的副本，之后返回null
     */
    override fun getLiveItemsOrNull(): List<LiveItemBean>? {
            // isLoaded is set back to false only by clearLiveItems. Until then, every later read
            // returns null.
            if (!this.isLoaded) {
                this.isLoaded = true
                val liveList = mutableListOf<LiveItemBean>()
                // The snapshot holds at most 30 rooms. With 45 loaded, items 0 to 29 are copied;
                // with 12 loaded, all 12 are. The subList view is copied into a new list right
                // away, so rooms appended later do not show up in the returned list.
                if (liveItemList.size > 30) {
                    liveList.addAll(this.liveItemList.subList(0, 30))
                } else {
                    liveList.addAll(this.liveItemList)
                }
                return liveList
            }
            return null
    }

    /**
     * Returns the backing list itself, not a copy. Whatever a caller adds or removes changes the
     * roomId check in loadVideoPage and the next snapshot.
     */
    override fun getLiveItemList(): MutableList<LiveItemBean> = liveItemList

    override fun getVideoPos(): Int = this.position

    /**
     * 请求开启连麦
     *
     * @param type 连麦类型
     */
    override fun openLianMic(type: Int) {
        // The room id comes from the session's current roomTicket. Appending "" leaves the string
        // as it is. OpenLianMicCallback handles the response.
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomSession.roomTicket.roomId.toString() + ""
        param["type"] = type.toString() + ""
        RetrofitManager.getInstance().get(NewUrl.getOpenLianMaiUrl(), param, OpenLianMicCallback())
    }

    /**
     * 查询房间标签
     */
    override fun queryRoomTag() {
        // Sends the default parameters only; RoomVideoCtrlQueryRoomTagCallback handles the reply.
        RetrofitManager.getInstance().post(NewUrl.getRoomTagUrl(), ParamUtil.getDefaultParam(), RoomVideoCtrlQueryRoomTagCallback())
    }

    /**
     * 查询票档
     */
    override fun queryTicket() {
        val param = ParamUtil.getDefaultParam()
        // No room id is added, so the request carries only the default parameters.
        RetrofitManager.getInstance().get(RoomUriProvider.getTicketConfigurationUri(), param, RoomVideoCtrlQueryTicketCallback())
    }

    /**
     * 设置房间门票
     *
     * @param ticketId 票档id
     * @param count    随成功事件一起返回的数量
     */
    override fun setTicket(ticketId: Long, count: Int) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomSession.roomTicket.roomId.toString() + ""
        param["ticket"] = ticketId.toString() + ""
        // Only ticketId reaches the server. count is never sent; it is only copied back onto the
        // success event.
        RetrofitManager.getInstance().get(RoomUriProvider.getSwitchRoomPaidTypeUri(), param, object : RetrofitManager.MyCallBack<ServiceResult<LiveTicket>>() {
            override fun onError(e: Exception) {
                // Network failure: the error is logged, reported through IAppSvr's logCtrl
                // together with the URL, and the generic hint from ServiceConstant is shown as a
                // common message.
                L.error(TAG, "setTicket onError: ", e)
                val appSvr = SC.ofService(IAppSvr::class.java)
                appSvr.logCtrl.reportError(("errorMsg:" + e.message + " url:" + RoomUriProvider.getSwitchRoomPaidTypeUri()), "class:RoomVideoCtrl,fun:setTicket num:352")
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<LiveTicket>) {
                if (response.isSuccess) {
                    // The local ticket changes only after the server confirms, so a failed switch
                    // leaves roomInfo.ticket as it was.
                    roomSession.roomInfo.ticket = ticketId
                    val event = RoomEvent.OnSetTicketSuccess(response.data)
                    event.ticketId = ticketId
                    event.count = count
                    CoreUtils.send(event)
                } else
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
            }
        })
    }

    /**
     * 房间支付
     *
     * @param roomId 房间id
     * @param ticket 票档id
     */
    override fun payInRoom(roomId: Long, ticket: Long, payUrl: String?) {
        // The room id is passed in rather than read from the session. payUrl is not sent to the
        // server; it is only attached to the success event.
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomId.toString() + ""
        param["ticket"] = ticket.toString() + ""
        RetrofitManager.getInstance().get(RoomUriProvider.getPaymentInRoomUri(), param, object : RetrofitManager.MyCallBack<ServiceResult<PayTicketRsp>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "payInRoom onError: ", e)
                val appSvr = SC.ofService(IAppSvr::class.java)
                appSvr.logCtrl.reportError(("errorMsg:" + e.message + " url:" + RoomUriProvider.getPaymentInRoomUri()), "class:RoomVideoCtrl,fun:payInRoom num:318")
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                // The error path also sends OnDismissProcess, so the progress indicator is closed
                // whether the request fails or gets a response.
                CoreUtils.send(RoomEvent.OnDismissProcess())
            }

            override fun onResponse(response: ServiceResult<PayTicketRsp>) {
                // The progress indicator is dismissed before the result is examined, so it is
                // already closed when any branch below runs.
                CoreUtils.send(RoomEvent.OnDismissProcess())
                if (response.isSuccess) {
                    // After a successful payment the payment flag is set and the audio stream
                    // keyed by the user's own id is unmuted. Then OnPayVideoRoomSuccess carries
                    // payUrl onward.
                    roomSession.roomInfo.setHasPayment(true)
                    liveService.muteRemoteAudioStream(roomSession.masterInfo.myId, false)
                    val event = RoomEvent.OnPayVideoRoomSuccess()
                    event.payUrl = payUrl
                    CoreUtils.send(event)
                } else {
                    // Each failure code has its own branch: 200007 sends OnNeedRecharge, 300044
                    // checks the returned ticket, 300043 sends OnRoomLeaveCommentEvent, and any
                    // other code shows the server's error message.
                    if (response.code == 200007) {
                        CoreUtils.send(GiftEvent.OnNeedRecharge())
                        CoreUtils.send(RoomEvent.OnDismissProcess())
                    } else if (response.code == 300044) {
                        // 票价已变化：0视为已支付，大于0则通知新票价
                        val payTicket = if (response.data != null) response.data!!.ticket else (-1).toLong()
                        if (payTicket == 0.toLong()) {
                            liveService.muteRemoteAudioStream(roomSession.masterInfo.myId, false)
                            val event = RoomEvent.OnPayVideoRoomSuccess()
                            event.payUrl = payUrl
                            CoreUtils.send(event)
                        } else if (payTicket > 0) {
                            CoreUtils.send(RoomVideoTicketChangedEvent(payTicket))
                        }
                        // The server's message is shown as a toast in every 300044 case, including
                        // the one where the payment is treated as successful.
                        BaseToast.show(response.message)
                    } else if (response.code == 300043) {
                        CoreUtils.send(OnRoomLeaveCommentEvent())
                        BaseToast.show(response.message)
                    } else
                        CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                }
            }
        })
    }

    /**
     * 反馈上报
     *
     * @param type     上报类型
     * @param image    图片
     * @param logUrl   日志地址
     * @param markUrl  备注
     */
    override fun reportFeedback(type: Int, image: String?, logUrl: String?, markUrl: String) {
        // image and logUrl may be null and are put into the parameter map as they are. markUrl is
        // sent under the key "mark".
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomSession.roomTicket.roomId.toString() + ""
        param["type"] = type.toString() + ""
        param["mark"] = markUrl
        param["image"] = image
        param["logUrl"] = logUrl
        // Device-local time in 24-hour form, year-month-day hour:minute:second. The millisecond
        // part of currentTimeMillis is dropped by the pattern.
        param["localTime"] = DateUtil.getDateTimeString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")
        RetrofitManager.getInstance().get(NewUrl.getFeedbackReportUrl(), param, FeedbackReportCallback())
    }

    /**
     * 清除视频房魅力值
     *
     * @param roomId 房间id
     */
    override fun cleanRoomCharm(roomId: Long) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomId.toString() + ""
        // Uses the roomId passed in, not the session's. CleanRoomCharmValueCallback handles the
        // result.
        RetrofitManager.getInstance().get(NewUrl.getCleanVideoRoomCharmUrl(), param, CleanRoomCharmValueCallback())
    }

    fun joinVideoChannel() {
        // Every builder override reads roomSession or masterInfo each time it is called rather
        // than saving values now. The live service therefore sees whatever the session holds when
        // it asks.
        liveService.joinChannel(object : DefaultChannelBuilder() {
            override fun permissionKey(): String = roomSession.roomInfo.rtcKey

            override fun roomType(): Int = roomSession.roomInfo.rtcType

            override fun getRoomOwnerUid(): Long = roomSession.roomInfo.uid

            override fun isReJoin(): Boolean = roomSession.roomEnterInfo.isRejoin()

            // Formats the Long room id as its decimal string; for example, roomId 1024 becomes
            // channel "1024".
            override fun channelId(): String = String.format("%s", roomSession.roomTicket.roomId)

            override fun uid(): Long = masterInfo.myId

            // Only the room owner joins as a broadcaster. Everyone else joins as audience, and
            // their role is changed later through switchRole.
            override fun isBroadcaster(): Boolean = masterInfo.isRoomOwner
        })
    }

    override fun setMirrorEnabled(enabled: Boolean) {
            // Updates the cached flag and the beauty manager's global flag. Nothing is written to
            // LocalStorageManager here.
            mirrorMode = enabled
            TrtcBeautyManager.setGlobalUseFlag(enabled)
    }

    override fun isMirrorEnabled(): Boolean {
            // The first read loads the stored preference under "ROOM_VIDEO_MIRROR_MODE", with true
            // as the default. Later reads use the cached value, including one set by
            // setMirrorEnabled.
            if (mirrorMode == null) {
                mirrorMode = LocalStorageManager.getBoolean("ROOM_VIDEO_MIRROR_MODE", true)
            }
            return mirrorMode ?: true
    }

    override fun closeLianMic(type: Int) {
        // Same parameters as openLianMic but a different endpoint; CloseLianMicCallback handles
        // the reply.
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomSession.roomTicket.roomId.toString() + ""
        param["type"] = type.toString() + ""
        RetrofitManager.getInstance().get(NewUrl.getCloseLianMaiUrl(), param, CloseLianMicCallback())
    }

    /**
     * 房主关闭录屏
     *
     * @param roomId 房间id
     */
    override fun closeScreenCap(roomId: Long) {
        // For non-owners this returns early and sends no request, so release can call it for any
        // user.
        if (!roomSession.masterInfo.isRoomOwner) {
            return
        }
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomId.toString() + ""
        RetrofitManager.getInstance().get(NewUrl.getRoomScreenCapCloseUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "closeScreenCap onError: ", e)
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (response.isSuccess) {
                    // The local screen-capture flag is cleared only on success. On a failure
                    // response it is logged and left unchanged.
                    roomSession.roomVideoInfo.setIsOpenScreenCap(false)
                } else {
                    L.infoFormat(TAG, "closeScreenCap errorCode: %d, errorMsg: %s", response.code, response.errorMessage)
                }
            }
        })
    }

    /**
     * 查询录屏状态
     */
    override fun queryScreenCap() {
        // The room id is read once and passed to the callback together with this controller.
        val roomId = roomSession.roomTicket.roomId
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomId.toString()
        RetrofitManager.getInstance().post(NewUrl.getRoomScreenCapStateUrl(), param, RoomVideoCtrlQueryScreenCapStateCallback(roomId, this))
    }

    /**
     * 保存魅力目标
     *
     * @param roomId 房间id
     * @param mCurrentTarget   魅力目标
     * @param ifClear true 时传 1，否则传 0
     */
    override fun setCharmTarget(roomId: String, mCurrentTarget: Long, ifClear: Boolean) {
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomId
        param["charmTarget"] = mCurrentTarget.toString()
        // ifClear is sent as "1" or "0", and the same flag is handed to the callback.
        param["clearCharm"] = if (ifClear) 1.toString() else 0.toString()
        RetrofitManager.getInstance().get(NewUrl.getSaveVideoRoomCharmTargetUrl(), param, RoomVideoCtrlSetCharmTargetCallback(ifClear))
    }

    /**
     * 邀请用户上麦
     */
    override fun inviteUpMic(uid: String?) {
        // A null uid sends nothing. Otherwise the request carries the room id from getRoomId(),
        // and InviteUserCallback receives the uid.
        uid?.let {
            val param = ParamUtil.getDefaultParam()
            param["roomId"] = getRoomId().toString()
            param["toUid"] = uid
            RetrofitManager.getInstance().get(NewUrl.getVideoInviteUpMicUrl(), param, InviteUserCallback(it))
        }
    }

    override fun selectVideoPos(pos: Int) {
        // Stored without a range check; reset to 0 by clearLiveItems.
        position = pos
    }

    override fun setVideoMicState(micState: Boolean) {
        L.infoFormat(TAG, "setMicState micState: %b, isBanMic: %b", micState, roomSession.roomVideoInfo.isBanMic)
        // The new state is written to both masterInfo and roomVideoInfo before the engine is
        // touched, so later reads of isMicOnOff from either object agree.
        roomSession.masterInfo.isMicOnOff = micState
        roomSession.roomVideoInfo.setMicOnOff(micState)
        // The owner, or a user already sending local video, only has the microphone toggled; the
        // role stays the same.
        if (roomSession.masterInfo.isRoomOwner || roomSession.roomVideoInfo.isLocalVideo) {
            if (micState) {
                liveService.enableMic()
            } else {
                liveService.disableMic()
            }
        } else {
            // Other users turn the mic on but never turn it off here. Instead they go to the
            // broadcaster role only when the mic is on and not banned. For example, micState true
            // with isBanMic true enables the mic, calls switchRole(false) and sends volume 0.
            if (micState) {
                liveService.enableMic()
            }
            switchRole(micState && !roomSession.roomVideoInfo.isBanMic)
            if (micState && !roomSession.roomVideoInfo.isBanMic)
                // A volume event for the user's own uid is sent locally, 31 while speaking is
                // allowed and 0 otherwise.
                CoreUtils.send(LiveEvent.OnSpeakerVolume(myUid, 31f))
            else
                CoreUtils.send(LiveEvent.OnSpeakerVolume(myUid, 0f))
        }
    }

    override fun clearLiveItems() {
        // Resets all three fields, so the next getLiveItemsOrNull returns a fresh snapshot, which
        // is empty until a page loads.
        liveItemList.clear()
        position = 0
        isLoaded = false
    }

    /**
     * 停止指定用户的连麦
     */
    override fun stopLianMic(uid: Long) {
        L.info(TAG, "stopLianMic uid: $uid")
        // Uids of 0 or below are ignored.
        if (uid > 0) {
            if (uid == myUid) {
                // Stopping the user's own link makes them audience, removes the local preview and
                // clears the local-video flag. A remote uid has its video removed and its audio
                // muted instead.
                switchRole(false)
                SC.ofService(ILiveService::class.java).removeLocalVideo()
                roomSession.roomVideoInfo.setLocalVideo(false)
            } else {
                SC.ofService(ILiveService::class.java).removeRemoteVideo(uid.toInt(), true)
                SC.ofService(ILiveService::class.java).muteRemoteAudioStream(uid, true)
            }
        }
    }

    /**
     * 查询视频房列表
     *
     * @param pageNum  页码
     * @param pageSize 每页显示条数
     */
    override fun loadVideoPage(pageNum: Int, pageSize: Int) {
        // Page number and size go to the server unchanged. The reply is filtered against rooms
        // already loaded before anything is posted.
        val param = ParamUtil.getDefaultParam()
        param["pageNum"] = pageNum.toString() + ""
        param["pageSize"] = pageSize.toString() + ""
        RetrofitManager.getInstance().post(NewUrl.getRoomVideoListUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<RoomVideoData>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "queryScreenCapState onError: ", e)
            }

            override fun onResponse(response: ServiceResult<RoomVideoData>) {
                // A room list is posted only when the request succeeded, data is present and the
                // list is not empty. An empty page posts nothing and leaves liveItemList
                // unchanged.
                if (response.isSuccess && response.data != null) {
                    if (!ListUtils.isEmpty(response.data.roomList)) {
                        val list = mutableListOf<LiveItemBean>()
                        for (bean in response.data.roomList) {
                            // A room starts as a candidate only if its type equals
                            // RoomConstants.startLevel and its uid differs from the logged-in
                            // user's uid. The uid is looked up again for each room.
                            var isAdd = bean.type == RoomConstants.startLevel && bean.uid != SC.ofService(IUserService::class.java).profile.getUserInfo().uid
                            val itemList = liveItemList
                            for (item in itemList) {
                                val itemRoomId = item.component4()
                                // A room is kept only if no item already in liveItemList has the
                                // same roomId. It must also have type startLevel and must not be
                                // owned by the current user.
                                if (bean.roomId == itemRoomId) {
                                    isAdd = false
                                }
                            }
                            if (isAdd) {
                                list.add(bean)
                            }
                        }
                        // Rooms are checked only against liveItemList, not against rooms kept
                        // earlier from the same page. Appending them here makes later pages skip
                        // these roomIds.
                        liveItemList.addAll(list)
                        // size keeps the count before filtering, and roomList is replaced by the
                        // kept rooms. For example, a page of 20 rooms with 3 already loaded and 1
                        // owned by the user posts size 20 with 16 rooms.
                        response.data.size = response.data.roomList.size
                        response.data.roomList = list
                        LiveDataBus.with("ROOM_VIDEO_LIST").postValue(response.data)
                    }
                } else {
                    // A failure response is only logged, and nothing is posted to
                    // "ROOM_VIDEO_LIST".
                    L.infoFormat(TAG, "queryRoomVideoData errorCode: %d, errorMsg: %s", response.code, response.errorMessage)
                }
            }
        })
    }

    /**
     * 支付门票
     */
    override fun payTicket() {
        val param = ParamUtil.getDefaultParam()
        // Pays for the session's current room, with no ticket id in the request.
        param["roomId"] = roomSession.roomTicket.roomId.toString() + ""
        RetrofitManager.getInstance().get(RoomUriProvider.getPaymentUri(), param, object : RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "payTicket onError: ", e)
                val appSvr = SC.ofService(IAppSvr::class.java)
                appSvr.logCtrl.reportError(("errorMsg:" + e.message + " url:" + RoomUriProvider.getPaymentUri()), "class:RoomVideoCtrl,fun:payTicket num:402")
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (response.isSuccess) {
                    // Success sets the payment flag, unmutes the stream keyed by the user's own id
                    // and sends OnPayTicketSuccess.
                    roomSession.roomInfo.setHasPayment(true)
                    liveService.muteRemoteAudioStream(roomSession.masterInfo.myId, false)
                    CoreUtils.send(RoomEvent.OnPayTicketSuccess())
                } else {
                    // Code 200007 sends OnPayTicketFailed and closes the progress indicator. Any
                    // other failure code shows the server's error message.
                    if (response.code == 200007) {
                        CoreUtils.send(RoomEvent.OnPayTicketFailed())
                        CoreUtils.send(RoomEvent.OnDismissProcess())
                    } else
                        CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                }
            }
        })
    }

    /**
     * 创建视频房
     *
     * @param tagId   标签id
     * @param title   房间标题
     * @param cover   房间封面
     * @param coverId 封面文件id
     * @param password 房间密码，公开房为空
     * @param ticket  门票，无门票为0
     */
    override fun createVideoRoom(tagId: Int, title: String, cover: String, coverId: String, password: String, ticket: Long) {
        val param = ParamUtil.getDefaultParam()
        // Every argument is sent as given, including an empty password. The type parameter is
        // always "1".
        param["tagId"] = tagId.toString() + ""
        param["title"] = title
        param["cover"] = cover
        param["coverId"] = coverId
        param["password"] = password
        param["ticket"] = ticket.toString()
        param["type"] = 1.toString() + ""
        RetrofitManager.getInstance().get(RoomUriProvider.getCreateRoomV3Uri(), param, CreateVideoRoomCallback())
    }

    /**
     * 开启视频房
     *
     * @param entranceType 入口类型
     * @param roomId  房间id
     * @param tagId 房间标签
     * @param title 房间名称
     * @param cover 封面图
     * @param coverId 封面id
     * @param password 房间密码，null 时不发送
     * @param ticket 门票，null 时不发送
     */
    override fun openVideoRoom(entranceType: Int, roomId: Long, tagId: Int, title: String, cover: String, coverId: String, password: String?, ticket: Long?) {
        val param = ParamUtil.getDefaultParam()
        // entranceType, tagId, roomId and the user's own uid are always sent, and type is fixed at
        // "1".
        param["entranceType"] = entranceType.toString() + ""
        param["type"] = 1.toString() + ""
        param["tagId"] = tagId.toString() + ""
        param["title"] = title
        param["cover"] = cover
        param["coverId"] = coverId
        param["roomId"] = roomId.toString() + ""
        param["uid"] = myUid.toString() + ""
        // password and ticket are added only when non-null, so a null value leaves the key out of
        // the request.
        password?.let { param["password"] = it }
        ticket?.let { param["ticket"] = it.toString() }
        RetrofitManager.getInstance().get(RoomUriProvider.getOpenRoomV3Uri(), param, OpenVideoRoomCallback())
    }


    /**
     * Null until isMirrorEnabled reads storage or setMirrorEnabled sets it.
     */
    private var mirrorMode: Boolean? = null

    @Subscribe
    fun mutePlayerIsNotOnChairSpeak(speakerVolume: LiveEvent.OnSpeakerVolume) {
        if (roomSession.roomInfo.isVideoRoom && speakerVolume.playerId != 0L
                && speakerVolume.playerId != roomSession.roomInfo.uid) {
            // livePkData being non-null selects the PK rules. In them, the two PK participants are
            // handled before the mic-link user and pkUid.
            if (roomSession.videoPkInfo.livePkData != null) {
                // 当前是PK状态
                L.infoFormat(TAG, "mutePlayerIsNotOnChairSpeak playerId: %d, LianMicUid: %d", speakerVolume.playerId, roomSession.roomVideoInfo.lianMicUid)
                L.infoFormat(TAG, "mutePlayerIsNotOnChairSpeak playerId: %d, LianMicUid: %d, pkId: %d", speakerVolume.playerId, roomSession.roomVideoInfo.lianMicUid, roomSession.videoPkInfo.pkUid)
                // The PK initiator and acceptor are unmuted, except the one equal to pkUid. That
                // one is muted exactly when livePkData.silenceState is 1.
                if (speakerVolume.playerId == roomSession.videoPkInfo.livePkData.originateUid ||
                        speakerVolume.playerId == roomSession.videoPkInfo.livePkData.acceptUid) {
                    // PK发起方和应答方
                    if (speakerVolume.playerId == roomSession.videoPkInfo.pkUid) {
                        val isMuted: Boolean = roomSession.videoPkInfo.livePkData.silenceState == 1
                        liveService.muteRemoteAudioStream(speakerVolume.playerId, isMuted)
                    } else {
                        liveService.muteRemoteAudioStream(speakerVolume.playerId, false)
                    }
                } else if (speakerVolume.playerId == roomSession.roomVideoInfo.lianMicUid ||
                        speakerVolume.playerId == roomSession.videoPkInfo.pkUid
                ) {
                    // Same rule for the mic-link user or pkUid when they are not one of the PK
                    // pair: pkUid follows silenceState, and the link user is unmuted.
                    if (speakerVolume.playerId == roomSession.videoPkInfo.pkUid) {
                        val isMuted: Boolean = roomSession.videoPkInfo.livePkData.silenceState == 1
                        liveService.muteRemoteAudioStream(speakerVolume.playerId, isMuted)
                    } else {
                        liveService.muteRemoteAudioStream(speakerVolume.playerId, false)
                    }
                } else {
                    // 不在连麦列表中且有声音的用户静音
                    val isSuccess: Boolean = muteLianMaiUser(speakerVolume.playerId)
                    // muteLianMaiUser returns true for the boss seat or a linked chair, and
                    // unmutes a linked chair. Only a speaker that is neither, and whose event
                    // reports sound, is muted here; silent speakers are left as they are.
                    if (speakerVolume.hasSound() && !isSuccess) {
                        liveService.muteRemoteAudioStream(speakerVolume.playerId, true)
                    }
                }
            } else {
                // 当前不是PK状态
                L.infoFormat(TAG, "mutePlayerIsNotOnChairSpeak playerId: %d, LianMicUid: %d, pkId: %d", speakerVolume.playerId, roomSession.roomVideoInfo.lianMicUid, roomSession.videoPkInfo.pkUid)
                // Without PK data, only the mic-link user and pkUid are handled by the
                // silenceState rule; everyone else goes through muteLianMaiUser.
                if (speakerVolume.playerId == roomSession.roomVideoInfo.lianMicUid ||
                        speakerVolume.playerId == roomSession.videoPkInfo.pkUid) {
                    if (speakerVolume.playerId == roomSession.videoPkInfo.pkUid) {
                        val isMuted: Boolean = roomSession.videoPkInfo.livePkData.silenceState == 1
                        liveService.muteRemoteAudioStream(speakerVolume.playerId, isMuted)
                    } else {
                        liveService.muteRemoteAudioStream(speakerVolume.playerId, false)
                    }
                } else {
                    // 不在连麦列表中且有声音的用户静音
                    val isSuccess: Boolean = muteLianMaiUser(speakerVolume.playerId)
                    // Same outsider rule as in the PK branch: mute only a sounding speaker that
                    // muteLianMaiUser did not match.
                    if (speakerVolume.hasSound() && !isSuccess) {
                        liveService.muteRemoteAudioStream(speakerVolume.playerId, true)
                    }
                }
            }
        }
    }

    /**
     * 老板位用户或连麦用户返回true，连麦用户同时取消静音
     *
     * @param uid 用户id
     */
    private fun muteLianMaiUser(uid: Long): Boolean {
        // Boss seat first, then linked chairs. Only a linked match unmutes the stream; a boss
        // match returns true without touching audio.
        val lianMaiList = roomSession.roomVideoInfo.liveLianMaiList
        // bossUid starts as the Int 0, so the Long check below fails when there is no boss. For
        // example, with no bossInfo nothing matches; with boss uid 7L and uid 7 the method returns
        // true.
        var bossUid: Number = 0
        val bossInfo = roomSession.roomEnterInfo.bossInfo
        if (bossInfo != null) {
            bossUid = bossInfo.uid
        }
        if (bossUid is Long && uid == bossUid) {
            return true
        }
        if (!ListUtils.isEmpty(lianMaiList)) {
            for (user in lianMaiList) {
                // Chairs with uid of 0 or below are skipped, so empty seats never match.
                if (user.uid > 0 && user.uid == uid) {
                    liveService.muteRemoteAudioStream(uid, false)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 检测自己是否以视频方式上麦
     */
    private val isSelfOnVideoMic: Boolean
        get() {
            // True only when a chair holds the user's own uid with type 1; audio-only chairs do
            // not count.
            val lianMaiList = roomSession.roomVideoInfo.liveLianMaiList
            for (chair in lianMaiList) {
                if (myUid == chair.uid && chair.type == 1) {
                    return true
                }
            }
            return false
        }

    /**
     * Scheduled 2 s after a connection state other than 2 or 3. It sets videoState to 2 and shows
     * tip 2 unless a newer state change or release cancels it first.
     */
    private val reconnectRunnable = Runnable {
        roomSession.roomVideoInfo.videoState = 2
        CoreUtils.send(RoomEvent.OnShowVideoTipView(2))
    }

    internal fun isLiveState(roomState: Int): Boolean {
        // Only roomState 3 counts; updateLiveQuality uses this to choose the live-mode resolution
        // keys.
        return roomState == 3
    }

    /**
     * 查询房间开播状态
     */
    private fun queryRoomDeployState() {
        // Room id read once and passed, with this controller, to the V2 state callback. Only
        // onIMInfo calls this.
        val roomId = roomSession.roomTicket.roomId
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomId.toString()
        RetrofitManager.getInstance().post(NewUrl.getRoomDeployStateV2Url(), param, RoomVideoCtrlQueryRoomStateV2Callback(roomId, this))
    }

    /**
     * 查询连麦用户
     */
    override fun queryLianMaiUser(isQuery: Boolean) {
        val roomId = roomSession.roomTicket.roomId
        val param = ParamUtil.getDefaultParam()
        param["roomId"] = roomId.toString() + ""
        // isQuery and the room id are handed on to QueryLianMaiUserCallback.
        RetrofitManager.getInstance().get(NewUrl.getLianMaiUserUrl(), param, QueryLianMaiUserCallback(isQuery, roomId, this))
    }


    /**
     * 网络变化的连接状态
     */
    @Subscribe
    fun onConnectionStateChanged(change: LiveEvent.OnConnectionStateChanged) {
        // Any pending reconnect tip is cancelled first, so at most one is queued. For example,
        // state 4 and then state 3 one second later cancels the timer and sets videoState 3 right
        // away.
        workerHandler.removeCallbacks(reconnectRunnable)
        if (change.state != 3 && change.state != 2) {
            workerHandler.executeDelayed(reconnectRunnable, 2000L)
        } else {
            roomSession.roomVideoInfo.videoState = 3
            CoreUtils.send(RoomEvent.OnShowVideoTipView(3))
        }
    }

    /**
     * 取消所有视频
     */
    @Subscribe
    fun onFinishAllVideo(success: ConnectEvent.OnFinishAllVideo?) {
        // Each linked user is stopped before resetVideoInfo sets the chair list to null; the list
        // cannot be walked after the reset.
        val lianMaiUserList = roomSession.roomVideoInfo.liveLianMaiList
        if (!ListUtils.isEmpty(lianMaiUserList)) {
            for (user in lianMaiUserList) {
                if (user.uid > 0) {
                    stopLianMic(user.uid)
                }
            }
        }
        resetVideoInfo()
        // updateLiveQuality runs after the reset, so the encoder settings are chosen from roomState 0 and
        // the cleared mic state.
        updateLiveQuality()
        L.info(TAG, "onFinishAllVideo")
        CoreUtils.send(RoomEvent.OnMultipleVideoFinish())
    }

    /**
     * 首次获取远端视频数据
     */
    @Subscribe
    fun onFirstRemoteVideo(change: LiveEvent.OnFirstRemoteVideo) {
        // A viewer who sees the owner's first frame gets state 6. The PK peer's first frame sets
        // videoPkState 9, unless videoState is 4.
        if (roomSession.roomInfo.uid == change.uid.toLong() && !roomSession.masterInfo.isRoomOwner) {
            roomSession.roomVideoInfo.videoState = 6
            CoreUtils.send(RoomEvent.OnShowVideoTipView(6))
        } else if (roomSession.videoPkInfo != null && roomSession.videoPkInfo.pkUid == change.uid.toLong()) {
            if (roomSession.roomVideoInfo.videoState != 4) {
                roomSession.roomVideoInfo.videoPkState = 9
                CoreUtils.send(RoomEvent.OnShowVideoTipView(9))
            }
        }
        // The uid is recorded for every first frame, whichever branch above ran.
        roomSession.roomVideoInfo.addVideoFrame(change.uid.toLong())
    }

    /**
     * 更新魅力值排行数据
     */
    @Subscribe
    fun onLiveRankMsg(msg: ConnectEvent.OnLiveRankMsg) {
        // The old charm map is cleared before the new one is set. If the message has no map, the
        // session is left with an empty map, and listeners are still told that charm changed.
        roomSession.roomInfo.micUid2Charm?.clear()
        // A missing liveRankData or totalDiamond gives 0.
        roomSession.roomInfo.totalDiamond = (msg.liveRankData?.totalDiamond ?: 0).toLong()
        val micUid2Charm = msg.liveRankData.micUid2Charm
        if (micUid2Charm != null) {
            roomSession.roomInfo.setMicUid2Charm(micUid2Charm)
        }
        LiveDataBus.with("ROOM_MIC_LIST_USER_CHARM_CHANGE").postValue(true)
    }

    /**
     * 本地视频状态
     */
    @Subscribe
    fun onLocalVideoStateChanged(change: LiveEvent.OnLocalVideoStateChanged) {
        L.infoFormat(TAG, "onLocalVideoStateChanged state: %d, error: %d, isChangeLive: %b, isActive: %b", change.state, change.error, roomSession.masterInfo.isChangeLive, roomSession.roomEnterInfo.isActive)
        // A successful local-video change with error 0 finishes a pending source switch. It leaves
        // camera mode and applies the stored mic state again.
        if (change.state == 2 && change.error == 0) {
            if (roomSession.masterInfo.isChangeLive) {
                roomSession.masterInfo.setIsChangeLive(false)
                roomSession.masterInfo.isCameraLive = false
                setVideoMicState(roomSession.masterInfo.isMicOnOff)
            }
        } else if (change.error == 16) {
            roomSession.masterInfo.setIsChangeLive(false)
            roomSession.masterInfo.isCameraLive = true
            roomSession.roomVideoInfo.setIsOpenScreenCap(false)
            CoreUtils.send(RoomEvent.OnChangeScreenRecordingFailed())
            setVideoMicState(roomSession.masterInfo.isMicOnOff)
            if (roomSession.masterInfo.isRoomOwner) {
                workerHandler.executeDelayed(Runnable {
                    // After 500 ms OnAppActive is sent only if the room is still inactive, so the
                    // value it carries is false.
                    if (!roomSession.roomEnterInfo.isActive)
                        CoreUtils.send(RoomEvent.OnAppActive(roomSession.roomEnterInfo.isActive))
                }, 500L)
            }
        }
    }

    /**
     * [远端用户]视频流状态
     */
    @Subscribe
    fun onRemoteVideoStatsChange(change: LiveEvent.OnRemoteVideoStatsChange) {
        // Each stats report cancels the pending PK tip, so tip 8 fires only if no report arrives
        // within 2 s of scheduling it.
        workerHandler.removeCallbacks(videoTipTask)
        if (roomSession.roomInfo.uid == change.uid && !roomSession.masterInfo.isRoomOwner) {
            // Viewer of the owner, outside state 4: each bad report raises count, and tip 1
            // appears once count passes 2. For example, false, false, false gives count 3 and tip
            // 1, and one good report resets it to 0 and shows tip 6.
            if (roomSession.roomVideoInfo.videoState != 4) {
                if (change.isState) {
                    roomSession.roomVideoInfo.count = 0
                    if (roomSession.roomVideoInfo.videoState != 6) {
                        roomSession.roomVideoInfo.videoState = 6
                        CoreUtils.send(RoomEvent.OnShowVideoTipView(6))
                    }
                } else {
                    roomSession.roomVideoInfo.count = roomSession.roomVideoInfo.count + 1
                    if (roomSession.roomVideoInfo.count > 2) {
                        roomSession.roomVideoInfo.videoState = 1
                        CoreUtils.send(RoomEvent.OnShowVideoTipView(1))
                    }
                }
            } else {
                // In videoState 4 only good reports are acted on, so bad reports neither count nor
                // change the tip.
                if (change.isState) {
                    // 收到一次有效信号即重置计数
                    roomSession.roomVideoInfo.count = 0
                    if (roomSession.roomVideoInfo.videoState != 6) {
                        roomSession.roomVideoInfo.videoState = 6
                        CoreUtils.send(RoomEvent.OnShowVideoTipView(6))
                    }
                }
            }
        } else if (roomSession.videoPkInfo != null && roomSession.videoPkInfo.pkUid == change.uid) {
            // PK peer outside videoPkState 7: the third bad report in a row sets videoPkState 8
            // and queues videoTipTask 2 s later; a good report resets pkCount to 0.
            if (roomSession.roomVideoInfo.videoPkState != 7) {
                if (change.isState) {
                    roomSession.roomVideoInfo.pkCount = 0
                    // Tip 9 appears only if it is not already shown and roomPkState is not 1.
                    if (roomSession.roomVideoInfo.videoPkState != 9
                            && roomSession.videoPkInfo.roomPkState != 1) {
                        roomSession.roomVideoInfo.videoPkState = 9
                        CoreUtils.send(RoomEvent.OnShowVideoTipView(9))
                    }
                } else {
                    roomSession.roomVideoInfo.pkCount = roomSession.roomVideoInfo.pkCount + 1
                    if (roomSession.roomVideoInfo.pkCount > 2) {
                        roomSession.roomVideoInfo.videoPkState = 8
                        workerHandler.postDelayed(videoTipTask, 2000L)
                    }
                }
            } else {
                // In videoPkState 7 only good reports count, and the roomPkState check is not
                // applied.
                if (change.isState) {
                    roomSession.roomVideoInfo.pkCount = 0
                    if (roomSession.roomVideoInfo.videoPkState != 9) {
                        roomSession.roomVideoInfo.videoPkState = 9
                        CoreUtils.send(RoomEvent.OnShowVideoTipView(9))
                    }
                }
            }
        }
    }

    /**
     * 房间录屏状态更新
     */
    @Subscribe
    fun onRoomScreenCapUpdate(update: RoomEvent.OnRoomScreenCapUpdate) {
        // The flag is always stored. OnScreenChange is sent only to non-owners, and only while the
        // owner is online.
        roomSession.roomVideoInfo.setIsOpenScreenCap(update.isEnabled)
        if (!roomSession.masterInfo.isRoomOwner && roomSession.roomEnterInfo.isRoomOwnerOnline) {
            CoreUtils.send(RoomEvent.OnScreenChange())
        }
    }

    /**
     * 房间氛围更新
     */
    @Subscribe
    fun onRoomVibe(roomVibe: RoomVibe?) {
        // The vibe is stored as given, null included, and listeners of "ROOM_VIBE_UPDATE" are told
        // with the value 0.
        roomSession.roomEnterInfo.setVibe(roomVibe)
        LiveDataBus.with("ROOM_VIBE_UPDATE").postValue(0)
    }

    /**
     * 有用户或主播加入当前房间
     */
    @Subscribe
    fun onUserJoined(change: LiveEvent.OnUserJoined) {
        // Ignored outside video rooms. A non-owner seeing the owner join gets tip 5; the PK peer
        // joining gives tip 10, unless videoPkState is 4.
        if (roomSession.roomTicket.isVideoRoom) {
            if (roomSession.roomInfo.uid == change.uid.toLong() && !roomSession.masterInfo.isRoomOwner) {
                roomSession.roomVideoInfo.videoState = 5
                CoreUtils.send(RoomEvent.OnShowVideoTipView(5))
            } else if (roomSession.videoPkInfo != null && roomSession.videoPkInfo.pkUid == change.uid.toLong()) {
                if (roomSession.roomVideoInfo.videoPkState != 4) {
                    roomSession.roomVideoInfo.videoPkState = 10
                    CoreUtils.send(RoomEvent.OnShowVideoTipView(10))
                }
            }
            // The owner-online flag is set whenever the owner's uid joins, even when the local
            // user is the owner and the branches above did nothing.
            if (roomSession.roomInfo.uid == change.uid.toLong()) {
                roomSession.roomEnterInfo.setIsRoomOwnerOnline(true)
            }
        }
    }


    /**
     * 用户离线
     */
    @Subscribe
    fun onUserOffline(change: LiveEvent.OnUserOffline) {
        if (roomSession.roomTicket.isVideoRoom) {
            // The owner leaving gives non-owners tip 1, and the PK peer leaving gives tip 8.
            if (roomSession.roomInfo.uid == change.uid && !roomSession.masterInfo.isRoomOwner) {
                roomSession.roomVideoInfo.videoState = 1
                CoreUtils.send(RoomEvent.OnShowVideoTipView(1))
            } else if (roomSession.videoPkInfo != null && roomSession.videoPkInfo.pkUid == change.uid) {
                roomSession.roomVideoInfo.videoPkState = 8
                CoreUtils.send(RoomEvent.OnShowVideoTipView(8))
            }
            if (roomSession.roomInfo.uid == change.uid
                    || roomSession.videoPkInfo != null && roomSession.videoPkInfo.pkUid == change.uid) {
                roomSession.roomVideoInfo.removeVideoFrame(change.uid)
            }
            // Every uid that goes offline has its frame removed, whoever it belongs to.
            roomSession.roomVideoInfo.removeVideoFrame(change.uid)
        }
    }

    /**
     * 开始多人音视频房
     */
    @Subscribe
    fun onVideoOpen(open: ConnectEvent.OnVideoOpen) {
        // The server's room state and version fields are copied before padding and quality
        // selection, because updateLiveQuality reads roomState.
        roomSession.roomVideoInfo.roomState = open.lianMaiOpen.roomState
        roomSession.roomVideoInfo.versionNotice = open.lianMaiOpen.versionNotice
        roomSession.roomVideoInfo.version = open.lianMaiOpen.version
        // The chair list is padded before updateLiveQuality reads it and before listeners receive the
        // open event.
        padLianMaiList()
        // Posts the public notice as a chat message of talk type 9; an empty or null notice posts
        // nothing.
        sendSystemTalkMessage(open.lianMaiOpen.publicScreenNotice)
        updateLiveQuality()
        CoreUtils.send(RoomEvent.OnMultipleVideoOpen())
    }

    /**
     * With the remote config, the boss seat uses key "4_2_1"; otherwise the key is built from
     * roomState, role and micType. For example, an owner with roomState 3 and micType 5 reads
     * modeConfMap["3_1_5"] and uses its value as the resolutionMap key. A missing frame falls back
     * to the fixed presets.
     */
    override fun updateLiveQuality() {
        val appSvr = SC.ofService(IAppSvr::class.java)
        val config = appSvr.configCtrl.getResolutionConfig()
        val micType = roomSession.roomVideoInfo.micType
        val service = SC.ofService(IRoomService::class.java)
        val session = service.getRoomSession()
        val roomInfo = session?.roomEnterInfo
        val roomExpandInfo = roomInfo?.roomExpandInfo
        // The quality setting comes from the session returned by IRoomService, and is 0 when that
        // session or its expand info is absent.
        val videoQuality = if (roomExpandInfo != null) roomExpandInfo.videoQuality else 0
        L.info(TAG, "updateLiveQuality micType: $micType, videoQuality: $videoQuality, config: $config")
        if (guideChairState == 0 || guideChairState == 1) {
            CoreUtils.send(RoomEvent.OnLiveGuideChairChange(micType, 0, 0, 0, 0))
        }
        if (config != null && config.modeConfMap != null && config.resolutionMap != null) {
            // The boss seat is checked before ownership, so a user in the boss seat always gets
            // the "4_2_1" key or preset 5.
            if (roomSession.roomEnterInfo.bossInfo != null && roomSession.roomEnterInfo.bossInfo.uid == myUid) {
                val key = config.modeConfMap!!["4_2_1"]// 房间type_角色type_麦位type
                // If the mode entry is missing, key.toString() turns the lookup into the string
                // "null".
                val frame = config.resolutionMap!![key.toString()]
                L.info(TAG, "updateLiveQuality boss key: $key, frame: $frame")
                if (frame != null) {
                    liveService.setVideoEncoderConfiguration(frame)
                } else {
                    applyMicTypeVideoQuality(5)
                }
            } else {
                // With micType below 2 only the owner gets a new configuration, using key
                // roomState_1; other users keep theirs.
                if (micType < 2) {
                    if (roomSession.masterInfo.isRoomOwner) {
                        val key = config.modeConfMap!!["" + roomSession.roomVideoInfo.roomState + "_1"] // 房间type_角色type
                        val frame = config.resolutionMap!![key.toString()]
                        L.info(TAG, "updateLiveQuality owner key: $key, frame: $frame")
                        if (frame != null)
                            liveService.setVideoEncoderConfiguration(frame)
                        else
                            applyOwnerVideoQuality()
                    }
                } else {
                    val roomState = roomSession.roomVideoInfo.roomState
                    L.info(TAG, "updateLiveQuality roomState: $roomState")
                    if (isLiveState(roomState)) {
                        if (roomSession.masterInfo.isRoomOwner) {
                            val key = config.modeConfMap!!["" + roomState + "_1_" + micType] // 房间type_角色type_麦位type
                            val frame = config.resolutionMap!![key.toString()]
                            L.info(TAG, "updateLiveQuality owner key: $key, frame: $frame")
                            if (frame != null)
                                liveService.setVideoEncoderConfiguration(frame)
                            else
                                applyOwnerVideoQuality()
                        } else {
                            // A non-owner in live state gets a new configuration only while
                            // holding a type-1 chair.
                            val isMicOn = isSelfOnVideoMic
                            if (isMicOn) {
                                val key = config.modeConfMap!!["" + roomState + "_2_" + micType] // 房间type_角色type_麦位type
                                val frame = config.resolutionMap!![key.toString()]
                                L.info(TAG, "updateLiveQuality user key: $key, frame: $frame")
                                if (frame != null)
                                    liveService.setVideoEncoderConfiguration(frame)
                                else
                                    applyMicTypeVideoQuality(micType)
                            }
                        }
                    } else {
                        if (roomSession.masterInfo.isRoomOwner) {
                            // Outside live state the owner uses videoQuality directly as the
                            // resolution key; for example, quality 2 looks up "2".
                            val frame = config.resolutionMap!!["" + videoQuality]
                            if (frame != null)
                                liveService.setVideoEncoderConfiguration(frame)
                            else
                                applyOwnerVideoQuality()
                        }
                    }
                }
            }
        } else {
            // Without a usable config the owner is checked first, then a type-1 mic-link user,
            // then the boss seat. On this path ownership wins over the boss seat.
            if (roomSession.masterInfo.isRoomOwner) {
                applyOwnerVideoQuality()
            } else if (roomSession.roomVideoInfo.lianMicUid == myUid
                    && roomSession.roomVideoInfo.lianMicType == 1) {
                applyMicTypeVideoQuality(micType)
            } else if (roomSession.roomEnterInfo.bossInfo != null && roomSession.roomEnterInfo.bossInfo.uid == myUid) {
                applyMicTypeVideoQuality(5)
            }
        }
    }


    private fun applyOwnerVideoQuality() {
        val service = SC.ofService(IRoomService::class.java)
        val session = service.getRoomSession()
        val roomInfo = session?.roomEnterInfo
        // Nothing is applied when the session has no expand info.
        val roomExpandInfo = roomInfo?.roomExpandInfo ?: return
        L.info(TAG, "updateLiveQuality videoQuality: " + roomExpandInfo.videoQuality)
        if (roomSession.masterInfo.isRoomOwner) {
            var frame: Int
            // Quality 1, 2, 3 and 4 become presets 0, 6, 7 and 8; any other value, 0 included,
            // becomes preset 2. The frame rate from the expand info is passed along.
            when (roomExpandInfo.videoQuality) {
                1 -> frame = 0
                2 -> frame = 6
                3 -> frame = 7
                4 -> frame = 8
                else -> frame = 2
            }
            liveService.setVideoEncoderConfiguration(frame, roomExpandInfo.videoFrameRate)
        }
    }

    private fun applyMicTypeVideoQuality(micType: Int) {
        L.info(TAG, "setUserDefaultVideoQuality micType: $micType")
        // micType 5, 9 and 12 map to presets 1, 2 and 3; anything else uses preset 0.
        when (micType) {
            5 -> liveService.setVideoEncoderConfiguration(1)
            9 -> liveService.setVideoEncoderConfiguration(2)
            12 -> liveService.setVideoEncoderConfiguration(3)
            else -> liveService.setVideoEncoderConfiguration(0)
        }
    }

    override fun onIMInfo(response: RoomIMInfo) {
        // The base class handles the IM info first; the rest runs only for video rooms.
        super.onIMInfo(response)
        if (response.roomInfo.isVideoRoom) {
            // Only an owner entering for the first time, not rejoining, gets the mic turned on
            // here.
            if (!roomSession.roomEnterInfo.isRejoin && roomSession.masterInfo.isRoomOwner) {
                liveService.enableMic()
            }
            // The three status queries are queued together on the worker handler.
            workerHandler.execute(Runnable {
                queryLianMaiUser(false)
                queryRoomDeployState()
                queryScreenCap()
            })
            // A fresh entry or a login joins the channel, except for an owner who is rejoining
            // while PK is running.
            if (!roomSession.roomEnterInfo.isRejoin || roomSession.roomEnterInfo.isLogin) {
                // 房主重连且PK进行中时不重新加入频道
                if (roomSession.videoPkInfo.isPkRunning && roomSession.masterInfo.isRoomOwner
                        && roomSession.roomEnterInfo.isRejoin) {
                    return
                }
                joinVideoChannel()
            }
        }
    }

    /**
     * Shows tip 8. onRemoteVideoStatsChange queues it, and each new stats event or release removes
     * it.
     */
    private val videoTipTask = Runnable { CoreUtils.send(RoomEvent.OnShowVideoTipView(8)) }

    override fun release() {
        // Base cleanup runs first. Video shutdown happens only when the room is a video room and
        // was actually entered.
        super.release()
        if (roomSession.roomInfo.isVideoRoom && roomSession.roomEnterInfo.isEnterRoom) {
            liveService.enableVideo(false)
            if (roomSession.masterInfo.isRoomOwner) {
                // The owner's local preview is removed 50 ms later on the worker handler, and the
                // owner also asks the server to close screen capture.
                workerHandler.executeDelayed(Runnable { liveService.removeLocalVideo() }, 50L)
                closeScreenCap(roomSession.roomTicket.roomId)
            }
        }
        // Both timers are removed whether or not the room was a video room, so no tip fires after
        // release.
        workerHandler.removeCallbacks(reconnectRunnable)
        workerHandler.removeCallbacks(videoTipTask)
    }

    override fun setWorkerHandler(workerHandler: WorkerHandler) {
        // The same handler is passed to the live service, so both schedule work on it.
        super.setWorkerHandler(workerHandler)
        liveService.setHandler(workerHandler)
    }

    override fun getLocalRtcType(): Int {
        // Read from Config under a per-user key made by appending the user's uid; 0 when nothing
        // is stored.
        return Config.getInstance(BaseApp.getContext()).getInt("ROOM_RTC_TYPE" + myUid, 0)
    }

    /**
     * 切换主播或观众角色
     */
    override fun switchRole(roleType: Boolean) {
        // Delegates to BaseCtrl unchanged.
        super.switchRole(roleType)
    }

    /**
     * Copies the chair list and pads it to at least four entries; the session then holds the new
     * list. For example, one real chair gets three empty chairs with index 0, 1 and 2, and a list
     * of four or more keeps the same entries.
     */
    private fun padLianMaiList() {
        val result = mutableListOf<LianMaiUser>()
        val liveLianMaiList = roomSession.roomVideoInfo.liveLianMaiList
        result.addAll(liveLianMaiList)
        run {
            var i = 0
            while (result.size < 4) {
                val chair = LianMaiUser()
                chair.index = i
                result.add(chair)
                i++
            }
        }
        roomSession.roomVideoInfo.liveLianMaiList = result
    }

    private fun sendSystemTalkMessage(info: String?) {
        // Empty or null text posts nothing.
        if (TextUtils.isEmpty(info)) {
            return
        }
        val message = RoomMessage()
        message.setTalkType(9)
        message.content = info
        CoreUtils.send(RoomTalkEvent.OnChatMessageAccept(message))
    }

    /**
     * Same effect as resetVideoInfo.
     */
    override fun cleanVideoData() = resetVideoInfo()

    /**
     * 重置统一状态集合
     */
    internal fun resetVideoInfo() {
        L.info(TAG, "resetVideoInfo")
        // Sets roomState to 0, so a following updateLiveQuality treats the room as not live. The
        // chair and guest lists become null and the link fields are cleared; the charm map is
        // emptied but not replaced.
        roomSession.roomVideoInfo.roomState = 0
        roomSession.roomVideoInfo.liveLianMaiList = null
        roomSession.roomVideoInfo.lianMicAvatar = ""
        roomSession.roomVideoInfo.lianMicNick = ""
        roomSession.roomVideoInfo.lianMicType = 0
        roomSession.roomVideoInfo.liveGuests = null
        roomSession.roomVideoInfo.lianMicUid = 0
        roomSession.roomVideoInfo.setIsLianMic(false)
        roomSession.roomVideoInfo.setLocalVideo(false)
        roomSession.roomVideoInfo.setBanMic(false)
        roomSession.roomInfo.micUid2Charm?.clear()
    }

    /**
     * Read by updateLiveQuality: the guide-chair reset event is sent only while this is 0 or 1.
     */
    private var guideChairState = 0

    /**
     * For the user's own chair: the ban is lifted and local video follows chair type. Type 1
     * enables video, takes the broadcaster role and sets the mic from isMicOnOff; an audio chair
     * enables the mic and takes the role only when isMicOnOff is true. Other chairs are just
     * unmuted.
     */
    fun updateOneOnOneMicState(chair: LianMaiUser) {
        L.info(TAG, "update1v1MicState userId: " + chair.uid
                + ", micType: " + chair.micStateType + ", isMicOnOff: " + roomSession.roomVideoInfo.isMicOnOff)
        if (chair.uid > 0 && myUid == chair.uid) {
            roomSession.roomVideoInfo.setBanMic(false)
            roomSession.roomVideoInfo.setLocalVideo(chair.type == 1)
            // The stream keyed by the user's own uid is unmuted before the role changes.
            liveService.muteRemoteAudioStream(chair.uid, false)
            if (chair.type == 1) {
                liveService.enableVideo(true)
                switchRole(true)
                if (roomSession.roomVideoInfo.isMicOnOff)
                    liveService.enableMic()
                else
                    liveService.disableMic()
            } else {
                liveService.enableMic()
                switchRole(roomSession.roomVideoInfo.isMicOnOff)
            }
        } else {
            liveService.muteRemoteAudioStream(chair.uid, false)
        }
    }

    /**
     * Own chair: micStateType 5 lifts the ban and 6 sets it; any other value changes only the
     * local-video flag and link type. A banned video chair stays broadcaster with its mic off,
     * while a banned audio chair becomes audience.
     */
    fun updateMicState(chair: LianMaiUser) {
        L.info(TAG, "updateMicState userId: " + chair.uid
                + ", micType: " + chair.micStateType + ", isMicOnOff: " + roomSession.roomVideoInfo.isMicOnOff)
        if (chair.uid > 0 && myUid == chair.uid) {
            roomSession.roomVideoInfo.setLocalVideo(chair.type == 1)
            roomSession.roomVideoInfo.setLianMicType(chair.type)
            if (chair.micStateType == 5) {
                roomSession.roomVideoInfo.setBanMic(false)
                if (chair.type == 1) {
                    switchRole(true)
                    if (roomSession.roomVideoInfo.isMicOnOff)
                        liveService.enableMic()
                    else
                        liveService.disableMic()
                } else {
                    liveService.enableMic()
                    switchRole(roomSession.roomVideoInfo.isMicOnOff)
                }
            } else if (chair.micStateType == 6) {
                roomSession.roomVideoInfo.setBanMic(true)
                if (chair.type == 1) {
                    switchRole(true)
                    liveService.disableMic()
                } else {
                    switchRole(false)
                }
            }
        } else {
            // A chair that is not the user's own is unmuted, whatever its micStateType.
            liveService.muteRemoteAudioStream(chair.uid, false)
        }
    }


}
