/*
 * Ordered map of request header names to values, which HeaderInterceptor reads through the public
 * headersMap.
 */
package com.base.http.model;

import java.util.LinkedHashMap;
import java.util.TimeZone;

/**
 * <pre>
 * @Description: 头部请求参数
 * </pre>
 */
public class HttpHeaders {
    public static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");

    public LinkedHashMap<String, String> headersMap;


    public HttpHeaders() {
        initHeadersMap();
    }


    private void initHeadersMap() {
        headersMap = new LinkedHashMap<>();
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    public void addHeader(String key, String value) {
        if (key != null && value != null) {
            // Removing before putting moves a re-added key to the end of the insertion order. A
            // null key or value is ignored.
            headersMap.remove(key);
            headersMap.put(key, value);
        }
    }

    @Override
    public String toString() {
        return "HttpHeaders{" +
                "headersMap=" + headersMap +
                '}';
    }

    /**
     * Same as the no-arg constructor followed by one addHeader call.
     */
    public HttpHeaders(String key, String value) {
        initHeadersMap();
        addHeader(key, value);
    }
}
