package com.base.core;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.dalvenix.core.log.L;

import java.util.Map;

/**
 * Base of the app's Application: keeps the application context (gContext), the activity stack
 * (gStack) and whether an activity is started (gIsAppActive).
 */
public class BaseApp extends Application {
    private static final String TAG = "BaseApp";
    public static Context gContext;
    public static final ActivityStack gStack = new ActivityStack();
    public static volatile boolean gIsAppActive;

    @Override
    public void onCreate() {
        super.onCreate();
        init(this);
    }

    /**
     * Sets the context and starts tracking activities; the Application calls it once.
     */
    public static void init(Application application) {
        if (gContext == application) {
            return;
        }
        gContext = application;
        application.registerActivityLifecycleCallbacks(gStack);
    }

    public static Context getContext() {
        return gContext;
    }

    /**
     * Logs every live thread with its state.
     */
    public static void queryAllThread() {
        Map<Thread, StackTraceElement[]> traces = Thread.getAllStackTraces();
        L.info(TAG, "thread count: " + traces.size());
        for (Thread thread : traces.keySet()) {
            L.info(TAG, "thread: " + thread.getName() + " state: " + thread.getState());
        }
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.contains("robolectric")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);
    }
}
