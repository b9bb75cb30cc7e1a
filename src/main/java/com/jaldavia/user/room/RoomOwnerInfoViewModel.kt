/*
 * Loads a room owner's level basic info and level rank list, and answers checks about the room the
 * user is currently in. Each fetch passes a block that calls UserApiService, plus its target
 * LiveData, to the repository's launchWithLiveData. Private MutableLiveData fields hold the
 * results, and getter methods expose them. The room checks read the room session from SC again on
 * every call.
 */
package com.jaldavia.user.room

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.RoomLevelRankRsp
import com.jaldavia.service.api.user.bean.RoomOwnerBasicInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class RoomOwnerInfoViewModel : BaseViewModel<BaseRepository>(){

    //等级基础信息 用户中心
    private val basicInfoData = MutableLiveData<RoomOwnerBasicInfo>()
    //等级特权列表 用户中心
    private val levelListData = MutableLiveData<RoomLevelRankRsp>()

    fun getRoomLevelBasicInfo(roomId:String){
        // Both fetches send the same headers and default params, with roomId added, and differ
        // only in endpoint and target LiveData.
        mRepository.launchWithLiveData(
            block = {
                AC.getService(UserApiService::class.java).getRoomOwnerBasicInfo(
                    NewUrl.getRoomOwnerUserBasicInfoUrl(),
                    ParamUtil.getHeaders(),
                    ParamUtil.getDefaultParam().apply {
                        put("roomId",roomId)
                    })
            },
            liveData = basicInfoData
        )
    }

    fun getRoomLevelList(roomId: String){
        mRepository.launchWithLiveData(
            block = {
                AC.getService(UserApiService::class.java).getRoomLevelRank(
                    NewUrl.getRoomOwnerRankListUrl(),
                    ParamUtil.getHeaders(),
                    ParamUtil.getDefaultParam().apply {
                        put("roomId",roomId)
                    }
                )
            },
            liveData = levelListData
        )
    }

    /**
     * Returns the mutable LiveData itself, so callers could also set values on it.
     */
    fun getRoomLevelListData() = levelListData
    fun getRoomLevelBasicData() = basicInfoData

    fun getCurrentUid():Long{
        // Returns 0 when the service, profile or user info is null, so isAdmin then checks uid 0.
        return SC.getService(IUserService::class.java)?.getProfile()?.getUserInfo()?.getUid()?:0
    }

    //判断房间是否有密码
    fun hasRoomPassword():Boolean{
        // A null or empty roomPwd counts as no password.
        return !TextUtils.isEmpty(SC.getService(IRoomService::class.java).getRoomSession().getRoomInfo().roomPwd)
    }

    //判断是否是管理员
    fun isAdmin():Boolean{
        val settingInfo = SC.getService(IRoomService::class.java).getRoomSession().getSettingInfo()
        // Short-circuits on the first admin role that matches.
        return settingInfo.isRoomAdmin(getCurrentUid())
                || settingInfo.isGuildAdmin(getCurrentUid())
                || settingInfo.isOfficialAdmin(getCurrentUid())
    }

    //判断当前房间是否为视频房（门票只在视频房显示）
    fun canShowTicket(): Boolean {
        return SC.getService(IRoomService::class.java).getRoomSession().getRoomInfo().isVideoRoom()
    }

    //判断当前房间是否设置了门票
    fun hasTicket(): Boolean {
        // Only a positive ticket counts as set, so 0 means no ticket.
        return SC.getService(IRoomService::class.java).getRoomSession().getRoomInfo().ticket > 0L
    }

}
