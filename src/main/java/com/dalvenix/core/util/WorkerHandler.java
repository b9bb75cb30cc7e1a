package com.dalvenix.core.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * A Handler for a worker thread's looper, with execute / executeDelayed for plain tasks.
 */
public class WorkerHandler extends Handler {

    public WorkerHandler(Looper looper) {
        super(looper);
    }

    /** A handler on a new started thread of that name. */
    public WorkerHandler(String threadName) {
        this(startThread(threadName));
    }

    private static Looper startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread.getLooper();
    }

    public boolean execute(Runnable task) {
        return post(task);
    }

    public boolean executeDelayed(Runnable task, long delayMillis) {
        return postDelayed(task, delayMillis);
    }

    public void quit() {
        removeCallbacksAndMessages(null);
        getLooper().quitSafely();
    }
}
