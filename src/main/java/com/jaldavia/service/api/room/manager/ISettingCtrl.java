package com.jaldavia.service.api.room.manager;

import androidx.lifecycle.MutableLiveData;

import com.jaldavia.service.api.app.ResponseState;
import com.jaldavia.service.api.room.bean.RoomRoleRecord;
import com.jaldavia.service.api.room.bean.RoomSettingBean;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * description：更新开房相关设置
 */
public interface ISettingCtrl {
    void setRoomPassword(String password);

    void clearRoomPassword();

    void setRoomAnnouncement(String announcement);//房间公告

    void clearRoomSetting();

    void setUserRole(long uid, int role);

    void saveRoomSetting(RoomSettingBean roomSetting);

    void setRoomIntro(String intro);//房间介绍

    void setRoomMicMode(int micMode);//设置坐麦/自由麦

    void setRoomGameMode(int roomGameMode);

    void setRoomLimit(int roomLimit);

    /**
     * The count is always paired with a mic type; the same count under a different type is a
     * different setting.
     */
    void setMicCount(int micType, int micCount);//设置麦位数量

    /**
     * Results come back through a RetrofitManager callback here. loadRoomRoles reports through
     * LiveData instead.
     */
    void requestRoomSetting(long roomUid, int status, RetrofitManager.MyCallBack<ServiceResult> callBack);

    void setRoomLock(int status);

    void setRoomSeatCount(int count, int type);

    void setRoomCover(String cover);//房间封面

    void setRoomName(String roomName, int type);//房间名称

    void setRoomManager(long uid, int operation);//设置/取消房管

    void setRoomType(int roomTag);//设置房间属性

    void reloadRoomSetting();

    void unlockRoom();

    void setUserPermission(int permission, long uid);

    void setRoomTag(int action, long tagId);

    void setRoomAdmin(int index, long photoId);

    void loadRoomRoles(int role, @NotNull MutableLiveData<ResponseState<List<RoomRoleRecord>>> liveData, int page, int pageSize);

    void removeRoomAdmin(long uid);
}
