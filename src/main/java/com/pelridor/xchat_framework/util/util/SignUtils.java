/*
 * Builds a canonical string from the URL path, the sorted parameters, the app key and the
 * timestamp, and returns its MD5 hex; null inputs count as empty.
 */
package com.pelridor.xchat_framework.util.util;

import com.pelridor.xchat_framework.util.util.codec.MD5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * The request signature: MD5 of the URL path, the parameters sorted by name (k=v joined with
 * '&'), the app key and the timestamp.
 */
public class SignUtils {

    public static String sign(String url, Map<String, String> params, String appKey, String timestamp) {
        String path = url == null ? "" : url;
        // With a scheme, text up to the first slash after the host is dropped, and a bare host
        // becomes "/"; any query is cut next, so only params get signed.
        int scheme = path.indexOf("://");
        if (scheme >= 0) {
            int slash = path.indexOf('/', scheme + 3);
            path = slash >= 0 ? path.substring(slash) : "/";
        }
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        StringBuilder sb = new StringBuilder(path);
        if (params != null) {
            boolean first = true;
            // TreeMap sorts keys in String order, uppercase first; path /v1/user, params b=2 and
            // a=1, key k, time 100 give /v1/user?a=1&b=2k100.
            for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
                sb.append(first ? '?' : '&').append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue());
                first = false;
            }
        }
        sb.append(appKey == null ? "" : appKey).append(timestamp == null ? "" : timestamp);
        return MD5Utils.getMD5String(sb.toString());
    }
}
