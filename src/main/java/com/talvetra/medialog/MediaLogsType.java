/*
 * Holds the media log's report types. pullWatchV2 is a plain holder of public fields that callers
 * fill one by one. Its toString flattens all of them into one braced text through
 * MediaLogsTools.toBracedString. No field is checked or defaulted, so unset numbers appear as zero
 * and unset strings as whatever the tool makes of null.
 */
package com.talvetra.medialog;

/**
 * The report types of the media log.
 */
public final class MediaLogsType {

    private MediaLogsType() {}

    /** One watch report of a pulled stream; toString gives the report text, "{v1,v2,...}". */
    public static class pullWatchV2 {
        public long timestamp;
        public long videoReadBytes;
        public long audioReadBytes;
        public long sdkBufferTime;
        public long serverDownloadTime;
        public long serverDownloadSize;
        public long decodedVideoFrames;
        public long decodedAudioFrames;
        public long renderedVideoFrames;
        public long renderedAudioFrames;
        public long javaFrequency;
        public long nativeFrequency;
        public float videoFrameRate;
        public float frameIntervalAvg;
        public float frameIntervalStdDev;
        public int bitrate;
        public String videoSize;
        public long cpuFrequency;
        public long nativeMemory;
        public int batteryLevel;
        public int chargingState;
        public String serverIp;
        public int ipType;
        public boolean isIpv6;
        public String streamId;
        public int reportSeq;
        public long mergedPacketCount;
        public long stallDurationMs;
        public int frameCount;
        public int fps;
        public String networkStats;
        public String networkDetailStats;

        @Override
        public String toString() {
            // The arguments follow the field declaration order exactly. The text carries no field
            // names, so each value is known only by its position. Adding, removing or moving an
            // argument shifts every value after it.
            return MediaLogsTools.toBracedString(timestamp, videoReadBytes, audioReadBytes,
                    sdkBufferTime, serverDownloadTime, serverDownloadSize, decodedVideoFrames,
                    decodedAudioFrames, renderedVideoFrames, renderedAudioFrames, javaFrequency,
                    nativeFrequency, videoFrameRate, frameIntervalAvg, frameIntervalStdDev, bitrate,
                    videoSize, cpuFrequency, nativeMemory, batteryLevel, chargingState, serverIp,
                    ipType, isIpv6, streamId, reportSeq, mergedPacketCount, stallDurationMs,
                    frameCount, fps, networkStats, networkDetailStats);
        }
    }
}
