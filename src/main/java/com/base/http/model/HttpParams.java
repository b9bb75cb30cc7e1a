/*
 * Collects parameters in a LinkedHashMap, so they keep the order in which they were first put.
 */
package com.base.http.model;

import java.util.LinkedHashMap;

/**
 * Query parameters added to every request.
 */
public class HttpParams {
    /**
     * Public, so writes made directly to it skip put's null filter.
     */
    public LinkedHashMap<String, String> paramsMap;

    public HttpParams() {
        paramsMap = new LinkedHashMap<>();
    }

    public HttpParams(String key, String value) {
        this();
        put(key, value);
    }

    public boolean isEmpty() {
        return paramsMap.isEmpty();
    }

    /** Null keys or values are ignored. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            // Putting a key that already exists replaces its value but keeps its first position.
            paramsMap.put(key, value);
        }
    }

    public void remove(String key) {
        paramsMap.remove(key);
    }

    @Override
    public String toString() {
        return "HttpParams{" + "paramsMap=" + paramsMap + '}';
    }
}
