/*
 * Wraps the Agora RtcEngine behind LiveManager's callbacks: most overrides check that the engine
 * exists, let the superclass record the request, then forward it to the SDK. onCreate builds the
 * engine once, and joining goes through onDestroy, which leaves any current channel and then calls
 * joinLiveChannel for join-pending sessions or joinChannel otherwise. Per-uid flags keep each
 * local or remote view bound only once until it is removed. The last encoder settings are cached
 * to skip repeats, and flags track whether SDK beauty or the TrtcBeautyManager frame observer is
 * active. leaveChannel and deinit undo this state.
 */
package com.jaldavia.service.impl.live.agora;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.TextureView;
import android.view.ViewGroup;

import com.base.core.BaseApp;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.momo.VideoFrameData;
import com.jaldavia.service.api.live.LiveConstant;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.live.agora.AgoraConfig;
import com.jaldavia.service.api.live.agora.sound.SoundEffect;
import com.jaldavia.service.api.live.beauty.BeautyParam;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomConstants;
import com.jaldavia.service.impl.live.LiveManager;
import com.jaldavia.service.impl.live.LiveSession;
import com.jaldavia.service.impl.live.beauty.TrtcBeautyManager;
import com.jaldavia.service.impl.live.constant.ConstantBase;
import com.jaldavia.service.impl.live.constant.RtcConstant;
import com.dalvenix.core.CoreApp;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import io.agora.rtc2.ChannelMediaOptions;
import io.agora.rtc2.Constants;
import io.agora.rtc2.RtcEngine;
import io.agora.rtc2.ScreenCaptureParameters;
import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.ChannelMediaInfo;
import io.agora.rtc2.video.ChannelMediaRelayConfiguration;
import io.agora.rtc2.video.LowLightEnhanceOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 声网SDK管理类
 */
public class RtcManager extends LiveManager {

    private static final String TAG = "RtcManager";

    //声网功能配置
    private ConstantBase constantConfig;
    //声网SDK
    private RtcEngine engine;
    //本地视频列表
    private final SparseArray<Boolean> localVideoStates = new SparseArray<>();
    //远端视频列表
    private final SparseArray<Boolean> remoteVideoStates = new SparseArray<>();
    //本地视频推流宽
    private int pushWidth = 1920;
    //本地视频推流高
    private int pushHeight = 1080;
    //当前视频清晰度type
    private int configurationType = -1;
    /**
     * Frame rate paired with configurationType; applyEncoderConfiguration compares both against
     * the next request so that an unforced repeat is skipped.
     */
    private int configurationFrameRate;
    //是否已设置声网美颜
    private boolean beautyOptionsSet = false;
    //声网弱光增强
    private boolean lowLightEnabled = false;
    //已初始化美颜
    private boolean beautyInitialized = false;
    //是否屏蔽远端所有听觉
    private boolean allRemoteAudioMuted = false;
    //渲染镜像模式
    private int renderMirrorMode = 0;
    //最近推送的视频数据
    private VideoFrameData frameData;

    /**
     * Only hands the session to LiveManager; the session field read throughout this class is
     * inherited from there.
     */
    public RtcManager(LiveSession liveSession) {
        super(liveSession);
    }

    /**
     * Falls back to RtcConstant for the app id when no config is set, then builds the engine.
     * createEngine returns at once if an engine already exists and throws on an empty app id; that
     * exception is caught here and only logged, which leaves engine null, so later calls take
     * their null-engine branches.
     */
    @Override
    public void onCreate() {
        if (constantConfig == null) {
            constantConfig = new RtcConstant();
        }
        String appId = constantConfig.getAppId();
        L.debug(TAG, "RtcManager init appId = " + appId);
        try {
            // The value 2 reaches createEngine only as its logged low-stream argument.
            createEngine(appId, session.isBroadcaster(), 2);
        } catch (Exception e) {
            L.errorFormat(TAG, "RtcManager init exception : %s ", e.getMessage());
        }
    }

    /**
     * After super.onDestroy, this leaves any current channel and joins again with the session's
     * permission key, choosing the join path by isJoinPending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (engine == null) {
            L.warn(TAG, "mRtcEngine == null");
            // With no engine, the join is reported as failed with code -1, and onJoinChannelFail
            // then also turns off the session's local-video and proxy flags.
            onJoinChannelFail(-1);
            return;
        }
        engine.leaveChannel();
        L.infoFormat(TAG, "channelId = %s, uid = %d, OwnerUid = %d", session.getChannelId(), session.getUid(), session.getRoomOwnerUid());
        // Join-pending sessions use the ChannelMediaOptions join with dual stream and a forced
        // type-6 encoder; the other path first replays mute state and audio parameters.
        if (session.isJoinPending()) {
            joinLiveChannel(session.getPermissionKey());
        } else {
            joinChannel(session.getPermissionKey(), session.getExtraInfo());
        }
    }

    /**
     * Mirrors onJoinChannelSuccess by switching the session's local-video and proxy flags off
     * after the superclass handles the code.
     */
    @Override
    public void onJoinChannelFail(int code) {
        super.onJoinChannelFail(code);
        L.infoFormat(TAG, "onJoinChannelFail code: %d", code);
        session.setLocalVideoEnabled(false);
        session.setProxyEnabled(false);
    }

    @Override
    public void connectOtherRoom(long roomId, long uid) {
    }

    /**
     * Binds the local camera preview to parent once per uid. A uid already flagged true returns
     * early, so a second call with a different parent does not move the preview until
     * removeLocalVideo clears the flags.
     */
    @Override
    public synchronized void setupLocalVideo(ViewGroup parent, int uid) {
        if (engine != null) {
            L.info(TAG, "setupLocalVideo uid = " + uid);
            if (localVideoStates.get(uid) != null && localVideoStates.get(uid)) {
                return;
            }
            // The flag is set before the view exists, so a repeat call made before the posted
            // render step runs is still skipped.
            localVideoStates.append(uid, true);
            enableLocalVideo(true);
            enableVideo(true);
            parent.clearAnimation();
            // Old children are removed so that only the TextureView added later by
            // setupLocalRenderView remains in parent.
            parent.removeAllViews();
            // Beauty is prepared before rendering; initBeauty does its work only once until
            // releaseBeauty resets its flag.
            initBeauty();
            // Posting defers view creation to the parent's message queue, so it runs after this
            // synchronized method returns.
            parent.post(() -> setupLocalRenderView(parent, uid));
        }
    }

    /**
     * Defaults to the large layout, which renders with RENDER_MODE_HIDDEN.
     */
    @Override
    public void setupRemoteVideo(@NotNull ViewGroup view, int uid) {
        setupRemoteVideo(view, uid, true);
    }

    /**
     * Unbinds the canvas and stops the preview, then clears every local uid flag even when there
     * is no engine, so the next setupLocalVideo binds again.
     */
    @Override
    public synchronized void removeLocalVideo() {
        if (engine != null) {
            int localCode = engine.setupLocalVideo(null);
            int stopCode = engine.stopPreview();
            L.infoFormat(TAG, "removeLocalVideo localCode: %d, stopCode: %d", localCode, stopCode);
        }
        localVideoStates.clear();
    }

    /**
     * Passes isBig false, so only the uid's flag is dropped and the SDK canvas stays bound.
     */
    @Override
    public void removeRemoteVideo(int uid) {
        removeRemoteVideo(uid, false);
    }

    /**
     * The superclass sees the token only when an engine exists to receive it too.
     */
    @Override
    public void renewToken(String token) {
        if (engine == null) {
            L.warn(TAG, "mRtcEngine == null");
            return;
        }
        super.renewToken(token);
        engine.renewToken(token);
    }

    /**
     * Relays the source channel's media to one destination channel; the source entry uses uid 0
     * and the destination uses destUid. Any exception from building or starting the relay is
     * logged and swallowed, so the caller gets no failure signal.
     */
    @Override
    public void startChannelMediaRelay(String sourceChannel, String destChannel, String sourceToken, String destToken, int destUid) {
        try {
            if (engine != null) {
                L.infoFormat(TAG, "startChannelMediaRelay srcChannel: %s, destChannel: %s, uid: %d", sourceChannel, destChannel, destUid);
                //设置源频道参数
                ChannelMediaRelayConfiguration relayConfiguration = new ChannelMediaRelayConfiguration();
                ChannelMediaInfo sourInfo = new ChannelMediaInfo(sourceChannel, sourceToken, 0);
                //设置目标频道参数
                ChannelMediaInfo destInfo = new ChannelMediaInfo(destChannel, destToken, destUid);
                relayConfiguration.setSrcChannelInfo(sourInfo);
                relayConfiguration.setDestChannelInfo(destChannel, destInfo);
                engine.startOrUpdateChannelMediaRelay(relayConfiguration);
            }
        } catch (Exception e) {
            L.error(TAG, "startChannelMediaRelay exception: ", e);
        }
    }

    @Override
    public void stopChannelMediaRelay() {
        if (engine == null) {
            return;
        }
        L.info(TAG, "stopChannelMediaRelay");
        engine.stopChannelMediaRelay();
    }

    /**
     * Tears down through destroyEngine, which schedules onCreate to build a new engine about 300
     * ms later, unless the engine was already null.
     */
    @Override
    public void deinit() {
        super.deinit();
        destroyEngine();
    }

    /**
     * Room type 0 maps to audio profile 3 and every other type to 5; the superclass receives the
     * profile, not the room type, and scenario 3 is passed in both cases.
     */
    @Override
    public void changeRoomType(int roomType) {
        if (engine == null) {
            return;
        }
        int profile;
        if (roomType == 0) {
            profile = 3;
        } else {
            profile = 5;
        }
        super.changeRoomType(profile);
        engine.setAudioProfile(profile, 3);
    }

    @Override
    public void leaveChannel() {
        L.info(TAG, "leaveChannel");
        if (engine != null) {
            // These steps run before engine.leaveChannel. setClientRole(false) also writes
            // broadcaster false into the session, so a later join reads the session as audience
            // unless the role is changed again.
            setClientRole(false);
            disableInEarMonitor();
            stopScreenCapture();
            engine.leaveChannel();
        }
        // The rest runs even without an engine: beauty state, remote views, the mute-all flag and
        // cached encoder settings are reset, so the next join reapplies encoder configuration and
        // per-user mutes instead of skipping them.
        releaseBeauty();
        resetRemote();
        allRemoteAudioMuted = false;
        configurationType = -1;
        frameData = null;
    }

    @Override
    public void disableMic() {
        L.info(TAG, "disableMic");
        if (engine == null) {
            L.info(TAG, "disableMic mRtcEngine is null.");
            return;
        }
        super.disableMic();
        engine.enableLocalAudio(false);
    }

    @Override
    public void enableMic() {
        L.info(TAG, "enableMic");
        if (engine == null) {
            L.info(TAG, "enableMic mRtcEngine is null.");
            return;
        }
        super.enableMic();
        engine.enableLocalAudio(true);
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        if (engine == null) {
            L.warn(TAG, "mRtcEngine == null");
            return;
        }
        super.adjustRecordingSignalVolume(volume);
        engine.adjustRecordingSignalVolume(volume);
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        L.infoFormat(TAG, "muteLocalAudioStream muted: %b", mute);
        if (engine != null) {
            super.muteLocalAudioStream(mute);
            engine.muteLocalAudioStream(mute);
        }
    }

    /**
     * While mute-all is on, per-user requests are dropped entirely, without reaching the
     * superclass, so they must be sent again after mute-all is lifted.
     */
    @Override
    public void muteRemoteAudioStream(long uid, boolean receiverAudio) {
        L.infoFormat(TAG, "muteRemoteAudioStream uid: %d, muted: %b, mIsMuteAll: %b", uid, receiverAudio, allRemoteAudioMuted);
        if (allRemoteAudioMuted || engine == null) {
            return;
        }
        super.muteRemoteAudioStream(uid, receiverAudio);
        // The uid is narrowed to int; for example 2147483648L becomes -2147483648.
        engine.muteRemoteAudioStream((int) uid, receiverAudio);
    }

    @Override
    public void muteRemoteVideoStream(int uid, boolean mute) {
        L.infoFormat(TAG, "muteRemoteVideoStream uid: %d, muted: %b", uid, mute);
        if (engine != null) {
            super.muteRemoteVideoStream(uid, mute);
            engine.muteRemoteVideoStream(uid, mute);
        }
    }

    /**
     * Setting this flag is what makes muteRemoteAudioStream ignore per-user calls; it stays set
     * until this is called with false or leaveChannel clears it.
     */
    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        L.infoFormat(TAG, "muteAllRemoteAudioStreams muted: %b", mute);
        if (engine != null) {
            allRemoteAudioMuted = mute;
            super.muteAllRemoteAudioStreams(mute);
            engine.muteAllRemoteAudioStreams(mute);
        }
    }

    @Override
    public void startLocalAudio(int uid) {
    }

    @Override
    public void onConnectLost() {
        super.onConnectLost();
        L.info(TAG, "onConnectLost");
    }

    /**
     * Enabling turns off texture copy, then video, then runs the one-time low-light step;
     * disabling only calls disableVideo.
     */
    @Override
    public void enableVideo(boolean enable) {
        L.info(TAG, "enableVideo enable = " + enable);
        if (engine != null) {
            if (enable) {
                disableTextureCopy();
                engine.enableVideo();
                enableLowLightEnhance();
            } else {
                engine.disableVideo();
            }
        }
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        L.info(TAG, "enableLocalVideo enable = " + enable);
        if (engine != null) {
            engine.enableLocalVideo(enable);
        }
    }

    /**
     * The null check here also guards setClientRole's session writes, so without an engine the
     * session's broadcaster flag is left unchanged.
     */
    @Override
    public void switchRole(boolean isBroadcaster) {
        L.infoFormat(TAG, "switchRole %b", isBroadcaster);
        if (engine == null) {
            return;
        }
        setClientRole(isBroadcaster);
    }

    @Override
    public void downloadSoundEffectData() {
    }

    @Override
    public void setSoundType(SoundEffect soundEffect) {
    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        return session.getSoundEffects();
    }

    @Override
    public void setAudioMixingPosition(int pos) {
        if (engine == null) {
            return;
        }
        engine.setAudioMixingPosition(pos);
    }

    /**
     * Returns 0 without an engine, so a caller cannot tell a missing engine from an empty
     * duration; getAudioMixingCurrentPosition behaves the same way.
     */
    @Override
    public int getAudioMixingDuration() {
        if (engine == null) {
            return 0;
        }
        return engine.getAudioMixingDuration();
    }

    @Override
    public int getAudioMixingCurrentPosition() {
        if (engine == null) {
            return 0;
        }
        return engine.getAudioMixingCurrentPosition();
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        if (engine == null) {
            return;
        }
        super.adjustAudioMixingVolume(volume);
        engine.adjustAudioMixingVolume(volume);
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        if (engine == null) {
            return;
        }
        super.adjustPlaybackSignalVolume(volume);
        engine.adjustPlaybackSignalVolume(volume);
    }

    /**
     * Returns -1 with no engine and otherwise the SDK result code. replace goes only to the
     * superclass; the SDK call receives path, loopBack and cycle.
     */
    @Override
    public int startAccompany(String path, boolean loopBack, boolean replace, int cycle) {
        if (engine == null) {
            L.warn(TAG, "startClientAccompany, you is not a broadcaster");
            return -1;
        }
        super.startAccompany(path, loopBack, replace, cycle);
        int code = engine.startAudioMixing(path, loopBack, cycle);
        L.info(TAG, "startAccompany code: " + code);
        return code;
    }

    /**
     * A missing engine is reported as 0 here and in resumeAccompany, not as -1 as in
     * startAccompany.
     */
    @Override
    public int pauseAccompany() {
        if (engine == null) {
            return 0;
        }
        return engine.pauseAudioMixing();
    }

    @Override
    public int resumeAccompany() {
        if (engine == null) {
            return 0;
        }
        return engine.resumeAudioMixing();
    }

    /**
     * personId reaches only the superclass; the SDK stops whatever mixing is playing.
     */
    @Override
    public void stopAccompany(int personId) {
        L.info(TAG, "stopAccompany");
        if (engine != null) {
            super.stopAccompany(personId);
            engine.stopAudioMixing();
        }
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
        if (engine != null) {
            super.enableInEarMonitoring(enable);
            engine.enableInEarMonitoring(enable);
        }
    }

    /**
     * useVideoFrame true selects raw VIDEO_FRAME input and false selects ENCODED_VIDEO_FRAME. The
     * engine is used directly, so this needs an engine created by onCreate.
     */
    @Override
    public void setExternalVideoSource(boolean enable, boolean shouldUseTexture, boolean useVideoFrame) {
        L.infoFormat(TAG, "setExternalVideoSource enable: %b, useTexture: %b, pushMode: %b", enable, shouldUseTexture, useVideoFrame);
        if (useVideoFrame) {
            engine.setExternalVideoSource(enable, shouldUseTexture, Constants.ExternalVideoSourceType.VIDEO_FRAME);
        } else {
            engine.setExternalVideoSource(enable, shouldUseTexture, Constants.ExternalVideoSourceType.ENCODED_VIDEO_FRAME);
        }
    }

    /**
     * mirror true selects RENDER_MODE_FIT and false RENDER_MODE_HIDDEN. The mirror argument passed
     * to the SDK comes from getRenderMode, which reads the room's setting rather than this
     * parameter.
     */
    @Override
    public void setRemoteRenderMode(boolean mirror) {
        L.infoFormat(TAG, "setRemoteRenderMode state: %b", mirror);
        int method;
        if (mirror) {
            method = Constants.RENDER_MODE_FIT;
        } else {
            method = Constants.RENDER_MODE_HIDDEN;
        }
        engine.setRemoteRenderMode(method, getRenderMode());
    }

    /**
     * Picks one of two beauty paths once per join. When auto-close is off or the download state is
     * not 2, the SDK's built-in beauty is switched on with fixed levels. Otherwise
     * TrtcBeautyManager processes frames as a registered observer, and any SDK beauty still on is
     * turned off first.
     */
    @Override
    public void initBeauty() {
        L.info(TAG, "initBeautySdk mIsInitBeauty: " + beautyInitialized);
        if (beautyInitialized) {
            return;
        }
        // The flag is set before either branch runs, so a failure on the observer path is not
        // retried until releaseBeauty clears it.
        beautyInitialized = true;
        if (!RoomConstants.autoCloseEnabled || getDownloadState() != 2) {
            // setBeautyEffectOptions tests the opposite condition, so on this branch it goes
            // through and sets beautyOptionsSet to true.
            setBeautyEffectOptions(true, new BeautyOptions(1, 0.5f, 0.5f, 0.5f, 0.3f));
            return;
        }
        setupBeautyMirrorListener();
        try {
            L.info(TAG, "initBeautySdk mIsSetBeauty: " + beautyOptionsSet);
            if (beautyOptionsSet) {
                beautyOptionsSet = false;
                // The engine is called directly because setBeautyEffectOptions returns early on
                // this path.
                engine.setBeautyEffectOptions(false, new BeautyOptions());
            }
            getBeautyManager().initBeauty();
            // The cast expects getBeautyManager to return a TrtcBeautyManager; a
            // ClassCastException is caught below and only logged.
            int code = engine.registerVideoFrameObserver((TrtcBeautyManager) getBeautyManager());
            L.infoFormat(TAG, "initBeauty code: %d", code);
        } catch (Exception e) {
            L.errorFormat(TAG, "initBeautySdk exception : %s ", e.getMessage());
        }
    }

    @Override
    public void initBeautySdk(BeautyParam beautyParam) {
        getBeautyManager().initBeauty(beautyParam);
    }

    /**
     * Reapplies the local render mirror from the room setting and drops the cached frame, so the
     * next setVideoEncoderConfiguration(VideoFrameData) rebuilds the encoder with the current
     * mirror mode even when size and rate are unchanged.
     */
    @Override
    public void refreshMirrorMode() {
        engine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, getRenderMode());
        frameData = null;
    }

    /**
     * Undoes whichever beauty path was used: it unregisters the frame observer, releases the
     * manager and switches SDK beauty off if it was on.
     */
    @Override
    public void releaseBeauty() {
        L.info(TAG, "releaseBeauty");
        if (engine != null) {
            engine.registerVideoFrameObserver(null);
        }
        getBeautyManager().releaseBeauty();
        if (beautyOptionsSet) {
            // On the observer path setBeautyEffectOptions returns before touching the flag, so the
            // next line forces it false in either case.
            setBeautyEffectOptions(false, new BeautyOptions());
        }
        beautyOptionsSet = false;
        beautyInitialized = false;
    }

    /**
     * Adds a new TextureView that fills view and binds it to uid, once per uid until
     * removeRemoteVideo drops the flag. isBig picks RENDER_MODE_HIDDEN for the large layout and
     * RENDER_MODE_FIT otherwise; existing children of view are left in place.
     */
    @Override
    public synchronized void setupRemoteVideo(@NotNull ViewGroup view, int uid, boolean isBig) {
        if (engine == null) {
            return;
        }
        if (remoteVideoStates.get(uid) != null && remoteVideoStates.get(uid)) {
            L.info(TAG, "setupRemoteVideo return uid = " + uid + ", state = " + isBig);
            return;
        }
        remoteVideoStates.put(uid, true);
        L.info(TAG, "setupRemoteVideo uid = " + uid + ", state = " + isBig);
        TextureView remoteView = new TextureView(view.getContext());
        WeakReference<TextureView> weakReference = new WeakReference<>(remoteView);
        // -1 and -1 are MATCH_PARENT for width and height.
        view.addView(weakReference.get(), -1, -1);
        int code;
        if (isBig) {
            VideoCanvas canvas = new VideoCanvas(weakReference.get(), Constants.RENDER_MODE_HIDDEN, uid);
            code = engine.setupRemoteVideo(canvas);
        } else {
            VideoCanvas canvas = new VideoCanvas(weakReference.get(), Constants.RENDER_MODE_FIT, uid);
            code = engine.setupRemoteVideo(canvas);
        }
        L.info(TAG, "setupRemoteVideo code = " + code + ", remoteView: " + remoteView);
    }

    /**
     * Uids of zero or below are ignored and keep their flags. Only the large variant unbinds the
     * SDK canvas by passing a null view; neither variant removes the TextureView from its parent.
     */
    @Override
    public synchronized void removeRemoteVideo(int uid, boolean isBig) {
        L.info(TAG, "removeRemoteVideo uid = " + uid + ", state = " + isBig);
        if (engine == null || uid <= 0) {
            return;
        }
        remoteVideoStates.remove(uid);
        if (isBig) {
            VideoCanvas canvas = new VideoCanvas(null, Constants.RENDER_MODE_FIT, uid);
            engine.setupRemoteVideo(canvas);
        }
    }

    @Override
    public void checkFaceAtOnce(boolean shouldCheck, Function1<Boolean, Unit> callback) {
        getBeautyManager().checkFaceAtOnce(shouldCheck, callback);
    }

    @Override
    public void resetLocal() {
        L.info(TAG, "resetLocal");
        removeLocalVideo();
    }

    /**
     * Every remaining uid goes through the large path so that its canvas is unbound; the final
     * clear also drops flags for uids of zero or below, which removeRemoteVideo skips. Exceptions
     * are swallowed.
     */
    @Override
    public synchronized void resetRemote() {
        L.info(TAG, "resetRemote");
        try {
            if (remoteVideoStates.size() > 0) {
                //倒序遍历，removeRemoteVideo会从列表中移除当前项
                for (int i = remoteVideoStates.size() - 1; i >= 0; i--) {
                    int key = remoteVideoStates.keyAt(i);
                    removeRemoteVideo(key, true);
                }
                remoteVideoStates.clear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Marks the session joined, posts OnJoinChannelSuccess and reapplies the session's role before
     * the callback checks, so these happen even for a channel that does not match. The pending
     * join callback fires once, only for the session's own channel, and is then cleared; a
     * mismatch leaves it waiting for a later report.
     */
    public void onJoinChannelSuccess(String channel, boolean reJoin) {
        L.infoFormat(TAG, "onJoinChannelSuccess  channelId %s,rejoin:%b ", channel, reJoin);
        session.setLocalVideoEnabled(true);
        session.setProxyEnabled(true);
        CoreUtils.send(new LiveEvent.OnJoinChannelSuccess());
        switchRole(session.isBroadcaster());
        if (session.getJoinCallback() == null) {
            return;
        }
        if (!session.getChannelId().equals(channel)) {
            L.warnFormat(TAG, "channelId not equip %s-%s", session.getChannelId(), channel);
            return;
        }
        session.getJoinCallback().onJoinSuccess();
        session.setJoinCallback(null);
    }

    public void onLeaveComplete() {

    }

    /**
     * Updates a running capture to the given size, capturing audio and video as startScreenCapture
     * does.
     */
    @Override
    public void updateScreenCaptureParameter(int width, int height) {
        ScreenCaptureParameters parameters = new ScreenCaptureParameters();
        parameters.getVideoCaptureParameters().width = width;
        parameters.getVideoCaptureParameters().height = height;
        parameters.getVideoCaptureParameters().contentHint = 1;
        parameters.captureAudio = true;
        parameters.captureVideo = true;
        engine.updateScreenCaptureParameters(parameters);
    }

    /**
     * Turns on the SDK's mobile 1080p parameter, then sizes capture to a fixed height of 1280 with
     * the width scaled by the real display's aspect ratio. Without a top activity the video size
     * keeps its defaults.
     */
    @Override
    public void startScreenCapture(int code) {
        engine.setParameters("{\"che.video.mobile_1080p\":true}");
        ScreenCaptureParameters parameters = new ScreenCaptureParameters();
        parameters.captureAudio = true;
        parameters.captureVideo = true;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (BaseApp.gStack.getTopActivity() != null) {
            BaseApp.gStack.getTopActivity().getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            // Example: a 1080×2400 display gives 1280 / 2400 × 1080 = 576, so capture is 576×1280;
            // the float result is truncated to int.
            parameters.videoCaptureParameters.width = (int) (1280f / displayMetrics.heightPixels * displayMetrics.widthPixels);
            parameters.videoCaptureParameters.height = 1280;
        }
        ScreenCaptureParameters.AudioCaptureParameters audioCaptureParameters = new ScreenCaptureParameters.AudioCaptureParameters();
        audioCaptureParameters.captureSignalVolume = 50;
        audioCaptureParameters.sampleRate = 48000;
        parameters.audioCaptureParameters = audioCaptureParameters;
        int captureCode = engine.startScreenCapture(parameters);
        L.infoFormat(TAG, "startScreenCapture code = %d", captureCode);
    }

    /**
     * Reverts the 1080p parameter set by startScreenCapture; leaveChannel calls this on every
     * leave, whether or not a capture is running.
     */
    @Override
    public void stopScreenCapture() {
        engine.setParameters("{\"che.video.mobile_1080p\":false}");
        engine.stopScreenCapture();
    }

    @Override
    public void switchCamera() {
        L.info(TAG, "switchCamera");
        engine.switchCamera();
    }

    /**
     * On the observer path (auto-close with download state 2), calls are ignored entirely, flag
     * included. Otherwise beautyOptionsSet records state even without an engine, and releaseBeauty
     * later reads it to decide whether to switch SDK beauty off.
     */
    @Override
    public void setBeautyEffectOptions(boolean state, BeautyOptions options) {
        L.info(TAG, "setBeautyEffectOptions state: " + state);
        if (RoomConstants.autoCloseEnabled && getDownloadState() == 2) {
            return;
        }
        beautyOptionsSet = state;
        if (engine == null) {
            return;
        }
        L.debugFormat(TAG, "setBeautyEffectOptions l: %d, l: %f, r: %f, s: %f",
                options.lighteningContrastLevel, options.lighteningLevel, options.rednessLevel, options.smoothnessLevel);
        engine.setBeautyEffectOptions(state, options);
    }

    /**
     * Both int overloads go through applyEncoderConfiguration without force, so a repeat of the
     * last type and rate is skipped; this one fixes the rate at 15 fps.
     */
    @Override
    public void setVideoEncoderConfiguration(int type) {
        applyEncoderConfiguration(type, false, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue());
    }

    @Override
    public void setVideoEncoderConfiguration(int type, int frameRate) {
        applyEncoderConfiguration(type, false, frameRate);
    }

    /**
     * Sizes the encoder from an actual frame instead of a quality type, and skips when width,
     * height and frame rate all match the last frame applied. applyEncoderConfiguration,
     * refreshMirrorMode and leaveChannel clear that cache, so after any of them the same frame is
     * applied again.
     */
    @Override
    public void setVideoEncoderConfiguration(VideoFrameData frameData) {
        L.info(TAG, "setVideoEncoderConfiguration frame: " + frameData);
        if (engine == null) {
            return;
        }
        if (this.frameData != null && this.frameData.getWidth() == frameData.getWidth()
                && this.frameData.getHeight() == frameData.getHeight()
                && this.frameData.getFrameRate() == frameData.getFrameRate()) {
            L.info(TAG, "setVideoEncoderConfiguration return");
            return;
        }
        // Cached before the SDK call so that the next identical frame returns early.
        this.frameData = frameData;
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
        configuration.dimensions = new VideoEncoderConfiguration.VideoDimensions(frameData.getWidth(), frameData.getHeight());
        // A frame rate of zero or below falls back to 15 fps. The cache keeps the original value,
        // so a later frame with the same non-positive rate is skipped.
        if (frameData.getFrameRate() > 0) {
            configuration.frameRate = frameData.getFrameRate();
        } else {
            configuration.frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        }
        configuration.bitrate = VideoEncoderConfiguration.STANDARD_BITRATE;
        configuration.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
        configuration.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_BALANCED;
        configuration.mirrorMode = getMirrorMode();
        engine.setVideoEncoderConfiguration(configuration);
    }

    /**
     * Writes a snapshot for uid 0 to one fixed file in the external cache directory, so each call
     * overwrites the previous image.
     */
    @Override
    public void takeLocalVideoSnapshot() {
        engine.takeSnapshot(0, BaseApp.getContext().getExternalCacheDir().getAbsolutePath() + "/video_snap_shot.jpg");
    }

    /**
     * The flag is never cleared in this class, so setLowlightEnhanceOptions is sent only on the
     * first enableVideo(true) of this instance.
     */
    private void enableLowLightEnhance() {
        if (lowLightEnabled) {
            return;
        }
        lowLightEnabled = true;
        engine.setLowlightEnhanceOptions(false, new LowLightEnhanceOptions());
    }

    private void setupBeautyMirrorListener() {
        if (RoomConstants.autoCloseEnabled && getDownloadState() == 2) {
            ((TrtcBeautyManager) getBeautyManager()).setLocalRenderMirrorListener(this::onRenderMirrorChanged);
        }
    }

    /**
     * force true bypasses the repeat check; joinLiveChannel uses type 6 with it, so every live
     * join sets 1920×1080 at 15 fps.
     */
    private void applyDefaultEncoderConfiguration(int type, boolean force) {
        applyEncoderConfiguration(type, force, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue());
    }

    /**
     * Maps a quality type to push dimensions and applies them at frameRate. Types 1, 2, 3, 6, 7
     * and 8 have their own sizes, and every other type, including 0, 4, 5 and negatives, gets
     * 1280×720. Example: type 2 with rate 0 yields 640×360 at 15 fps, while the stored rate stays
     * 0, so a repeated (2, 0) is skipped.
     */
    private void applyEncoderConfiguration(int type, boolean force, int frameRate) {
        L.infoFormat(TAG, "setVideoEncoderConfiguration mConfigurationType = %d, type = %d, force = %b, frame = %d",
                configurationType, type, force, frameRate);
        // Repeating the type and frame rate of the last call does nothing unless force is set.
        // leaveChannel resets configurationType to -1, so the first call after leaving always applies.
        if (!force && configurationType == type && configurationFrameRate == frameRate) {
            return;
        }
        // Clearing frameData means the next frame-based configuration is applied even when it
        // matches the old frame.
        frameData = null;
        configurationType = type;
        configurationFrameRate = frameRate;
        if (engine == null) {
            return;
        }
        VideoEncoderConfiguration configuration = new VideoEncoderConfiguration();
        //按清晰度类型选择推流分辨率
        if (type == 1) {
            pushWidth = 854;
            pushHeight = 480;
        } else if (type == 2) {
            pushWidth = 640;
            pushHeight = 360;
        } else if (type == 3) {
            pushWidth = 552;
            pushHeight = 312;
        } else if (type == 6) {
            pushWidth = 1920;
            pushHeight = 1080;
        } else if (type == 7) {
            pushWidth = 2560;
            pushHeight = 1440;
        } else if (type == 8) {
            pushWidth = 4096;
            pushHeight = 2160;
        } else {
            pushWidth = 1280;
            pushHeight = 720;
        }
        configuration.dimensions = new VideoEncoderConfiguration.VideoDimensions(pushWidth, pushHeight);
        if (frameRate > 0) {
            configuration.frameRate = frameRate;
        } else {
            configuration.frameRate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        }
        // Bitrate is left to the SDK's standard value for the chosen size and frame rate.
        configuration.bitrate = VideoEncoderConfiguration.STANDARD_BITRATE;
        configuration.orientationMode = VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE;
        // Mirroring follows the room's setting at the time of this call; a later change reaches
        // the encoder only through a forced or different configuration.
        configuration.mirrorMode = getMirrorMode();
        L.debug(TAG, "setVideoEncoderConfiguration mirror mode: " + configuration.mirrorMode);
        configuration.degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_BALANCED;
        engine.setVideoEncoderConfiguration(configuration);
        L.infoFormat(TAG, "setVideoEncoderConfiguration mPushHeight: %d, mPushWidth: %d", pushWidth, pushHeight);
    }

    /**
     * Called on every enableVideo(true), so the parameter is sent again each time; its return code
     * is only logged.
     */
    private void disableTextureCopy() {
        if (engine != null) {
            int code = engine.setParameters("{\"che.video.android_texture.copy_enable\": false}");
            L.info(TAG, "enableCopy code: " + code);
        }
    }

    /**
     * 关闭声网降噪（ANS）
     */
    private void disableEchoCancellation() {
        if (engine != null) {
            engine.setParameters("{\"che.audio.ans.enable\":false}");
        }
    }

    /**
     * Called only from joinLiveChannel, for broadcasters whose app config enables H.265; it sets
     * codec index 2 and hardware encoding, and nothing in this class sets them back.
     */
    private void enableH265Encoding() {
        L.info(TAG, "enableEncodedH265");
        if (engine != null) {
            engine.setParameters("{\"che.video.videoCodecIndex\":2}");
            engine.setParameters("{\"engine.video.enable_hw_encoder\":true}");
        }
    }

    /**
     * Sent on every joinChannel, with 128000 passed as is.
     */
    private void setCustomAudioBitrate() {
        if (engine != null) {
            engine.setParameters("{\"che.audio.custom_bitrate\":128000}");
        }
    }

    /**
     * 开启声网音频调试录制（PCM dump）
     */
    private void enableAudioDebugRecording(boolean dump) {
        // Acts only when dump is true; false does not stop a recording that was started earlier.
        if (engine != null && dump) {
            engine.setParameters("{\"che.audio.start_debug_recording\":\"NoName\"}");
        }
    }

    /**
     * Reads the room service on each call, so encoder mirroring follows the current setting
     * without any caching here.
     */
    private VideoEncoderConfiguration.MIRROR_MODE_TYPE getMirrorMode() {
        return SC.get(IRoomService.class).getRoomBasicMgr().getVideoCtrl().isMirrorEnabled() ?
                VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED : VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_DISABLED;
    }

    //渲染镜像模式：1 开启镜像，2 关闭镜像
    private int getRenderMode() {
        return SC.get(IRoomService.class).getRoomBasicMgr().getVideoCtrl().isMirrorEnabled() ? 1 : 2;
    }

    /**
     * Does nothing while an engine exists. isBroadcaster and lowStream are only logged. The event
     * handler receives both this manager and the session.
     */
    private synchronized void createEngine(String appId, boolean isBroadcaster, int lowStream) throws Exception {
        if (engine != null) {
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
        }
        // 创建engine
        engine = RtcEngine.create(CoreApp.context, appId, new RtcEventHandler(this, session));
        // 设置频道类型
        engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        // The mixing volume starts from AgoraConfig's play signal volume, not from any value
        // requested before the engine existed.
        engine.adjustAudioMixingVolume(AgoraConfig.instance().getPlaySignalVolume());
        engine.setCameraAutoFocusFaceModeEnabled(true);
        L.infoFormat(TAG, "version:%s configEngine %b %d", LiveConstant.MEDIA_SDK_VERSION, isBroadcaster, lowStream);
    }

    /**
     * RtcEngine.destroy is static. The field is set to null so that null checks elsewhere
     * short-circuit during the 300 ms before onCreate, posted on the manager's handler, builds a
     * new engine.
     */
    private synchronized void destroyEngine() {
        L.info(TAG, "destroyRtcEngine");
        if (engine == null) {
            return;
        }
        RtcEngine.destroy();
        engine = null;
        getHandler().postDelayed(this::onCreate, 300);
    }

    /**
     * Prepares audio before joining. It replays mute state, then sets AGC, debug dump, noise
     * suppression off, a fixed bitrate and playback volume 100, enables volume indication,
     * reapplies the role, routes audio to the speaker and sets AgoraConfig's profile and scenario.
     * It then joins with the session's uid. It has no null check of its own; onDestroy reaches it
     * only with an engine.
     */
    private void joinChannel(String token, String extraInfo) {
        L.infoFormat(TAG, "doJoinChannel broadcaster:%b,profile:%d,scenario:%d,recordVolume:%d"
                , session.isBroadcaster(), AgoraConfig.instance().getAudioProfile(),
                AgoraConfig.instance().getAudioScenario(), AgoraConfig.instance().getRecordingSignalVolume());
        setChannelToken(extraInfo);
        //恢复mute状态
        resetMuteState();
        //自动增益
        enableAgc(AgoraConfig.instance().isEnableAgc());
        //开启声网音频调试录制（PCM dump）
        enableAudioDebugRecording(AgoraConfig.instance().isEnablePCMDump());
        //关闭降噪
        disableEchoCancellation();
        //设置固定码率
        setCustomAudioBitrate();
        //调节本地客户端播放信号音量
        adjustPlaybackSignalVolume(100);
        //启用音量提示
        int interval = AgoraConfig.instance().getPlayerVolumeNotifyInterval();
        int indication = AgoraConfig.instance().getPlayerVolumeNotifyIndication();
        L.debugFormat(TAG, "doJoinChannel interval: %d, indication: %d", interval, indication);
        engine.enableAudioVolumeIndication(interval, indication, true);
        switchRole(session.isBroadcaster());
        //设置声音媒体路由，设置为扬声器
        engine.setDefaultAudioRoutetoSpeakerphone(true);
        engine.setAudioProfile(AgoraConfig.instance().getAudioProfile(), AgoraConfig.instance().getAudioScenario());
        // The uid is narrowed to int, and the fixed string is passed as the SDK's info argument.
        engine.joinChannel(token, session.getChannelId(), "Sample stream", (int) session.getUid());
    }

    /**
     * Formats the boolean into the JSON parameter, so true gives {"che.audio.agc.enable":true}.
     */
    private void enableAgc(boolean enable) {
        if (engine == null) {
            return;
        }
        L.infoFormat(TAG, "enableAGC %b", enable);
        engine.setParameters(String.format("{\"che.audio.agc.enable\":%s}", enable ? "true" : "false"));
    }

    private void disableInEarMonitor() {
        if (engine != null) {
            engine.enableInEarMonitoring(false);
        }
    }

    /**
     * Restores the session's mute choices on the non-pending join path. Mute-all is applied first,
     * so while it is on every per-user entry is dropped by muteRemoteAudioStream's check. Example:
     * remote mute active plus {42: false} leaves uid 42 muted with everyone else.
     */
    private void resetMuteState() {
        if (session.isJoinPending()) {
            return;
        }
        if (engine == null) {
            return;
        }
        L.infoFormat(TAG, "resetMuteState mute localAudio:%b,remoteAudio:%b",
                session.isLocalAudioMuted(), session.isRemoteMuteActive());
        //设置收流状态
        muteAllRemoteAudioStreams(session.isRemoteMuteActive());
        //设置房间内所有人收流状态
        for (Map.Entry<Long, Boolean> entry : session.getMutedRemoteUsers().entrySet()) {
            // Long keys are narrowed with intValue, then narrowed again inside
            // muteRemoteAudioStream.
            muteRemoteAudioStream(entry.getKey().intValue(), entry.getValue());
        }
    }

    private void setChannelToken(String extraInfo) {
    }

    /**
     * Writes the role into the session before the SDK call, so the session reflects the request
     * whatever the SDK returns; without an engine neither changes.
     */
    private void setClientRole(boolean isBroadcaster) {
        if (engine != null) {
            //设置房间上下麦状态
            session.setBroadcaster(isBroadcaster);
            session.setConnectState(isBroadcaster ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
            L.infoFormat(TAG, "setClientRole isBroadcaster: %b", isBroadcaster);
            engine.setClientRole(session.getConnectState());
        }
    }

    /**
     * Runs from the post in setupLocalVideo. It adds a TextureView to parent, binds it as the
     * local canvas with RENDER_MODE_HIDDEN, starts the preview and then applies the room's mirror
     * render mode.
     */
    private void setupLocalRenderView(ViewGroup parent, int uid) {
        TextureView localView = new TextureView(parent.getContext());
        WeakReference<TextureView> weakReference = new WeakReference<>(localView);
        parent.addView(weakReference.get());
        VideoCanvas localCanvas = new VideoCanvas(weakReference.get(), Constants.RENDER_MODE_HIDDEN, uid);
        int code = engine.setupLocalVideo(localCanvas);
        engine.startPreview();
        L.info(TAG, "setupLocalVideo code = " + code + ", localView = " + localView);
        // On the beauty observer path, onRenderMirrorChanged can later replace this mode.
        engine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, getRenderMode());
    }

    /**
     * Join path for join-pending sessions: H.265 for broadcasters when enabled, dual stream, a
     * forced 1920×1080 encoder, the role, the audio profile with scenario 3 and video on. It then
     * joins with auto-subscribe and with microphone and camera publishing. It skips the mute
     * replay and audio parameters that joinChannel sets.
     */
    private void joinLiveChannel(String token) {
        if (engine == null) {
            return;
        }
        if (session.isBroadcaster() && SC.get(IAppSvr.class).getConfigCtrl().isH265Enabled()) {
            enableH265Encoding();
        }
        engine.enableDualStreamMode(true);
        applyDefaultEncoderConfiguration(6, true);
        switchRole(session.isBroadcaster());
        engine.setAudioProfile(AgoraConfig.instance().getAudioProfile(), 3);
        engine.enableVideo();
        ChannelMediaOptions channelMediaOptions = new ChannelMediaOptions();
        channelMediaOptions.autoSubscribeAudio = true;
        channelMediaOptions.autoSubscribeVideo = true;
        channelMediaOptions.publishMicrophoneTrack = true;
        channelMediaOptions.publishCameraTrack = true;
        engine.joinChannel(token, session.getChannelId(), (int) session.getUid(), channelMediaOptions);
    }

    /**
     * Maps mirror true to render mode 1 and false to 2, as getRenderMode does, and calls the SDK
     * only when the mode differs from the last one; renderMirrorMode starts at 0, so the first
     * callback always applies.
     */
    private void onRenderMirrorChanged(boolean mirror) {
        int mirrorMode;
        if (mirror) {
            mirrorMode = 1;
        } else {
            mirrorMode = 2;
        }
        if (renderMirrorMode != mirrorMode) {
            L.infoFormat(TAG, "setRenderMirrorChangeListener mirrorMode: %d", mirrorMode);
            engine.setLocalRenderMode(Constants.RENDER_MODE_HIDDEN, mirrorMode);
        }
        renderMirrorMode = mirrorMode;
    }
}
