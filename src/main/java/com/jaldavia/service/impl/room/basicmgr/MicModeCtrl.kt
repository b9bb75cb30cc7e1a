/*
 * Keeps a room's mic seats, guest queue and video-call state in roomSession in step with the
 * server and with pushed room events. Operator actions such as opening mics or seats, switching
 * mic mode, and accepting, rejecting or cancelling guests are sent as requests. Their results go
 * out as RoomEvent or BellsCommonEvent messages, toasts or LiveDataBus posts. Pushed
 * RoomMicChangeInfo and RoomMicModeUpdate events rewrite liveLianMaiList and liveGuests, then
 * drive ILiveService (role, mic, video, remote audio) for the affected users. In multi-seat mode
 * liveLianMaiList holds the owner at position 0 with index -1, so seat i sits at position i+1,
 * while 1v1 mode keeps a single guest entry. updateMicSeat remembers its last arguments, so a
 * failed sync can be retried on a timer or after a network change.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.base.LiveDataBus
import com.base.core.im.custom.bean.message.RoomEnterEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomLiveModeAction
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.RoomAutoMic
import com.jaldavia.service.api.room.bean.RoomMicChangeInfo
import com.jaldavia.service.api.room.bean.RoomMicModeUpdate
import com.jaldavia.service.api.room.bean.RoomMicState
import com.jaldavia.service.api.room.info.RoomIMInfo
import com.jaldavia.service.api.room.manager.IMicModeCtrl
import com.jaldavia.service.impl.R
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe

/**
 *  麦位模式管理类
 */
class MicModeCtrl : BaseCtrl(), IMicModeCtrl {
    /**
     * Retries left for a failed updateMicSeat. Each delayed retry lowers it by one, and only a
     * successful sync sets it back to 3.
     */
    private var retryCount: Int = 3
    /**
     * Last state passed to updateMicSeat, replayed by onNetWorkChange while stateSynced is false.
     */
    private var lastState: Int = 0
    /**
     * Last micSeat passed to updateMicSeat, replayed together with lastState.
     */
    private var lastMicSeat: Int = 0
    /**
     * False from the start of each updateMicSeat call until the server accepts it. It also stays
     * false when updateMicSeat stops early on a missing PK room id, so the next network change
     * sends the stored state again.
     */
    private var stateSynced: Boolean = false
    /**
     * Counts the queue changes pushed (onRoomMicChangeInfo), on the socket's thread. A list answer
     * run after one was pushed is older than the push and does not replace its guests.
     */
    @Volatile
    private var micChanges: Int = 0

    /**
     * Sends the seat's camera model for the current room. Only failures are shown, as toasts
     * through BellToast rather than as events, and success changes no local state.
     */
    override fun updateCameraModel(modelType: Int, micIndex: Int) {
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = roomSession.roomTicket.roomId.toString()
        params["micIndex"  ] = micIndex.toString()
        params["modelType"  ] = modelType.toString()
        RetrofitManager.getInstance().get(NewUrl.getCameraModelUrl(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {

            override fun onError(e: Exception) {
                L.error(this@MicModeCtrl.tag, "setMicState onError: ", e)
                SC.getService(IAppSvr::class.java).logCtrl
                    .reportError("errorMsg:" + e.message + " url:" + NewUrl.getCameraModelUrl(), "class:MicModeCtrl,fun:updateCameraModel num:883")
                BellToast.showToast(ServiceConstant.getHint())
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (!response.isSuccess) {
                    BellToast.showToast((response.message))
                }
            }
        })
    }

    /**
     * 设置麦位状态
     */
    override fun setMicState(index: Int, state: Boolean) {
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = "" + roomSession.roomTicket.roomId
        params["index"  ] = "" + index
        // true picks the open-mic URL and false the close-mic URL. Both share the same callbacks,
        // so success shows the same R.string.b message either way and changes no local state.
        val url: String = if (state) NewUrl.getOpenMicUrl2() else NewUrl.getCloseMicUrl2()
        RetrofitManager.getInstance().get(url, params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(this@MicModeCtrl.tag, "setMicState onError: ", e)
                SC.getService(IAppSvr::class.java).logCtrl
                    .reportError("errorMsg:" + e.message + " url:" + url, "class:MicModeCtrl,fun:setMicState num:835")
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getString(R.string.b)))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        })
    }

    /**
     * 设置麦位状态
     */
    override fun setMicSeatState(index: Int, state: Boolean) {
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = "" + roomSession.roomTicket.roomId
        params["index"  ] = "" + index
        // Same shape as setMicState but on the seat URLs. The request changes no local state;
        // success only shows R.string.b.
        val url: String = if (state) NewUrl.getOpenSeatUrl2() else NewUrl.getCloseSeatUrl2()
        RetrofitManager.getInstance().get(url, params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(this@MicModeCtrl.tag, "setMicPosState onError: ", e)
                SC.getService(IAppSvr::class.java).logCtrl
                    .reportError("errorMsg:" + e.message + " url:" + url, "class:MicModeCtrl,fun:setMicPosState num:808")
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getString(R.string.b)))
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        })
    }

    /**
     * 取消指定用户的连麦
     */
    override fun cancelLianMic(uid: Long) {
        L.info(tag, "cancelLianMic uid = " + uid)
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = "" + roomSession.roomTicket.roomId
        params["uid"  ] = "" + uid
        val url: String = NewUrl.getCancelLianMaiUrl2()
        RetrofitManager.getInstance().get(url, params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(this@MicModeCtrl.tag, "cancelLianMic onError: ", e)
                SC.getService(IAppSvr::class.java).logCtrl
                    .reportError("errorMsg:" + e.message + " url:" + url, "class:MicModeCtrl,fun:cancelLianMic num:712")
                CoreUtils.send(RoomEvent.OnCancelLianMicFailed(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (response.isSuccess) {
                    // The owner drops the guest's remote video by lianMicUid, which is read before
                    // it is cleared below. Any other caller is the guest, who switches with
                    // switchRole(false) and drops its own local video.
                    if (roomSession.masterInfo.isRoomOwner) {
                        L.infoFormat(
                            this@MicModeCtrl.tag,
                            "cancelLianMic onResponse: %d",
                            roomSession.roomVideoInfo.lianMicUid
                        )
                        SC.getService(ILiveService::class.java)
                            .removeRemoteVideo(roomSession.roomVideoInfo.lianMicUid.toInt())
                    } else {
                        L.info(this@MicModeCtrl.tag, "cancelLianMic switchRole false")
                        switchRole(false)
                        SC.getService(ILiveService::class.java).removeLocalVideo()
                    }
                    // roomState may be null, so the waiting flag is cleared only when it is
                    // present.
                    if (roomSession.roomEnterInfo.roomState != null) {
                        roomSession.roomEnterInfo.roomState.hasWaitingLianMai = false
                    }
                    // Cleared only after the video calls above, since the owner branch still reads
                    // lianMicUid.
                    roomSession.roomVideoInfo.lianMicUid = 0
                    roomSession.roomVideoInfo.lianMicAvatar = ""
                    roomSession.roomVideoInfo.lianMicNick = ""
                    CoreUtils.send(RoomEvent.OnCancelLianMicSuccess())
                } else {
                    // A refused request goes out as OnCancelLianMicFailed carrying errorMessage,
                    // whereas a network error carries the generic hint.
                    CoreUtils.send(RoomEvent.OnCancelLianMicFailed(response.errorMessage))
                }
            }
        })
    }

    /**
     * 更新麦位模式
     */
    override fun switchMicMode(micType: Int) {
        // Captured before the request, so the log compares the type at call time with the new one
        // even if a push changes micType before the answer.
        val oldMicType = roomSession.roomVideoInfo.micType
        val params: MutableMap<String, String> = ParamUtil.getDefaultParam()
        params["roomId"  ] = getRoomId().toString()
        params["micType"  ] = micType.toString()
        RetrofitManager.getInstance().get(
            NewUrl.getMicTypeUpdateUrl(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<String>>() {
                override fun onError(e: Exception) {
                    L.error(this@MicModeCtrl.tag, "rejectInvitePk onError: ", e)
                    SC.getService(IAppSvr::class.java).logCtrl
                        .reportError("errorMsg:" + e.message + " url:" + NewUrl.getMicTypeUpdateUrl(), "class:MicModeCtrl,fun:updateMicType num:70")
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                }

                override fun onResponse(response: ServiceResult<String>) {
                    if (response.isSuccess) {
                        // Example: switching from 2 to 9 gives isUpDirection true and "99"; going
                        // from 9 back to 2, or to the same type again, gives "100".
                        val isUpDirection = oldMicType < micType
                        val upOrDownValues = if (isUpDirection) "99" else "100"
                        SC.getService(IAppSvr::class.java).logCtrl
                            .tryLogEvents(
                                "100006",
                                JsonParserUtil.toJson(
                                    LogRoomLiveModeAction(
                                        upOrDownValues,
                                        toMicTypeLabel(oldMicType),
                                        toMicTypeLabel(micType),
                                        getRoomId(),
                                        roomSession.roomInfo?.area ?: ""
                                    )
                                )
                            )

                        // Success does not write roomVideoInfo.micType; that field changes only
                        // through the pushed mic events handled below. This post just carries 0.
                        LiveDataBus.with("ROOM_UPDATE_MIC_TYPE").postValue(0)
                    } else {
                        L.info(
                            this@MicModeCtrl.tag,
                            "updateMicType onResponse errorCode:" + response.code + ", errorMsg: " + response.message
                        )
                        CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                    }
                }
            })
    }

    /**
     * 麦位模式转换成字符串标签
     */
    private fun toMicTypeLabel(type: Int): String {
        // Maps mic types to the labels logged by switchMicMode: 9 and 12 keep their number, 5
        // becomes "1v4", 2 becomes "1v1", and any other value, 0 included, is logged as "1".
        return when (type) {
            9 -> "9"
            12 -> "12"
            5 -> "1v4"
            2 -> "1v1"
            else -> "1"
        }
    }

    /**
     * 拒绝用户的连麦申请
     */
    override fun rejectLianMic(uid: Long) {
        val params: MutableMap<String, String> = ParamUtil.getDefaultParam()
        params["roomId"  ] = "" + roomSession.roomTicket.roomId
        params["refusalApplyUid"  ] = "" + uid
        val url = NewUrl.getRejectLianMaiUrl2()
        RetrofitManager.getInstance().get(url, params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(this@MicModeCtrl.tag, "rejectLianMic onError: ", e)
                SC.getService(IAppSvr::class.java).logCtrl
                    .reportError("errorMsg:" + e.message + " url:" + url, "class:MicModeCtrl,fun:rejectLianMic num:690")
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (response.isSuccess) {
                    // Success only posts OnRejectLianMaiSuccess. The guest list is not edited
                    // here; in this class it changes only through onRoomMicChangeInfo or
                    // queryLianMaiUser.
                    CoreUtils.send(RoomEvent.OnRejectLianMaiSuccess())
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        })
    }

    override fun agreeLianMic(uid: Long) {
        // Asks the server to accept uid's application, sent as agreApplyUid. Success is silent and
        // changes no local state, so seats and queue change only through the pushed events below.
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = getRoomId().toString()
        params["agreApplyUid"  ] = "" + uid
        val url: String = NewUrl.getAgreeLianMaiUrl2()
        RetrofitManager.getInstance().get(url, params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(this@MicModeCtrl.tag, "agreeLianMic onError: ", e)
                SC.getService(IAppSvr::class.java).logCtrl
                    .reportError("errorMsg:" + e.message + " url:" + url, "class:MicModeCtrl,fun:agreeLianMic num:587")
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (!response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        })
    }

    /**
     * 关闭所有连麦用户
     */
    override fun closeLianMic() {
        // Ends the lianmai guests of the current room. A network error is only logged, with no
        // report and no user message, while a refused request shows the server's message.
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = roomSession.roomTicket.roomId.toString()
        RetrofitManager.getInstance().get(NewUrl.getCloseLianMaiUrl2(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error(this@MicModeCtrl.tag, "closeLianMic onError: ", e)
            }

            override fun onResponse(response: ServiceResult<*>) {
                if (!response.isSuccess) {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                }
            }
        })
    }

    override fun setMicGoldSkin(roomId: String?, state: Int) {
        // Applies the gold-skin state only when roomId matches the current room's id as text, so a
        // null or other room id is ignored. roomInfo is updated before the LiveDataBus post, so
        // observers read the new value.
        if (roomId == roomSession.roomInfo.roomId.toString()) {
            roomSession.roomInfo.ifGoldSkin = state
            LiveDataBus.with("ROOM_MIC_GOLD_SKIN_CHANGE").postValue(state)
        }
    }

    /**
     * 查询连麦用户列表
     */
    override fun queryLianMaiUser(showError: Boolean) {
        // roomId and micChanges are read before the request, so the answer can be checked against
        // what changed while it was in flight.
        val roomId = roomSession.roomTicket.roomId
        val changes = micChanges
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = "" + roomId
        RetrofitManager.getInstance().get(NewUrl.getLianMaiUserUrl2(), params, object :
            RetrofitManager.MyCallBack<ServiceResult<MutableList<LianMaiUser>>>() {

            override fun onError(e: Exception) {
                L.error(this@MicModeCtrl.tag, "queryLianMaiUser onError: ", e)
                // With showError false, a network failure only produces the log line: neither the
                // error report nor the user message is sent.
                if (showError) {
                    SC.getService(IAppSvr::class.java).logCtrl
                        .reportError("errorMsg:" + e.message + " url:" + NewUrl.getLianMaiUserUrl2(), "class:MicModeCtrl,fun:queryLianMaiUser num:658")
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                }
            }

            override fun onResponse(response: ServiceResult<MutableList<LianMaiUser>>) {
                // An answer for a room the user has left since the request is dropped entirely,
                // refusals included.
                if (roomId == roomSession.roomTicket.roomId) {
                    if (response.isSuccess) {
                        // Example: the request starts with micChanges 4 and a push raises it to 5
                        // before the answer. fresh is then false, so the pushed liveGuests stay
                        // and are sent in the event.
                        val fresh = changes == micChanges
                        if (response.data != null && fresh) {
                            // An empty list clears the previous guests.
                            roomSession.roomVideoInfo.liveGuests = response.data
                        }
                        // The event carries the raw data, which may be null; an answer run after a
                        // push is older than it, so the pushed guests are shown instead.
                        CoreUtils.send(RoomEvent.OnGetLianMaiUserSuccess(if (fresh) response.data else roomSession.roomVideoInfo.liveGuests))
                    } else if (showError) {
                        CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                    }
                }
            }
        })
    }

    /**
     * 申请连麦
     */
    override fun applyLianMic(type: Int) {
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = "" + roomSession.roomTicket.roomId
        params["type"  ] =  type.toString()
        RetrofitManager.getInstance().get(
            NewUrl.getApplyLianMaiUrl2(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<*>>() {
                override fun onError(e: Exception) {
                    L.error(this@MicModeCtrl.tag, "applyLianMic onError: ", e)
                    SC.getService(IAppSvr::class.java).logCtrl
                        .reportError("errorMsg:" + e.message + " url:" + NewUrl.getApplyLianMaiUrl2(), "class:MicModeCtrl,fun:applyLianMic num:610")
                    CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getHint()))
                }

                override fun onResponse(response: ServiceResult<*>) {
                    // A success needs no action here. Code 301071 is sent as HomeEvent.OnMicBand
                    // with an empty first argument and the server message; every other refusal is
                    // sent as a CommonMessage.
                    when {
                        response.isSuccess() -> {}
                        response.code == 301071 -> {
                            CoreUtils.send(HomeEvent.OnMicBand("", response.message))
                        }
                        else -> CoreUtils.send(BellsCommonEvent.CommonMessage(response.message))
                    }
                }

            })
    }

    /** 是否开启自动上麦 */
    private fun isAutoUpMicEnabled(): Boolean {
        // autoUpMic is set by syncAutoUpMic and onRoomAutoMic; only the value 1 counts as enabled.
        return roomSession.roomVideoInfo.autoUpMic == 1
    }

    /** 是否多麦位模式（麦位数量 > 2） */
    private fun isMultiSeatType(micType: Int): Boolean {
        // 2 is the 1v1 type, so 5, 9 and 12 count as multi-seat, while 2, 1 and 0 do not.
        return micType > 2
    }

    /** 重置视频房相关状态 */
    private fun resetVideoInfo() {
        // Returns every video field written in this class to its empty value, including micType 0
        // and null liveLianMaiList and liveGuests. A caller that needs the new mic type writes it
        // afterwards, as onRoomMicModeUpdate does.
        L.info(tag, "resetVideoInfo")
        roomSession.roomVideoInfo.roomState = 0
        roomSession.roomVideoInfo.liveLianMaiList = null
        roomSession.roomVideoInfo.lianMicAvatar = ""
        roomSession.roomVideoInfo.lianMicNick = ""
        roomSession.roomVideoInfo.lianMicType = 0
        roomSession.roomVideoInfo.liveGuests = null
        roomSession.roomVideoInfo.lianMicUid = 0
        roomSession.roomVideoInfo.setIsLianMic(false)
        roomSession.roomVideoInfo.isLocalVideo = false
        roomSession.roomVideoInfo.isBanMic = false
        roomSession.roomVideoInfo.oldMicType = 0
        roomSession.roomEnterInfo.roomStateV2 = null
        roomSession.roomVideoInfo.micType = 0
    }

    /** 更新视频房连麦状态（1v1模式，单麦位） */
    private fun update1v1MicState(user: LianMaiUser) {
        L.info(
            tag, "update1v1MicState userId: ${user.uid}, micType: ${user.micStateType}, " +
                    "isMicOnOff: ${roomSession.roomVideoInfo.isMicOnOff}"
        )
        // Only the current user's own entry drives local media. For anyone else, a uid of 0
        // included, the remote audio for that uid is just unmuted.
        if (user.uid > 0 && myUid == user.uid) {
            roomSession.roomVideoInfo.isBanMic = false
            roomSession.roomVideoInfo.isLocalVideo = user.type == 1
            SC.getService(ILiveService::class.java)
                .muteRemoteAudioStream(user.uid, false)
            // type 1 counts as a video guest: video is enabled, switchRole(true) is called, and
            // the mic follows isMicOnOff.
            if (user.type == 1) {
                SC.getService(ILiveService::class.java).enableVideo(true)
                switchRole(true)
                if (roomSession.roomVideoInfo.isMicOnOff) {
                    SC.getService(ILiveService::class.java).enableMic()
                } else {
                    SC.getService(ILiveService::class.java).disableMic()
                }
            } else {
                // Without video the mic stays enabled and the role itself follows isMicOnOff, so
                // with the switch off the user gets switchRole(false) instead of a disabled mic.
                SC.getService(ILiveService::class.java).enableMic()
                switchRole(roomSession.roomVideoInfo.isMicOnOff)
            }
        } else {
            SC.getService(ILiveService::class.java)
                .muteRemoteAudioStream(user.uid, false)
        }
    }

    /** 更新视频房连麦状态（多麦位模式） */
    private fun updateMicState(user: LianMaiUser) {
        L.info(
            tag, "updateMicState userId: ${user.uid}, micType: ${user.micStateType}, " +
                    "isMicOnOff: ${roomSession.roomVideoInfo.isMicOnOff}"
        )
        // For the current user, isLocalVideo, lianMicType and colorTextVo are always copied, but
        // role and mic change only for micStateType 5 or 6; any other value leaves the media state
        // as it was.
        if (user.uid > 0 && myUid == user.uid) {
            roomSession.roomVideoInfo.isLocalVideo = user.type == 1
            roomSession.roomVideoInfo.lianMicType = user.type
            roomSession.roomVideoInfo.colorTextVo = user.colorTextVo
            // 5 clears isBanMic. A video guest gets switchRole(true) with the mic following
            // isMicOnOff; an audio guest gets the mic enabled and the role following isMicOnOff.
            if (user.micStateType == 5) {
                roomSession.roomVideoInfo.isBanMic = false
                if (user.type == 1) {
                    switchRole(true)
                    SC.getService(ILiveService::class.java).enableVideo(true)
                    if (roomSession.roomVideoInfo.isMicOnOff) {
                        SC.getService(ILiveService::class.java).enableMic()
                    } else {
                        SC.getService(ILiveService::class.java).disableMic()
                    }
                } else {
                    SC.getService(ILiveService::class.java).enableMic()
                    switchRole(roomSession.roomVideoInfo.isMicOnOff)
                }
            } else if (user.micStateType == 6) {
                // 6 sets isBanMic. A video guest keeps switchRole(true) with the mic disabled; an
                // audio guest is switched with switchRole(false).
                roomSession.roomVideoInfo.isBanMic = true
                if (user.type == 1) {
                    switchRole(true)
                    SC.getService(ILiveService::class.java).disableMic()
                } else {
                    switchRole(false)
                }
            }
        } else {
            SC.getService(ILiveService::class.java)
                .muteRemoteAudioStream(user.uid, false)
        }
    }

    /** 停止指定用户的连麦视频流 */
    fun stopLianMic(uid: Long) {
        // Used by the mode and finish handlers below for each user they take off a seat. It logs
        // and passes uid to removeUserVideo.
        L.info(tag, "stopLianMic uid: $uid")
        removeUserVideo(uid)
    }

    /** 同步自动上麦配置 */
    fun syncAutoUpMic() {
        // Fetches the auto-up-mic setting by POST, unlike the GET requests elsewhere here. Success
        // stores response.data in autoUpMic before posting it on ROOM_AUTO_MIC; failures are only
        // logged.
        val params = ParamUtil.getDefaultParam()
        params["roomId"  ] = "" + roomSession.roomTicket.roomId
        RetrofitManager.getInstance().post(
            NewUrl.getAutoUpMicUrl(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<Int>>() {
                override fun onError(e: Exception) {
                    L.error(this@MicModeCtrl.tag, "setMicState onError: ", e)
                }

                override fun onResponse(response: ServiceResult<Int>) {
                    if (response.isSuccess) {
                        roomSession.roomVideoInfo.autoUpMic = response.data
                        LiveDataBus.with("ROOM_AUTO_MIC").postValue(response.data)
                    }
                }
            })
    }

    /** 同步失败后延时重试上次麦位状态同步（最多 3 次） */
    private fun retryChangeAfterState(state: Int, type: Int, micSeat: Int) {
        L.info(
            tag, "retryChangeAfterState state: $state, type: $type, micSeat: $micSeat, " +
                    "mCount: $retryCount"
        )
        // Retries only while still in the room and with retries left. The delay is fixed at
        // posting time: retryCount 3 waits 3000 ms, 2 waits 4000 ms and 1 waits 5000 ms, and at 0
        // nothing more is scheduled.
        if (roomSession.roomEnterInfo.isEnterRoom && retryCount > 0) {
            workerHandler.postDelayed({
                updateMicSeat(state, type, micSeat)
                // The request answers later, so by the time it fails again retryCount is already
                // lowered. Three failures in a row therefore wait 3, 4 and 5 seconds.
                retryCount--
            }, 1000L * (6 - retryCount))
        }
    }

    /** 麦位状态改变后更新至服务器 */
    override fun updateMicSeat(state: Int, type: Int, micSeat: Int) {
        // A room id of 0 or below sends nothing and leaves stateSynced, lastState and lastMicSeat
        // unchanged.
        if (roomSession.roomTicket.roomId <= 0) {
            L.warn(tag, "changeAfterState roomId is 0.")
            return
        }
        // Recorded before the PK checks, so a call that stops on a missing PK room id can still be
        // replayed by onNetWorkChange.
        stateSynced = false
        lastState = state
        lastMicSeat = micSeat
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = roomSession.roomTicket.roomId.toString()
        params["state"] = state.toString() + ""
        params["micSeat"] = micSeat.toString() + ""
        params["type"] = type.toString() + ""
        // During a PK the other room is sent as pkRoomId: the originating room when this room is
        // the accepting side, otherwise the accepting room. If the chosen id is 0 or below, the
        // call stops before any request.
        if (roomSession.videoPkInfo != null && roomSession.videoPkInfo.livePkData != null) {
            if (roomSession.videoPkInfo.livePkData.acceptRoomId == roomSession.roomTicket.roomId) {
                if (roomSession.videoPkInfo.livePkData.originateRoomId <= 0) {
                    L.warn(tag, "changeAfterState originateRoomId pkRoomId is 0.")
                    return
                }
                params["pkRoomId"] = roomSession.videoPkInfo.livePkData.originateRoomId.toString()
            } else {
                if (roomSession.videoPkInfo.livePkData.acceptRoomId <= 0) {
                    L.warn(tag, "changeAfterState acceptRoomId pkRoomId is 0.")
                    return
                }
                params["pkRoomId"] = roomSession.videoPkInfo.livePkData.acceptRoomId.toString()
            }
        }
        L.infoFormat(
            tag, "changeAfterState state: %d, type: %d, micSeat: %d",
            state,
            type,
            micSeat
        )
        RetrofitManager.getInstance().get(
            NewUrl.getToggleStateUrl2(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
                override fun onError(e: Exception) {
                    L.error(this@MicModeCtrl.tag, "changeAfterState onError: ", e)
                    // Only network errors retry on the timer. A response with isSuccess false
                    // leaves stateSynced false and retryCount unchanged, and is resent only by
                    // onNetWorkChange.
                    retryChangeAfterState(state, type, micSeat)
                }

                override fun onResponse(response: ServiceResult<Any>) {
                    L.info(this@MicModeCtrl.tag, "changeAfterState onResponse: $response")
                    if (response.isSuccess()) {
                        // Success restores the full three retries for the next failure.
                        retryCount = 3
                        stateSynced = true
                    }
                }
            })
    }

    /** 网络变化时补偿上次未成功的麦位状态同步 */
    @Subscribe
    fun onNetWorkChange(event: ConnectEvent.OnNetWorkChange) {
        // Only the room owner replays, and always with type 1 rather than the type of the failed
        // call.
        if (!stateSynced && isOwner(myUid)) {
            updateMicSeat(lastState, 1, lastMicSeat)
        }
    }

    /** 房间麦位变更（上下麦、静音等） */
    @Subscribe
    fun onRoomMicChangeInfo(event: RoomMicChangeInfo) {
        L.info(tag, "onRoomMicModeInfoUpdate info: $event")
        // Events for another room are ignored and do not count as a push for queryLianMaiUser.
        if (event.roomId != getRoomId()) return
        // Counted before the guests are replaced below, so a list query already in flight will not
        // overwrite them.
        micChanges++

        roomSession.roomVideoInfo.micType = event.roomMicType
        roomSession.roomInfo.micUid2Charm = event.micUid2Charm

        // 更新等待列表
        val lianMaiUsers = event.lianMaiUsers
        // An empty or null waiting list only zeroes the waiting count and flag; liveGuests keeps
        // its previous value.
        if (ListUtils.isListEmpty(lianMaiUsers)) {
            roomSession.roomEnterInfo.roomStateV2?.waitingLianMaiNumber = 0
            roomSession.roomEnterInfo.roomStateV2?.hasWaitingLianMai = false
        } else {
            lianMaiUsers?.let {
                roomSession.roomVideoInfo.liveGuests = it
                // With auto up-mic on, the queue is not shown as waiting, so count and flag are
                // zeroed even though liveGuests was replaced.
                if (isAutoUpMicEnabled()) {
                    roomSession.roomEnterInfo.roomStateV2?.waitingLianMaiNumber = 0
                    roomSession.roomEnterInfo.roomStateV2?.hasWaitingLianMai = false
                } else {
                    // Otherwise the count is the list size, and hasWaitingLianMai is true only
                    // when the current user is in the list.
                    roomSession.roomEnterInfo.roomStateV2?.waitingLianMaiNumber = it.size
                    roomSession.roomEnterInfo.roomStateV2?.hasWaitingLianMai = false
                    roomSession.roomEnterInfo.roomStateV2?.let { roomStateV2 ->
                        for (user in it) {
                            if (user.uid == myUid) {
                                roomStateV2.hasWaitingLianMai = true
                                break
                            }
                        }
                    }
                }
            }
        }

        // 处理具体麦位变更
        event.updateUser?.let { updateUser ->
            L.info(tag, "onVideoUserWaitUpdate type: ${updateUser.type}, " +
                    "state: ${updateUser.state}, index: ${updateUser.index}")
            roomSession.roomVideoInfo.lianMicType = updateUser.type
            // Filled from the event, so listeners of OnLianMaiUserUpdate2 get the mode along with
            // the change.
            updateUser.roomMicType = event.roomMicType

            // 从等待列表移除
            val liveGuests = roomSession.roomVideoInfo.liveGuests
            // A user named in the update leaves the queue. Only the first entry with that uid is
            // removed, and the break right after the removal keeps the loop from touching the
            // changed list.
            if (!ListUtils.isListEmpty(liveGuests)) {
                for (item in liveGuests) {
                    if (item.uid == updateUser.uid) {
                        liveGuests.remove(item)
                        break
                    }
                }
            }

            // 更新麦位数据
            val liveLianMaiList = roomSession.roomVideoInfo.liveLianMaiList
            val micType = event.roomMicType
            // Multi-seat positions use the seat index plus one, because position 0 holds the owner
            // entry added by onRoomMicModeUpdate. In 1v1 mode the list holds only the guest at
            // position 0.
            when (updateUser.updateType) {
                // 上麦
                1 -> {
                    // Without the RECORD_AUDIO permission, isMicOnOff is forced off before the
                    // state is applied, so the update methods below choose a disabled mic or
                    // switchRole(false).
                    if (!XXPermissions.isGranted(
                            BaseApp.gContext,
                            listOf("android.permission.RECORD_AUDIO")
                        )) {
                        roomSession.roomVideoInfo.isMicOnOff = false
                    }
                    if (isMultiSeatType(micType)) {
                        liveLianMaiList[updateUser.index + 1] = updateUser
                        updateMicState(updateUser)
                    } else {
                        // In 1v1 mode the list is reset to just this guest and the lianMic fields
                        // mirror it, so readers of lianMicUid, lianMicNick or lianMicAvatar see
                        // the new guest.
                        liveLianMaiList.clear()
                        liveLianMaiList.add(updateUser)
                        roomSession.roomVideoInfo.lianMicUid = updateUser.uid
                        roomSession.roomVideoInfo.lianMicAvatar = updateUser.avatar
                        roomSession.roomVideoInfo.lianMicNick = updateUser.nick
                        roomSession.roomVideoInfo.colorTextVo = updateUser.colorTextVo
                        roomSession.roomVideoInfo.setIsLianMic(true)
                        update1v1MicState(updateUser)
                    }
                }
                // 下麦
                2, 200 -> {
                    // The leaving user's video is stopped first, in every mode.
                    stopLianMic(updateUser.uid)
                    if (isMultiSeatType(micType)) {
                        // The seat keeps its state fields and nick but gets a fresh LianMaiUser,
                        // so the leaving user's uid, avatar and type are not carried over.
                        val changeUser = LianMaiUser().apply {
                            micStateType = updateUser.micStateType
                            seatStateType = updateUser.seatStateType
                            lianMaiState = updateUser.lianMaiState
                            index = updateUser.index
                            updateType = updateUser.updateType
                            nick = updateUser.nick
                        }
                        liveLianMaiList[updateUser.index + 1] = changeUser
                    } else {
                        // In 1v1 mode the whole list is cleared and roomState, the lianMic flag
                        // and lianMicUid are reset, while lianMicNick and lianMicAvatar are left
                        // as they were.
                        liveLianMaiList.clear()
                        roomSession.roomVideoInfo.roomState = 0
                        roomSession.roomVideoInfo.setIsLianMic(false)
                        roomSession.roomVideoInfo.lianMicUid = 0
                    }
                    // Only 200 adds the R.string.i toast, and only on the removed user's own
                    // device.
                    if (updateUser.updateType == 200
                        && updateUser.uid == myUid
                    ) {
                        BellToast.showToast(ResUtils.getText(R.string.i))
                    }
                }
                // 麦位状态变更
                3, 4 -> {
                    // Outside multi-seat mode, a seat state change edits the single entry at
                    // position 0 and changes no media.
                    if (!isMultiSeatType(micType)) {
                        if (ListUtils.isListEmpty(liveLianMaiList)) {
                            val changeUser = LianMaiUser().apply {
                                micStateType = updateUser.micStateType
                                seatStateType = updateUser.seatStateType
                                lianMaiState = updateUser.lianMaiState
                                index = updateUser.index
                                updateType = updateUser.updateType
                                nick = updateUser.nick
                            }
                            liveLianMaiList[0] = changeUser
                        } else {
                            // The existing entry keeps its uid, avatar and type; only the state
                            // fields, updateType and nick are copied.
                            val firstUser = liveLianMaiList[0]
                            firstUser.micStateType = updateUser.micStateType
                            firstUser.seatStateType = updateUser.seatStateType
                            firstUser.lianMaiState = updateUser.lianMaiState
                            firstUser.updateType = updateUser.updateType
                            firstUser.nick = updateUser.nick
                        }
                    } else {
                        liveLianMaiList[updateUser.index + 1] = updateUser
                        updateMicState(updateUser)
                    }
                }
                // 麦克风开关
                5, 6 -> {
                    // The stored seat is updated in place. Its uid and type are copied back into
                    // updateUser, so the myUid check and OnLianMaiUserUpdate2 below refer to the
                    // seated user.
                    val changeUser = liveLianMaiList[updateUser.index + 1]
                    changeUser.micStateType = updateUser.micStateType
                    updateUser.uid = changeUser.uid
                    updateUser.type = changeUser.type
                    updateMicState(changeUser)
                }
                // 关闭视频
                110 -> {
                    // Video off: the seat is replaced and the state methods run first; then the
                    // current user's local video, or the other user's remote video, is removed.
                    if (isMultiSeatType(micType)) {
                        liveLianMaiList[updateUser.index + 1] = updateUser
                        updateMicState(updateUser)
                    } else {
                        liveLianMaiList[0] = updateUser
                        update1v1MicState(updateUser)
                    }
                    if (updateUser.uid == myUid) {
                        SC.getService(ILiveService::class.java).removeLocalVideo()
                        // Cleared after update1v1MicState or updateMicState, which may have set it
                        // from type.
                        roomSession.roomVideoInfo.isLocalVideo = false
                    } else {
                        SC.getService(ILiveService::class.java)
                            .removeRemoteVideo(updateUser.uid.toInt(), true)
                    }
                }
                // 开启视频
                111 -> {
                    if (isMultiSeatType(micType)) {
                        liveLianMaiList[updateUser.index + 1] = updateUser
                        updateMicState(updateUser)
                    } else {
                        liveLianMaiList[0] = updateUser
                        update1v1MicState(updateUser)
                    }
                    // Video on only raises isLocalVideo for the current user; enabling video is
                    // left to the state methods called just above.
                    if (updateUser.uid == myUid) {
                        roomSession.roomVideoInfo.isLocalVideo = true
                    }
                }
                else -> {}
            }

            // 自身变更时刷新
            if (updateUser.uid == myUid) {
                // The encoder settings are chosen again here only for changes to the current user's own
                // seat.
                SC.getService(IRoomService::class.java).roomBasicMgr.getVideoCtrl().updateLiveQuality()
            }
            // Sent for each update, after the local state and media have been changed.
            CoreUtils.send(RoomEvent.OnLianMaiUserUpdate2(updateUser))
        }
        // Goes out for every event of the current room, also when no seat changed.
        CoreUtils.send(RoomEvent.OnLianMaiUserWaitUpdate())
    }

    /** 房间麦位模式整体更新 */
    @Subscribe
    fun onRoomMicModeUpdate(event: RoomMicModeUpdate) {
        L.info(
            tag,
            "onRoomMicUpdate newMicType: ${event.micType}, oldMicType: ${event.micTypeOld}, " +
                    "update: $event"
        )
        // Another room's mode change is ignored before anything is written.
        if (event.roomId != getRoomId()) return

        // oldMicType and micUid2Charm are stored for every mode; micType itself is written only
        // after the branches.
        roomSession.roomVideoInfo.oldMicType = event.micTypeOld
        roomSession.roomInfo.micUid2Charm = event.micUid2Charm
        val micTypeOld = event.micTypeOld

        when {
            // 多麦位模式（麦位数量 > 2）
            event.micType > 2 -> {
                if (roomSession.roomEnterInfo.roomStateV2 == null
                    || roomSession.roomEnterInfo.roomStateV2.micStateVo == null
                ) {
                    val roomState = RoomMicState().apply {
                        micType = event.micType
                        maiWeiUsers = event.maiWeiUsers
                    }
                    roomSession.roomEnterInfo.roomStateV2.micStateVo = roomState
                } else {
                    // 麦位缩减：下掉多余用户
                    if (micTypeOld > event.micType) {
                        for ((index, user) in roomSession.roomVideoInfo.liveLianMaiList.withIndex()) {
                            if (index >= event.micType && user.uid > 0) {
                                stopLianMic(user.uid)
                            }
                        }
                    }
                }
                roomSession.roomVideoInfo.roomState = 3
                // The pushed seat list replaces the old one, and the owner entry built from
                // roomInfo is put in front with index -1. This makes seat i sit at position i+1
                // for onRoomMicChangeInfo.
                roomSession.roomVideoInfo.liveLianMaiList = event.maiWeiUsers

                // 在列表首位插入主位用户（index 为 -1）
                val ownerUser = LianMaiUser().apply {
                    avatar = roomInfo.avatar
                    uid = roomInfo.uid
                    index = -1
                    nick = roomInfo.nick
                    userNo = roomInfo.userNo
                    updateType = 1
                    type = 1
                    medals = roomInfo.medals
                }
                ownerUser.colorTextVo = userInfo?.colorTextVo
                roomSession.roomVideoInfo.liveLianMaiList.add(0, ownerUser)
            }
            // 1v1 模式
            event.micType == 2 -> {
                val liveLianMaiList = roomSession.roomVideoInfo.liveLianMaiList
                roomSession.roomVideoInfo.roomState = 3
                roomSession.roomVideoInfo.isBanMic = false
                L.info(tag, "onRoomMicUpdate maiWeiUsers: ${event.maiWeiUsers}")
                // With no guest, the lianMic fields are cleared, and if this device was sending
                // video its own stream is stopped; liveLianMaiList itself is left unchanged.
                if (ListUtils.isListEmpty(event.maiWeiUsers)) {
                    roomSession.roomVideoInfo.lianMicUid = 0
                    roomSession.roomVideoInfo.lianMicType = 0
                    roomSession.roomVideoInfo.lianMicAvatar = ""
                    roomSession.roomVideoInfo.lianMicNick = ""
                    if (roomSession.roomVideoInfo.isLocalVideo) {
                        stopLianMic(myUid)
                        roomSession.roomVideoInfo.isLocalVideo = false
                    }
                } else {
                    // Only the first pushed user is used. Every other listed user apart from the
                    // owner and this guest has its video stopped before the list is reset to just
                    // the guest.
                    val user = event.maiWeiUsers[0]
                    if (!ListUtils.isListEmpty(liveLianMaiList)) {
                        for (item in liveLianMaiList) {
                            if (item.uid > 0
                                && item.uid != ownerUid
                                && item.uid != user.uid
                            ) {
                                stopLianMic(item.uid)
                            }
                        }
                    }
                    liveLianMaiList.clear()
                    liveLianMaiList.add(user)

                    roomSession.roomVideoInfo.lianMicUid = user.uid
                    roomSession.roomVideoInfo.lianMicType = user.type
                    roomSession.roomVideoInfo.lianMicAvatar = user.avatar
                    roomSession.roomVideoInfo.lianMicNick = user.nick
                    roomSession.roomVideoInfo.colorTextVo = user.colorTextVo
                    // When the guest is the current user, the full 1v1 media setup runs; for
                    // anyone else only their audio is unmuted.
                    if (user.uid == myUid) {
                        update1v1MicState(user)
                    } else {
                        // 取消对方音频流的静音
                        SC.getService(ILiveService::class.java)
                            .muteRemoteAudioStream(user.uid, false)
                    }
                }
            }
            // 其余模式：结束所有连麦并重置视频状态
            else -> {
                // Any other mic type ends all calls: every listed user except the owner is
                // stopped, the list is cleared, and all video fields are reset.
                val liveLianMaiList = roomSession.roomVideoInfo.liveLianMaiList
                if (!ListUtils.isListEmpty(liveLianMaiList)) {
                    for (item in liveLianMaiList) {
                        if (item.uid > 0 && item.uid != ownerUid) {
                            stopLianMic(item.uid)
                        }
                    }
                }
                // The old list object is emptied before resetVideoInfo drops the reference to it.
                roomSession.roomVideoInfo.liveLianMaiList.clear()
                resetVideoInfo()
                SC.getService(IRoomService::class.java).roomBasicMgr.getVideoCtrl().updateLiveQuality()
            }
        }

        // Written after the branches, so the zero set by resetVideoInfo is replaced by the new
        // type before quality is recomputed and OnRoomModeUpdate goes out.
        roomSession.roomVideoInfo.micType = event.micType
        SC.getService(IRoomService::class.java).roomBasicMgr.getVideoCtrl().updateLiveQuality()
        CoreUtils.send(RoomEvent.OnRoomModeUpdate())
    }

    /** 房间 IM 信息返回后，若为视频房则同步自动上麦配置 */
    override fun onIMInfo(info: RoomIMInfo) {
        // super runs first; only a video room then fetches the auto-up-mic setting.
        super.onIMInfo(info)
        if (info.roomInfo.isVideoRoom) {
            syncAutoUpMic()
        }
    }

    /** 连麦视频全部结束 */
    @Subscribe
    fun onFinishAllVideoV2(finish: ConnectEvent.OnFinishAllVideoV2?) {
        // Unlike the mode change, every listed user with a uid above 0 is stopped here, the owner
        // included, before all video fields are reset.
        val list = roomSession.roomVideoInfo.liveLianMaiList
        if (!ListUtils.isListEmpty(list)) {
            for (item in list) {
                if (item.uid > 0) {
                    stopLianMic(item.uid)
                }
            }
        }
        resetVideoInfo()
        SC.getService(IRoomService::class.java).roomBasicMgr.getVideoCtrl().updateLiveQuality()
        L.info(tag, "onFinishAllVideo")
        CoreUtils.send(RoomEvent.OnMultipleVideoFinish())
    }

    /** 房间自动上麦事件 */
    @Subscribe
    fun onRoomAutoMic(event: RoomAutoMic) {
        // A pushed setting takes the same path as a syncAutoUpMic answer: it is stored in
        // autoUpMic, then posted on ROOM_AUTO_MIC.
        roomSession.roomVideoInfo.autoUpMic = event.autoUpMic
        LiveDataBus.with("ROOM_AUTO_MIC").postValue(event.autoUpMic)
    }

    /** 进房事件：同步彩色文字配置 */
    @Subscribe
    fun onRoomEnterInfo(event: RoomEnterEvent) {
        // A null colorTextVo leaves the stored one in place.
        if (event.colorTextVo != null && roomSession?.roomInfo != null) {
            roomSession.roomInfo.colorTextVo = event.colorTextVo
        }
    }

    override fun release() {
        // Nothing of this class's own is released; retryCount, lastState, lastMicSeat and
        // stateSynced keep their values.
        super.release()
    }
}
