/*
 * Holds the client-side state of the current room, grouped in one Data object. Getters read from
 * whatever Data is current, and reset swaps in a fresh Data whose parts are all newly built, so
 * the room state returns to defaults in one step. Objects fetched before a reset still point at
 * the old parts, so callers should fetch them again after a reset rather than keep them.
 */
package com.jaldavia.service.impl.room;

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
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.dalvenix.core.log.L;

import java.util.ArrayList;
import java.util.List;

public class RoomSession implements IRoomSession {

    /**
     * Never null, because the constructor calls reset before any getter can run.
     */
    private Data data;

    public RoomSession() {
        reset();
    }

    @Override
    public List<HomeGameMessage> getHomeGameMessages() {
        // May be null: Data leaves this list unset until setHomeGameMessages is called, whereas
        // roomPlayList starts as an empty list.
        return data.homeGameMessages;
    }

    @Override
    public UserInfo getUserInfo() {
        return data.userInfo;
    }

    @Override
    public void setHomeGameMessages(List<HomeGameMessage> homeGameMessages) {
        this.data.homeGameMessages = homeGameMessages;
    }

    @Override
    public AudioPkInfo getAudioPkInfo() {
        return data.audioPkInfo;
    }

    @Override
    public RoomVideoInfo getRoomVideoInfo() {
        return data.roomVideoInfo;
    }

    @Override
    public RoomAttachedInfo getRoomAttachedInfo() {
        return data.roomAttachedInfo;
    }

    @Override
    public SettingInfo getSettingInfo() {
        return data.settingInfo;
    }

    @Override
    public VideoPkInfo getVideoPkInfo() {
        return data.videoPkInfo;
    }

    @Override
    public UserListInfo getUserListInfo() {
        return data.userListInfo;
    }

    @Override
    public VideoFunctionConfigInfo getVideoFunctionConfigInfo() {
        return data.videoFunctionConfigInfo;
    }

    @Override
    public ChairsInfo getChairsInfo() {
        return data.chairsInfo;
    }

    @Override
    public TalkInfo getTalkInfo() {
        return data.talkInfo;
    }

    @Override
    public RoomEntryInfo getRoomEntryInfo() {
        return data.roomEntryInfo;
    }

    @Override
    public MasterInfo getMasterInfo() {
        return data.masterInfo;
    }

    @Override
    public RoomEnterInfo getRoomEnterInfo() {
        return data.roomEnterInfo;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return data.roomInfo;
    }

    @Override
    public RoomTicket getRoomTicket() {
        return data.roomTicket;
    }

    @Override
    public List<RoomPlayList> getRoomPlayList() {
        return data.roomPlayList;
    }

    @Override
    public RoomStateInfo getRoomStateInfo() {
        return data.roomStateInfo;
    }

    public void reset() {
        // Replaces the whole container instead of clearing fields, so every part, the ticket and
        // user info included, goes back to a new default instance.
        data = new Data();
        L.info("RoomSession", "reset");
    }

    public synchronized void resetAudioPkInfo() {
        // Only the audio PK part is rebuilt, and the rest of the session is kept.
        data.audioPkInfo = new AudioPkInfo();
    }

    public synchronized void resetVideoPkInfo() {
        data.videoPkInfo = new VideoPkInfo();
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        // A null argument is ignored and the previous room info stays, so getRoomInfo keeps
        // returning an object. setRoomTicket has no such check and stores null as given.
        if (roomInfo != null) {
            data.roomInfo = roomInfo;
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            data.userInfo = userInfo;
        }
    }

    public void setRoomTicket(RoomTicket roomTicket) {
        data.roomTicket = roomTicket;
    }

    /**
     * Every field except homeGameMessages is built here, so a new session or a reset hands out
     * non-null defaults.
     */
    private static class Data {
        RoomTicket roomTicket = new RoomTicket();
        RoomInfo roomInfo = new RoomInfo();//房间信息
        ChairsInfo chairsInfo = new ChairsInfo();
        UserListInfo userListInfo = new UserListInfo();
        SettingInfo settingInfo = new SettingInfo();//房间设置信息
        RoomEnterInfo roomEnterInfo = new RoomEnterInfo();//进房信息
        MasterInfo masterInfo = new MasterInfo();//房主
        TalkInfo talkInfo = new TalkInfo();
        RoomVideoInfo roomVideoInfo = new RoomVideoInfo();
        AudioPkInfo audioPkInfo = new AudioPkInfo();//PK
        VideoPkInfo videoPkInfo = new VideoPkInfo();//视频PK
        UserInfo userInfo = new UserInfo();
        List<RoomPlayList> roomPlayList = new ArrayList<>();
        RoomStateInfo roomStateInfo = new RoomStateInfo();
        VideoFunctionConfigInfo videoFunctionConfigInfo = new VideoFunctionConfigInfo();
        RoomEntryInfo roomEntryInfo = new RoomEntryInfo();
        RoomAttachedInfo roomAttachedInfo = new RoomAttachedInfo();//扩展信息
        List<HomeGameMessage> homeGameMessages;
    }
}
