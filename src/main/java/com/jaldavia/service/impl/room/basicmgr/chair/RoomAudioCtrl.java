/*
 * Keeps the live-audio state of the local user and of the other chair occupants in step with the
 * live service, but only while a room of type RoomConstants.maxLevel has been entered. Chair
 * observer callbacks and event-bus events (speaker volume, player come-in) first check isInRoom.
 * They then either reapply the local user's role, own-stream mute and mic through
 * updateMasterAudio, or mute or unmute one remote stream. onIMInfo joins the channel, and the
 * builder reads roomSession only when the live service asks for each value. setWorkerHandler hands
 * the same handler to the live service.
 */
package com.jaldavia.service.impl.room.basicmgr.chair;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.live.DefaultChannelBuilder;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.impl.room.basicmgr.BaseCtrl;
import com.jaldavia.service.impl.room.basicmgr.chair.pattern.IChairObserver;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.WorkerHandler;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import org.greenrobot.eventbus.Subscribe;

/**
 * 监听房间内所有用户实时语音的状态
 **/
public class RoomAudioCtrl extends BaseCtrl implements IChairObserver {

    private String tag2 = "RoomAudioCtrl";
    private ILiveService liveService;

    public RoomAudioCtrl() {
        // The live service is looked up once here and then shared by every handler below.
        this.liveService = SC.getService(ILiveService.class);
    }

    private boolean isInRoom() {
        // A null session is logged and counts as not in the room, so every audio handler that
        // checks isInRoom does nothing.
        if (roomSession == null) {
            L.error(tag2, "isEnterRoom: mRoomSession is null.");
            return false;
        }
        // Both conditions must hold: the room has been entered and its type equals
        // RoomConstants.maxLevel.
        return roomSession.getRoomEnterInfo().isEnterRoom() && roomSession.getRoomInfo().getType() == RoomConstants.maxLevel;
    }

    private boolean isMyself(long playerId) {
        // Needs a non-null getMasterInfo(); the uid is compared against the local user's id.
        return playerId == getMasterInfo().getMyId();
    }

    private void muteIfNotOnChair(long playerUid, boolean isSpeaking) {
        //房间内:1、房间队列里面  2、音频麦上
        int chairId = roomSession.getChairsInfo().findChairIdByPlayerId(playerUid);
        // A missing boss info gives bossId 0, so with no boss the only exemption left is speaking
        // while the chair lookup is not -2.
        long bossId = roomSession.getRoomEnterInfo().getBossInfo() != null ? roomSession.getRoomEnterInfo().getBossInfo().getUid() : 0;
        // Only speaking players are muted. For example, player 42 with sound, a lookup result of
        // -2 and boss 7 gets stream 42 muted. Nothing here unmutes it again.
        if (isSpeaking && chairId == -2 && playerUid != bossId) {
            L.warnFormat(tag2, "%s is not On Chair!!!!", playerUid);
            liveService.muteRemoteAudioStream(playerUid, true);
        }
    }

    private void updateMasterAudio() {
        // Exits quietly on a null session or null master info, leaving the current role and mic
        // unchanged.
        if (roomSession == null) {
            L.error(tag2, "mLiveService or mRoomSession is null.");
            return;
        }

        if (getMasterInfo() == null) {
            L.error(tag2, "updateMasterAudio, getMasterInfo() is null");
            return;
        }

        L.infoFormat(tag2, "updateMasterAudio: %s, isOnChair: %b, isBanSpeak: %b, isSpeakOnOff: %b", getMasterInfo(), getMasterInfo().isOnChair(), getMasterInfo().isBanSpeak(), getMasterInfo().isSpeakOnOff());
        if (getMasterInfo().isOnChair()) {
            // While banned, the role is set with false and the mic and own-stream mute are left
            // untouched.
            if (getMasterInfo().isBanSpeak()) { //是否为禁言
                liveService.switchRole(false);
            } else {
                // Speak off mutes the local uid's stream and passes false to switchRole, without
                // enabling the mic. Speak on unmutes it, passes true and enables the mic.
                liveService.muteRemoteAudioStream(getMyUid(), !getMasterInfo().isSpeakOnOff());
                liveService.switchRole(getMasterInfo().isSpeakOnOff());
                if (getMasterInfo().isSpeakOnOff()) {
                    liveService.enableMic();
                }
            }
        } else { //用户退麦
            // Dropping off the chair takes the same path as leaveChairAsSelf: role false and the
            // local stream muted.
            leaveChairAsSelf();
        }
    }

    private void updateRemoteAudioState() {
        L.info(tag2, "updateRemoteAudioState");
        // Outside the room no chair is touched; inside, every chair bean is re-evaluated.
        if (isInRoom()) {
            for (ChairPlayer bean : getRoomSession().getChairsInfo().getChairBeans()) {
                updatePlayerAudio(bean);
            }

        }
    }

    /**
     * 按麦位状态静音或恢复其他麦上用户的音频流
     *
     */
    private void updatePlayerAudio(ChairPlayer bean) {
        // Skips seats with no queue or member and skips the local user's own seat, because the
        // local user is handled by updateMasterAudio. The account string is turned into the uid
        // with JavaUtil.parseLong.
        if (bean.getRoomQueue() != null
                && bean.getRoomQueue().getMember() != null
                && !isMyself(JavaUtil.parseLong(bean.getRoomQueue().getMember().getAccount()))) {
            if (bean.getRoomQueue().getMicInfo() != null) {
                L.infoFormat(tag2, "updateRemoteAudioState: %d, uid: %s, name: %s",
                        bean.getRoomQueue().getMicInfo().getMicState(),
                        bean.getRoomQueue().getMember().getAccount(),
                        bean.getRoomQueue().getMember().getNick());
                // Mic state 1 mutes the player and any other state unmutes them. Unlike
                // onChairMute, the local user's isMuteVoice is not consulted here.
                if (bean.getRoomQueue().getMicInfo().getMicState() == 1) {
                    liveService.muteRemoteAudioStream(JavaUtil.parseLong(bean.getRoomQueue().getMember().getAccount()), true);
                } else {
                    liveService.muteRemoteAudioStream(JavaUtil.parseLong(bean.getRoomQueue().getMember().getAccount()), false);
                }
            }
        }
    }

    @Override
    public void joinChannel() {
        liveService.joinChannel(new DefaultChannelBuilder() {
            @Override
            public String channelId() {
                // The numeric room id, formatted as a string, is used as the channel id.
                return String.format("%s", roomSession.getRoomInfo().getRoomId());
            }

            @Override
            public long getRoomOwnerUid() {
                return roomSession.getRoomInfo().getUid();
            }

            @Override
            public boolean isBroadcaster() {
                // Same three-flag rule as updateMasterAudio: on a chair, speaking on, and not
                // banned.
                return roomSession.getMasterInfo().isOnChair() && roomSession.getMasterInfo().isSpeakOnOff() && !roomSession.getMasterInfo().isBanSpeak();
            }

            @Override
            public boolean isReJoin() {
                return roomSession.getRoomEnterInfo().isRejoin();
            }

            @Override
            public String permissionKey() {
                return roomSession.getRoomInfo().getRtcKey();
            }

            @Override
            public int roomType() {
                return roomSession.getRoomInfo().getRtcType();
            }

            @Override
            public long uid() {
                return getMyUid();
            }
        }, new ILiveService.OnJoinCallback() {
            @Override
            public void onJoinSuccess() {
                //进房间直接就能说话
                if (!roomSession.getRoomEnterInfo().isRejoin() && roomSession.getMasterInfo().isRoomOwner() && roomSession.getMasterInfo().isSpeakOnOff() && !roomSession.getMasterInfo().isBanSpeak()) {
                    //开麦
                    liveService.enableMic();
                }
            }

            @Override
            public void onJoinFail(int errorCode) {

            }
        });
    }

    /**
     * 本质上就是下麦
     */
    @Override
    public void leaveChairAsSelf() {
        // Leaving as self is leaveChair with the local uid.
        leaveChair(getMyUid());
    }

    @Override
    public void leaveChair(long uid) {
        L.info(tag2, "leaveChair");
        // The role switch does not depend on uid, so calling this for another player also passes
        // false to switchRole for the local user.
        liveService.switchRole(false);
        //停止接收该用户的音频流
        liveService.muteRemoteAudioStream(uid, true);
    }

    @Override
    public void onChairMute(boolean mute, long uid) {
        L.infoFormat(tag2, "onChairMute isMute: %b, playerId: %d", mute, uid);
        //监听房间事件，开始处理具体业务逻辑
        if (isInRoom()) {
            // For the local user the mute flag is ignored and master info decides. For others, an
            // active isMuteVoice on the local user keeps them muted whatever mute says.
            if (isMyself(uid)) {
                updateMasterAudio();
            } else {
                if (roomSession.getMasterInfo().isMuteVoice()) {
                    liveService.muteRemoteAudioStream(uid, true);
                } else {
                    liveService.muteRemoteAudioStream(uid, mute);
                }
            }
        }
    }

    @Override
    public void onChairPlayerChange(boolean isOnChair) {
        L.infoFormat(tag2, "onChairPlayerChange isOnChair: %b", isOnChair);
        // Any call that is not both on a chair and in the room, including being on a chair outside
        // the room, goes through leaveChairAsSelf.
        if (isOnChair && isInRoom()) {
            updateMasterAudio();
        } else {
            leaveChairAsSelf();
        }
        // Runs in both branches; it repeats the isInRoom check itself.
        updateRemoteAudioState();
    }

    @Override
    public void onChairPlayerEvent(long playerId, int eventType, String errMsg) {

    }

    @Override
    public void onSpeakOnOff(boolean isSpeakOnOff) {
        L.infoFormat(tag2, "onSpeakOnOff speakOnOff: %b", isSpeakOnOff);
        // Outside the room speak toggles are ignored.
        if (isInRoom()) {
            updateMasterAudio();
        }
    }

    @Override
    public void muteAllRemote(boolean mute) {
        L.infoFormat(tag2, "remoteMute isMute: %b, isEnterRoom: %b", mute, isInRoom());
        // The mute for all remote streams is applied only while in the room; the flag is logged
        // either way.
        if (isInRoom()) {
            liveService.muteAllRemoteAudioStreams(mute);
        }
    }

    @Subscribe
    public void mutePlayerIsNotOnChairSpeak(LiveEvent.OnSpeakerVolume update) {
        //判断是否有声音
        if (isInRoom() && roomSession.getRoomInfo().isAudioRoom()) {
            muteIfNotOnChair(update.getPlayerId(), update.hasSound());
        }
    }

    @Subscribe
    public void onRoomPlayerComeIn(RoomEvent.OnRoomPlayerComeIn enterInfo) {
        // Only the local user's own arrival re-applies its audio; other arrivals are ignored.
        if (isInRoom() && ((JavaUtil.parseLong(enterInfo.getUserId()) == getMasterInfo().getMyId()))) {
            updateMasterAudio();
        }
    }

    @Override
    public void onIMInfo(RoomIMInfo roomIMInfo) {
        super.onIMInfo(roomIMInfo);
        L.debugFormat(tag2,"onEnterRoom rtcType: %d, rtcKey: %s", roomSession.getRoomInfo().getRtcType(), roomSession.getRoomInfo().getRtcKey());
        // Every IM info delivery triggers a channel join, using the rtc type and key logged just
        // above.
        joinChannel();
    }

    @Override
    public void release() {
        super.release();
        // Reads roomSession after super.release, so the session must still be non-null here.
        L.info(tag2, "onLeaveRoom isVideoRoom: " + roomSession.getRoomTicket().isVideoRoom());
    }

    @Override
    public void setWorkerHandler(WorkerHandler workerHandler) {
        super.setWorkerHandler(workerHandler);
        // The live service gets the same worker handler as this controller.
        liveService.setHandler(workerHandler);
    }
}
