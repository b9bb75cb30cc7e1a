/*
 * Connects the background dialog to the room service. It starts the background query, receives the
 * result as an event on the main thread, marks the background the room currently uses and forwards
 * the data to the attached view. It also saves a chosen background as a room setting.
 */
package com.jaldavia.room.audio.theme

import android.text.TextUtils
import com.jaldavia.core.service.SC
import com.jaldavia.room.RoomBasePresenter
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomBg
import com.jaldavia.service.api.room.bean.RoomSettingBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RoomThemePresenter : RoomBasePresenter<IThemeView?>() {

    fun modifyTheme(bgId: Long, customizeBg: Long) {
        val data = RoomSettingBean()
        data.bgId = bgId
        data.customizeBg = customizeBg
        // Only bgId and customizeBg are filled on the new setting object before it is saved.
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl().saveRoomSetting(data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetRoomBgSuccess(event: RoomEvent.OnGetRoomBgSuccess) {
        val roomBgData = event.bgData ?: return
        val systemDynamics = roomBgData.systemDynamics
        // Dynamic system backgrounds are appended to the system list only when that list is
        // mutable at runtime, so the dialog shows them in the system section.
        if (systemDynamics != null) {
            (roomBgData.system as? MutableList<RoomBg>)?.addAll(systemDynamics)
        }
        val system = roomBgData.system
        val systemBgs: List<RoomBg?>? =
            if (system != null && system.size > 0) system else null
        if (systemBgs != null) {
            markCheckedBg(systemBgs)
        }
        val user = roomBgData.user
        val userBgs =
            if (user != null && user.size > 0) user else null
        if (userBgs != null) {
            markCheckedBg(userBgs)
        }
        if (getView() != null) {
            getView()?.onRoomBgLoaded(roomBgData)
        }
    }

    fun queryTheme(roomType: Int, roomId: Long) {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl().queryRoomBackgrounds(roomType, roomId)
    }

    private fun markCheckedBg(bgs: List<RoomBg?>) {
        // Matching compares each picture with the room's current backPic. With no backPic nothing
        // is marked, and within each list only the first match is marked.
        if (TextUtils.isEmpty(getRoomInfo().backPic)) {
            return
        }
        for (i in bgs.indices) {
            if (getRoomInfo().backPic == bgs[i]!!.pic) {
                bgs[i]!!.isChecked = true
                return
            }
        }
    }
}
