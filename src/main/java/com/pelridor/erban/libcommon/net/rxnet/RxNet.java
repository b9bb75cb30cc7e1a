package com.pelridor.erban.libcommon.net.rxnet;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit behind the request layer. {@link #init} sets the backend's base URL (the request
 * URLs are usually full, the base only resolves relative ones) and optional interceptors; create
 * hands out a cached implementation of a service interface.
 */
public class RxNet {
    private static String baseUrl;
    private static OkHttpClient client;
    private static Retrofit retrofit;
    private static final Map<Class<?>, Object> services = new HashMap<>();

    public static synchronized void init(String url, Interceptor... interceptors) {
        baseUrl = url.endsWith("/") ? url : url + "/";
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(logging);
        client = builder.build();
        retrofit = null;
        services.clear();
    }

    public static synchronized String getBaseUrl() {
        return baseUrl;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().build();
        }
        return client;
    }

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            if (baseUrl == null) {
                throw new IllegalStateException("RxNet.init(baseUrl) has not been called");
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // Callbacks on the main thread, Retrofit's default on Android (a plain JVM host answers on OkHttp's threads).
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T create(Class<T> service) {
        Object api = services.get(service);
        if (api == null) {
            api = getRetrofit().create(service);
            services.put(service, api);
        }
        return (T) api;
    }
}
