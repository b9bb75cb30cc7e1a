package com.jaldavia.service.api.room.manager;

import java.util.List;

/**
 * Adding and removing users come in list and single-uid forms. addEnterRoomUsers and
 * sendEnterRoomNotice take identical arguments.
 */
public interface IEnterRoomUserConfigCtrl {
    boolean isEnterRoomUserConfigEnabled();
    void addEnterRoomUsers(List<Long> userList, long userUid, long targetUid, int source);
    void setEnterRoomUserConfig(long userUid, long targetUid, int config);
    void setEnterRoomUserMute(long userUid, boolean isMute);
    void removeEnterRoomUsers(List<Long> userList);
    void removeEnterRoomUser(long userUid);
    void addEnterRoomUser(long userUid);
    void sendEnterRoomNotice(List<Long> userList, long userUid, long targetUid, int source);
}
