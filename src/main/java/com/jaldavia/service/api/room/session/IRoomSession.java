/*
 * Contract for the state of one room session. It gives a getter for each info object (room, state,
 * chairs, talk, user list, pk, video, settings and more), the RoomTicket and the room play list.
 * The home game message list is the only value here that also has a setter.
 */
package com.jaldavia.service.api.room.session;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.home.bean.HomeGameMessage;
import com.jaldavia.service.api.room.bean.RoomPlayList;
import com.jaldavia.service.api.room.info.AudioPkInfo;
import com.jaldavia.service.api.room.info.ChairsInfo;
import com.jaldavia.service.api.room.info.MasterInfo;
import com.jaldavia.service.api.room.info.RoomAttachedInfo;
import com.jaldavia.service.api.room.info.RoomEnterInfo;
import com.jaldavia.service.api.room.info.RoomEntryInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.info.RoomStateInfo;
import com.jaldavia.service.api.room.info.RoomVideoInfo;
import com.jaldavia.service.api.room.info.SettingInfo;
import com.jaldavia.service.api.room.info.TalkInfo;
import com.jaldavia.service.api.room.info.UserListInfo;
import com.jaldavia.service.api.room.info.VideoFunctionConfigInfo;
import com.jaldavia.service.api.room.info.VideoPkInfo;

import java.util.List;

public interface IRoomSession {
    AudioPkInfo getAudioPkInfo();
    RoomVideoInfo getRoomVideoInfo();
    UserInfo getUserInfo();
    RoomAttachedInfo getRoomAttachedInfo();
    /**
     * This pairs with getHomeGameMessages, and it is the only setter in this contract.
     */
    void setHomeGameMessages(List<HomeGameMessage> list);
    SettingInfo getSettingInfo();

    VideoPkInfo getVideoPkInfo();

    List<HomeGameMessage> getHomeGameMessages();

    /**
     * UserListInfo's getters return its own concurrent collections, not copies, so code reached
     * through this getter can change those collections directly.
     */
    UserListInfo getUserListInfo();

    VideoFunctionConfigInfo getVideoFunctionConfigInfo();

    ChairsInfo getChairsInfo();

    TalkInfo getTalkInfo();
    /**
     * RoomEntryInfo and RoomEnterInfo are separate types with close names. Check which one is
     * needed before calling.
     */
    RoomEntryInfo getRoomEntryInfo();
    MasterInfo getMasterInfo();
    RoomEnterInfo getRoomEnterInfo();
    RoomInfo getRoomInfo();
    RoomTicket getRoomTicket();
    List<RoomPlayList> getRoomPlayList();
    RoomStateInfo getRoomStateInfo();
}
