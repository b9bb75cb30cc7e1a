package com.jaldavia.app;

import android.os.Handler;

import backendstub.BackendServer;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * The backend stand-in for the tests: started once on a free local port, and named to the app
 * through its setting (-Dapp.backend.url, -Dapp.backend.ws) before the Application starts.
 */
public final class LocalBackend {
    private static BackendServer server;

    private LocalBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("app.backend.url", server.baseUrl());
            System.setProperty("app.backend.ws", server.wsUrl());
        }
        releaseMainPoster();
        return server;
    }

    /**
     * Robolectric drops the main looper's messages after each test. An EventBus main-thread delivery
     * still waiting there leaves EventBus's main poster marked busy, and then no later MAIN event of
     * the run is delivered: hand the poster a fresh message so it delivers again.
     */
    private static void releaseMainPoster() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            if (bus.get(null) == null) return;
            Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
            poster.setAccessible(true);
            Handler handler = (Handler) poster.get(bus.get(null));
            if (handler == null) return;
            Field active = handler.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            if (active.getBoolean(handler)) {
                active.setBoolean(handler, false);
                handler.sendMessage(handler.obtainMessage());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
