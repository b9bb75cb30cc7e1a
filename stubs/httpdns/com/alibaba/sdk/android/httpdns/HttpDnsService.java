// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): resolves host names through
// the system DNS and caches the addresses. The async lookup answers from the cache (null on a miss)
// and resolves the host in the background for later calls.
package com.alibaba.sdk.android.httpdns;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpDnsService {
    private final Map<String, HTTPDNSResult> cache = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "httpdns");
        thread.setDaemon(true);
        return thread;
    });

    HttpDnsService() {
    }

    public String getIpByHostAsync(String host) {
        HTTPDNSResult result = cache.get(host);
        if (result == null) {
            executor.execute(() -> resolve(host));
            return null;
        }
        String[] ips = result.getIps();
        return ips.length > 0 ? ips[0] : null;
    }

    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        HTTPDNSResult result = cache.get(host);
        return result != null ? result : resolve(host);
    }

    public void setPreResolveHosts(ArrayList<String> hosts, RequestIpType type) {
        for (String host : hosts) {
            executor.execute(() -> resolve(host));
        }
    }

    private HTTPDNSResult resolve(String host) {
        List<String> v4 = new ArrayList<>();
        List<String> v6 = new ArrayList<>();
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address instanceof Inet4Address) {
                    v4.add(address.getHostAddress());
                } else if (address instanceof Inet6Address) {
                    v6.add(address.getHostAddress());
                }
            }
        } catch (Exception e) {
            return new HTTPDNSResult(host, new String[0], new String[0]);
        }
        HTTPDNSResult result = new HTTPDNSResult(host, v4.toArray(new String[0]), v6.toArray(new String[0]));
        cache.put(host, result);
        return result;
    }
}
