/*
 * Base for live-room managers. Most calls store state in the shared LiveSession, such as role,
 * mute flags, volume, token and room type, and the isBroadcaster, isConnected and isOW queries
 * read that state back. Every beauty-related call goes to one TrtcBeautyManager that all instances
 * share. Leaving the channel is sent as a LiveEvent through CoreUtils, and a join failure goes to
 * the callback stored in the session.
 */
package com.jaldavia.service.impl.live;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.jaldavia.core.service.AbsXService;
import com.jaldavia.service.api.app.momo.BeautyConfig;
import com.jaldavia.service.api.live.ILiveManager;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.live.beauty.BeautyEffectValue;
import com.jaldavia.service.api.live.beauty.IBeautyManager;
import com.jaldavia.service.impl.live.beauty.TrtcBeautyManager;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

public abstract class LiveManager extends AbsXService implements ILiveManager {

    /**
     * Supplied by the constructor and read or written by almost every method, so it must not be
     * null.
     */
    protected LiveSession session;
    protected Handler handler;

    public LiveManager(LiveSession session) {
        this.session = session;
    }

    protected IBeautyManager getBeautyManager() {
        // Holder is a nested class that the JVM initializes on first access, so the
        // TrtcBeautyManager is created on the first call here and then shared by every LiveManager
        // instance.
        return Holder.beautyManager;
    }

    
    @Override
    public void adjustAudioMixingVolume(int volume) {
        L.m("LiveService", "adjustAudioMixingVolume: " + volume);
    }

    
    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        L.a("LiveService", "adjustPlaybackSignalVolume: " + volume);
        // Stores the volume in the session. The other two volume adjusters in this class do not
        // write it to the session.
        session.setPlaybackVolume(volume);
    }

    
    @Override
    public void adjustRecordingSignalVolume(int volume) {
        L.m("LiveService", "adjustRecordingSignalVolume: " + volume);
    }

    
    @Override
    public void changeRoomType(int roomType) {
        L.o("LiveService", "changeRoomType %d", roomType);
        session.setRoomType(roomType);
    }

    
    @Override
    public void deinit() {
    }

    
    @Override
    public void disableMic() {
        L.m("LiveService", "disableMic");
    }

    @Override
    public void downloadBeauty(BeautyConfig config, boolean updateNow) {
        getBeautyManager().downloadBeauty(config, updateNow);
    }

    
    @Override
    public void downloadBeautyConfig(boolean updateNow) {
        getBeautyManager().downloadBeautyConfig(updateNow);
    }

    
    @Override
    public void downloadBeautyMotionRes(String url) {
        getBeautyManager().downloadBeautyMotionRes(url);
    }

    
    @Override
    public void enableInEarMonitoring(boolean enable) {
        L.o("LiveService", "enableInEarMonitoring: enabled %b", enable);
        session.setInEarMonitoring(enable);
    }

    
    @Override
    public void enableMic() {
        L.m("LiveService", "enableMic");
    }

    @Override
    public int getDownloadState() {
        return getBeautyManager().getDownloadState();
    }

    @Override
    public DefaultLifecycleObserver getLifecycleObserver() {
        return getBeautyManager().getLifecycleObserver();
    }

    
    @Override
    public boolean isBroadcaster() {
        return session.isBroadcaster();
    }

    
    @Override
    public boolean isConnected() {
        return session.isConnected();
    }

    @Override
    public boolean isOW() {
        return session.isOW();
    }

    @Override
    public void leaveChannel() {
        // Does not change the session; it only sends an OnLeaveChannel event.
        CoreUtils.send(new LiveEvent.OnLeaveChannel());
    }

    
    @Override
    public void muteAllRemoteAudioStreams(boolean muted) {
        L.o("LiveService", "muteAllRemoteAudioStreams %b", muted);
        session.setRemoteMuteActive(muted);
    }

    
    @Override
    public void muteLocalAudioStream(boolean muted) {
        L.o("LiveService", "muteLocalAudioStream %b", muted);
        session.setLocalAudioMuted(muted);
    }

    
    @Override
    public void muteRemoteAudioStream(long userId, boolean muted) {
        L.o("LiveService", "muteRemoteAudioStream %d %b", userId, muted);
        session.updateRemoteMute(userId, muted);
    }

    
    @Override
    public void muteRemoteVideoStream(int userId, boolean muted) {
        L.o("LiveService", "muteRemoteAudioStream %d %b", userId, muted);
    }

    @Override
    public void onConnectLost() {
        L.m("LiveService", "onConnectLost");
        // After this, isConnected returns false until the session is marked connected again.
        session.setConnected(false);
    }

    
    public void onCreate() {
    }

    public void onDestroy() {
    }

    public void onJoinChannelFail(int code) {
        L.m("LiveService", "onJoinChannelFail \uff1acode = " + code);
        // The callback is cleared after it is called, so a second failure report for the same join
        // does not call it again.
        if (session.getJoinCallback() != null) {
            session.getJoinCallback().onJoinFail(code);
            session.setJoinCallback(null);
        }
    }

    
    @Override
    public void renewToken(String token) {
        L.m("LiveService", "renewToken");
        session.setDynamicKey(token);
    }

    
    @Override
    public void setBeautyEffect(BeautyEffectValue value) {
        getBeautyManager().setBeautyEffect(value);
    }

    
    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    
    @Override
    public int startAccompany(String path, boolean loopback, boolean replace, int cycle) {
        // Only marks the accompaniment as playing in the session and always returns 0, whatever
        // arguments are passed.
        session.setAccompanyPlaying(true);
        return 0;
    }

    
    @Override
    public void stopAccompany(int minute) {
        session.setAccompanyPlaying(false);
    }

    
    @Override
    public void switchRole(boolean isBroadcaster) {
        L.o("LiveService", "switchRole %b", isBroadcaster);
        session.setBroadcaster(isBroadcaster);
    }

    
    @Override
    public void updateBeauty(boolean updateNow) {
        getBeautyManager().updateBeauty(updateNow);
    }

    
    public Handler getHandler() {
        // If setHandler was never called, or was called with null, a Handler on the main looper is
        // created here and reused on later calls.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private static class Holder {
        private static final IBeautyManager beautyManager = new TrtcBeautyManager();
    }
}
