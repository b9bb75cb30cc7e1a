// Stand-in for Alibaba Cloud HTTPDNS (com.alibaba.sdk.android.httpdns): the addresses of a host.
package com.alibaba.sdk.android.httpdns;

public class HTTPDNSResult {
    private final String host;
    private final String[] ips;
    private final String[] ipv6s;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    @Override
    public String toString() {
        return host + " " + java.util.Arrays.toString(ips) + " " + java.util.Arrays.toString(ipv6s);
    }
}
