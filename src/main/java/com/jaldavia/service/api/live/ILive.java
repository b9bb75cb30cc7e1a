package com.jaldavia.service.api.live;

import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.base.core.route.IBaseRoute;
import com.jaldavia.service.api.app.momo.VideoFrameData;

import io.agora.rtc2.video.BeautyOptions;

import org.jetbrains.annotations.NotNull;

/**
 * This interface is package-private. Code outside this package reaches these methods only through
 * the public ILiveManager and ILiveService, which extend it.
 */
interface ILive extends IBaseRoute {

    /**
     * Returns a DefaultLifecycleObserver, so a host can register it on an Android Lifecycle and
     * receive its start, stop and destroy callbacks.
     */
    DefaultLifecycleObserver getLifecycleObserver();

    void renewToken(String token);

    void changeRoomType(int type);

    boolean isBroadcaster();

    boolean isOW();

    /**
     * 设置视频编辑模式预览
     *
     * @param orientationMode
     */
    void setVideoEncoderConfiguration(int orientationMode);

    /**
     * 设置视频编辑模式坚屏为高
     *
     * @param width
     * @param height
     */
    void setVideoEncoderConfiguration(int width, int height);

    /**
     * 设置编码配置信息
     *
     * @param videoFrameData
     */
    void setVideoEncoderConfiguration(VideoFrameData videoFrameData);

    /**
     * 是否是连麦房
     */
    boolean isConnected();

    /**
     * 重置远端
     */
    void resetRemote();

    /**
     * 重置本地
     */
    void resetLocal();

    /**
     * 设置美颜
     *
     * @param enabled
     * @param options
     */
    void setBeautyEffectOptions(boolean enabled, BeautyOptions options);

    /**
     * 设置美颜（3.x SDK 的参数，老的开播设置页用）：按 4.x 的参数设置，锐度保持默认值
     */
    default void setBeautyEffectOptions(boolean enabled, io.agora.rtc.video.BeautyOptions options) {
        BeautyOptions beautyOptions = new BeautyOptions();
        beautyOptions.lighteningContrastLevel = options.lighteningContrastLevel;
        beautyOptions.lighteningLevel = options.lighteningLevel;
        beautyOptions.smoothnessLevel = options.smoothnessLevel;
        beautyOptions.rednessLevel = options.rednessLevel;
        setBeautyEffectOptions(enabled, beautyOptions);
    }

    /**
     * 设置本地视频
     *
     * @param container
     * @param uid
     */
    void setupLocalVideo(ViewGroup container, int uid);

    /**
     * 设置连麦视频
     *
     * @param container
     * @param uid
     */
    void setupRemoteVideo(@NotNull ViewGroup container, int uid);

    /**
     * 设置连麦视频
     *
     * @param container
     * @param uid
     * @param keepRenderer
     */
    void setupRemoteVideo(@NotNull ViewGroup container, int uid, boolean keepRenderer);

    /**
     * 设置画面填充模式
     *
     * @param scaleMode
     */
    void setRemoteRenderMode(boolean scaleMode);

    /**
     * 移除本地视频
     */
    void removeLocalVideo();

    /**
     * 移除远程视频
     *
     * @param uid
     */
    void removeRemoteVideo(int uid);

    /**
     * 移除远程视频
     *
     * @param uid
     * @param keepRenderer
     */
    void removeRemoteVideo(int uid, boolean keepRenderer);

    /**
     * 打开或者关闭视频
     *
     * @param mute
     */
    void enableVideo(boolean mute);

    /**
     * 客户端角色切换
     *
     * @param broadcast
     */
    void switchRole(boolean broadcast);

    /**
     * 启动本地音频
     *
     * @param quality
     */
    void startLocalAudio(int quality);

    /**
     * 摄像头切换
     */
    void switchCamera();

    /**
     * 允许关闭本地视频
     *
     * @param enabled
     */
    void enableLocalVideo(boolean enabled);

    /**
     * 关闭美颜
     */
    void releaseBeauty();

    /**
     * There is no join counterpart in this interface; joining is declared on ILiveService, which
     * also carries the channel builder.
     */
    void leaveChannel();

    /**
     * 连接中断
     */
    void onConnectLost();


}
