/*
 * Process-wide holder for player settings: logging level, request interval, timeouts, retry count,
 * an on/off switch and a clock offset against a reference time. Callers get the single instance
 * through getInstance and read or change values through the getters and setters.
 */
package com.talvetra.medialog;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class MediaConfigsForIJK {

    /**
     * The JVM creates the instance when getInstance first loads this holder class, and class
     * initialization makes that creation thread-safe without locking.
     */
    private static class Sigleton {
        private static MediaConfigsForIJK instance = new MediaConfigsForIJK();
    }

    public static MediaConfigsForIJK getInstance() {
        return MediaConfigsForIJK.Sigleton.instance;
    }

    private long ntpBaseMs = 0;
    private long ntpDiffMs = 0;

    /**
     * The defaults are a 6-second timeout, a 60000 ms (one minute) interval, a 5000 ms timeout and
     * no retries.
     */
    private int timeoutSec = 6;
    private int intervalMs = 60 * 1000;
    private int retryCount = 0;
    private int timeoutMs = 5 * 1000;


    private int logLevel = 0;
    private int switchState = 0;

    public static class Cam {}
    public class AdaptSizeItem implements Comparable<AdaptSizeItem> {
        Integer bitrate;
        int width, height;

        @Override
        public int compareTo(@NonNull AdaptSizeItem o) {
            // The comparison is reversed, so sorting puts the highest bitrate first: items at 800
            // and 1500 sort as 1500, 800. A null bitrate throws NullPointerException.
            return o.getBitrate().compareTo(getBitrate());
        }

        public Integer getBitrate() {
            return bitrate;
        }

        public String toString() {
            return "AdaptSizeItem{br=" + bitrate + ", w=" + width + ", h=" + height + "}";
        }
    }


    public static class MediaCVConfig {
    }


    public int getLogLevel() {
        return logLevel;
    }

    public int getIntervalMs() {
        return intervalMs;
    }

    public int getTimeoutSec() {
        return timeoutSec;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Only the exact value 1 counts as on; 0 and every other value count as off.
     */
    public boolean isSwitchOn() {
        return switchState == 1;
    }


    /**
     * With currentTimeMs 1000000, cost 40 and a local clock of 1000100, the base is 1000040 and
     * the diff is 60, so a positive diff means the local clock is ahead.
     */
    public void syncNtpTime(final long currentTimeMs, final long cost) {
        ntpBaseMs = currentTimeMs + cost;
        ntpDiffMs = System.currentTimeMillis() - ntpBaseMs;

        MediaDebugLog.info("HttpRequester", "momoNtpTimeMs " + ntpDiffMs + " / cost " + cost);
    }

    /**
     * Negative values are ignored.
     * @param logLevel
     */
    public void setLogLevel(int logLevel) {
        // Zero is accepted as a level.
        if (logLevel >= 0) {
            this.logLevel = logLevel;
        }
    }

    public void setIntervalMs(int intervalSec) {
        this.intervalMs = intervalSec;
    }

    /**
     * Unlike setLogLevel, this setter and the other timing setters store any value unchanged,
     * including zero or negatives.
     */
    public void setTimeoutSec(int timeoutCount) {
        this.timeoutSec = timeoutCount;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    private MediaConfigsForIJK() {
        // allocated but never stored
        new ArrayList<AdaptSizeItem>();
    }

    public void setColorFormat(int px_fmt) {

    }

    public void setGopSize(int i) {

    }

    public void setProfileLevel(int switchValue) {

    }

    public void setChannelCount(int i) {
    }

    public void setSamplingRate(int i) {
    }

    public void setEncoderOptions(int key, int value1, int value2) {
    }

    public void setResolution(int w, int h) {
    }

    public void setVideoCodec(int codecSwitch) {
    }

    public void setFocusMode(int i) {
    }

    public void setFlashMode(int i) {
    }

    public void setRotation(int degree) {
    }

    public void setCropRect(int x, int y, int w, int h) {
    }

    public void setBufferDuration(int v) {
    }

    public void setExposureLevel(float v) {
    }

    public void setZoomLevel(float v) {
    }

    public void setAudioBitrate(int i) {
    }

    public void setKeyFrameInterval(int v) {
    }

    public void setTargetFps(int i) {
    }

    public void setMinBitrate(int i) {
    }

    public void setMaxBitrate(int i) {
    }
}
