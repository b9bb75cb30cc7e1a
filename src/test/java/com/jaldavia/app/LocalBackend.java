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
    static long clockAtEnd;

    private LocalBackend() {
    }

    public static synchronized BackendServer start() {
        // Robolectric sets SystemClock back for each test while the app's services live on with the times their guards
        // recorded (LimitClickUtils: the room module's 800 ms, the room manager's 2 s...): the clock goes on from where
        // the last test left it, as one process's clock does. Before Robolectric has set a test up (the first
        // @BeforeClass of a run, the start command's) there is no main looper yet, nor a test's clock to move.
        long behind = clockAtEnd + 2001 - SystemClock.elapsedRealtime();
        if (behind > 0 && Looper.getMainLooper() != null) org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(behind));
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Named at each start: a test class of another graphics mode runs in a sandbox of its own, with its own copy of
        // this class and its own backend, and names that one to the app (the settings are the JVM's).
        System.setProperty("app.backend.url", server.baseUrl());
        System.setProperty("app.backend.ws", server.wsUrl());
        System.setProperty("app.game.url", server.baseUrl()); // the game partners' open API, which the stand-in serves
        System.setProperty("app.log.url", server.baseUrl());
        releaseMainPoster();
        dropSettings();
        return server;
    }

    /**
     * The app's settings (Config) keep the preferences of the app they were first asked with, an
     * earlier test's, in a static map; Robolectric gives each test fresh preferences, as a new
     * install: the map is emptied so this test's app reads its own.
     */
    private static void dropSettings() {
        try {
            Field instances = com.dalvenix.core.util.Config.class.getDeclaredField("INSTANCES");
            instances.setAccessible(true);
            synchronized (com.dalvenix.core.util.Config.class) {
                ((java.util.Map<?, ?>) instances.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
            // The toast helper drops a text it showed in the last 3 s of the wall clock (an earlier test's same refusal):
            // a new process has shown none.
            Field shown = com.base.core.utils.BellToast.class.getDeclaredField("oldMsg");
            shown.setAccessible(true);
            shown.set(null, null);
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
     * Run at a test's end: the main screen's start-up work (a worker thread's task 1.2 s after it
     * opens) and the app's requests still in flight are let finish, and their answers run, within
     * this test. Left, they ran in the next one (a sign-out's device query, a 401's sign-out, the
     * sign-in day's query counted for the next test's user).
     */
    static void settle() {
        awaitWorkers();
        okhttp3.Dispatcher calls = RxNet.getClient().dispatcher();
        do {
            RequestLayerTest.waitFor(() -> calls.runningCallsCount() == 0);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
    }

    /**
     * Waits until the app's worker pool (ExecutorCenter) has run every task due within 3 s: the main
     * screen's start-up task, scheduled 1.2 s after it opens, among them.
     */
    static void awaitWorkers() {
        java.util.concurrent.ThreadPoolExecutor pool;
        try {
            java.lang.reflect.Field executor = com.dalvenix.core.thread.ExecutorCenter.class.getDeclaredField("executor");
            executor.setAccessible(true);
            com.dalvenix.core.thread.ExecutorCenter.getInstance();
            Object adapter = executor.get(null);
            java.lang.reflect.Field delegate = adapter.getClass().getDeclaredField("delegate");
            delegate.setAccessible(true);
            pool = (java.util.concurrent.ThreadPoolExecutor) delegate.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        RequestLayerTest.waitFor(() -> pool.getTaskCount() - pool.getCompletedTaskCount() == pool.getQueue().stream()
                .filter(t -> ((java.util.concurrent.Delayed) t).getDelay(java.util.concurrent.TimeUnit.MILLISECONDS) > 3000).count());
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
