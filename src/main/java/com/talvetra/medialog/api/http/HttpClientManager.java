package com.talvetra.medialog.api.http;

import com.talvetra.medialog.api.ApiSettings;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpClientManager {
    private OkHttpClient client;

    private HttpClientManager() {
        client = null;
        initClient();
    }


    private void initClient() {
        if (client == null) {
            client =
                    new OkHttpClient()
                            .newBuilder()
                            .f(5 * 1000, TimeUnit.MILLISECONDS)
                            .Q(15 * 1000, TimeUnit.MILLISECONDS)
                            .U(15 * 1000, TimeUnit.MILLISECONDS)
                            .S(ApiSettings.getInstance().getSslSocketFactory())
                            .build();
        }
    }
}
