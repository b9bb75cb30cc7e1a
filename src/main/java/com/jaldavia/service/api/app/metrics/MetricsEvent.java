/*
 * One metrics record of type, uid, source type and trigger time, kept in a mutable Serializable
 * bean whose toString prints all four.
 */
package com.jaldavia.service.api.app.metrics;

import java.io.Serializable;

public class MetricsEvent implements Serializable {
    /**
     * Starts as an empty string, unlike type, which starts null, so sourceType stays non-null
     * unless a caller sets null.
     */
    private String sourceType = "";
    private long triggerTime;
    private String type;
    private long uid;

    public String getSourceType() {
        return this.sourceType;
    }

    public long getTriggerTime() {
        return this.triggerTime;
    }

    public String getType() {
        return this.type;
    }

    public long getUid() {
        return this.uid;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTriggerTime(long triggerTime) {
        this.triggerTime = triggerTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Quotes both strings, so with no type set the text reads type='null'.
        return "MetricsEvent{type='" + this.type + "', uid=" + this.uid + ", sourceType='" + this.sourceType + "', triggerTime=" + this.triggerTime + '}';
    }
}
