package com.pelridor.xchat_framework.util.util;

/**
 * Holds the one component that turns the local microphone on and off, for screens that may not
 * reach it directly.
 */
public class TempCallback {

    public interface ITempCallback {
        void enableLocalAudio(boolean enable);
    }

    private static ITempCallback callback;

    public static ITempCallback getCallback() {
        return callback;
    }

    public static void setCallback(ITempCallback value) {
        callback = value;
    }
}
