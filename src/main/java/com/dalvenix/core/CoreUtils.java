package com.dalvenix.core;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.log.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Core helpers: the app-wide event bus (EventBus default instance), main-thread posting and the
 * debug-only crash check.
 */
public class CoreUtils {
    private static final String TAG = "CoreUtils";
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static boolean testEnv;

    public static void send(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Registers a subscriber once. Objects without any @Subscribe method are skipped, since
     * EventBus refuses them.
     */
    public static void register(Object subscriber) {
        if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            L.debug(TAG, "register skipped %s: %s", subscriber.getClass().getName(), e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void runInMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static void runInMainThreadDelay(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeMainThreadTask(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void setTestEnv(boolean isTestEnv) {
        testEnv = isTestEnv;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    public static void crashIfDebug(String format, Object... args) {
        crashIfDebug(null, format, args);
    }

    /**
     * In a debug build the fault is thrown at once; in release it is only logged.
     */
    public static void crashIfDebug(Throwable e, String format, Object... args) {
        String msg = args == null || args.length == 0 ? format : String.format(format, args);
        if (CoreApp.isDebug()) {
            throw new RuntimeException(msg, e);
        }
        L.error(TAG, msg, e);
    }
}
