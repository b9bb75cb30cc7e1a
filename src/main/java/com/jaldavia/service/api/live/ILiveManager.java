package com.jaldavia.service.api.live;

import android.os.Handler;

import com.jaldavia.service.api.app.momo.BeautyConfig;
import com.jaldavia.service.api.live.agora.sound.SoundEffect;
import com.jaldavia.service.api.live.beauty.BeautyEffectValue;
import com.jaldavia.service.api.live.beauty.BeautyParam;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The quality constants below are not ordered by quality. 0 is worst, 1 is best, and 2 and 3 step
 * down from there. Compare them by equality, never with less-than or greater-than.
 */
public interface ILiveManager extends ILive {
	/**
	 * 网络情况极差
	 */
	int AUDIO_NETWORK_QUALITY_BAD = 0;
	/**
	 * 网络情况非常好
	 */
	int AUDIO_NETWORK_QUALITY_EXCELLENT = 1;
	/**
	 * 网络情况好
	 */
	int AUDIO_NETWORK_QUALITY_GOOD = 2;
	/**
	 * 网络情况一般
	 */
	int AUDIO_NETWORK_QUALITY_POOR = 3;

	/**
	 * 下载美颜配置
	 * @param productInfo
	 */
	void downloadBeauty(BeautyConfig productInfo, boolean forceDownload);

	/**
	 * Takes the same forceDownload flag as downloadBeauty, but has no BeautyConfig argument.
	 */
	void downloadBeautyConfig(boolean forceDownload);

	void updateBeauty(boolean updateNow);

	void downloadBeautyMotionRes(String url);

	/**
	 * 静音远程音频流
	 * @param uid
	 */
	void muteRemoteAudioStream(long uid, boolean mute);

	/**
	 * 静音远程视频
	 *
	 * @param uid
	 * @param mute
	 */
	void muteRemoteVideoStream(int uid, boolean mute);

	//开始屏幕录制，混流
	void startScreenCapture(int width);

	//关闭屏幕录制，混流
	void stopScreenCapture();

	//更新屏幕录制，混流
	void updateScreenCaptureParameter(int width, int height);

	//初始化美颜sdk
	void initBeautySdk(BeautyParam params);

	/**
	 * 设置观众接收方式 自动/手动
	 * @param mute
	 */
	void muteAllRemoteAudioStreams(boolean mute);

	void muteLocalAudioStream(boolean mute);

	void enableInEarMonitoring(boolean enabled);

	void adjustAudioMixingVolume(int volume);

	void adjustPlaybackSignalVolume(int volume);

	void adjustRecordingSignalVolume(int volume);

	void takeLocalVideoSnapshot();

	/**
	 * 镜像模式
	 */
	void refreshMirrorMode();

	//获取最新美颜sdk
	void checkFaceAtOnce(boolean shouldCheck, Function1<Boolean, Unit> callback);


	/**
	 * @param roomId 主播房间id
	 * @param uid 主播公众号uid
	 */
	void connectOtherRoom(long roomId, long uid);

	/**
	 * 设置美颜参数
	 * @param value
	 */
	void setBeautyEffect(BeautyEffectValue value);

	/**
	 * 设置消息处理器
	 */
	void setHandler(Handler handler);

	void deinit();

	//开启CDN转推
	void startChannelMediaRelay(String srcChannel, String destChannel, String srcToken, String destToken, int destUid);

	//关闭CDN转推
	void stopChannelMediaRelay();

	void enableMic();

	void disableMic();

	void initBeauty();

	/**
	 * 是否需要安装美颜sdk
	 */
	int getDownloadState();

	/**
	 * 音效列表
	 */
	List<SoundEffect> getSoundEffectList();

	/**
	 * 设置音效
	 * @param type
	 */
	void setSoundType(SoundEffect type);

	/**
	 * 伴奏 loopbackStop
	 * 0-true  耳返
	 * 1-false
	 * replace
	 * 0
	 * 1
	 * @param path
	 * @param loopbackStop
	 * @param replaceMic
	 * @param cycle
	 */
	int startAccompany(String path, boolean loopbackStop, boolean replaceMic, int cycle);

	/**
	 * 停止伴奏
	 * @param type 0 停止伴奏
	 */
	void stopAccompany(int type);

	/**
	 * 暂停播放伴奏
	 */
	int pauseAccompany();

	/**
	 * 恢复播放伴奏
	 */
	int resumeAccompany();

	/**
	 * 设置伴奏播放位置
	 * @param position
	 */
	void setAudioMixingPosition(int position);

	/**
	 * 获取伴奏总时长  毫秒
	 */
	int getAudioMixingDuration();

	/**
	 * Goes with setAudioMixingPosition and getAudioMixingDuration. The duration is documented in
	 * milliseconds, so a position passed back to setAudioMixingPosition should use the same unit.
	 */
	int getAudioMixingCurrentPosition();

	/**
	 * 下载音效资源
	 */
	void downloadSoundEffectData();

	/**
	 * 配置模式
	 * @param enabled
	 * @param rtc 1, trtc 2
	 * @param srcCustom  true: 自采集， false 非自采集
	 */
	void setExternalVideoSource(boolean enabled, boolean rtc, boolean srcCustom);
}
