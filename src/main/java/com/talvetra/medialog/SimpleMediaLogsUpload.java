/*
 * Implements IMediaLogsUpload by sending uploadLog calls to MediaDebugLog, while uploadActionLog
 * and uploadCommonLog have empty bodies.
 */
package com.talvetra.medialog;

public class SimpleMediaLogsUpload implements IMediaLogsUpload {
    @Override
    public void uploadLog(String action, String tag, String serviceType, String logType, String ip, String log) {
        // Message form is "[logType/ip/log] tag[serviceType]"; the action argument is left out.
        MediaDebugLog.log("SimpleMediaLogsUpload", "[" + logType + "/" + ip + "/" + log + "] " + tag + "[" + serviceType + "]");

    }

    @Override
    public void uploadActionLog(String action, String tag, String log) {

    }

    @Override
    public void uploadCommonLog(String action, String tag, String log) {

    }
}
