/*
 * Builds request maps for creating a room, opening a room, adding a cover and fetching audio info
 * and banners, and sends them through the repository's launch helpers to RoomApiService. Each
 * result lands in one of the LiveData fields declared at the top. createRoom and openRoom follow
 * the same path: on success they post their payload, and on failure with code 301070 and a
 * non-null message they post a DynamicWarningData instead. The remaining methods pass straight
 * through to the room and live services obtained from SC for the preview video, camera, role and
 * beauty config.
 */
package com.jaldavia.room.create

import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.im.custom.bean.message.DynamicWarningData
import com.base.http.api.AC
import com.base.http.model.BaseResponse
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.room.RoomAction
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.service.api.room.bean.OpenRoom
import com.jaldavia.service.api.room.bean.RoomBannerRsp
import com.jaldavia.service.api.room.bean.RoomCreateData
import com.jaldavia.service.api.room.bean.RoomCreateInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

class  RoomCreateVM : BaseViewModel<BaseRepository>() {

    /**
     * Filled by queryAudioInfo through launchWithLiveData.
     */
    val createInfo = MutableLiveData<RoomCreateInfo>()
    /**
     * Posted only when createRoom succeeds.
     */
    val roomCreateData = MutableLiveData<RoomCreateData>()
    /**
     * Posted only when openRoom succeeds.
     */
    val openRoom = MutableLiveData<OpenRoom>()
    /**
     * Filled by addCover through launchWithLiveDataAndApiCode.
     */
    var coverInfo = MutableLiveData<LiveCoverInfo>()
    /**
     * Shared by createRoom and openRoom, and posted only on the 301070 failure path.
     */
    val dynamicWarning = MutableLiveData<DynamicWarningData>()
    /**
     * Filled by queryBanner.
     */
    val banner = MutableLiveData<RoomBannerRsp>()


    /**
     * 直播间封面
     */
    fun addCover(cover: String, type: Int, callType: Int, gifUrl: String = "") {
        mRepository.launchWithLiveDataAndApiCode({
            // The map is built inside the launched block, so the roomId is read from the room
            // session when the request runs, not when addCover is called.
            val map = ParamUtil.getDefaultParam()!!
            map.put("cover", cover)
            map.put("type", type.toString())
            map.put("roomId", SC.getService(IRoomService::class.java).roomSession.getRoomInfo().roomId.toString())
            map.put("callType", callType.toString())
            // With the default empty gifUrl, the key is left out of the request entirely.
            if (!TextUtils.isEmpty(gifUrl)) map.put("gifUrl", gifUrl)
            AC.get(RoomApiService::class.java).insertRoomCover(ParamUtil.getHeaders(), map)
        }, coverInfo, 111)
    }

    fun checkAndDownloadBeauty() {
        // If this state equals 2, the method does nothing.
        val state = downloadState2
        L.m("RoomCreateVM", "checkAndDownloadBeauty state: $state")
        if (state != 2) {
            // When config is not yet loaded, this call only asks for a sensitive-config update. No
            // download happens, so a later call is needed to start it.
            if (SC.getService(IAppSvr::class.java).configCtrl.isConfigLoaded()) {
                downloadBeauty()
            } else {
                SC.getService(IAppSvr::class.java).configCtrl.updateSensitive()
            }
        }
    }

    fun createRoom(
        title: String?,
        type: Int,
        tagId: Int,
        audioModeType: Int,
        password: String?,
        cover: String?,
        coverId: Int,
        bgId: Long,
        isNotifyFan : Int,
        ticket: Long
    ) {
        // Unlike addCover, the map is filled at call time, before launching. title and password
        // are put even when they are null.
        val map = ParamUtil.getDefaultParam()!!
        map.put("title", title)
        map.put("type", type.toString())
        map.put("tagId", tagId.toString())
        map.put("password", password)
        map.put("audioModeType", audioModeType.toString())
        map.put("coverId", coverId.toString())
        map.put("bgId", bgId.toString())
        if (!TextUtils.isEmpty(cover)) {
            map.put("cover", cover)
        }
        map["isNotifyFan"] = "$isNotifyFan"
        // The ticket argument is sent only for type 1 and is ignored for every other type.
        if (type == 1) {
            map.put("ticket", ticket.toString())
        }
        mRepository.launchWithApiCode({
            val response = AC.get(RoomApiService::class.java).createRoom(ParamUtil.getHeaders(), map)
            if (response.isSuccess) {
                roomCreateData.postValue(response.data)
            }else{
                // The warning carries response.data?.schemeRoute, so it still posts with a null
                // route when the failed response has no data.
                if(response.code==301070 && response.message!=null)
                    dynamicWarning.postValue(DynamicWarningData(response.message,response.data?.schemeRoute))
            }
            // The response is returned so that launchWithApiCode receives its code.
            response
        }, 111)
    }

    /**
     * Read fresh from videoCtrl on each access.
     */
    val videoStreamState: Int
        get() = SC.getService(IRoomService::class.java).roomBasicMgr.videoCtrl.getLocalRtcType()

    fun leaveAndInitManager(type: Int) {
        // The leave actions are sent only when the session holds a positive roomId. initManager
        // runs either way, after them.
        if (SC.getService(IRoomService::class.java).roomSession.getRoomInfo().roomId > 0L) {
            CoreUtils.send(RoomAction.OnLeaveRoom())
            CoreUtils.send(CommonAction.OnLeaveRoom())
        }
        SC.getService(ILiveService::class.java).initManager(type)
    }

    fun openRoom(
        entranceType: Int,
        type: Int,
        roomId: Long,
        tagId: Int,
        title: String,
        cover: String,
        coverId: String,
        customizeBg: Int,
        bgId: Long,
        ticket: Long
    ) {
        val map = ParamUtil.getDefaultParam()!!
        map.put("entranceType", entranceType.toString())
        map.put("type", type.toString())
        map.put("tagId", tagId.toString())//标签Id
        map.put("title", title)//房间标题
        map.put("cover", cover)//房间封面
        map.put("coverId", coverId)//封面类型
        map.put("roomId", roomId.toString())//房间id
        map.put("bgId", bgId.toString())// 房间皮肤
        // A negative customizeBg leaves the key out. For example, -1 omits it and 0 sends "0".
        if (customizeBg >= 0)
            map.put("customizeBg", customizeBg.toString())// 自定义皮肤id
        // The uid comes from the current user profile at call time.
        map.put("uid", SC.getService(IUserService::class.java).profile.getUserInfo().getUid().toString())
        if (type == 1) {
            map.put("ticket", ticket.toString())
        }
        mRepository.launchWithApiCode({
            val response: BaseResponse<OpenRoom> = AC.get(RoomApiService::class.java).openRoom(ParamUtil.getHeaders(), map)
            if (response.isSuccess) {
                openRoom.postValue(response.data)
            } else {
                if (response.code == 301070 && response.message != null)
                    dynamicWarning.postValue(DynamicWarningData(response.message, response.data?.schemeRoute))
            }
            response
        }, 111)
    }

    fun queryAudioInfo() {
        // Unlike create and open, there is no !! on the default params here, and no API-code
        // handling is requested.
        mRepository.launchWithLiveData( {
            val map = ParamUtil.getDefaultParam()
            AC.get(RoomApiService::class.java).getAudioOpenRoomInfo(ParamUtil.getHeaders(), map)
        }, createInfo)
    }

    fun queryBanner() {
        mRepository.launchWithLiveData( {
            val map = ParamUtil.getDefaultParam()
            AC.get(RoomApiService::class.java).getRoomBanner(ParamUtil.getHeaders(), map)
        }, banner)

    }


    fun resetVideoCtrl() {
        // Despite the method name, this only calls queryRoomTag on videoCtrl.
        SC.getService(IRoomService::class.java).roomBasicMgr.videoCtrl.queryRoomTag()
    }

    fun releaseRoomManager() {
        // This only calls queryVideoRoomInfo on roomBasicMgr.
        SC.getService(IRoomService::class.java).roomBasicMgr.queryVideoRoomInfo()
    }

    fun releaseLocalVideo() {
        // The local video is removed before beauty is released.
        SC.getService(ILiveService::class.java).removeLocalVideo()
        SC.getService(ILiveService::class.java).releaseBeauty()
    }

    fun downloadBeauty() {
        SC.getService(ILiveService::class.java).downloadBeautyConfig(true)
    }

    fun updateRoomVideo(roomId: String, value: Long, clean: Boolean) {
        // The safe-call chain means a null service, manager or videoCtrl turns this into a silent
        // no-op.
        SC.getService(IRoomService::class.java)?.roomBasicMgr?.videoCtrl?.setCharmTarget(roomId, value, clean)
    }

    fun setupLocalVideo2(view: ViewGroup, uid: Int) {
        SC.getService(ILiveService::class.java).setupLocalVideo(view, uid)
    }

    fun switchCamera2() {
        SC.getService(ILiveService::class.java).switchCamera()
    }

    fun switchRole2(state: Boolean) {
       SC.getService(ILiveService::class.java).switchRole(state)
    }

    val downloadState2: Int
        get() = SC.getService(ILiveService::class.java).downloadState

}
