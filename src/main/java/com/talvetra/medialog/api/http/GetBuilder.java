/*
 * A fluent builder that turns a URL plus optional headers and query parameters into an OkHttp GET
 * request. The setters store the maps by reference, and build reads them at call time.
 */
package com.talvetra.medialog.api.http;

import android.net.Uri;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

public class GetBuilder {

    private Map<String, String> headers;
    private Map<String, String> params;
    private String url;

    public Request build() {
        Headers.Builder builder = new Headers.Builder();
        // Null or empty maps are skipped, so only the URL must be set before build.
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.add(key, headers.get(key));
            }
        }

        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // appendQueryParameter percent-encodes keys and values and appends them after any
                // query already in the URL. Example: a URL ending in ?a=1 plus b set to "x y"
                // gives ?a=1&b=x%20y.
                uriBuilder.appendQueryParameter(key, params.get(key));
            }
        }
        Request.Builder requestBuilder =
                new Request.Builder().headers(builder.build()).url(uriBuilder.toString()).get();
        return requestBuilder.build();
    }

    public GetBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public GetBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public GetBuilder setUrl(String url) {
        this.url = url;
        return this;
    }
}
