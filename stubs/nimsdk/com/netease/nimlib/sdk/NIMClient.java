// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the entry point: the services, the login state, and the entry point for incoming messages.
package com.netease.nimlib.sdk;

import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public final class NIMClient {

    private NIMClient() {
    }

    public static <T> T getService(Class<T> clazz) {
        return NimCore.get().service(clazz);
    }

    public static StatusCode getStatus() {
        return NimCore.get().getStatus();
    }

    public static void toggleNotification(boolean on) {
        NimCore.get().setNotificationEnabled(on);
    }

    /**
     * Delivers a message sent to this client by someone else (its from-account set), as the server
     * would: it is stored, its conversation's recent contact gains an unread message, and the
     * observers hear of both. For the backend stand-in and tests.
     */
    public static void receiveMessage(IMMessage message) {
        NimCore.get().receive(message);
    }

    /** Delivers a custom notification to its observers, as the server would. */
    public static void receiveCustomNotification(CustomNotification notification) {
        NimCore.get().receiveNotification(notification);
    }
}
