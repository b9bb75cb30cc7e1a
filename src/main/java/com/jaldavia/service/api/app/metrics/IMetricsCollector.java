package com.jaldavia.service.api.app.metrics;

/**
 * Every method returns void, so callers get no result or failure back from reporting or flush.
 */
public interface IMetricsCollector {
    void flush();

    void reportEvent(long uid, String type);

    void reportSource(String sourceType);

    void reportStatus(long uid, int status);

    /** Adds the events of a JSON array of MetricsEvent fields (a web page's metrics). */
    void appendMetrics(String dataArray);
}
