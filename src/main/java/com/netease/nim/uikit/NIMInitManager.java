package com.netease.nim.uikit;

import com.netease.nimlib.sdk.NIMClient;

/**
 * Turns the IM client's own handling on for the app once the kit is set up (and off again).
 */
public final class NIMInitManager {

    private static final NIMInitManager INSTANCE = new NIMInitManager();

    private boolean registered;

    private NIMInitManager() {
    }

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    /** register true: the client shows its message notifications; false: it stops. */
    public void init(boolean register) {
        registered = register;
        NIMClient.toggleNotification(register);
    }

    public boolean isRegistered() {
        return registered;
    }
}
