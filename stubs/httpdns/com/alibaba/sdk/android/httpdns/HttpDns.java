// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): a plain stand-in with no HTTPDNS server, so every lookup is left to the system resolver.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

import java.util.ArrayList;

public final class HttpDns {

    private HttpDns() {
    }

    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService() {
            @Override
            public void setPreResolveHosts(ArrayList<String> hosts, RequestIpType type) {
            }

            @Override
            public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
                return null;
            }

            @Override
            public String getIpByHostAsync(String host) {
                return null;
            }
        };
    }
}
