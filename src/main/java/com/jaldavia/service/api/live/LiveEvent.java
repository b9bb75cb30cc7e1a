/*
 * Defines event objects for the live layer, each wrapping the values of one RTC or beauty
 * notification. They cover join and leave, first frames, users joining and going offline, speaker
 * volume, network quality, connection and video state changes, media relay notices and beauty
 * readiness. Many are empty markers whose class alone carries meaning. The rest hold ids, codes or
 * module references, read through getters or public final fields. Only OnSpeakerVolume has
 * setters, so only its instances can change after construction.
 */
package com.jaldavia.service.api.live;

import com.galravan.beauty.module.IMMRenderModuleManager;
import com.galravan.beauty.module.lookup.ILookupModule;
import com.galravan.beauty.module.makeup.IMakeupBeautyModule;

public class LiveEvent {

    /**
     * Marker events like this have no fields, so any two instances are interchangeable;
     * subscribers tell them apart only by class.
     */
    public static class OnJoinChannelSuccess {
        public OnJoinChannelSuccess() {
        }
    }

    public static class OnFirstRemoteVideo {

        private int uid;

        /**
         * This uid is an int, while OnRemoteVideoStatsChange and OnUserOffline carry long uids.
         */
        public OnFirstRemoteVideo(int uid) {
            this.uid = uid;
        }

        public int getUid() {
            return uid;
        }

    }

    public static class OnFirstLocalVideo {
        public OnFirstLocalVideo() {
        }
    }

    public static class OnLeaveChannel {
        public OnLeaveChannel() {
        }
    }

    public static class OnAudioMixingFinished {
        public OnAudioMixingFinished() {
        }
    }

    public static class OnRemoteVideoStatsChange {

        private long uid;
        private boolean state;

        public OnRemoteVideoStatsChange(long uid, boolean state) {
            this.uid = uid;
            this.state = state;
        }

        public long getUid() {
            return uid;
        }

        public boolean isState() {
            return state;
        }
    }

    public static class OnSpeakerVolume {

        private long mPlayerId;
        private float mVolume;

        public OnSpeakerVolume(long playerId, float volume) {
            mPlayerId = playerId;
            mVolume = volume;
        }

        /**
         * The threshold is strict: a volume of exactly 30 counts as silent, and 30.5 counts as
         * sound.
         */
        public boolean hasSound() {
            return mVolume > 30;
        }

        public long getPlayerId() {
            return mPlayerId;
        }

        public float getVolume() {
            return mVolume;
        }

        /**
         * These setters let a holder reuse one instance for successive volume readings instead of
         * creating new events.
         */
        public void setmPlayerId(long mPlayerId) {
            this.mPlayerId = mPlayerId;
        }

        public void setmVolume(float mVolume) {
            this.mVolume = mVolume;
        }
    }

    public static class OnUserJoined {

        private int mUid;

        public OnUserJoined(int mUid) {
            this.mUid = mUid;
        }

        public int getUid() {
            return mUid;
        }

    }

    public static class OnUserOffline {

        private long mUid;

        public OnUserOffline(long mUid) {
            this.mUid = mUid;
        }

        public long getUid() {
            return mUid;
        }

    }

    public static class OnNetworkQuality {

        private long uid;
        private int type;

        public OnNetworkQuality(long uid, int type) {
            this.uid = uid;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public long getUid() {
            return uid;
        }
    }


    public static class OnMediaRelayStateAgain {
        public OnMediaRelayStateAgain() {
        }
    }

    public static class OnMediaRelayStateMultiple {
        public OnMediaRelayStateMultiple() {
        }
    }

    public static class OnConnectionLost {
        public OnConnectionLost() {
        }
    }

    public static class OnConnectionStateChanged {

        private int state;
        private int reason;

        /**
         * State and reason are stored exactly as passed; this class neither checks nor maps the
         * codes.
         */
        public OnConnectionStateChanged(int state, int reason) {
            this.state = state;
            this.reason = reason;
        }

        public int getReason() {
            return reason;
        }

        public int getState() {
            return state;
        }
    }

    public static class OnLocalVideoStateChanged {

        private int state;
        private int error;

        public OnLocalVideoStateChanged(int state, int error) {
            this.state = state;
            this.error = error;
        }

        public int getError() {
            return error;
        }

        public int getState() {
            return state;
        }
    }

    public static class OnRemoteVideoStateChanged {

        private int uid;
        private int state;
        private int reason;

        /**
         * All three values are stored as given, with no range check.
         */
        public OnRemoteVideoStateChanged(int uid, int state, int reason) {
            this.uid = uid;
            this.state = state;
            this.reason = reason;
        }

        public int getReason() {
            return reason;
        }

        public int getState() {
            return state;
        }

        public int getUid() {
            return uid;
        }
    }

    public static class OnInitBeautySuccess {
        public OnInitBeautySuccess() {
        }
    }

    /**
     * The MoMo beauty modules a BeautyLoader is bound to (BeautyLoader.bind). Nothing posts it:
     * no file creates the modules for a room.
     */
    public static class OnMoMoBeauty {

        /**
         * These fields are public final with no getters, and the constructor stores whatever
         * references it receives, nulls included.
         */
        public final ILookupModule iLookupModule;
        public final IMakeupBeautyModule iBeautyModule;
        public final IMMRenderModuleManager iMMRenderModuleManager;

        public OnMoMoBeauty(ILookupModule iLookupModule, IMakeupBeautyModule iBeautyModule,
                            IMMRenderModuleManager iMMRenderModuleManager) {
            this.iLookupModule = iLookupModule;
            this.iBeautyModule = iBeautyModule;
            this.iMMRenderModuleManager = iMMRenderModuleManager;
        }
    }
}
