/*
 * Declares three upload calls; each takes action, tag and log text, and one also takes service
 * type, log type and IP.
 */
package com.talvetra.medialog;

/**
 * Where the media log lines go.
 */
public interface IMediaLogsUpload {
    void uploadLog(String action, String tag, String serviceType, String logType, String ip, String log);

    void uploadActionLog(String action, String tag, String log);

    void uploadCommonLog(String action, String tag, String log);
}
