/*
 * Answers whether a given uid holds a role in the current room by reading the active RoomInfo
 * through the IRoomService room session and scanning one of its uid lists. Each role check looks
 * the room up afresh on every call, so it reflects whatever RoomInfo the session holds at that
 * moment. isSelfAdmin and isSelfHost first take the logged-in user's uid from IUserService, then
 * reuse the matching room check. The class has no fields.
 */
package com.jaldavia.service.api.room.info;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.pelridor.xchat_framework.util.ListUtils;

import java.io.Serializable;
import java.util.List;

public class SettingInfo implements Serializable {

    public boolean isGuildAdmin(long uid) {
        List<Long> list = SC.getService(IRoomService.class)
                .getRoomSession()
                .getRoomInfo()
                .getRoomGuildAdministratorUidList();
        long myUid;
        // When ListUtils.isEmpty reports the list empty, the scan is skipped and the result is
        // false; a RoomInfo whose list was never set gives the same answer.
        if (!ListUtils.isEmpty(list)) {
            for (Long userId : list) {
                // Unboxing each Long here means a null element would throw NullPointerException;
                // the first uid that matches returns true at once. The other role checks below
                // scan their lists the same way.
                myUid = userId;
                if (myUid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isHost(long uid) {
        List<Long> list = SC.getService(IRoomService.class)
                .getRoomSession()
                .getRoomInfo()
                .getRoomHostUidList();
        long myUid;
        if (!ListUtils.isEmpty(list)) {
            for (Long userId : list) {
                myUid = userId;
                if (myUid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOfficialAdmin(long uid) {
        List<Long> list = SC.getService(IRoomService.class)
                .getRoomSession()
                .getRoomInfo()
                .getOfficialAdministratorUidList();
        long myUid;
        if (!ListUtils.isEmpty(list)) {
            for (Long userId : list) {
                myUid = userId;
                if (myUid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRoomAccompany(long uid) {
        List<Long> list = SC.getService(IRoomService.class)
                .getRoomSession()
                .getRoomInfo()
                .getRoomAccompanyUidList();
        long myUid;
        if (!ListUtils.isEmpty(list)) {
            for (Long userId : list) {
                myUid = userId;
                if (myUid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRoomAdmin(long uid) {
        List<Long> list = SC.getService(IRoomService.class)
                .getRoomSession()
                .getRoomInfo()
                .getRoomManagerUidList();
        long myUid;
        if (!ListUtils.isEmpty(list)) {
            for (Long userId : list) {
                myUid = userId;
                if (myUid == uid) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resolves the current user's uid through the IUserService profile, then delegates to
     * isRoomAdmin, so the answer comes from the room's manager uid list; isSelfHost works the same
     * way with the host list.
     */
    public boolean isSelfAdmin() {
        long uid = SC.getService(IUserService.class)
                .getProfile()
                .getUserInfo()
                .getUid();
        return isRoomAdmin(uid);
    }

    public boolean isSelfHost() {
        long uid = SC.getService(IUserService.class)
                .getProfile()
                .getUserInfo()
                .getUid();
        return isHost(uid);
    }

}
