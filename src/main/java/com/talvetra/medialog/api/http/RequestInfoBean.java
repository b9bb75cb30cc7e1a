/*
 * Mutable record of one request's URL, host and resolved host, filled in by
 * OkHttpRequestBuilder.newCall; resolvedHost stays null when no resolution ran.
 */
package com.talvetra.medialog.api.http;

public class RequestInfoBean {

    private String url;
    private String host;
    private String resolvedHost;

    public String getResolvedHost() {
        return resolvedHost;
    }

    public String getHost() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    public void setResolvedHost(String resolvedHost) {
        this.resolvedHost = resolvedHost;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
