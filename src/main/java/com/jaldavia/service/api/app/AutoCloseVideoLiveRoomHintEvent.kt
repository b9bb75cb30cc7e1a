package com.jaldavia.service.api.app

/**
 * 自动关闭视频直播间的提示
 */
class AutoCloseVideoLiveRoomHintEvent
