/*
 * Worker thread with its own Looper; tasks are posted to it through a Handler bound to that
 * looper.
 */
package com.dalvenix.core.thread.pool;

import android.os.Handler;
import android.os.HandlerThread;

class HandlerWorkThread extends HandlerThread implements WorkThread{
    private Handler handler = null;

    public HandlerWorkThread(String name) {
        super(name);
    }

    @Override
    public void postRunnable(Runnable runnable, long delayTime) {
        // A delay of exactly zero uses post; any other value uses postDelayed.
        if (0 == delayTime) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, delayTime);
        }
    }

    @Override
    public synchronized void start() {
        super.start();
        // getLooper blocks until the started thread has prepared its looper, so the handler is
        // ready when start returns. Calling postRunnable before start finds handler still null.
        handler = new Handler(getLooper());
    }

    public HandlerWorkThread(String name, int priority) {
        super(name, priority);
    }
}
