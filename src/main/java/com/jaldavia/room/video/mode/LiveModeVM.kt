/*
 * Exposes the room's video mic state and forwards seat actions for the live mode screens. Its
 * read-only properties pull fresh values from roomSession2 on each access. Its action methods hand
 * off to the mic mode or settings controllers of roomBasicMgr2. Only updateAutoUpMic makes its own
 * HTTP request, through mRepository.
 */
package com.jaldavia.room.video.mode

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.room.RoomBaseVM
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.LianMaiUser
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.jaldavia.ui.mvvm.BaseRepository

class LiveModeVM : RoomBaseVM<BaseRepository>()
{

    /**
     * Read from roomSession2 on every access; nothing is cached.
     */
    val autoUpMic: Int
        get() = roomSession2.getRoomVideoInfo().autoUpMic


    fun getLiveLianMaiList(): MutableList<LianMaiUser> = roomSession2.getRoomVideoInfo().liveLianMaiList

    val micColumnCount: Int
        get() = if (micType == 12) 4 else 3
    val micType: Int
        get() = roomSession2.getRoomVideoInfo().micType

    fun lockMicUser(uid: Long)
    {
        roomBasicMgr2.getMicModeCtrl().rejectLianMic(uid)
    }

    fun removeMicUser(uid: Long)
    {
        roomBasicMgr2.getMicModeCtrl().cancelLianMic(uid)
    }

    fun queryLianMaiUser()
    {
        roomBasicMgr2.getMicModeCtrl().queryLianMaiUser(true)
    }

    fun stopLianMai()
    {
        roomBasicMgr2.getMicModeCtrl().closeLianMic()
    }

    fun toggleLianMaiSwitch()
    {
        val roomSettingBean = RoomSettingBean()
        // Flips the stored switch: 1 becomes 0, and any other value becomes 1. Only this field is
        // set on the new RoomSettingBean.
        roomSettingBean.lianMaiSwitch = if (roomSession2.getRoomInfo().lianMaiSwitch == 1) 0 else 1
        roomBasicMgr2.getSettingCtrl().saveRoomSetting(roomSettingBean)
    }

    fun updateAutoUpMic(type: Int)
    {
        val defaultParam = ParamUtil.getDefaultParam()
        // The form carries modelType and roomId, and the response is delivered into updateResult.
        defaultParam!!.put("modelType", type.toString())
        defaultParam.put("roomId", roomSession2.getRoomInfo().roomId.toString())
        mRepository.launchWithLiveData({
            AC.create(RoomApiService::class.java).submitFormToUrl(
                NewUrl.getUpdateAutoUpMicUrl(), ParamUtil.getHeaders(), defaultParam)
        }, updateResult)
    }

    fun changeMicMode(count: Int)
    {
        // LiveModeDialog passes 2, 5, 9 or 12 here; count 1 goes through stopLianMai instead.
        roomBasicMgr2.getMicModeCtrl().switchMicMode(count)
    }

    private val TAG = "LiveModeVM"
    private val updateResult: MutableLiveData<String> = MutableLiveData<String>()
}
