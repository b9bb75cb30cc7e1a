/*
 * Supplies fixed audio settings through one shared instance. Each getter returns a public
 * constant, so every caller sees the same values and none can change at runtime. The instance is
 * created lazily by the nested holder class the first time instance() runs.
 */
package com.jaldavia.service.api.live.agora;

public class AgoraConfig {
    public static AgoraConfig instance() {
        // The holder class is initialized on first access, and the JVM runs class initialization
        // once under its own lock, so concurrent callers all get the same object.
        return holder.Instance;
    }

    private AgoraConfig() {
    }

    public static final int DEFAULT_AUDIO_PROFILE = 4;

    public static final int DEFAULT_AUDIO_SCENARIO = 3;

    public static final boolean DEFAULT_ENABLE_PCM_DUMP = false;

    public static final boolean DEFAULT_ENABLE_AGC = false;

    /**
     * audio volume indicator
     */
    public static final int DEFAULT_PLAY_SIGNAL = 100;
    public static final int DEFAULT_RECORDING_SIGNAL = 100;
    public static final int AUDIO_VOLUME_NOTIFY_INDICATION = 9;
    public static final int AUDIO_VOLUME_NOTIFY_INTERVAL = 800;


    public int getAudioProfile() {
        return DEFAULT_AUDIO_PROFILE;
    }

    public int getAudioScenario() {
        return DEFAULT_AUDIO_SCENARIO;
    }
    public boolean isEnablePCMDump() {
        return DEFAULT_ENABLE_PCM_DUMP;
    }

    public int getPlaySignalVolume() {
        return DEFAULT_PLAY_SIGNAL;
    }

    public int getRecordingSignalVolume() {
        return DEFAULT_RECORDING_SIGNAL;
    }

    public int getPlayerVolumeNotifyIndication() {
        return AUDIO_VOLUME_NOTIFY_INDICATION;
    }

    public int getPlayerVolumeNotifyInterval() {
        return AUDIO_VOLUME_NOTIFY_INTERVAL;
    }

    public boolean isEnableAgc() {
        return DEFAULT_ENABLE_AGC;
    }




    private static class holder {
        private static final AgoraConfig Instance = new AgoraConfig();
    }
}
