/*
 * Fields come in two kinds. Running totals are paired with a last* copy that holds their value at
 * the previous report. Current values such as rates, sizes, addresses and ids have no copy. No
 * field is volatile or locked.
 */
package com.talvetra.medialog;

/**
 * The running counters of a pulled stream; MediaLogsTools.fillPullWatchV2 turns them into a
 * report and keeps the last* snapshots.
 */
public class MediaLogsValOfPull {
    public long videoReadBytes;
    public long lastVideoReadBytes;
    public long audioReadBytes;
    public long lastAudioReadBytes;
    public long sdkBufferTime;
    public long lastSdkBufferTime;
    public long serverDownloadTime;
    public long serverDownloadSize;
    public long decodedVideoFrames;
    public long lastDecodedVideoFrames;
    public long decodedAudioFrames;
    public long lastDecodedAudioFrames;
    public long renderedVideoFrames;
    public long lastRenderedVideoFrames;
    public long renderedAudioFrames;
    public long lastRenderedAudioFrames;
    public float videoFrameRate;
    public int bitrate;
    public String videoSize;
    public String serverIp;
    public int ipType;
    public boolean isIpv6;
    public String streamId;
    public int reportSeq;
    public long stallDurationMs;
    public long lastStallDurationMs;
    public String networkStats;
    public String networkDetailStats;
}
