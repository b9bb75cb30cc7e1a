// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): the addresses of one host.
package com.alibaba.sdk.android.httpdns;

import java.util.Arrays;

public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    @Override
    public String toString() {
        return host + " " + Arrays.toString(ips) + " " + Arrays.toString(ipv6s);
    }
}
