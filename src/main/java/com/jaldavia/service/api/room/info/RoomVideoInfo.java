/*
 * Holds the changing audio and video state of the current room: room and video states, the current
 * co-host user, the mic state and mic order, PK counters, and screen sharing. It also tracks two
 * guest lists and the set of uids whose video frames have been recorded. The two guest lists are
 * final CopyOnWriteArrayList objects whose contents setLiveGuests and setLiveLianMaiList replace
 * in place, so a list obtained earlier from a getter keeps showing the current entries. The frame
 * set is updated one uid at a time through addVideoFrame and removeVideoFrame and queried with
 * isVideoFrame. Apart from these members, the class is a plain Serializable getter and setter
 * bean.
 */
package com.jaldavia.service.api.room.info;

import androidx.collection.ArraySet;

import com.base.core.user.bean.ColorTextVo;
import com.jaldavia.service.api.room.bean.LianMaiUser;

import java.io.Serializable;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RoomVideoInfo implements Serializable {
    private int roomState;
    private int videoState;
    private boolean mIsLianMic;
    private long mLianMicUid;
    private int mLianMicType;
    private int oldMicType;
    /**
     * Start as empty strings rather than null, so they read as empty until a setter runs; the
     * setters themselves accept null.
     */
    private String mLianMicAvatar = "";
    private String mLianMicNick = "";
    /**
     * 是否屏幕共享
     */
    private boolean mIsOpenScreenCap;
    /**
     * Final and copy-on-write: iteration works on a snapshot, so a reader's loop does not fail
     * while a setter replaces the contents, and the same instance lasts for the object's whole
     * life.
     */
    private final List<LianMaiUser> mLiveGuests = new CopyOnWriteArrayList<>();
    private final List<LianMaiUser> mLiveLianMaiList = new CopyOnWriteArrayList<>();

    /**
     * 麦克风状态
     */
    private boolean isMicOnOff = true;
    /**
     * 麦序
     */
    private int micType;
    private int autoUpMic;

    private boolean isLocalVideo;
    private int count;  //倒数
    private int videoPkState;
    private int svipLevel;
    private String svipLevelName;
    private String version;
    private int pkCount;
    /**
     * 记录视频帧的用户 uid
     */
    private final Set<Long> mVideoFrame = new ArraySet<>();
    private boolean isBanMic;
    private ColorTextVo colorTextVo;
    private String versionNotice;


    /**
     * Boxes the uid into the set; adding a uid that is already present changes nothing because of
     * set semantics.
     */
    public void addVideoFrame(long uid) {
        mVideoFrame.add(uid);
    }

    public int getAutoUpMic() {
        return autoUpMic;
    }

    public ColorTextVo getColorTextVo() {
        return colorTextVo;
    }

    public int getCount() {
        return count;
    }

    public String getLianMicAvatar() {
        return mLianMicAvatar;
    }

    public String getLianMicNick() {
        return mLianMicNick;
    }

    public int getLianMicType() {
        return mLianMicType;
    }

    public long getLianMicUid() {
        return mLianMicUid;
    }

    public List<LianMaiUser> getLiveGuests() {
        return mLiveGuests;
    }

    public List<LianMaiUser> getLiveLianMaiList() {
        return mLiveLianMaiList;
    }

    public int getMicType() {
        return micType;
    }

    public int getOldMicType() {
        return oldMicType;
    }

    public int getPkCount() {
        return pkCount;
    }

    public int getRoomState() {
        return roomState;
    }

    public int getSvipLevel() {
        return svipLevel;
    }

    public String getSvipLevelName() {
        return svipLevelName;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionNotice() {
        return versionNotice;
    }

    /**
     * Returns the live set itself, so changes made through it act directly on this object's frame
     * record.
     */
    public Set<Long> getVideoFrame() {
        return mVideoFrame;
    }

    public int getVideoPkState() {
        return videoPkState;
    }

    public int getVideoState() {
        return videoState;
    }

    public boolean isBanMic() {
        return isBanMic;
    }

    public boolean isLianMic() {
        return mIsLianMic;
    }

    public boolean isLocalVideo() {
        return isLocalVideo;
    }

    public boolean isMicOnOff() {
        return isMicOnOff;
    }

    public boolean isOpenScreenCap() {
        return mIsOpenScreenCap;
    }

    /**
     * Scans every stored uid and compares each unboxed value with uid, stopping at the first
     * match; for example with {5, 9} stored, isVideoFrame(9) is true and isVideoFrame(7) is false.
     */
    public boolean isVideoFrame(long uid) {
        boolean mixStream = false;
        for (Long aLong : mVideoFrame) {
            if (aLong == uid) {
                mixStream = true;
                break;
            }
        }
        return mixStream;
    }

    /**
     * Removes the boxed uid if present; a uid that was never added leaves the set unchanged.
     */
    public void removeVideoFrame(long uid) {
        mVideoFrame.remove(uid);
    }

    public void setAutoUpMic(int autoUpMic) {
        this.autoUpMic = autoUpMic;
    }

    public void setBanMic(boolean banMic) {
        isBanMic = banMic;
    }

    public void setColorTextVo(ColorTextVo colorTextVo) {
        this.colorTextVo = colorTextVo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIsLianMic(boolean isLianMic) {
        this.mIsLianMic = isLianMic;
    }

    public void setIsOpenScreenCap(boolean openScreenCap) {
        this.mIsOpenScreenCap = openScreenCap;
    }

    public void setLianMicAvatar(String lianMicAvatar) {
        this.mLianMicAvatar = lianMicAvatar;
    }

    public void setLianMicNick(String lianMicNick) {
        this.mLianMicNick = lianMicNick;
    }

    public void setLianMicType(int lianMicType) {
        this.mLianMicType = lianMicType;
    }

    public void setLianMicUid(long lianMicUid) {
        this.mLianMicUid = lianMicUid;
    }

    public void setLiveGuests(List<LianMaiUser> liveGuests) {
        // Passing the list this object already holds returns at once; without this check, clear
        // would empty the source before addAll and every guest would be lost.
        if (liveGuests == mLiveGuests) {
            return;
        }
        // Contents are replaced in place instead of swapping the reference, so lists handed out
        // earlier stay current. A null or empty argument leaves the list empty, and between clear
        // and addAll a reader can briefly see no entries.
        mLiveGuests.clear();
        if (liveGuests != null && liveGuests.size() > 0) {
            mLiveGuests.addAll(liveGuests);
        }
    }

    public void setLiveLianMaiList(List<LianMaiUser> liveLianMaiList) {
        // Same same-instance guard as setLiveGuests, for the same reason.
        if (liveLianMaiList == mLiveLianMaiList) {
            return;
        }
        mLiveLianMaiList.clear();
        if (liveLianMaiList != null && liveLianMaiList.size() > 0) {
            mLiveLianMaiList.addAll(liveLianMaiList);
        }
    }

    public void setLocalVideo(boolean localVideo) {
        isLocalVideo = localVideo;
    }

    /**
     * The field starts as true from its initializer, so the mic reads as on until this is called
     * with false.
     */
    public void setMicOnOff(boolean micOnOff) {
        isMicOnOff = micOnOff;
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    public void setOldMicType(int oldMicType) {
        this.oldMicType = oldMicType;
    }

    public void setPkCount(int pkCount) {
        this.pkCount = pkCount;
    }

    public void setRoomState(int roomState) {
        this.roomState = roomState;
    }

    public void setSvipLevel(int svipLevel) {
        this.svipLevel = svipLevel;
    }

    public void setSvipLevelName(String svipLevelName) {
        this.svipLevelName = svipLevelName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionNotice(String versionNotice) {
        this.versionNotice = versionNotice;
    }

    public void setVideoPkState(int videoPkState) {
        this.videoPkState = videoPkState;
    }

    public void setVideoState(int videoState) {
        this.videoState = videoState;
    }
}
