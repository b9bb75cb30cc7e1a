/*
 * Resolves hostnames for OkHttp by asking the Alibaba HttpDNS service first and falling back to
 * the system resolver. One lazily created instance holds the HttpDnsService built from the Context
 * passed on the first call.
 */
package com.base.core.dns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class OkHttpDns implements Dns {

    private static OkHttpDns instance;


    public static OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context);
        }
        return instance;
    }


    private static final Dns SYSTEM = Dns.SYSTEM;

    // 传入Context以及您在阿里云申请的 accountID，单例模式使用。使用单例可以避免重复创建 service 对象
    private HttpDnsService httpDns;

    private OkHttpDns(Context context) {
        httpDns = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A null result falls back to system DNS; a returned IP string is parsed by getAllByName
        // as a literal address, with no second lookup.
        String ip = httpDns.getIpByHostAsync(hostname);
        if (ip != null) return Arrays.asList(InetAddress.getAllByName(ip));
        return Dns.SYSTEM.lookup(hostname);
    }
}
