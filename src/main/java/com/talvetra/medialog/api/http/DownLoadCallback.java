/*
 * Reports the outcome of a resolved host to OkHttpRequestBuilder when an OkHttp call finishes: 1
 * on failure and 0 on any response. A failure with no resolved host passes the request URL to
 * onRequestLogged instead, and with no request info nothing happens.
 */
package com.talvetra.medialog.api.http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownLoadCallback implements Callback {
    /**
     * When this is null, both callbacks return without reporting.
     */
    private RequestInfoBean requestInfo;

    @Override
    public void onFailure(Call call, IOException e) {
        if (requestInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(requestInfo.getResolvedHost())) {
            OkHttpRequestBuilder.getInstance().reportDnsResult(requestInfo.getHost(), requestInfo.getResolvedHost(),
                    1);
        } else {
            OkHttpRequestBuilder.getInstance().onRequestLogged(requestInfo.getUrl());
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any response counts as success here, because the status code is never examined.
        if (requestInfo != null && !TextUtils.isEmpty(requestInfo.getResolvedHost())) {
            OkHttpRequestBuilder.getInstance().reportDnsResult(requestInfo.getHost(), requestInfo.getResolvedHost(),
                    0);
        }
    }
}
