/*
 * Keeps the current user's flags inside a room (admin, owner, seated, muted, speech and mic
 * switches, camera and live-change state) as mutable booleans. The user's own id is never stored;
 * getMyId fetches it from the user service on each call. setRoomOwner sets the owner flag by
 * comparing that id with the given owner id, and toString also calls getMyId.
 */
package com.jaldavia.service.api.room.info;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.dalvenix.core.log.L;

import java.io.Serializable;

public class MasterInfo implements Serializable {
    private boolean mIsAdmin;
    private boolean mIsBanSpeak;
    /**
     * Camera and mic flags start true, and every other flag starts false.
     */
    private boolean mIsCameraLive = true;
    private boolean mIsChangeLive = false;
    private boolean mIsMicOnOff = true;
    private boolean mIsMuteVoice;
    private boolean mIsOnChair;
    private boolean mIsRoomOwner;
    private boolean mIsSpeakOnOff;


    /**
     * Goes through the service locator each time, so the value follows whichever profile is
     * current.
     */
    public long getMyId() {
        return SC.get(IUserService.class).getProfile().getUserInfo().getUid();
    }

    public boolean isAdmin() {
        return this.mIsAdmin;
    }

    public boolean isBanSpeak() {
        return this.mIsBanSpeak;
    }

    public boolean isCameraLive() {
        return this.mIsCameraLive;
    }

    public boolean isChangeLive() {
        return this.mIsChangeLive;
    }

    public boolean isMicOnOff() {
        return this.mIsMicOnOff;
    }

    public boolean isMuteVoice() {
        return this.mIsMuteVoice;
    }

    public boolean isOnChair() {
        return this.mIsOnChair;
    }

    public boolean isRoomOwner() {
        return this.mIsRoomOwner;
    }

    public boolean isSpeakOnOff() {
        return this.mIsSpeakOnOff;
    }

    public void setBanSpeak(boolean banSpeak) {
        L.o("MasterInfo", "setBanSpeak banSpeak: %b", banSpeak);
        this.mIsBanSpeak = banSpeak;
    }

    public void setCameraLive(boolean cameraLive) {
        this.mIsCameraLive = cameraLive;
    }

    public void setIsAdmin(boolean isAdmin) {
        this.mIsAdmin = isAdmin;
    }

    public void setIsChangeLive(boolean isChangeLive) {
        this.mIsChangeLive = isChangeLive;
    }

    public void setIsMuteVoice(boolean isMuteVoice) {
        this.mIsMuteVoice = isMuteVoice;
    }

    public void setIsOnChair(boolean isOnChair) {
        this.mIsOnChair = isOnChair;
    }

    public void setIsSpeakOnOff(boolean isSpeakOnOff) {
        this.mIsSpeakOnOff = isSpeakOnOff;
    }

    public void setMicOnOff(boolean micOnOff) {
        this.mIsMicOnOff = micOnOff;
    }

    /**
     * With my id 42 and owner id 42 the flag becomes true; any other owner id clears it.
     */
    public void setRoomOwner(long ownerId) {
        this.mIsRoomOwner = getMyId() == ownerId;
    }

    /**
     * Camera, change-live, mic and room-owner flags are left out of this text.
     */
    public String toString() {
        return "[myId:" + getMyId() + ", mIsAdmin:" + this.mIsAdmin + ", mIsOnChair:" + this.mIsOnChair + ", mIsBanSpeak:" + this.mIsBanSpeak + ", mIsSpeakOnOff:" + this.mIsSpeakOnOff + ", mIsMuteVoice:" + this.mIsMuteVoice + "]";
    }
}
