// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): resolves host names over HTTP.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public interface HttpDnsService {
    void setPreResolveHosts(ArrayList<String> hosts, RequestIpType type);

    /** null: no answer from HTTPDNS (the caller uses the system resolver). */
    HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type);

    /** The cached address of the host, or null (the caller uses the system resolver). */
    String getIpByHostAsync(String host);
}
