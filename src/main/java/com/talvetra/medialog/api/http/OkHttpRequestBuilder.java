/*
 * Prepares OkHttp calls while recording request details. newCall copies the URL and host into an
 * optional RequestInfoBean and asks the DNS helper whether the host should be resolved. When it
 * should, newCall stores the resolved host, then passes the unchanged Request to the base class.
 * One eagerly created shared instance is returned by getInstance, and reportDnsResult sends
 * outcomes back to the same helper.
 */
package com.talvetra.medialog.api.http;

import com.talvetra.medialog.MediaDebugLog;
import com.talvetra.medialog.dns.DefaultMediaLogHttpDNS;
import com.talvetra.medialog.dns.SimpleMediaLogHttpDNS;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class OkHttpRequestBuilder extends BaseRequestBuilder {

    private static OkHttpRequestBuilder instance = new OkHttpRequestBuilder();

    private SimpleMediaLogHttpDNS dnsHelper = new DefaultMediaLogHttpDNS();

    private OkHttpRequestBuilder() {
    }

    public static OkHttpRequestBuilder getInstance() {
        return instance;
    }

    public void onRequestLogged(String requestId) {
    }

    @Override
    public Call newCall(String requestId, RequestInfoBean requestInfo, Request request) throws IOException {
        HttpUrl url = request.url();
        String host = url.host();
        if (requestInfo != null) {
            requestInfo.setUrl(url.toString());
            requestInfo.setHost(host);
        }
        // The helper is asked even when requestInfo is null, but resolution only runs when there
        // is a bean to hold the answer; otherwise resolvedHost stays unset.
        if (getDnsHelper().isDnsUsable(host) && requestInfo != null) {
            String resolvedHost = getDnsHelper().resolveHost(host);
            requestInfo.setResolvedHost(resolvedHost);

            MediaDebugLog.debug("OkHttpRequestBuilder", "host: " + host + " -> " + resolvedHost);
        }
        return super.newCall(requestId, requestInfo, request);
    }

    @Override
    public SimpleMediaLogHttpDNS getDnsHelper() {
        return dnsHelper;
    }

    public void reportDnsResult(String domain, String ip, int code) {
        getDnsHelper().reportResult(domain, ip, code);
    }
}
