package com.jaldavia.mobile.room.audio;

/**
 * 音乐操作相关定义
 */
public class MusicAction {

    /**
     * 显示音乐播放器
     */
    public static class OnShowMusicView {

    }
}
