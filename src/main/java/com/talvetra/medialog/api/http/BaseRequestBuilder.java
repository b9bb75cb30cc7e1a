package com.talvetra.medialog.api.http;

import android.text.TextUtils;

import com.talvetra.medialog.dns.SimpleMediaLogHttpDNS;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Makes the calls of the media log requests on one shared client. When the request's info holds
 * a resolved host other than the URL's, the call goes to that address and keeps the original
 * name in the Host header.
 */
public class BaseRequestBuilder {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    private final SimpleMediaLogHttpDNS dnsHelper = new SimpleMediaLogHttpDNS();

    public Call newCall(String requestId, RequestInfoBean requestInfo, Request request) throws IOException {
        Request target = request;
        if (requestInfo != null) {
            String resolved = requestInfo.getResolvedHost();
            HttpUrl url = request.url();
            if (!TextUtils.isEmpty(resolved) && !resolved.equals(url.host())) {
                target = request.newBuilder()
                        .url(url.newBuilder().host(resolved).build())
                        .header("Host", url.host())
                        .build();
            }
        }
        return CLIENT.newCall(target);
    }

    public SimpleMediaLogHttpDNS getDnsHelper() {
        return dnsHelper;
    }
}
