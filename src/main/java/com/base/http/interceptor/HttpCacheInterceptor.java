/*
 * Rewrites each request before it goes out and each response before OkHttp's cache sees it.
 * Network availability is checked once per call and decides both steps.
 */
package com.base.http.interceptor;

import android.content.Context;

import com.dalvenix.core.util.NetworkUtil;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor: sends the app's User-Agent; offline, a request may be answered from the
 * cache (up to a week old), and GET answers without cache headers are kept for a minute.
 */
public class HttpCacheInterceptor implements Interceptor {
    private static final int ONLINE_MAX_AGE = 60;
    private static final int OFFLINE_MAX_STALE = 7 * 24 * 3600;
    private final Context context;
    private final String userAgent;

    public HttpCacheInterceptor(Context context, String userAgent) {
        // Keeps the application context when there is one, so the interceptor does not hold on to
        // an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // With no user agent given, as from CacheManager, the request keeps its own header.
        if (userAgent != null && !userAgent.isEmpty()) {
            builder.header("User-Agent", userAgent);
        }
        boolean online = NetworkUtil.isNetworkAvailable(context);
        if (!online) {
            // Offline, only the cache may answer, accepting entries up to 604800 seconds stale;
            // with no cached entry OkHttp answers 504.
            builder.cacheControl(new CacheControl.Builder().onlyIfCached().maxStale(OFFLINE_MAX_STALE, java.util.concurrent.TimeUnit.SECONDS).build());
        }
        Request request = builder.build();
        Response response = chain.proceed(request);
        if (online && "GET".equals(request.method()) && response.header("Cache-Control") == null) {
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .header("Cache-Control", "public, max-age=" + ONLINE_MAX_AGE)
                    .build();
        }
        return response;
    }
}
