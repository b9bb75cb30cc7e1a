/*
 * Contract for room settings: blacklist, managers, roles, muting, backgrounds, tags, video quality
 * and several switches. Every call returns nothing. Only two report back directly:
 * switchMicGoldSkin through a RetrofitManager.MyCallBack, and loadRoomRoles through a
 * MutableLiveData that the caller owns, holding a ResponseState.
 */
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
    /**
     * The blacklist and manager calls take the uid as a String. The role, muting and mute-state
     * calls take it as a long.
     */
    void removeFromBlackList(String uid);

    void queryRoomManagers();

    void addRoomManager(String uid);

    void clearRoomCharm();

    void removeUserRole(long uid, int role);

    void saveRoomSetting(RoomSettingBean roomSetting);

    void addToBlackList(String uid);

    void switchScreenCapture(int type);

    void updateHiSwitch(int newSwitch);

    void queryRoomTags(int limit);

    /**
     * This takes pageNum then pageSize, while queryMutingList takes pageSize then pageNum. Both
     * are ints, so swapped arguments still compile.
     */
    void queryKickOutRecords(int pageNum, int pageSize);

    void switchMicGoldSkin(long roomId, int status, RetrofitManager.MyCallBack<ServiceResult> callBack);

    void updateVideoQuality(int quality);

    void queryMutingList(int pageSize, int pageNum);

    void removeRoomManager(String uid);

    void searchRoomUsers(String userNo, int roleType);

    void addUserRole(long uid, int role);

    void queryRoleUsers(int type);

    void switchRoomVibe();

    void clearPublicScreen();

    void queryRoomBackgrounds(int roomType, long roomId);

    void setUserMuting(int type, long uid);

    /**
     * Paging here is by a page size and the last id seen, not by a page number.
     */
    void queryBlackList(int pageSize, long latestId);

    /**
     * The liveData must not be null. The paging order here is page then pageSize, the same as
     * queryKickOutRecords.
     */
    void loadRoomRoles(int role, @NotNull MutableLiveData<ResponseState<List<RoomRoleRecord>>> liveData, int page, int pageSize);

    void queryMuteState(long uid);
}
