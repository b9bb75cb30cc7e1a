/*
 * Holds the state of the current live channel, shared by LiveService and the RTC manager it
 * builds. Almost all fields live in an inner Data object that resetData replaces wholesale, so one
 * reset returns every per-channel value to its default, while the sound effect list is kept across
 * resets. Accessors read and write whichever Data is current. References obtained earlier, such as
 * the muted-user map, keep pointing at the old Data after a reset.
 */
package com.jaldavia.service.impl.live;

import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.agora.sound.SoundEffect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveSession {
    /**
     * Replaced rather than cleared by resetData; the constructor calls resetData, so this is set
     * from construction on.
     */
    private Data data;
    /**
     * Kept outside Data, so resetData leaves loaded sound effects in place.
     */
    private List<SoundEffect> soundEffects = new ArrayList<>();

    public LiveSession() {
        resetData();
    }

    public void setInEarMonitoring(boolean inEarMonitoring) {
        data.inEarMonitoring = inEarMonitoring;
    }

    public void setReJoin(boolean reJoin) {
        data.reJoin = reJoin;
    }

    public void setJoinPending(boolean state) {
        data.joinPending = state;
    }

    public void setJoinCallback(ILiveService.OnJoinCallback callback) {
        data.joinCallback = callback;
    }

    public void setLocalAudioMuted(boolean localAudioMuted) {
        data.localAudioMuted = localAudioMuted;
    }

    public void setPermissionKey(String key) {
        this.data.permissionKey = key;
    }

    public void setPlaybackVolume(int volume) {
        data.playbackVolume = volume;
    }

    public void setConnectState(int connectState) {
        data.connectState = connectState;
    }

    public void setRoomOwnerUid(long roomOwnerUid) {
        data.roomOwnerUid = roomOwnerUid;
    }

    public void setRoomType(int roomType) {
        data.roomType = roomType;
    }

    public void setUid(long uid) {
        data.uid = uid;
    }

    public String getChannelId() {
        return data.channelId;
    }

    public ILiveService.OnJoinCallback getJoinCallback() {
        return data.joinCallback;
    }

    /**
     * Returns the live map of the current Data; after resetData, a reference held from before no
     * longer reflects the session.
     */
    public Map<Long, Boolean> getMutedRemoteUsers() {
        return data.mutedRemoteUsers;
    }

    public String getPermissionKey() {
        return data.permissionKey;
    }

    public String getExtraInfo() {
        return data.extraInfo;
    }

    public int getConnectState() {
        return data.connectState;
    }

    public long getRoomOwnerUid() {
        return data.roomOwnerUid;
    }

    public List<SoundEffect> getSoundEffects() {
        return soundEffects;
    }

    public long getUid() {
        return data.uid;
    }

    public boolean isBroadcaster() {
        return data.broadcaster;
    }

    public boolean isLocalVideoEnabled() {
        return data.localVideoEnabled;
    }

    public boolean isMicEnabled() {
        return data.micEnabled;
    }

    public boolean isRemoteMuteActive() {
        return data.remoteMuteActive;
    }

    public boolean isLocalAudioMuted() {
        return data.localAudioMuted;
    }

    public boolean isConnected() {
        return data.connected;
    }

    public boolean isJoinPending() {
        return data.joinPending;
    }

    /**
     * Turning remote mute off also forgets every per-user mute, so turning it on again starts from
     * an empty map.
     */
    public void setRemoteMuteActive(boolean remoteMuteActive) {
        data.remoteMuteActive = remoteMuteActive;
        if (!remoteMuteActive) {
            data.mutedRemoteUsers.clear();
        }
    }

    /**
     * Only muted users are stored and unmuting removes the entry, so the map holds only true
     * values and its size is the number of muted users.
     */
    public void updateRemoteMute(long uid, boolean mute) {
        if (mute) {
            data.mutedRemoteUsers.put(uid, mute);
        } else {
            data.mutedRemoteUsers.remove(uid);
        }
    }

    /**
     * This also drops the join callback, the pending flag and the rejoin flag, since they live in
     * Data.
     */
    public void resetData() {
        this.data = new Data();
    }

    public void setChannelId(String channelId) {
        data.channelId = channelId;
    }

    public void setDynamicKey(String key) {
        this.data.dynamicKey = key;
    }

    public void setAccompanyPlaying(boolean playing) {
        data.accompanyPlaying = playing;
    }

    public void setMicEnabled(boolean micEnable) {
        data.micEnabled = micEnable;
    }

    public void setBroadcaster(boolean broadcaster) {
        data.broadcaster = broadcaster;
    }

    public void setLocalVideoEnabled(boolean localVideoEnabled) {
        data.localVideoEnabled = localVideoEnabled;
    }

    public void setProxyEnabled(boolean proxyEnabled) {
        data.proxyEnabled = proxyEnabled;
    }

    public void setConnected(boolean connected) {
        data.connected = connected;
    }

    /** Whether the session's user is the room's owner. */
    public boolean isOW() {
        // On a fresh Data both ids are 0, so this returns true until uid and owner uid are set to
        // different values.
        return data.uid == data.roomOwnerUid;
    }

    /**
     * Defaults: mic on, room type 2, playback volume 100, empty channel id and permission key.
     * dynamicKey and extraInfo start as null.
     */
    private class Data {
        private String channelId = "";
        private long uid;
        private boolean broadcaster = false;
        private boolean connected = false;

        private boolean micEnabled = true;
        private boolean localAudioMuted = false;
        private boolean remoteMuteActive = false;
        private boolean inEarMonitoring = false;

        private int roomType = 2;

        private long roomOwnerUid;
        /**
         * A ConcurrentHashMap, which accepts no null keys or values; updateRemoteMute only ever
         * stores true.
         */
        private Map<Long, Boolean> mutedRemoteUsers = new ConcurrentHashMap<>();

        private boolean localVideoEnabled = false;
        private String dynamicKey;
        private String permissionKey = "";
        private boolean accompanyPlaying = false;
        private String extraInfo;
        private int connectState;
        private int playbackVolume = 100;
        private boolean proxyEnabled = false;
        private ILiveService.OnJoinCallback joinCallback;
        private boolean reJoin = false;
        private boolean joinPending = false;
    }
}
