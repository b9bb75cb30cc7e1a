package com.jaldavia.app;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import backendstub.BackendServer;

import com.base.core.BaseApp;
import com.base.core.NewUrl;
import com.base.core.UriProvider;
import com.dalvenix.core.CoreApp;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.AppNetWorkHelper;
import com.jaldavia.mobile.app.AppServiceRegister;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.erban.libcommon.net.rxnet.RxNet;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The backend stand-in for the tests: started once on a free local port, and named to the app
 * through its settings (-Dapp.backend.url, -Dapp.backend.ws; -Dapp.log.url, the log producer's service)
 * before the Application starts.
 */
public final class LocalBackend {
    private static BackendServer server;
    private static long lastRoomEnter = Long.MIN_VALUE / 2;

    private LocalBackend() {
    }

    public static synchronized BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("app.backend.url", server.baseUrl());
            System.setProperty("app.backend.ws", server.wsUrl());
            System.setProperty("app.log.url", server.baseUrl());
        }
        releaseMainPoster();
        return server;
    }

    /**
     * The app's context, request layer and service container, set up for a test as the app's start
     * does (the backend named through the setting `start` wrote).
     */
    public static Application initApp() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.init(app);
        CoreApp.init(app, false);
        BasicConfig.INSTANCE.setAppContext(app);
        UriProvider.init(2, app);
        NewUrl.init(false);
        SC.init(new AppServiceRegister());
        RxNet.init(UriProvider.JAVA_WEB_URL);
        RetrofitManager.getInstance().init(app, "");
        AppNetWorkHelper.init(app, UriProvider.JAVA_WEB_URL, false);
        // ARouter starts once a process and routes with the Application it started with (an
        // earlier test's, in a full run): this test's app is the one that starts the screens.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return app;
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
            // A previous test's undelivered posts (its app instance's events) are dropped, not
            // delivered into this test; the poster starts idle.
            Field queue = handler.getClass().getDeclaredField("queue");
            queue.setAccessible(true);
            Object pending = queue.get(handler);
            java.lang.reflect.Method poll = pending.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            while (poll.invoke(pending) != null) {
                // dropped
            }
            active.setBoolean(handler, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The room manager drops an enter within 2 s of its last one, timed by SystemClock, which
     * Robolectric sets back for each test while the manager lives on: idle past that last enter.
     */
    static void idlePastLastRoomEnter() {
        long wait = lastRoomEnter + 2001 - SystemClock.elapsedRealtime();
        if (wait > 0) {
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
        }
        lastRoomEnter = SystemClock.elapsedRealtime();
    }
}
