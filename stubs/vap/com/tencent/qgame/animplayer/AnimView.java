// Stand-in for VAP (com.tencent.qgame.animplayer): the view that plays an MP4 alpha animation; a plain stand-in that decodes nothing and reports each playback as failed.
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import com.tencent.qgame.animplayer.inter.OnResourceClickListener;
import com.tencent.qgame.animplayer.util.ScaleType;

import java.io.File;

public class AnimView extends FrameLayout {

    /** The error type reported when a file can't be played. */
    public static final int ERROR_TYPE_PLAY = 10001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IAnimListener animListener;
    private IFetchResource fetchResource;
    private OnResourceClickListener resourceClickListener;
    private ScaleType scaleType = ScaleType.FIT_XY;
    private int loop = 1;
    private boolean mute;
    private volatile boolean running;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(@Nullable IAnimListener listener) {
        this.animListener = listener;
    }

    public void setFetchResource(@Nullable IFetchResource fetchResource) {
        this.fetchResource = fetchResource;
    }

    public void setOnResourceClickListener(@Nullable OnResourceClickListener listener) {
        this.resourceClickListener = listener;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** No decoder here: the listener hears that the file can't be played (on the main thread). */
    public void startPlay(final File file) {
        running = false;
        mainHandler.post(() -> {
            IAnimListener listener = animListener;
            if (listener != null) {
                listener.onFailed(ERROR_TYPE_PLAY, "no player for " + (file == null ? null : file.getName()));
            }
        });
    }

    public void stopPlay() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
