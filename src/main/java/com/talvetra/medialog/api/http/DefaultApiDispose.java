/*
 * Supplies the default ApiDispose values: a header map with one Content-Encoding entry, a new
 * empty parameter map, a 20000 ms connect timeout, the retry count from MediaConfigsForIJK's
 * singleton, and null for ignored paths.
 */
package com.talvetra.medialog.api.http;

import com.talvetra.medialog.MediaConfigsForIJK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 默认的api配置
 */
public class DefaultApiDispose implements ApiDispose {

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built on each call, so a caller may add entries without affecting later
        // calls.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Encoding", "gizp");
        return headers;
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>();
    }

    @Override
    public int getConnectTimeout() {
        return 20000;
    }

    @Override
    public int getRetryCount() {
        return MediaConfigsForIJK.getInstance().getRetryCount();
    }

    @Override
    public List<String> getIgnoredPaths() {
        // Callers must handle null here; no empty list is returned.
        return null;
    }
}
