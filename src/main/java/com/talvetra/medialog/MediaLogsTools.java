/*
 * Static helpers for media logging. fillPullWatchV2 turns cumulative pull counters into per-report
 * deltas, moves each baseline forward so the next call measures from this one, adds device
 * statistics from other singletons and returns the filled object's string form. Other helpers read
 * the DNS server property, draw a random id and join values in braces.
 */
package com.talvetra.medialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Random;

public final class MediaLogsTools {

    private static Random random = new Random();

    private MediaLogsTools() {}

    public static String fillPullWatchV2(MediaLogsValOfPull value, MediaLogsType.pullWatchV2 object) {

        // If either argument is null, no counters or baselines change.
        if (value == null || object == null) {
            return null;
        }

        object.timestamp = System.currentTimeMillis();
        // Each delta is taken before its baseline is overwritten. For example, 5000 read bytes
        // against a last value of 3000 reports 2000 and then sets last to 5000, so a later 5600
        // reports 600.
        object.videoReadBytes = value.videoReadBytes - value.lastVideoReadBytes;
        object.audioReadBytes = value.audioReadBytes - value.lastAudioReadBytes;
        object.sdkBufferTime = value.sdkBufferTime - value.lastSdkBufferTime;
        value.lastVideoReadBytes = value.videoReadBytes;
        value.lastAudioReadBytes = value.audioReadBytes;
        value.lastSdkBufferTime = value.sdkBufferTime;

        // The server download values are copied as they are, not as deltas.
        object.serverDownloadTime = value.serverDownloadTime;
        object.serverDownloadSize = value.serverDownloadSize;
        object.decodedVideoFrames = value.decodedVideoFrames - value.lastDecodedVideoFrames;
        object.decodedAudioFrames = value.decodedAudioFrames - value.lastDecodedAudioFrames;
        object.renderedVideoFrames = value.renderedVideoFrames - value.lastRenderedVideoFrames;
        object.renderedAudioFrames = value.renderedAudioFrames - value.lastRenderedAudioFrames;
        value.lastDecodedVideoFrames = value.decodedVideoFrames;
        value.lastDecodedAudioFrames = value.decodedAudioFrames;
        value.lastRenderedVideoFrames = value.renderedVideoFrames;
        value.lastRenderedAudioFrames = value.renderedAudioFrames;

        object.javaFrequency = MemAndCpuStatistics.getInstance().getJavaFrequency();
        object.nativeFrequency = MemAndCpuStatistics.getInstance().getNativeFrequency();
        object.videoFrameRate = value.videoFrameRate;
        // The frame interval average and standard deviation are always reported as zero here.
        object.frameIntervalAvg = 0;
        object.frameIntervalStdDev = 0;
        object.bitrate = value.bitrate;
        object.videoSize = value.videoSize;
        object.cpuFrequency = MemAndCpuStatistics.getInstance().getCpuFrequency();
        object.nativeMemory = MemAndCpuStatistics.getInstance().getNativeMemory();
        object.batteryLevel = BatteryMetrics.getInstance().getBatteryLevel();
        object.chargingState = BatteryMetrics.getInstance().getChargingState();
        object.serverIp = value.serverIp;
        object.ipType = value.ipType;
        object.isIpv6 = value.isIpv6;
        object.streamId = value.streamId;
        // The post-increment reports the current sequence and then advances the stored one: a
        // value of 7 is reported and 8 is left for the next call.
        object.reportSeq = value.reportSeq++;

        object.mergedPacketCount = MediaStatisticModel.getInstance().getMergedPacketCount();

        long totalStallMs = value.stallDurationMs - value.lastStallDurationMs;
        // If the cumulative stall time goes backward, for example 200 against a last value of 500,
        // the negative delta is reported as 0 and the baseline still moves to 200.
        object.stallDurationMs = totalStallMs < 0 ? 0 : totalStallMs;
        value.lastStallDurationMs = value.stallDurationMs;

        if (MediaConfigsForIJK.getInstance().isSwitchOn()) {
            object.frameCount = FPSMonitor.getInstance().getFrameCount();
            // Integer division truncates: a frame count of 48 gives 9.
            object.fps = object.frameCount / 5;
        }

        // Resetting the frame rate after the copy makes the next report show 0 unless the frame
        // rate is set again before then; the log line below still prints the copied value.
        value.videoFrameRate = 0;
        object.networkStats = value.networkStats;
        object.networkDetailStats = value.networkDetailStats;

        MediaDebugLog.debug("buffercheckcount", "fillPullWatchV2 object.videoFrameRate " + object.videoFrameRate);

        return object.toString();
    }


    /**
     * Runs the getprop command and returns the first line it prints, or null if the command cannot
     * start or prints nothing.
     */
    public static String getDnsServer() {

        Process p = null;
        BufferedReader reader = null;
        String hostIP = null;
        long start = System.currentTimeMillis();
        try {
            p = Runtime.getRuntime().exec("getprop net.dns1");
            reader = new BufferedReader(new InputStreamReader(
                    p.getInputStream()));
            hostIP = reader.readLine();
            long cost = System.currentTimeMillis() - start;
        } catch (IOException ignored) {
        } finally {

            // Errors while closing are swallowed, and the process is destroyed in every case so it
            // does not outlive the call.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException | NullPointerException ignored) {
            }

            if (p != null) {
                p.destroy();
            }
        }

        return hostIP;
    }

    /**
     * Returns a value from 0 to 99999 inclusive as a long; values can repeat.
     */
    public static long nextRandomId() {
        return random.nextInt(100000);
    }

    /**
     * Joins the arguments with commas inside braces: ("a", 1, null) gives {a,1,null}, and no
     * arguments or a null array gives {}.
     */
    public static String toBracedString(Object... list) {

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        if (list != null) {
            for (int i = 0; i < list.length; i++){
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(list[i]);
            }
        }
        sb.append("}");

        return sb.toString();
    }
}
