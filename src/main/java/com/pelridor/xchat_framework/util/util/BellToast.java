/*
 * Posts each toast to the main looper and cancels the one still showing, so rapid calls replace
 * each other rather than queue; nothing is shown before BasicConfig.appContext is set.
 */
package com.pelridor.xchat_framework.util.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelridor.xchat_framework.util.config.BasicConfig;

/**
 * Short toasts from any thread; an empty text shows nothing.
 */
public class BellToast {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Touched only inside the posted runnables, so always on the main thread.
     */
    private static Toast current;

    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text) || BasicConfig.appContext == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (current != null) current.cancel();
                current = Toast.makeText(BasicConfig.appContext, text, Toast.LENGTH_SHORT);
                current.show();
            }
        });
    }

    public static void show(int resId) {
        // The string is resolved on the calling thread before posting.
        if (BasicConfig.appContext != null) show(BasicConfig.appContext.getString(resId));
    }
}
