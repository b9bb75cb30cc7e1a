/*
 * Backs the room greeting screen. It requests the greeting config and a paged greeting list over
 * HTTP into two LiveData holders, and it answers role and room-type questions from the current
 * room session. Each load method builds the default parameters plus the ticket's room id, then
 * hands quickLaunch a block that sets the call on the DSL; the list request also sets an error
 * handler. Inviting to a mic and saying hi are passed to the room service's controllers.
 */
package com.jaldavia.room.hi

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.model.BaseResponse
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.room.R
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.RoomHiConfig
import com.jaldavia.service.api.room.bean.RoomHiInfo

class RoomHiVM : CommonViewModel() {

    /**
     * Holds the greeting list result; when a list request fails it receives an empty RoomHiInfo
     * instead of keeping its old value.
     */
    private val hiInfo = MutableLiveData<RoomHiInfo>()

    private val hiConfig = MutableLiveData<RoomHiConfig>()

    /**
     * 请求hi配置
     */
    private fun queryConfig(map: MutableMap<String, String?>, dsl: SuspendDsl<BaseResponse<RoomHiConfig>>) {
        // Only the call is set here, with no error handler, so a failed config request leaves
        // hiConfig as it was.
        dsl.setCallValidated {
            AC.get(RoomApiService::class.java)
                .getHiConfig(ParamUtil.getHeaders(), map)
        }
    }

    /**
     * 请求hi列表
     */
    private fun queryHiList(map: MutableMap<String, String?>, dsl: SuspendDsl<BaseResponse<RoomHiInfo>>) {
        dsl.setCallValidated {
            AC.get(RoomApiService::class.java)
                .getHiList(ParamUtil.getHeaders(), map)
        }
        dsl.setOnError { onQueryHiListError(it) }
    }

    private fun onQueryHiListError(it: Throwable) {
        // Observers still get a value on failure, so a waiting list can show an empty state.
        hiInfo.value = RoomHiInfo()
    }

    /**
     * 获取hi配置
     */
    fun getHiConfigLiveData() = hiConfig

    /**
     * 获取hi信息
     */
    fun getHiInfoLiveData() = hiInfo

    /**
     * 获取当前房间id
     */
    fun currentRoomId(): Long {
        val infoRoomId: Long =
            SC.get(IRoomService::class.java).roomSession.roomInfo.roomId
        val roomSession = SC.get(IRoomService::class.java).roomSession
        // Prefers the room id from roomInfo when it is positive, otherwise falls back to the
        // ticket's; for example, a roomInfo id of 0 and a ticket id of 123 give 123.
        return if (infoRoomId > 0) {
            roomSession.roomInfo.roomId
        } else {
            roomSession.roomTicket.roomId
        }
    }

    /**
     * 房间类型
     */
    fun roomTypeName(): String {
        return if (SC.get(IRoomService::class.java)
                .roomSession.roomInfo.isVideoRoom
        ) "视频" else "语音"
    }

    /**
     * 邀请上麦
     */
    fun inviteToMic(uid: Long) {
        val roomService = SC.get(IRoomService::class.java)
        // Video rooms invite by uid string through the video controller; other rooms must first
        // find a free open chair index.
        if (roomService.roomSession.roomInfo.isVideoRoom) {
            roomService.roomBasicMgr.videoCtrl.inviteUpMic(uid.toString())
        } else {
            val index: Int =
                roomService.roomBasicMgr.chairCtrl.getEmptyOpenChairIndex()
            // -2: 没有可用的麦位
            if (index == -2) {
                BellToast.showToast(ResUtils.getString(R.string.room_no_free_chair))
                return
            }
            roomService.roomBasicMgr.chairCtrl.inviteToChair(uid, index)
        }
    }

    /**
     * 当前人是否是管理员
     */
    fun isSelfAdmin(): Boolean {
        return SC.get(IRoomService::class.java)
            .roomSession.settingInfo.isSelfAdmin()
    }

    /**
     * 当前人是否是主持人
     */
    fun isSelfHost(): Boolean {
        return SC.get(IRoomService::class.java)
            .roomSession.settingInfo.isSelfHost()
    }

    /**
     * 当前人是否是房主
     */
    fun isRoomOwner(): Boolean {
        return SC.get(IRoomService::class.java)
            .roomSession.masterInfo.isRoomOwner
    }

    /**
     * 加载打招呼配置
     */
    fun loadHiConfig() {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        // Takes the room id from the ticket directly rather than through currentRoomId().
        param["roomId"] =
            SC.get(IRoomService::class.java).roomSession.roomTicket.roomId.toString()
        this.quickLaunch(this.hiConfig) {
            this@RoomHiVM.queryConfig(param, this)
        }
    }

    /**
     * 加载打招呼列表
     */
    fun loadHiList(pageNum: Int) {
        val param: MutableMap<String, String?> = ParamUtil.getDefaultParam()
        // This class keeps no page counter, so the caller chooses which page to request.
        param["pageNum"] = pageNum.toString()
        param["roomId"] =
            SC.get(IRoomService::class.java).roomSession.roomTicket.roomId.toString()
        this.quickLaunch(hiInfo) {
            this@RoomHiVM.queryHiList(param, this)
        }
    }

    /**
     * 打招呼
     */
    fun sayHi(uid: Long) {
        SC.get(IRoomService::class.java)
            .roomBasicMgr.userListCtrl.sayHi(uid)
    }
}
