/*
 * Queues runnables on the main looper through one shared Handler; they run later, in post order,
 * and never inline.
 */
package com.talvetra.medialog.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainThreadExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {}

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
