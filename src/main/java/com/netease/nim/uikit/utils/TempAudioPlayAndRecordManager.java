package com.netease.nim.uikit.utils;

import com.base.core.audio.AudioPlayAndRecordManager;

/**
 * The chat input's own player and recorder for the clip being recorded (preview before sending),
 * apart from the app's shared one so that a preview never stops another clip.
 */
public final class TempAudioPlayAndRecordManager extends AudioPlayAndRecordManager {

    private static TempAudioPlayAndRecordManager instance;

    private TempAudioPlayAndRecordManager() {
    }

    public static synchronized TempAudioPlayAndRecordManager getInstance() {
        if (instance == null) {
            instance = new TempAudioPlayAndRecordManager();
        }
        return instance;
    }
}
