/*
 * Receives RTC engine callbacks, logs them, and turns selected ones into LiveEvent broadcasts
 * through CoreUtils.send or into calls on RtcManager for join success, join failure, connection
 * loss and leave completion. Speaker volume runs through the RtcManager handler. Volume
 * indications and remote audio stats are posted there, each speaker uid maps to one
 * VolumeWorkerRunnable in volumeWorkers, and every report re-arms that worker 3000 ms later, so a
 * speaker that stops being reported gets a final volume of 0. onUserOffline runs a positive uid's
 * worker at once, and onLeaveChannel cancels and drops them all. Several callbacks act only while
 * liveSession.isJoinPending() is true or when clickLimiter lets them through.
 */
package com.jaldavia.service.impl.live.agora;

import android.util.LongSparseArray;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.RtcMediaStateAction;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.room.LiveRoomSnapshotTakenEvent;
import com.jaldavia.service.impl.live.LiveSession;
import com.dalvenix.core.CoreApp;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.dalvenix.core.util.NetworkUtil;

import io.agora.rtc2.Constants;
import io.agora.rtc2.IRtcEngineEventHandler;
import io.agora.rtc2.RtcEngine;

/**
 * 声网sdk回调
 */
public class RtcEventHandler extends IRtcEngineEventHandler {
    private LiveSession liveSession;
    private RtcManager rtcManager;
    /**
     * One worker per resolved speaker uid; created lazily by reportSpeakerVolume or up front by
     * onUserJoined, removed in onUserOffline and onLeaveChannel.
     */
    private final LongSparseArray<VolumeWorkerRunnable> volumeWorkers = new LongSparseArray<>();
    /**
     * Shared throttle; the keys used are "onAudioVolumeIndication", "onAudioMixingStateChanged"
     * plus the state, and each uid in onNetworkQuality, with windows of 3000, 500 and 30000 passed
     * per call.
     */
    private final LimitClickUtils clickLimiter = new LimitClickUtils();

    public RtcEventHandler(RtcManager rtcManger, LiveSession liveSession) {
        this.rtcManager = rtcManger;
        this.liveSession = liveSession;
    }

    /**
     * Runs on the RtcManager handler thread, posted from onAudioVolumeIndication, and drops the
     * whole batch when the device reports no network. Each listed speaker is re-armed and reported
     * with totalVolume, while its own volume only appears in the log.
     */
    private void handleVolumeInfos(AudioVolumeInfo[] infos, int totalVolume) {
        if (!NetworkUtil.isNetworkAvailable(CoreApp.context)) {
            return;
        }

        for (AudioVolumeInfo audioVolumeInfo : infos) {
            // The throttle key is shared by all speakers, so logging is limited across the batch,
            // not per speaker.
            if (!clickLimiter.isLimited("onAudioVolumeIndication", 3000)) {
                L.infoFormat("LiveService", "onAudioVolumeIndication speaker:%d -> %d ", audioVolumeInfo.uid, audioVolumeInfo.volume);
            }

            reportSpeakerVolume(audioVolumeInfo.uid, totalVolume);
        }
    }

    /**
     * Resolves the speaker id, fetches or creates its worker, then cancels and re-posts the worker
     * 3000 ms ahead, so only one zero-volume post is pending per speaker and it keeps moving while
     * reports arrive. Example: reports for uid 42 at t=0 and t=1000 leave one post due at t=4000.
     * Without removeCallbacks the t=0 post would fire at t=3000 and zero a speaker still talking.
     * The sent event comes from the worker's reusable pool.
     */
    private void reportSpeakerVolume(long speaker, int volume) {
        long uid = speaker;
        if (uid == 0) {// （注意：如果此处代表是自己，那么标识ID为0)
            uid = liveSession.getUid();
        }
        VolumeWorkerRunnable worker = volumeWorkers.get(uid);
        if (worker == null) {
            worker = new VolumeWorkerRunnable(uid);
            volumeWorkers.put(uid, worker);
        }

        rtcManager.getHandler().removeCallbacks(worker);
        rtcManager.getHandler().postDelayed(worker, 3000L);
        CoreUtils.send(worker.obtainSpeakerVolume(uid, volume));
    }

    /**
     * Reads the 32-bit uid as unsigned: -1 becomes 4294967295, while 12345 stays 12345.
     */
    private long toUnsignedLong(int uint32) {
        return uint32 & 0xffffffffL;
    }

    /******************************声网RtcEngineEventHandler回调**************************************/

    /**
     * 声网：音乐文件播放结束。
     */
    @Override
    public void onAudioMixingFinished() {
        super.onAudioMixingFinished();
        L.info("LiveService", "onAudioMixingFinished");
    }

    /**
     * 声网：音乐文件播放状态已改变。
     * @param state 播放状态
     * @param reasonCode 状态改变的原因码
     */
    @Override
    public void onAudioMixingStateChanged(int state, int reasonCode) {
        super.onAudioMixingStateChanged(state, reasonCode);
        L.infoFormat("LiveService", "onAudioMixingStateChanged state: %d, reasonCode: %d", state, reasonCode);

        // The key includes the state, so a repeat of the same state inside the 500 window is
        // dropped while a different state passes; the log line above still records every call.
        if (clickLimiter.isLimited("onAudioMixingStateChanged"+state, 500)) { // 免得多次都回调
            return;
        }

        // Only this exact state and reason pair produces OnAudioMixingFinished;
        // onAudioMixingFinished above only logs.
        if (state == 713 && reasonCode == 723) {
            CoreUtils.send(new LiveEvent.OnAudioMixingFinished());
        }
    }

    /**
     * 声网：本地音频播放路由已更改。
     * @param routing 本地的音频路由
     */
    @Override
    public void onAudioRouteChanged(int routing) {
        super.onAudioRouteChanged(routing);
        L.infoFormat("LiveService", "onAudioRouteChanged -----------> %d", routing);

    }

    /**
     * 声网：说话者音量提示，在 Handler 线程中处理。
     * @param infos 每个说话者的用户 ID 和音量（本地用户的 uid 为 0）
     * @param totalVolume 总音量
     */
    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] infos, int totalVolume) {
        // The SDK thread only posts; handleVolumeInfos runs on the same handler that later runs
        // the delayed workers.
        rtcManager.getHandler().post(() -> handleVolumeInfos(infos, totalVolume));
    }

    /**
     * 声网：跨频道媒体流转发状态改变。
     * @param state 当前的转发状态
     * @param code 当前的转发状态码
     */
    @Override
    public void onChannelMediaRelayStateChanged(int state, int code) {
        super.onChannelMediaRelayStateChanged(state, code);
        L.infoFormat("LiveService", "onChannelMediaRelayStateChanged state: %d, code: %d", state, code);
        L.errorFormat("LiveService", "onChannelMediaRelayStateChanged errorMsg: %s", RtcEngine.getErrorDescription(code));

        // Every relay state change is logged as event "100013" with a JSON RtcMediaStateAction
        // before any branching.
        SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100013", JsonParserUtil.toJson(new RtcMediaStateAction("1", code, state)));

        // Only state 3 leads to events. Traced: code 0 sends nothing; 1 and 3 send
        // OnMediaRelayStateAgain; 2 and 4 through 9 reach the default group and pass its test (&&
        // binds before ||), sending OnMediaRelayStateMultiple; 10 and above or negatives reach
        // default but fail the test and send nothing.
        if (state == 3) {
            switch (code) {
                case 0:
                    break;
                case 2:
                case 9:
                default:
                    if (code == 2 || code > 3 && code < 10) {
                        CoreUtils.send(new LiveEvent.OnMediaRelayStateMultiple());
                    }
                    break;
                case 3:
                case 1:
                    CoreUtils.send(new LiveEvent.OnMediaRelayStateAgain());
                    break;
            }
        }
    }

    /**
     * 声网：与服务器连接中断。
     */
    @Override
    public void onConnectionInterrupted() {
        L.info("LiveService", "onConnectionInterrupted");
        // Only notifies RtcManager; unlike onConnectionLost below, no LiveEvent is broadcast.
        rtcManager.onConnectLost();
    }

    /**
     * 声网：与服务器连接丢失。
     */
    @Override
    public void onConnectionLost() {
        L.info("LiveService", "onConnectionLost");
        rtcManager.onConnectLost();
        CoreUtils.send(new LiveEvent.OnConnectionLost());
    }

    /**
     * 声网：网络连接状态已改变。
     * @param state 当前连接状态
     * @param reason 连接状态改变的原因
     */
    @Override
    public void onConnectionStateChanged(int state, int reason) {
        super.onConnectionStateChanged(state, reason);
        L.infoFormat("LiveService", "onConnectionStateChanged state: %d, reason: %d", state, reason);
        CoreUtils.send(new LiveEvent.OnConnectionStateChanged(state, reason));
    }

    /**
     * 声网：发生错误时，SDK 会触发该回调，并上报相应的错误码。
     * @param err 错误码
     */
    @Override
    public void onError(int err) {
        L.error("LiveService", "onError " + err);

        // Only 101 and 102 go to onJoinChannelFail. All other codes are only logged.
        switch (err) {
            case 101:
            case 102:
                rtcManager.onJoinChannelFail(err);
                break;
            default:
                break;
        }
    }

    /**
     * 声网：本地视频首帧回调。
     * @param source 视频源类型
     * @param width 视频宽度（像素）
     * @param height 视频高度（像素）
     * @param elapsed 耗时
     */
    @Override
    public void onFirstLocalVideoFrame(Constants.VideoSourceType source, int width, int height, int elapsed) {
        super.onFirstLocalVideoFrame(source, width, height, elapsed);
        L.info("LiveService", "onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
        CoreUtils.send(new LiveEvent.OnFirstLocalVideo());
    }

    /**
     * 声网：已解码远端视频首帧。
     * @param uid 发送视频帧的用户 ID
     * @param width 视频宽度
     * @param height 视频高度
     * @param elapsed 耗时
     */
    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
        L.debug("LiveService", "onFirstRemoteVideoDecoded " + uid + " " + width + " " + height + " " + elapsed);
    }

    /**
     * 声网：已收到第一个远端视频帧。
     */
    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        L.info("LiveService", "onFirstRemoteVideoFrame " + uid + " " + width + " " + height + " " + elapsed);
        CoreUtils.send(new LiveEvent.OnFirstRemoteVideo(uid));
    }

    /**
     * 声网：成功加入频道。
     * @param channel 频道名
     * @param uid 用户 ID
     * @param elapse 耗时
     */
    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapse) {
        // Logs the uid both as a signed int and in its unsigned form.
        L.debug("LiveService", "onJoinChannelSuccess " + channel + " " + uid + " " + toUnsignedLong(uid) + " " + elapse);
        // false marks a first join; onRejoinChannelSuccess passes true to the same method.
        rtcManager.onJoinChannelSuccess(channel, false);
    }

    @Override
    public void onLastmileQuality(int quality) {
        L.info("LiveService", "onLastmileQuality " + quality);
    }

    /**
     * 声网：离开频道，清除所有音量任务。
     * @param stats 通话统计信息
     */
    @Override
    public void onLeaveChannel(RtcStats stats) {
        L.info("LiveService", "onLeaveChannel");
        // Cancels each worker's pending post before clearing, since a queued worker would
        // otherwise still run after the leave and send its event.
        if (volumeWorkers.size() > 0) {
            for (int i = 0; i < volumeWorkers.size(); i++) {
                rtcManager.getHandler().removeCallbacks(volumeWorkers.valueAt(i));
            }

            volumeWorkers.clear();
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {

    }

    /**
     * 本地视频状态发生改变时，触发此回调。
     * @param source
     * @param state
     * @param error
     */
    @Override
    public void onLocalVideoStateChanged(Constants.VideoSourceType source, int state, int error) {
        super.onLocalVideoStateChanged(source, state, error);
        CoreUtils.send(new LiveEvent.OnLocalVideoStateChanged(state, error));
    }

    @Override
    public void onMediaEngineLoadSuccess() {
        super.onMediaEngineLoadSuccess();
        L.info("LiveService", "onMediaEngineLoadSuccess");
    }

    @Override
    public void onNetworkQuality(int uid, int txQ, int rxQ) {
        // Ignored unless liveSession.isJoinPending() returns true.
        if (!liveSession.isJoinPending()) {
            return;
        }

        // A value of 4 or 5 in either direction triggers, throttled per uid with a 30000 window.
        // Positive uids are sent unsigned, which for a positive int is the same number; uid 0 and
        // uids with the top bit set, which are negative as int, are both sent as 0.
        if ((txQ == 4 || txQ == 5 || rxQ == 4 || rxQ == 5) && !clickLimiter.isLimited(uid, 30000)) {
            if (uid > 0) {
                CoreUtils.send(new LiveEvent.OnNetworkQuality(toUnsignedLong(uid), 0));
            } else {
                CoreUtils.send(new LiveEvent.OnNetworkQuality(0, 0));
            }
        }
    }

    /**
     * 声网：网络类型发生改变时，会触发此回调。
     * @param type 当前的网络类型
     */
    @Override
    public void onNetworkTypeChanged(int type) {
        super.onNetworkTypeChanged(type);
        L.infoFormat("LiveService", "onNetworkTypeChanged: type: %d", type);

    }

    /**
     * 声网：重新加入频道成功。
     * @param channel 频道名
     * @param uid 重连用户 ID
     * @param elapsed 重连所耗时间
     */
    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        L.info("LiveService", "onRejoinChannelSuccess " + channel + " " + uid + " " + elapsed);
        rtcManager.onJoinChannelSuccess(channel, true);
    }

    /**
     * 声网：远端音频状态改变。
     * @param uid 音频状态发生改变的用户 ID
     * @param state 音频状态
     * @param reason 状态改变的原因
     * @param elapsed 耗时
     */
    @Override
    public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed);
        L.infoFormat("LiveService", "onRemoteAudioStateChanged: uid: %d, state: %d, reason: %d, elapsed: %d", uid, state, reason, elapsed);
    }

    /**
     * 声网：远端音频统计数据。
     * @param stats 远端音频统计
     */
    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        super.onRemoteAudioStats(stats);
        if (liveSession.isJoinPending()) {
            final int uid = stats.uid;
            // Each stats callback while isJoinPending() holds re-arms that speaker's worker with a
            // fixed volume of 35, so the zero-volume post keeps moving as long as stats arrive.
            // The int uid is widened with its sign, not through toUnsignedLong.
            rtcManager.getHandler().post(() -> reportSpeakerVolume(uid, 35));
        }
    }

    /**
     * 声网：远端视频状态改变。
     * @param uid 远端用户 ID
     * @param state 远端视频流的状态
     * @param reason 状态改变的原因
     * @param elapsed 耗时
     */
    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        L.debug("LiveService", "onRemoteVideoStateChanged uid: " + uid + ", state: " + state + ", reason: " + reason);
        CoreUtils.send(new LiveEvent.OnRemoteVideoStateChanged(uid, state, reason));
    }

    /**
     * 声网：远端视频统计数据。
     * @param stats 远端视频数据统计
     */
    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
        if (liveSession.isJoinPending()) {
            // Sends the unsigned uid and whether any bitrate is being received, only while
            // isJoinPending() holds.
            CoreUtils.send(new LiveEvent.OnRemoteVideoStatsChange(toUnsignedLong(stats.uid), stats.receivedBitrate > 0));
        }
    }

    /**
     * 声网：token 过期，需要新的 token。
     */
    @Override
    public void onRequestToken() {
        super.onRequestToken();
        L.info("LiveService", "onRequestToken");
    }

    /**
     * 声网：截图完成。
     * @param uid 用户标识符
     * @param filePath 截图保存路径
     * @param width 图片宽度
     * @param height 图片高度
     * @param errorCode 截图结果
     */
    @Override
    public void onSnapshotTaken(int uid, String filePath, int width, int height, int errorCode) {
        super.onSnapshotTaken(uid, filePath, width, height, errorCode);
        // Only the file path is forwarded; uid, size and errorCode are not passed on.
        CoreUtils.send(new LiveRoomSnapshotTakenEvent(filePath));
    }

    /**
     * 声网：token 即将过期。
     */
    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        L.info("LiveService", "onTokenPrivilegeWillExpire");
        // Calls rtcManager.onLeaveComplete() and does not use the token argument.
        rtcManager.onLeaveComplete();
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        L.debug("LiveService", "onRtcStats  uid = " + uid + ", enabled = " + enabled);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        CoreUtils.send(new LiveEvent.OnUserJoined(uid));

        L.infoFormat("LiveService", "onUserJoined %d", uid);
        // Stores a fresh worker with an empty event pool, replacing any kept for this uid; the int
        // uid becomes the long key with its sign.
        volumeWorkers.put(uid, new VolumeWorkerRunnable(uid));
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        L.infoFormat("LiveService", "onUserMuteAudio %d %b", toUnsignedLong(uid), muted);
    }

    /**
     * 声网：远端用户离开频道。
     * @param uid 用户 ID
     * @param reason 离线原因
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        L.infoFormat("LiveService", "onUserOffline %d %d", uid, reason);
        // Only positive uids are handled, so uid 0 and uids with the top bit set skip both the
        // event and the cleanup.
        if (uid > 0) {
            CoreUtils.send(new LiveEvent.OnUserOffline(uid));
            // 将该用户音量置零
            if (volumeWorkers.get(uid) != null) {
                // Cancels the pending post and runs the worker synchronously, so the zero-volume
                // event goes out now instead of up to 3000 ms later; the entry is then dropped.
                rtcManager.getHandler().removeCallbacks(volumeWorkers.get(uid));
                volumeWorkers.get(uid).run();
            }

            volumeWorkers.remove(uid);
        }
    }
}
