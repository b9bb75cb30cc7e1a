package cn.zenbedex.mobrisk.util;

import android.content.Context;

/** The application context of the process, from the activity thread. */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
