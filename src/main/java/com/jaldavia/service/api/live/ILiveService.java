/*
 * Adds setup and joining on top of ILiveManager. initManager chooses a mode, setChannelBuilder
 * stores a builder, and the joinChannel overloads report success or an SDK error code through
 * OnJoinCallback.
 */
package com.jaldavia.service.api.live;

public interface ILiveService extends ILiveManager {
	/**
	 * 初始化模式
	 */
	void initManager(int type);
	/**
	 * 设置构造者
	 */
	void setChannelBuilder(IChannelBuilder builder);

	/**
	 * 加入房间
	 */
	void joinChannel(IChannelBuilder builder);

    void joinChannel(IChannelBuilder builder, OnJoinCallback callback);

    /**
	 * 加入房间
	 */
	void joinChannel(OnJoinCallback callback);

	interface OnJoinCallback {
		/**
		 * 加入房间成功
		 */
		void onJoinSuccess();

		/**
		 * 加入房间失败
		 *
		 * @param code SDK 错误码
		 */
		void onJoinFail(int code);
	}
}
