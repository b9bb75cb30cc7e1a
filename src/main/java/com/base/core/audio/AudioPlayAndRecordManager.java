/*
 * Lazily creates one shared manager that holds at most one player and one recorder from the NIM
 * media SDK. getAudioPlayer reuses the existing player by swapping its source and listener, while
 * getAudioRecorder destroys any previous recorder before making a new AAC one. play, stopPlay,
 * startRecord and stopRecord act on the instance obtained last, and do nothing before one exists.
 * release stops playback and drops both, so the next get calls build new ones.
 */
package com.base.core.audio;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

/**
 * The app's one voice player and one voice recorder (AAC, at most 60 seconds), shared by the
 * screens that play or record voice clips.
 */
public class AudioPlayAndRecordManager {
    /**
     * Recording limit, in seconds, passed to each new AudioRecorder.
     */
    private static final int MAX_RECORD_SECONDS = 60;
    private static volatile AudioPlayAndRecordManager instance;
    private AudioPlayer audioPlayer;
    private AudioRecorder audioRecorder;

    public static AudioPlayAndRecordManager getInstance() {
        // The second check inside the lock stops two threads that both saw null from each making
        // an instance.
        if (instance == null) {
            synchronized (AudioPlayAndRecordManager.class) {
                if (instance == null) {
                    instance = new AudioPlayAndRecordManager();
                }
            }
        }
        return instance;
    }

    public AudioPlayer getAudioPlayer(Context context, String path, OnPlayListener listener) {
        if (audioPlayer == null) {
            // Only the first call's context is used; later calls reuse this player with their path
            // and listener.
            audioPlayer = new AudioPlayer(context, path, listener);
        } else {
            // The new listener replaces the old one, so the previous caller gets no further
            // callbacks.
            audioPlayer.setDataSource(path);
            audioPlayer.setOnPlayListener(listener);
        }
        return audioPlayer;
    }

    public AudioRecorder getAudioRecorder(Context context, IAudioRecordCallback callback) {
        if (audioRecorder != null) {
            // Only the newest recorder is kept, and the old one is destroyed before it is
            // replaced.
            audioRecorder.destroyAudioRecorder();
        }
        audioRecorder = new AudioRecorder(context, RecordType.AAC, MAX_RECORD_SECONDS, callback);
        return audioRecorder;
    }

    public boolean isPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    public void play() {
        if (audioPlayer != null) {
            // Plays on the music stream.
            audioPlayer.start(AudioManager.STREAM_MUSIC);
        }
    }

    public void stopPlay() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    public void startRecord() {
        if (audioRecorder != null) {
            audioRecorder.startRecord();
        }
    }

    /**
     * Ends the recording; a cancelled one is dropped.
     */
    public void stopRecord(boolean cancel) {
        if (audioRecorder != null) {
            audioRecorder.completeRecord(cancel);
        }
    }

    public void release() {
        stopPlay();
        // The next getAudioPlayer builds a fresh player with the context it is given.
        audioPlayer = null;
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
            audioRecorder = null;
        }
    }
}
