package com.dalvenix.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * A repeating timer on the main thread: every interval it runs the task, the callback and the
 * listener that are set, until stopped.
 */
public class EasyTimer {

    public interface OnTimerListener {
        void onTimer();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1000;
    private Runnable task;
    private Runnable callback;
    private OnTimerListener listener;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            handler.postDelayed(this, interval);
            if (task != null) task.run();
            if (callback != null) callback.run();
            if (listener != null) listener.onTimer();
        }
    };

    public void setInterval(long intervalMillis) {
        this.interval = intervalMillis;
    }

    public long getInterval() {
        return interval;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    /** Starts ticking; the first tick comes one interval from now. */
    public void start() {
        if (running) return;
        running = true;
        handler.postDelayed(tick, interval);
    }

    /** Starts ticking; the first tick comes delayMillis from now, the next ones every interval. */
    public void start(long delayMillis) {
        if (running) return;
        running = true;
        handler.postDelayed(tick, delayMillis);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
