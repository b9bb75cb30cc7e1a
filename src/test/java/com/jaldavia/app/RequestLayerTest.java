package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.base.core.BaseApp;
import com.base.core.NewUrl;
import com.base.core.UriProvider;
import com.base.core.user.bean.ExchangeRecordsBean;
import com.dalvenix.core.CoreApp;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.model.shopping.ExchangeRecordsModel;
import com.jaldavia.mobile.ui.me.UserMvpModel;
import com.jaldavia.service.api.user.login.UserAccount;
import com.pelridor.erban.libcommon.net.NetEvent;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.erban.libcommon.net.rxnet.RxNet;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The request layer every job's calls go through, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    private NetEvent netEvent;

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Before
    public void init() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApp.init(app);
        CoreApp.init(app, false);
        UriProvider.init(2, app);
        NewUrl.init(false);
        RxNet.init(UriProvider.JAVA_WEB_URL);
        RetrofitManager.getInstance().init(app, "");
        CoreUtils.register(this);
    }

    @After
    public void release() {
        CoreUtils.unregister(this);
        // The expired session's sign-out (GlobalEventHandler) queries the device: answered here.
        LocalBackend.settle();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onNetEvent(NetEvent event) {
        netEvent = event;
    }

    @Test
    public void answersAreParsedAndAnExpiredSessionPostsNetEvent() {
        Map<String, String> params = new HashMap<>();
        params.put("nick", "ann");
        params.put("password", "secret1");
        AtomicReference<ServiceResult<UserAccount>> account = new AtomicReference<>();
        RetrofitManager.getInstance().post(NewUrl.getSimpleRegisterUrl(), params,
                new RetrofitManager.MyCallBack<ServiceResult<UserAccount>>() {
                    @Override
                    public void onResponse(ServiceResult<UserAccount> response) {
                        account.set(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        throw new AssertionError(e);
                    }
                });
        waitFor(() -> account.get() != null);
        assertTrue(account.get().isSuccess());
        assertTrue(account.get().getData().getUid() > 0);
        assertNotNull(account.get().getData().getToken());
        assertNull(netEvent);

        AtomicReference<Object> answered = new AtomicReference<>();
        Map<String, String> query = new HashMap<>();
        query.put("ticket", "expired");
        RetrofitManager.getInstance().get(UriProvider.JAVA_WEB_URL + "/user-center/user/getUser", query,
                new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        answered.set(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        answered.set(e);
                    }
                });
        waitFor(() -> netEvent != null || answered.get() != null);
        assertNull("an expired session reaches neither callback", answered.get());
        assertNotNull(netEvent);
    }

    /** The models' helpers (BaseMvpModel) send as they are named: the exchange records are a GET, a feedback a POST. */
    @Test
    public void theModelsGetRequestGetsAndPostRequestPosts() {
        Map<String, String> methods = new java.util.concurrent.ConcurrentHashMap<>();
        RxNet.init(UriProvider.JAVA_WEB_URL, chain -> {
            methods.put(chain.request().url().encodedPath(), chain.request().method());
            return chain.proceed(chain.request());
        });
        new ExchangeRecordsModel().getExchangeRecords(new RetrofitManager.MyCallBack<ServiceResult<List<ExchangeRecordsBean>>>() {
            @Override
            public void onResponse(ServiceResult<List<ExchangeRecordsBean>> response) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        new UserMvpModel().submitFeedback("the room list is slow", "ann@example.com", new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onResponse(ServiceResult response) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        String records = HttpUrl.get(UriProvider.getExchangeRecords()).encodedPath();
        String feedback = HttpUrl.get(UriProvider.commitFeedback()).encodedPath();
        // these two paths alone: an earlier test's screens may still be making requests in this JVM
        waitFor(() -> methods.containsKey(records) && methods.containsKey(feedback));
        assertEquals("GET", methods.get(records));
        assertEquals("POST", methods.get(feedback));
    }

    /**
     * Offline, the backend's host does not resolve: the request is sent again once (the fallback), and when that
     * fails too the caller is told.
     */
    @Test
    public void anUnresolvedHostIsRetriedOnceAndThenReported() {
        java.util.concurrent.atomic.AtomicBoolean offline = new java.util.concurrent.atomic.AtomicBoolean(true);
        java.util.concurrent.atomic.AtomicInteger sent = new java.util.concurrent.atomic.AtomicInteger();
        RxNet.init(UriProvider.JAVA_WEB_URL, chain -> {
            if ("offline".equals(chain.request().url().queryParameter("probe"))) {
                sent.incrementAndGet(); // this request's sends, not those of others the app may still be making
            }
            if (offline.get()) {
                // as a device without a network fails the lookup
                throw new java.net.UnknownHostException("Unable to resolve host \"" + chain.request().url().host()
                        + "\": No address associated with hostname");
            }
            return chain.proceed(chain.request());
        });
        AtomicReference<Exception> error = new AtomicReference<>();
        try {
            Map<String, String> params = new HashMap<>();
            params.put("probe", "offline");
            RetrofitManager.getInstance().get(UriProvider.JAVA_WEB_URL + "/user-center/user/getUser", params,
                    new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
                        @Override
                        public void onResponse(ServiceResult<Object> response) {
                        }

                        @Override
                        public void onError(Exception e) {
                            error.set(e);
                        }
                    });
            waitFor(() -> error.get() != null || sent.get() > 2);
            assertNotNull("the caller is told", error.get());
            assertTrue("sent " + sent.get() + " times", sent.get() <= 2);
        } finally {
            offline.set(false); // back online, so a request still being sent gets its answer
        }
    }

    static void waitFor(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000; // a bound, not a wait: a loaded machine (CI) takes longer
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** waitFor, done read under the lock (the backend's Store, which its handlers write under it). */
    static void waitFor(Object lock, java.util.function.BooleanSupplier done) {
        waitFor(() -> {
            synchronized (lock) {
                return done.getAsBoolean();
            }
        });
    }

    /**
     * Waits for what shows only for a while of the app's clock: the main looper's tasks run one by one, each frame one
     * task, until done (a whole idle runs a running animation's frames, and the clock with them, to its end).
     */
    static void taskByTask(java.util.function.BooleanSupplier done) {
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 30_000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (!main.isIdle()) {
                main.runOneTask();
                continue;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
