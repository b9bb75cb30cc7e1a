/*
 * Mutable push-side log values; pushStatus is volatile so a write is visible to other threads.
 */
package com.talvetra.medialog;

public final class MediaLogsValOfPush {


    public String streamUrl = "";
    public long sentBytes;

    public long lastSendTime;


    public String pushCode;
    public volatile String pushStatus ;
}
