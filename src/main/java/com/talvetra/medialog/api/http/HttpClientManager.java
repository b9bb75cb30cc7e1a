/*
 * Holds one OkHttpClient, built by the private constructor, with a 5 s connect timeout, 15 s read
 * and write timeouts and the SSL socket factory from ApiSettings.
 */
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
        // The null check keeps a repeated call from replacing the existing client.
        if (client == null) {
            client =
                    new OkHttpClient()
                            .newBuilder()
                            .connectTimeout(5 * 1000, TimeUnit.MILLISECONDS)
                            .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                            .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                            .sslSocketFactory(ApiSettings.getInstance().getSslSocketFactory())
                            .build();
        }
    }
}
