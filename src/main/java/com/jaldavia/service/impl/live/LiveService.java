/*
 * Acts as the app-facing live audio/video service: it forwards each call to one LiveManager, built
 * lazily as an RtcManager or TrtcManager according to the room's RTC type. A shared LiveSession
 * holds the channel state and is handed to whichever manager gets built. That session is created
 * in onStart, so onStart must run before any call reaches a manager. Many calls are posted to a
 * Handler (the main looper unless setHandler replaces it) and run later in posting order, while
 * the rest call the manager at once on the caller's thread. Joining and leaving run through the
 * posted doJoinChannel and doLeaveChannel, which fill and reset the session.
 */
package com.jaldavia.service.impl.live;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.base.core.utils.LimitUtils;
import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.momo.BeautyConfig;
import com.jaldavia.service.api.app.momo.VideoFrameData;
import com.jaldavia.service.api.live.IChannelBuilder;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.agora.sound.SoundEffect;
import com.jaldavia.service.api.live.beauty.BeautyEffectValue;
import com.jaldavia.service.api.live.beauty.BeautyParam;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.impl.live.agora.RtcManager;
import com.jaldavia.service.impl.live.trtc.TrtcManager;
import com.dalvenix.core.log.L;

import io.agora.rtc2.video.BeautyOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class LiveService extends AbsXService implements ILiveService {
    private static final String TAG = "LiveService";
    /**
     * Backend selector passed to initManager; 1 picks RtcManager and any other value picks
     * TrtcManager. It stays 0 until a room lookup or an initManager call stores a type.
     */
    private int mType = 0;
    /**
     * Once true, getLiveManager stops reading the RTC type from the room service and builds with
     * the stored mType instead.
     */
    private boolean hasInitType;
    /**
     * Created lazily on the main looper by getHandler unless setHandler supplies one first; all
     * posted work runs on its thread in FIFO order.
     */
    private Handler mHandler;
    private LiveManager mLiveManager;
    /**
     * Stored by setChannelBuilder and read only by joinChannel(OnJoinCallback); if it is still
     * null there, the join throws.
     */
    private IChannelBuilder mChannelBuilder;
    /**
     * Assigned in onStart and passed to every manager that initManager constructs; doLeaveChannel
     * resets its data but keeps the same object.
     */
    private LiveSession mLiveSession;
    /**
     * A single shared Runnable, so each onLogout posts the same instance; it leaves the channel
     * but, unlike doLeaveChannel, does not reset the session data.
     */
    private final Runnable mLogout = () -> {
        L.m(TAG, "onLogout");
        getLiveManager().leaveChannel();

    };


    private void applyInEarMonitoring(boolean inEarMonitoring) {
        getLiveManager().enableInEarMonitoring(inEarMonitoring);
    }

    private void applyMicOn() {
        getLiveManager().enableMic();
    }

    /**
     * Runs on the handler thread. It first makes sure the manager matches the builder's room type,
     * then fills the shared session, so the manager sees the new values through that session.
     */
    private void doJoinChannel(IChannelBuilder channelBuilder, OnJoinCallback onJoinCallback) {
        L.o(TAG, "joinChannel(uid:%d,roomId:%s,master:%b,roomAudio:%d)", channelBuilder.uid(), channelBuilder.channelId(), channelBuilder.isBroadcaster(), channelBuilder.roomType());
        // A rejoin for the channel and uid already held in the session does nothing. For example,
        // with session channel 100 and uid 7, a rejoin builder carrying 100 and 7 returns here.
        // channelId() must be non-null, because equals is called on it.
        if (channelBuilder.isReJoin() && channelBuilder.channelId().equals(mLiveSession.getChannelId()) && channelBuilder.uid() == mLiveSession.getUid()) return;
        L.c(TAG, "joinChannel type: %d", channelBuilder.roomType());
        // Switches backend if the room type differs from mType; with the same type it keeps the
        // manager but still calls onCreate.
        initManager(channelBuilder.roomType());
        mLiveSession.setJoinCallback(onJoinCallback);
        mLiveSession.setChannelId(channelBuilder.channelId());
        mLiveSession.setUid(channelBuilder.uid());
        mLiveSession.setRoomOwnerUid(channelBuilder.getRoomOwnerUid());
        mLiveSession.setBroadcaster(channelBuilder.isBroadcaster());
        mLiveSession.setRoomType(channelBuilder.roomType());
        mLiveSession.setDynamicKey(channelBuilder.dynamicKey());
        mLiveSession.setPermissionKey(channelBuilder.permissionKey());
        mLiveSession.setReJoin(channelBuilder.isReJoin());
        getLiveManager().onDestroy();
    }

    /**
     * Replaces the session's Data after leaving, so mic, mute, join and channel fields return to
     * their defaults; the sound effect list lives outside Data and survives.
     */
    private void doLeaveChannel() {
        getLiveManager().leaveChannel();
        mLiveSession.resetData();
    }

    private void applyMuteAllRemoteAudio(boolean mute) {
        getLiveManager().muteAllRemoteAudioStreams(mute);
    }

    private void applyMuteLocalAudio(boolean mute) {
        getLiveManager().muteLocalAudioStream(mute);
    }

    private void applyMuteRemoteAudio(long uid, boolean mute) {
        getLiveManager().muteRemoteAudioStream(uid, mute);
    }

    private void applyPauseAccompany() {
        getLiveManager().pauseAccompany();
    }

    private void applyRenewToken(String token) {
        getLiveManager().renewToken(token);
    }

    private void applyResumeAccompany() {
        getLiveManager().resumeAccompany();
    }

    private void applySoundType(SoundEffect soundEffect) {
        getLiveManager().setSoundType(soundEffect);
    }

    private void applyStopAccompany(int id) {
        getLiveManager().stopAccompany(id);
    }

    private void applySwitchRole(boolean isHost) {
        getLiveManager().switchRole(isHost);
    }

    /**
     * The lazy creation is not synchronized; the first caller fixes the handler unless setHandler
     * replaces it.
     */
    private Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Never returns null: with no manager it builds one through initManager, and it reads the type
     * from the room service only while hasInitType is false.
     */
    private LiveManager getLiveManager() {
        if (mLiveManager == null) {
            if (!hasInitType) {
                // Live type comes from the current room's basic info
                mType = SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRtcType();
                hasInitType = true;
            }
            // initManager assigns mLiveManager before its own getLiveManager call, so this does
            // not recurse.
            initManager(mType);
        }
        return mLiveManager;
    }

    private void applyAudioMixingVolume(int volume) {
        getLiveManager().adjustAudioMixingVolume(volume);
    }

    private void applyPlaybackSignalVolume(int volume) {
        getLiveManager().adjustPlaybackSignalVolume(volume);
    }

    private void applyRecordingSignalVolume(int volume) {
        getLiveManager().adjustRecordingSignalVolume(volume);
    }

    private void applyChangeRoomType(int type) {
        getLiveManager().changeRoomType(type);
    }

    private void applyDisableMic() {
        getLiveManager().disableMic();
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        // Posted calls return at once; the volume is applied later on the handler thread, after
        // any work posted earlier.
        getHandler().post(() -> applyAudioMixingVolume(volume));
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        getHandler().post(() -> applyPlaybackSignalVolume(volume));
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        getHandler().post(() -> applyRecordingSignalVolume(volume));
    }

    @Override
    public void changeRoomType(int type) {
        getHandler().post(() -> applyChangeRoomType(type));
    }

    @Override
    public void checkFaceAtOnce(boolean shouldCheck, Function1<Boolean, Unit> callback) {
        // Like the other direct forwards, this runs on the caller's thread immediately, so its
        // order relative to still-pending posted work is not kept.
        getLiveManager().checkFaceAtOnce(shouldCheck, callback);
    }

    @Override
    public void connectOtherRoom(long roomId, long uid) {
        getLiveManager().connectOtherRoom(roomId, uid);
    }

    @Override
    public void deinit() {
        if (getLiveManager() != null) {
            getLiveManager().deinit();
        }
    }

    @Override
    public void disableMic() {
        // The session flag is set synchronously, so readers see the new state before the posted
        // manager call runs.
        mLiveSession.setMicEnabled(false);
        getHandler().post(() -> applyDisableMic());
    }

    @Override
    public void downloadBeauty(BeautyConfig beautyConfig, boolean isTrtc) {
        getLiveManager().downloadBeauty(beautyConfig, isTrtc);
    }

    @Override
    public void downloadBeautyConfig(boolean isTrtc) {
        getLiveManager().downloadBeautyConfig(isTrtc);
    }

    @Override
    public void downloadBeautyMotionRes(String motionResZipPath) {
        getLiveManager().downloadBeautyMotionRes(motionResZipPath);
    }

    @Override
    public void downloadSoundEffectData() {

    }

    @Override
    public void enableInEarMonitoring(boolean inEarMonitoring) {
        getHandler().post(() -> applyInEarMonitoring(inEarMonitoring));
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        getLiveManager().enableLocalVideo(enable);
    }

    @Override
    public void enableMic() {
        mLiveSession.setMicEnabled(true);
        getHandler().post(() -> applyMicOn());
    }

    @Override
    public void enableVideo(boolean enable) {
        getLiveManager().enableVideo(enable);
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        return getLiveManager().getAudioMixingCurrentPosition();
    }

    @Override
    public int getAudioMixingDuration() {
        return getLiveManager().getAudioMixingDuration();
    }

    @Override
    public int getDownloadState() {
        return getLiveManager().getDownloadState();
    }

    @Override
    public DefaultLifecycleObserver getLifecycleObserver() {
        return getLiveManager().getLifecycleObserver();
    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        return getLiveManager().getSoundEffectList();
    }

    @Override
    public void initBeauty() {
        getLiveManager().initBeauty();
    }

    @Override
    public void initBeautySdk(BeautyParam param) {
        getLiveManager().initBeautySdk(param);
    }

    /**
     * Synchronized on the service, so concurrent initManager calls build and swap managers one at
     * a time.
     */
    @Override
    public synchronized void initManager(int type) {
        L.m(TAG, "initManager type: " + type + ", mType: " + mType);
        // Rebuilds only when no manager exists or the type changes. For example, mType 1 with type
        // 2 leaves the Agora channel and builds a TrtcManager, while type 1 again keeps the
        // existing manager.
        if (mLiveManager == null || type != mType) {
            // type 1 uses Agora, anything else TRTC
            if (type == 1) {
                if (mLiveManager != null) {
                    mLiveManager.leaveChannel();
                }
                mLiveManager = new RtcManager(mLiveSession);
            } else {
                if (mLiveManager != null) {
                    mLiveManager.leaveChannel();
                }
                mLiveManager = new TrtcManager(mLiveSession);
            }
        }
        mType = type;
        hasInitType = true;
        // onCreate runs on every call, including when the existing manager was kept.
        getLiveManager().onCreate();
    }

    @Override
    public boolean isBroadcaster() {
        return getLiveManager().isBroadcaster();
    }

    @Override
    public boolean isConnected() {
        return getLiveManager().isConnected();
    }

    @Override
    public boolean isOW() {
        return getLiveManager().isOW();
    }

    @Override
    public void joinChannel(IChannelBuilder channelBuilder) {
        // The pending flag is set before posting, so it is visible before doJoinChannel runs. If a
        // leave is already queued ahead of the join, its resetData discards the flag.
        mLiveSession.setJoinPending(true);
        joinChannel(channelBuilder, null);
    }

    @Override
    public void onConnectLost() {
        getLiveManager().onConnectLost();
    }

    public void onLogout() {
        getHandler().post(mLogout);
    }

    @Override
    public void onStart(IXService... services) {
        super.onStart(services);
        // This must happen before any manager is built, since initManager passes this object to
        // the manager constructor.
        mLiveSession = new LiveSession();
    }

    @Override
    public int pauseAccompany() {
        getHandler().post(() -> applyPauseAccompany());
        // Returns 0 before the posted pause runs, so the value never reflects the manager's
        // result.
        return 0;
    }

    @Override
    public void refreshMirrorMode() {
        getLiveManager().refreshMirrorMode();
    }

    @Override
    public void releaseBeauty() {
        getLiveManager().releaseBeauty();
    }

    @Override
    public void removeLocalVideo() {
        getLiveManager().removeLocalVideo();
    }

    @Override
    public void removeRemoteVideo(int uid) {
        getLiveManager().removeRemoteVideo(uid);
    }

    @Override
    public void renewToken(String token) {
        getHandler().post(() -> applyRenewToken(token));
    }

    @Override
    public void resetLocal() {
        getLiveManager().resetLocal();
    }

    @Override
    public void resetRemote() {
        getLiveManager().resetRemote();
    }

    @Override
    public int resumeAccompany() {
        getHandler().post(() -> applyResumeAccompany());
        return 0;
    }

    @Override
    public void setAudioMixingPosition(int pos) {
        getLiveManager().setAudioMixingPosition(pos);
    }

    @Override
    public void setBeautyEffect(BeautyEffectValue beautyEffectValue) {
        getLiveManager().setBeautyEffect(beautyEffectValue);
    }

    @Override
    public void setBeautyEffectOptions(boolean enable, BeautyOptions beautyOptions) {
        getLiveManager().setBeautyEffectOptions(enable, beautyOptions);
    }

    @Override
    public void setChannelBuilder(IChannelBuilder channelBuilder) {
        mChannelBuilder = channelBuilder;
    }

    @Override
    public void setExternalVideoSource(boolean enable, boolean isScreen, boolean enablePush) {
        getLiveManager().setExternalVideoSource(enable, isScreen, enablePush);
    }

    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void setRemoteRenderMode(boolean isSpread) {
        getLiveManager().setRemoteRenderMode(isSpread);
    }

    @Override
    public void setSoundType(SoundEffect soundEffect) {
        getHandler().post(() -> applySoundType(soundEffect));
    }

    @Override
    public void setVideoEncoderConfiguration(int resolution) {
        getLiveManager().setVideoEncoderConfiguration(resolution);
    }

    @Override
    public void setupLocalVideo(ViewGroup localVideoContainer, int uid) {
        getLiveManager().setupLocalVideo(localVideoContainer, uid);
    }

    @Override
    public void setupRemoteVideo(@NotNull ViewGroup remoteVideoContainer, int uid) {
        getLiveManager().setupRemoteVideo(remoteVideoContainer, uid);
    }

    @Override
    public int startAccompany(String filePath, boolean loopback, boolean replace, int cycle) {
        // Unlike pause and resume, start calls the manager directly and returns its result.
        return getLiveManager().startAccompany(filePath, loopback, replace, cycle);
    }

    @Override
    public void startChannelMediaRelay(String srcChannel, String destChannel, String srcToken, String destToken, int destUid) {
        getLiveManager().startChannelMediaRelay(srcChannel, destChannel, srcToken, destToken, destUid);
    }

    @Override
    public void startLocalAudio(int localAudioBit) {
        getLiveManager().startLocalAudio(localAudioBit);
    }

    @Override
    public void startScreenCapture(int captureBit) {
        getLiveManager().startScreenCapture(captureBit);
    }

    @Override
    public void stopAccompany(int id) {
        getHandler().post(() -> applyStopAccompany(id));
    }

    @Override
    public void stopChannelMediaRelay() {
        getLiveManager().stopChannelMediaRelay();
    }

    @Override
    public void stopScreenCapture() {
        getLiveManager().stopScreenCapture();
    }

    @Override
    public void switchCamera() {
        getLiveManager().switchCamera();
    }

    @Override
    public void switchRole(boolean isHost) {
        getHandler().post(() -> applySwitchRole(isHost));
    }

    @Override
    public void takeLocalVideoSnapshot() {
        getLiveManager().takeLocalVideoSnapshot();
    }

    @Override
    public void updateBeauty(boolean isEnable) {
        getLiveManager().updateBeauty(isEnable);
    }

    @Override
    public void updateScreenCaptureParameter(int width, int height) {
        getLiveManager().updateScreenCaptureParameter(width, height);
    }

    @Override
    public void removeRemoteVideo(int uid, boolean enable) {
        getLiveManager().removeRemoteVideo(uid, enable);
    }

    @Override
    public void setVideoEncoderConfiguration(int width, int height) {
        getLiveManager().setVideoEncoderConfiguration(width, height);
    }

    @Override
    public void setupRemoteVideo(@NotNull ViewGroup view, int uid, boolean isScreen) {
        getLiveManager().setupRemoteVideo(view, uid, isScreen);
    }

    @Override
    public void joinChannel(IChannelBuilder channelBuilder, OnJoinCallback onJoinCallback) {
        // Checked on the caller's thread, so a missing builder throws here rather than on the
        // handler thread.
        if (channelBuilder == null) {
            throw new RuntimeException("channelBuilder is not initialize");
        }
        getHandler().post(() -> {
            doJoinChannel(channelBuilder, onJoinCallback);
        });
    }

    @Override
    public void muteRemoteVideoStream(int uid, boolean mute) {
        getLiveManager().muteRemoteVideoStream(uid, mute);
    }

    @Override
    public void setVideoEncoderConfiguration(VideoFrameData videoFrameData) {
        getLiveManager().setVideoEncoderConfiguration(videoFrameData);
    }

    @Override
    public void joinChannel(OnJoinCallback onJoinCallback) {
        // Uses the builder last passed to setChannelBuilder; unlike joinChannel(IChannelBuilder),
        // it does not set the join-pending flag.
        joinChannel(mChannelBuilder, onJoinCallback);
    }

    @Override
    public void leaveChannel() {
        // LimitUtils.destroy runs synchronously, before the posted leave.
        LimitUtils.destroy();
        getHandler().post(() -> doLeaveChannel());
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        getHandler().post(() -> applyMuteAllRemoteAudio(mute));
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        getHandler().post(() -> applyMuteLocalAudio(mute));
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean mute) {
        getHandler().post(() -> applyMuteRemoteAudio(uid, mute));
    }
}
