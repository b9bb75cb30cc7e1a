package com.jaldavia.service.api.app.metrics;

/**
 * Every method returns void, so callers get no result or failure back from reporting.
 */
public interface IMetricsCollector {
    void startReportTimer();

    void recordJoinRoom(long roomUid, String sourceType);

    void appendEvent(String type);

    void appendJoinRoomEvent(long roomId, int roomType);

    /** Adds the events of a JSON array of MetricsEvent fields (a web page's metrics). */
    void appendMetrics(String dataArray);
}
