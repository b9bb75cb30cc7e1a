// Stand-in for the NIM SDK (com.netease.nimlib.sdk): plays an audio file; a plain stand-in with no audio output, which reports each start as an error.
package com.netease.nimlib.sdk.media.player;

import android.content.Context;

public class AudioPlayer {
    private String path;
    private OnPlayListener listener;

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        if (listener != null) {
            listener.onError("no audio output for " + path);
        }
    }

    public void stop() {
    }

    public boolean isPlaying() {
        return false;
    }
}
