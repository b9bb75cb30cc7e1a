/*
 * OkHttp interceptor that replaces each response body with a ProgressResponseBody keyed by the
 * request URL string. A ProgressListener must be added under that exact URL before the response
 * arrives, and within this class only removeListener takes an entry out of the map.
 */
package com.jaldavia.mobile.ui.me.user.image;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    /**
     * Synchronized, since UI callers and OkHttp's network threads can reach this map at the same
     * time.
     */
    static public final Map<String, ProgressListener> listeners =
            Collections.synchronizedMap(new HashMap<String, ProgressListener>());

    public static void addListener(String url, ProgressListener listener) {
        listeners.put(url, listener);
    }

    public static void removeListener(String url) {
        listeners.remove(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        String key = request.url().toString();
        return originalResponse.newBuilder().body(
                    new ProgressResponseBody(key, originalResponse.body())
                )
                .build();
    }

}
