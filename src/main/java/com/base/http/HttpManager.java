/*
 * Configures and holds one shared Retrofit client, built on OkHttp with Gson conversion and
 * RxJava2 call adapters, from which API interfaces are created. Callers first get a Builder from
 * newBuilder(), set options on it, and call build() to get the singleton. They then call
 * setup(context, logName), which assembles an OkHttpClient.Builder from those options and a
 * CacheManager, then calls init to create the Retrofit instance. The Builder, the OkHttp builder
 * and the Retrofit instance are static, so every later setup reads whichever Builder newBuilder()
 * created last. createApi fails until init has run.
 */
package com.base.http;

import android.content.Context;
import android.text.TextUtils;

import com.base.http.interceptor.HeaderInterceptor;
import com.base.http.interceptor.ParamsInterceptor;
import com.base.http.model.HttpHeaders;
import com.base.http.model.HttpParams;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;

import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Api管理器
 */
public class HttpManager {
    private static Retrofit retrofit;
    private CacheManager cacheManager;
    private OnHttpExceptionListener exceptionListener;
    private static boolean initialized;
    private static OkHttpClient.Builder okHttpBuilder;
    private static Builder builder;
    /**
     * 全局上下文
     */
    public static Context context;

    /**
     * Throws IllegalStateException until init has assigned retrofit; each call asks
     * Retrofit.create for a new proxy, so callers that want one instance per interface cache it
     * themselves.
     */
    public static <T> T createApi(Class<T> service) {
        if (retrofit == null) {
            throw new IllegalStateException("It is not init!!!");
        }else if (service == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(service);
    }

    /**
     * Replaces the static builder on every call; setup and init read only this latest instance, so
     * options set on an earlier Builder are dropped.
     */
    public static Builder newBuilder() {
        builder=new Builder();
        return builder;
    }

    public static final class Builder {
        private String baseUrl;
        private Cache cache;
        private HttpHeaders headers;
        private HttpParams params;
        private boolean logging;
        private int connectTimeout;
        private int writeTimeout;
        private int readTimeout;
        private HttpsUtils.SSLParams sslParams;
        private HostnameVerifier hostnameVerifier;
        private OkHttpInitialize okHttpInitialize;
        private Dns dns;
        private boolean retryOnFailure;

        /**
         * Returns the process-wide singleton without applying any option; the options take effect
         * only when setup runs.
         */
        public HttpManager build() {
            return getInstance();
        }
        /**
         * Passes a null key store and password, so createSSLParams builds no client key managers
         * and only adds trust in these certificates; if none of them load, the system default
         * trust is used.
         */
        public Builder setCertificates(InputStream... certificates) {
            sslParams = HttpsUtils.createSSLParams(null, null, certificates);
            return this;
        }
        public Builder setHostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }
        public Builder setLogging(boolean logging) {
            this.logging = logging;
            return this;
        }
        public Builder setOkHttpInitialize(OkHttpInitialize okHttpInitialize) {
            this.okHttpInitialize = okHttpInitialize;
            return this;
        }
        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }
        public Builder setWriteTimeout(int writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }
        public Builder setDns(Dns dns) {
            this.dns = dns;
            return this;
        }
        public Builder setRetryOnFailure(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
            return this;
        }
    }

    private HttpManager() {
    }

    /**
     * The JVM creates the instance when this holder class is first initialized, on the first
     * getInstance call, and runs that initialization once.
     */
    private static class holder{
        private static final HttpManager instance = new HttpManager();
    }

    public static HttpManager getInstance() {
        return holder.instance;
    }

    /**
     * Needs setup to have filled okHttpBuilder and builder first. When dns is true the flag is set
     * and the Builder's Dns is installed; when false the flag stays false, so a later call builds
     * a new client and Retrofit again.
     */
    public void init(boolean dns) {
        if (initialized) {
            return;
        }
        OkHttpClient okHttpClient;
        if (dns) {
            initialized = true;
            okHttpClient = okHttpBuilder
                    .dns(builder.dns)
                    .build();
        }else {
            okHttpClient = okHttpBuilder.build();
        }
        // Dates are written and parsed as "yyyy-MM-dd HH:mm:ss", and serializeNulls writes null
        // fields as JSON null instead of leaving them out.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .serializeNulls()
                .create();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).baseUrl(builder.baseUrl)
                .build();
    }

    public OnHttpExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    /**
     * Needs newBuilder() to have run and a non-empty baseUrl. The context is stored statically
     * because HttpsUtils.decryptBody reads it.
     */
    public void setup(Context context, String logName) {
        if (builder == null) {
            throw new IllegalStateException("It is not init!!!");
        }else if (TextUtils.isEmpty(builder.baseUrl)) {
            throw new IllegalStateException("baseUrl is empty!!!");
        }
        HttpManager.context = context;
        this.cacheManager = new CacheManager(context, logName);
        // A fresh OkHttp builder per setup; the hook runs first and may return a different
        // builder, so the timeouts, cache and hostname verifier set below override any it set.
        okHttpBuilder = new OkHttpClient.Builder();
        if (null != builder.okHttpInitialize) {
            okHttpBuilder = builder.okHttpInitialize.configure(okHttpBuilder);
        }
        // Added before the header and params interceptors, so it logs the request as it was before
        // those interceptors run.
        if (builder.logging) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpBuilder.addInterceptor(loggingInterceptor);
        }
        // A timeout of zero or less falls back to 10 seconds: setWriteTimeout(0) gives 10 s,
        // setWriteTimeout(30) gives 30 s. A cache set on the Builder wins over the CacheManager's
        // cache.
        okHttpBuilder.connectTimeout(builder.connectTimeout > 0 ? builder.connectTimeout : 10, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout > 0 ? builder.readTimeout : 10, TimeUnit.SECONDS)
                .writeTimeout(builder.writeTimeout > 0 ? builder.writeTimeout : 10, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor(builder.headers))
                .addInterceptor(new ParamsInterceptor(builder.params))
                .addNetworkInterceptor(cacheManager.getCacheInterceptor())
                .cache(builder.cache != null ? builder.cache : cacheManager.getCache());
        if (null != builder.sslParams) {
            okHttpBuilder.sslSocketFactory(builder.sslParams.socketFactory, builder.sslParams.trustManager);
        }
        // Without a verifier set on the Builder, BaseHostnameVerifier is used.
        okHttpBuilder.hostnameVerifier(builder.hostnameVerifier != null ? builder.hostnameVerifier : new BaseHostnameVerifier());
        // The Builder's retryOnFailure value decides whether init installs the Dns and sets the
        // initialized flag.
        this.init(builder.retryOnFailure);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setExceptionListener(OnHttpExceptionListener exceptionListener) {
        this.exceptionListener = exceptionListener;
    }

    public abstract static class BaseCallBack<T> {
        public Type type = resolveType(getClass());

        /**
         * Reads the type argument from the direct generic superclass: for new
         * BaseCallBack<List<String>>(){} it returns List<String>. A raw subclass, or a subclass of
         * a non-generic subclass, gets a plain Class here and throws.
         */
        static Type resolveType(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof Class) {
                throw new RuntimeException("Missing type parameter.");
            }
            ParameterizedType parameterized = (ParameterizedType) superclass;
            return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

    public interface OnHttpExceptionListener{

        /**
         * 对错误进行包装
         */
        Exception wrapException(Throwable e);

        /**
         * 遇到了http 错误时的一些处理
         */
        void onHttpError();
    }

    /**
     * Hook that receives the new OkHttp builder before setup applies its own settings and returns
     * the builder setup keeps using.
     */
    public interface OkHttpInitialize{
        OkHttpClient.Builder configure(OkHttpClient.Builder builder);
    }
}
