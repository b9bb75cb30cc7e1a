/*
 * Resolves host names for OkHttp through the HttpDns SDK, and falls back to the system resolver
 * when the SDK gives no address. One lazily created instance sets up the SDK once. It uses a fixed
 * region, HTTPS, a timeout, and cached and expired addresses allowed, and it pre-resolves the
 * hosts listed in DnsConfig. Each lookup asks the SDK synchronously and turns its IPv4 strings and
 * then its IPv6 strings into addresses. If that list is empty, it asks Dns.SYSTEM instead. The
 * instance field hasLoggedResult limits the start and result log events to the calls made before
 * the first result is logged.
 */
package com.jaldavia.service.api.app.dns;

import android.content.Context;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;
import com.alibaba.sdk.android.httpdns.InitConfig;
import com.alibaba.sdk.android.httpdns.Region;
import com.alibaba.sdk.android.httpdns.RequestIpType;
import com.base.core.DnsConfig;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.IAppSvr;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;

public class OkHttpDns implements Dns {
    /**
     * Created by the first getInstance call; the Context passed to later calls is not used.
     */
    private static OkHttpDns instance;
    private HttpDnsService httpDnsService;

    private OkHttpDns(Context context) {
        ArrayList<String> preResolveHosts = new ArrayList<>(DnsConfig.Companion.getDnsList());
        // Built for the same account id that getService is asked for below; the returned config is
        // not kept in a field.
        new InitConfig.Builder()
                .setRegion(Region.SG)
                .setEnableHttps(true)
                .setTimeout(10 * 1000)
                .setEnableCacheIp(true)
                .setEnableExpiredIp(true)
                .buildFor("YOUR_HTTPDNS_ACCOUNT_ID");
        httpDnsService = HttpDns.getService(context, "YOUR_HTTPDNS_ACCOUNT_ID");
        // RequestIpType.both asks for IPv4 and IPv6 records of every preset host before the first
        // lookup needs them.
        httpDnsService.setPreResolveHosts(preResolveHosts, RequestIpType.both);
    }

    public static OkHttpDns getInstance(Context context) {
        if (instance == null) {
            instance = new OkHttpDns(context);
        }
        return instance;
    }

    /**
     * Set once a result event has been logged, after which neither event is sent again. Until then
     * each call to lookup sends the start event with the current time.
     */
    private boolean hasLoggedResult = false;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (!hasLoggedResult) {
            Map<String, Object> logParams = new HashMap<>();
            logParams.put("action", 1);
            logParams.put("time", System.currentTimeMillis());
            SC.get(IAppSvr.class).getLogCtrl().logEventMap("500001", logParams);
        }
        // RequestIpType.auto leaves the address family to the SDK. A null result skips straight to
        // the system fallback.
        HTTPDNSResult ipLookUpResult = httpDnsService.getHttpDnsResultForHostSync(hostname, RequestIpType.auto);
        List<InetAddress> ips = new ArrayList<>();
        if (ipLookUpResult != null) {
            try {
                String[] v4IpArr = ipLookUpResult.getIps();
                if (v4IpArr != null) {
                    if (!hasLoggedResult) {
                        hasLoggedResult = true;
                        Map<String, Object> logParams = new HashMap<>();
                        logParams.put("action", 2);
                        logParams.put("ip", JsonParserUtil.toJson(ips));
                        SC.get(IAppSvr.class).getLogCtrl().logEventMap("500001", logParams);
                    }
                    for (String v4Ip : ipLookUpResult.getIps()) {
                        // Each entry is an IP literal, so getByName parses it without making
                        // another query.
                        ips.add(InetAddress.getByName(v4Ip));
                    }
                }
                String[] v6IpArr = ipLookUpResult.getIpv6s();
                if (v6IpArr != null) {
                    if (!hasLoggedResult) {
                        hasLoggedResult = true;
                        Map<String, Object> logParams = new HashMap<>();
                        logParams.put("action", 2);
                        logParams.put("ip", JsonParserUtil.toJson(ips));
                        SC.get(IAppSvr.class).getLogCtrl().logEventMap("500001", logParams);
                    }
                    for (String v6Ip : ipLookUpResult.getIpv6s()) {
                        ips.add(InetAddress.getByName(v6Ip));
                    }
                }
            } catch (Exception e) {
                // ignored: falls back to system DNS below
            }
        }
        // An exception partway through keeps the addresses added before it. Any non-empty list is
        // returned as it is, with IPv4 entries ahead of IPv6.
        if (!ips.isEmpty()) {
            return ips;
        }
        // 如果未获取到ip 进行本地dns解析
        L.info("OkHttpDns", "lookup hostname: %s, ip: %s", hostname, ipLookUpResult);
        // Dns.SYSTEM throws UnknownHostException when the platform resolver also fails. In that
        // case nothing is logged and hasLoggedResult stays false.
        ips = Dns.SYSTEM.lookup(hostname);
        if (!hasLoggedResult) {
            hasLoggedResult = true;
            Map<String, Object> logParams = new HashMap<>();
            logParams.put("action", 2);
            logParams.put("ip", JsonParserUtil.toJson(ips));
            SC.get(IAppSvr.class).getLogCtrl().logEventMap("500001", logParams);
        }
        return ips;
    }
}
