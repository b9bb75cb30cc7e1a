// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): the shared player manager; a plain stand-in with no decoder, so every prepare ends in an error for the listening view.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.util.Map;

public class GSYVideoManager {

    /** The error code given when no decoder can play the url. */
    public static final int ERROR_NO_DECODER = -10000;

    private static GSYVideoManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private GSYMediaPlayerListener listener;
    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setNeedMute(boolean needMute) {
        // The flag is only stored, and nothing here mutes playback, unlike the library.
        this.needMute = needMute;
    }

    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void prepare(String url, Map<String, String> header, boolean loop, float speed, boolean cache, File cachePath, String overrideExtension) {
        final GSYMediaPlayerListener target = listener;
        if (target != null) {
            mainHandler.post(() -> target.onError(ERROR_NO_DECODER, 0));
        }
    }

    /**
     * Start, pause and seekTo do nothing here, while the library's versions drive the shared
     * player.
     */
    public void start() {
    }

    public void pause() {
    }

    public void seekTo(long position) {
    }

    public void releaseMediaPlayer() {
        listener = null;
    }
}
