/*
 * Forwards room-setting requests to the setting controller, which each method looks up again
 * through SC and IRoomService on every call. None of the methods returns a value. Only
 * loadRoleRecords gives the controller somewhere to put a result: the roleRecords LiveData. The
 * screens in this package share this view model and submit their edits through updateRoomSetting.
 */
package com.jaldavia.room.audio.setting.host

import androidx.lifecycle.MutableLiveData
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.RoomRoleRecord
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.jaldavia.service.api.app.ResponseState
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

class RoomSettingVM : BaseViewModel<BaseRepository>() {

    /**
     * The controller fills this holder during loadRoleRecords, so observers receive each
     * role-record page or its response state here.
     */
    val roleRecords = MutableLiveData<ResponseState<List<RoomRoleRecord>>>()

    /**
     * 设置用户角色
     */
    fun setUserRole(uid: Long, type: Int) {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl().addUserRole(uid, type)
    }

    /**
     * Takes the same uid and type pair as setUserRole and passes it on unchanged to
     * removeUserRole.
     */
    fun removeUserRole(uid: Long, type: Int) {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl().removeUserRole(uid, type)
    }

    fun loadRoleUsers(type: Int) {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl().queryRoleUsers(type)
    }

    /**
     * 获取房间身份列表
     */
    fun loadRoleRecords(typ: Int, pageNum: Int, pageSize: Int) {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl()
            .loadRoomRoles(typ, roleRecords, pageNum, pageSize)
    }

    /**
     * 获取房间封禁记录
     */
    fun loadKickOutRecords(pageNum: Int, pageSize: Int) {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl()
            .queryKickOutRecords(pageNum, pageSize)
    }

    fun loadRoomTags() {
        // Always asks for tags with the fixed argument 0, so callers cannot choose the value.
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl().queryRoomTags(0)
    }

    fun loadAccompanyUsers() {
        // Makes the same controller call as loadRoleUsers, with the type fixed at 3.
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl()
            .queryRoleUsers(3)
    }

    /**
     * The type is passed through unchanged to searchRoomUsers.
     */
    fun searchRoomUsers(text: String, type: Int) {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl()
            .searchRoomUsers(text, type)
    }

    /**
     * 修改房间信息
     */
    fun updateRoomSetting(bean: RoomSettingBean) {
        SC.get(IRoomService::class.java).getRoomBasicMgr().getSettingCtrl().saveRoomSetting(bean)
    }

}
