// Stand-in for the NIM SDK (com.netease.nimlib.sdk): records audio; a plain stand-in with no microphone, which reports each recording as failed.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;

public class AudioRecorder {
    private final IAudioRecordCallback callback;
    private final int maxDuration;

    /** maxDuration in seconds. */
    public AudioRecorder(Context context, RecordType recordType, int maxDuration, IAudioRecordCallback callback) {
        this.callback = callback;
        this.maxDuration = maxDuration;
    }

    public void startRecord() {
        if (callback != null) {
            callback.onRecordReady();
            callback.onRecordFail();
        }
    }

    public void completeRecord(boolean cancel) {
        if (cancel && callback != null) {
            callback.onRecordCancel();
        }
    }

    public void handleEndRecord(boolean isSuccess, int duration) {
        completeRecord(!isSuccess);
    }

    public boolean isRecording() {
        return false;
    }

    public void destroyAudioRecorder() {
    }
}
