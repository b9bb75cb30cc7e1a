package com.base.http;

import android.content.Context;

import com.base.http.interceptor.HttpCacheInterceptor;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;

/**
 * The HTTP response cache (10 MB in the app's cache folder, named after cacheName) and the
 * interceptor that fills in its headers.
 */
public class CacheManager {
    private static final long CACHE_SIZE = 10L * 1024 * 1024;
    private final Cache cache;
    private final Interceptor cacheInterceptor;

    public CacheManager(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName == null || cacheName.isEmpty() ? "http" : cacheName);
        this.cache = new Cache(dir, CACHE_SIZE);
        this.cacheInterceptor = new HttpCacheInterceptor(context, null);
    }

    public Cache getCache() {
        return cache;
    }

    public Interceptor getCacheInterceptor() {
        return cacheInterceptor;
    }
}
