package com.pelridor.erban.libcommon.net.rxnet.manager;

/**
 * Whether requests may fall back after the backend host failed to resolve.
 */
public class RxNetManager {
    private static final RxNetManager instance = new RxNetManager();
    private static volatile boolean fallbackEnabled;

    public static RxNetManager getInstance() {
        return instance;
    }

    public static void setFallbackEnabled(boolean enabled) {
        fallbackEnabled = enabled;
    }

    public boolean isFallbackEnabled() {
        return fallbackEnabled;
    }
}
