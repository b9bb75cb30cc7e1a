// Stand-in for the Alibaba Cloud log producer (com.aliyun.sls.android.producer): where logs go and how they are batched; this stand-in keeps the
// logstore, tags and topic, and sends to the log service the setting -Dapp.log.url names (none: nothing is sent; the endpoint the app gives is never called).
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogProducerConfig {
    private final Map<String, String> tags = new LinkedHashMap<>();
    private String topic;
    final String logstore;

    public LogProducerConfig(Context context, String endpoint, String project, String logstore, String accessKeyId, String accessKeySecret) {
        this.logstore = logstore;
    }

    /** Where the logs are posted: the logstore under the log service the setting names, or null. */
    String uploadUrl() {
        String base = System.getProperty("app.log.url");
        return base == null || base.isEmpty() ? null : base + "/logstores/" + logstore;
    }

    /** The record as the log service takes it: the topic, the tags and the log's contents. */
    String toJson(Log log) {
        Map<String, String> all = new LinkedHashMap<>();
        all.put("__topic__", topic);
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            all.put("__tag__:" + tag.getKey(), tag.getValue());
        }
        all.putAll(log.contents);
        return new org.json.JSONObject(all).toString();
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    public void setPersistentFilePath(String path) {
    }

    public void setPacketLogBytes(int value) {
    }

    public void setPacketLogCount(int value) {
    }

    public void setPacketTimeout(int value) {
    }

    public void setMaxBufferLimit(int value) {
    }

    public void setSendThreadCount(int value) {
    }

    public void setConnectTimeoutSec(int value) {
    }

    public void setSendTimeoutSec(int value) {
    }

    public void setDestroyFlusherWaitSec(int value) {
    }

    public void setDestroySenderWaitSec(int value) {
    }

    public void setCompressType(int value) {
    }

    public void setNtpTimeOffset(int value) {
    }

    public void setMaxLogDelayTime(int value) {
    }

    public void setDropDelayLog(int value) {
    }

    public void setDropUnauthorizedLog(int value) {
    }

    public void setPersistent(int value) {
    }

    public void setPersistentForceFlush(int value) {
    }

    public void setPersistentMaxFileCount(int value) {
    }

    public void setPersistentMaxFileSize(int value) {
    }

    public void setPersistentMaxLogCount(int value) {
    }
}
