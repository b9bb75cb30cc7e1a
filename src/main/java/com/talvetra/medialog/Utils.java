/*
 * Turns a JSON config reply into a MediaConfigResultFromJson holder and can push its values into
 * the MediaConfigsForIJK singleton. parseMediaConfig reads further only when "em" equals "OK" and
 * "data" exists. Arrays under push_config and log_config are then read by position into holder
 * fields, and an absent value keeps the field's initializer. applyMediaConfig copies the holder
 * into MediaConfigsForIJK, which parseMediaConfig does only when setOpt is true, though it sets
 * the log level before every return. saveConfig forwards to parseMediaConfig, and callers reach
 * the one instance through getInstance.
 */
package com.talvetra.medialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Holder for the single Utils: the JVM initializes this class, and so builds the instance,
     * only when getInstance first reads it, and class initialization runs once, so all callers
     * share one object.
     */
    private static class Sigleton {
        private static Utils instance = new Utils();
    }

    public static Utils getInstance() {
        return Sigleton.instance;
    }

    public class RoomConfig {
    }

    /**
     * Result of parseMediaConfig; each initializer is the value kept when its JSON entry is absent
     * or the text fails to parse. The section comments below do not match every source: focusMode
     * comes from push_config.enable_B_encode, and retryCount, timeoutMs, logLevel and flashMode
     * from log_config.comm.
     */
    public class MediaConfigResultFromJson {
        //beauty_config
        public int maxBitrate                               = 0;
        public int audioBitrate                             = 0;
        /**
         * Stored in hundredths: applyMediaConfig divides by 100, so exposure 7 becomes 0.07f and
         * zoom 110 becomes 1.1f. They come from beauty_config positions 2 and 3, and videoCodec
         * from position 5.
         */
        public int exposureLevel                            = 7;
        public int zoomLevel                                = 110;
        public int videoCodec                               = 1;
        public int focusMode                                = 0;

        //log_config
        public int channelCount                             = 6;
        public int samplingRate                             = 5000;
        public int timeoutSec                               = 6;
        public int intervalMs                               = 60000;
        /**
         * These four come from log_config.comm positions 1 to 4 in declaration order; comm
         * position 0 goes to no field.
         */
        public int retryCount                               = 0;
        public int timeoutMs                                = 5000;
        public int logLevel                                 = 0;
        public int flashMode                                = 1;

        //disable_ans
        public int cropLeft                                 = 0;
        public int cropTop                                  = 0;
        public int cropRight                                = 0;
        public int cropBottom                               = 0;

        //comm_parms
        public int samplingRateParam                        = 0;
        public int channelCountParam                        = 0;
        public int targetFps                                = 0;
        public int keyFrameInterval                         = 0;
        public int resolutionWidth                          = 0;
        public int resolutionHeight                         = 0;
        public int colorFormat                              = 0;
        public int gopSize                                  = 0;
        public int profileLevel                             = 0;
        /**
         * Position 9 of comm_parms, falling back to 1 rather than 0; positions 10 to 12 fill the
         * encoder fields below, each falling back to its initializer.
         */
        public int rotation                                 = 1;

        public int encoderMode                              = 0;
        public int encoderTimeoutMs                         = 15000;
        public int encoderBufferMs                          = 2000;
    }

    /**
     * Returns a new holder on each call, never null. Malformed text lands in the catch block with
     * the holder all-default and applyMediaConfig not called, yet the trailing call still sets
     * logLevel 0.
     */
    public MediaConfigResultFromJson parseMediaConfig(String jsonString, boolean setOpt) {
        MediaConfigResultFromJson mediaConfigResultFromJson = new MediaConfigResultFromJson();
        try {
            JSONObject json = new JSONObject(jsonString);
            // The "em" match is exact and case-sensitive; with "em" missing or any other value,
            // the default holder comes back and applyMediaConfig is not called.
            if (json.has("em") && "OK".equals(json.optString("em"))) {
                // Because the setOpt check sits inside this branch, a reply without "data" applies
                // nothing even when setOpt is true.
                if (json.has("data")) {
                    JSONObject itemJson = json.optJSONObject("data");

                    // If "data" exists but is not an object, every field stays default, yet
                    // applyMediaConfig below still runs when setOpt is true and pushes those
                    // defaults.
                    if (null != itemJson) {
                        // comm_config
                        if (null != itemJson.optJSONObject("comm_config")) {
                            boolean enableRoomConfig = itemJson.optJSONObject("comm_config").optInt("enable_roomconfig", 0) == 1;
                            boolean enableMediaLog = itemJson.optJSONObject("comm_config").optInt("enable_medialog", 1) == 1;
                        }

                        // push_config
                        if (itemJson.has("push_config")) {
                            JSONObject itemPushConfigJson = itemJson.optJSONObject("push_config");

                            if (null != itemPushConfigJson) {
                                if (null != itemPushConfigJson.optJSONArray("push_drop")) {
                                    JSONArray pushDropArray = itemPushConfigJson.optJSONArray("push_drop");
                                    boolean enableAudioRateAdjust = pushDropArray.optInt(0) == 1;
                                    boolean enableVideoRateAdjust = pushDropArray.optInt(1) == 1;
                                    boolean enableAudioSync = pushDropArray.optInt(2) == 1;
                                    boolean enableVideoSync = pushDropArray.optInt(4) == 1;
                                    boolean newLiveAudioRateAdjust = pushDropArray.optInt(5) == 1;
                                    boolean enableAudioRecord = pushDropArray.optInt(6) == 1;
                                    boolean isDrop = pushDropArray.optInt(7) == 1;
                                }

                                // optInt(index, fallback) gives the fallback when a position is
                                // missing or not a number, matching each field initializer.
                                // Example: [2000, 64, 10] sets maxBitrate 2000, audioBitrate 64,
                                // exposureLevel 10 and leaves zoomLevel 110 and videoCodec 1.
                                if (null != itemPushConfigJson.optJSONArray("beauty_config")) {
                                    JSONArray beautyArray = itemPushConfigJson.optJSONArray("beauty_config");

                                    mediaConfigResultFromJson.maxBitrate = beautyArray.optInt(0, 0);
                                    mediaConfigResultFromJson.audioBitrate = beautyArray.optInt(1, 0);
                                    mediaConfigResultFromJson.exposureLevel = beautyArray.optInt(2, 7);
                                    mediaConfigResultFromJson.zoomLevel = beautyArray.optInt(3, 110);
                                    beautyArray.optInt(4, 0);
                                    mediaConfigResultFromJson.videoCodec = beautyArray.optInt(5, 1);

                                }

                                // Present but not an array, disable_ans leaves all four crop
                                // values at 0.
                                if (itemPushConfigJson.has("disable_ans")) {
                                    JSONArray pCropRect = itemPushConfigJson.optJSONArray("disable_ans");
                                    if (null != pCropRect) {
                                        mediaConfigResultFromJson.cropLeft = pCropRect.optInt(0, 0);
                                        mediaConfigResultFromJson.cropTop = pCropRect.optInt(1, 0);
                                        mediaConfigResultFromJson.cropRight = pCropRect.optInt(2, 0);
                                        mediaConfigResultFromJson.cropBottom = pCropRect.optInt(3, 0);
                                    }
                                }

                                if (itemPushConfigJson.has("comm_parms")) {
                                    JSONArray commParamsArray = itemPushConfigJson.optJSONArray("comm_parms");
                                    if (null != commParamsArray) {
                                        // Positions 0 to 8 use optInt without a fallback, so a
                                        // missing one gives 0. Example: [30, 2] sets targetFps 30
                                        // and keyFrameInterval 2, leaves the next seven fields 0
                                        // and rotation 1.
                                        mediaConfigResultFromJson.targetFps = commParamsArray.optInt(0);
                                        mediaConfigResultFromJson.keyFrameInterval = commParamsArray.optInt(1);
                                        mediaConfigResultFromJson.resolutionWidth = commParamsArray.optInt(2);
                                        mediaConfigResultFromJson.resolutionHeight = commParamsArray.optInt(3);
                                        mediaConfigResultFromJson.samplingRateParam = commParamsArray.optInt(4);
                                        mediaConfigResultFromJson.channelCountParam = commParamsArray.optInt(5);
                                        mediaConfigResultFromJson.gopSize = commParamsArray.optInt(6);
                                        mediaConfigResultFromJson.colorFormat = commParamsArray.optInt(7);
                                        mediaConfigResultFromJson.profileLevel = commParamsArray.optInt(8);
                                        mediaConfigResultFromJson.rotation = commParamsArray.optInt(9, 1);
                                        mediaConfigResultFromJson.encoderMode = commParamsArray.optInt(10, 0);
                                        mediaConfigResultFromJson.encoderTimeoutMs = commParamsArray.optInt(11, 15000);
                                        mediaConfigResultFromJson.encoderBufferMs = commParamsArray.optInt(12, 2000);
                                    }
                                }

                                // A value that is not a number sets focusMode to 0, since
                                // optInt(key) without a fallback gives 0.
                                if (itemPushConfigJson.has("enable_B_encode")) {
                                    mediaConfigResultFromJson.focusMode = itemPushConfigJson.optInt("enable_B_encode");
                                }

                            }
                        }

                        // log_config
                        if (null != itemJson.optJSONObject("log_config")) {
                            JSONObject logConfig = itemJson.optJSONObject("log_config");
                            // The three arrays are read independently; any one missing, or not an
                            // array, leaves only its own fields at their initializers.
                            JSONArray pushLogConfig = logConfig.optJSONArray("push");
                            JSONArray pullLogConfig = logConfig.optJSONArray("pull");
                            JSONArray commLogConfig = logConfig.optJSONArray("comm");

                            if (null != pushLogConfig) {
                                mediaConfigResultFromJson.channelCount = pushLogConfig.optInt(0, 6);
                                mediaConfigResultFromJson.samplingRate = pushLogConfig.optInt(1, 5000);
                                MediaDebugLog.log("Utils", "push_log: " + pushLogConfig.toString());
                            }

                            if (null != pullLogConfig) {
                                mediaConfigResultFromJson.timeoutSec = pullLogConfig.optInt(0, 6);
                                mediaConfigResultFromJson.intervalMs = pullLogConfig.optInt(1, 60000);
                            }

                            if (null != commLogConfig) {
                                boolean bTest = commLogConfig.optInt(0, 0) == 1;
                                // Positions 1 to 4 give retryCount, timeoutMs, logLevel and
                                // flashMode, with fallbacks 0, 5000, 0 and 1.
                                mediaConfigResultFromJson.retryCount = commLogConfig.optInt(1, 0);
                                mediaConfigResultFromJson.timeoutMs = commLogConfig.optInt(2, 5000);
                                mediaConfigResultFromJson.logLevel = commLogConfig.optInt(3, 0);
                                mediaConfigResultFromJson.flashMode = commLogConfig.optInt(4, 1);
                            }
                        }

                        // pull_config
                        if (null != itemJson.optJSONObject("pull_config")) {
                            JSONObject itemPullConfigJson = itemJson.optJSONObject("pull_config");
                            String jsonStr = itemPullConfigJson.toString();
                        }
                    }

                    if (setOpt) {
                        applyMediaConfig(mediaConfigResultFromJson);
                    }
                }
            }
        } catch (JSONException e) {
            // do not process
        }

        // applied even when parsing failed
        MediaConfigsForIJK.getInstance().setLogLevel(mediaConfigResultFromJson.logLevel);

        // The holder is returned whether or not it was applied; with setOpt true the log level is
        // set twice, to the same value.
        return mediaConfigResultFromJson;
    }

    /**
     * Copies the holder field by field into the MediaConfigsForIJK singleton, fetching it anew for
     * each setter; callers may also pass a holder they built or edited themselves.
     */
    public void applyMediaConfig(MediaConfigResultFromJson mediaConfigResultFromJson) {
        MediaConfigsForIJK.getInstance().setChannelCount(mediaConfigResultFromJson.channelCount);
        MediaConfigsForIJK.getInstance().setSamplingRate(mediaConfigResultFromJson.samplingRate);
        MediaConfigsForIJK.getInstance().setTimeoutSec(mediaConfigResultFromJson.timeoutSec);
        MediaConfigsForIJK.getInstance().setIntervalMs(mediaConfigResultFromJson.intervalMs);
        MediaConfigsForIJK.getInstance().setRetryCount(mediaConfigResultFromJson.retryCount);
        MediaConfigsForIJK.getInstance().setTimeoutMs(mediaConfigResultFromJson.timeoutMs);
        MediaConfigsForIJK.getInstance().setLogLevel(mediaConfigResultFromJson.logLevel);
        MediaConfigsForIJK.getInstance().setCropRect(
                mediaConfigResultFromJson.cropLeft, mediaConfigResultFromJson.cropTop,
                mediaConfigResultFromJson.cropRight, mediaConfigResultFromJson.cropBottom);
        MediaConfigsForIJK.getInstance().setMaxBitrate(mediaConfigResultFromJson.maxBitrate);
        MediaConfigsForIJK.getInstance().setAudioBitrate(mediaConfigResultFromJson.audioBitrate);
        // The float cast comes before dividing: 7 gives 0.07f, whereas integer division 7 / 100
        // would give 0.
        MediaConfigsForIJK.getInstance().setExposureLevel((float) mediaConfigResultFromJson.exposureLevel / 100);
        MediaConfigsForIJK.getInstance().setZoomLevel((float) mediaConfigResultFromJson.zoomLevel / 100);
        MediaConfigsForIJK.getInstance().setVideoCodec(mediaConfigResultFromJson.videoCodec);
        MediaConfigsForIJK.getInstance().setTargetFps(mediaConfigResultFromJson.targetFps);
        MediaConfigsForIJK.getInstance().setKeyFrameInterval(mediaConfigResultFromJson.keyFrameInterval);
        MediaConfigsForIJK.getInstance().setResolution(mediaConfigResultFromJson.resolutionWidth, mediaConfigResultFromJson.resolutionHeight);
        MediaConfigsForIJK.getInstance().setGopSize(mediaConfigResultFromJson.channelCountParam);
        MediaConfigsForIJK.getInstance().setBufferDuration(mediaConfigResultFromJson.gopSize);
        MediaConfigsForIJK.getInstance().setProfileLevel(mediaConfigResultFromJson.profileLevel);
        MediaConfigsForIJK.getInstance().setRotation(mediaConfigResultFromJson.rotation);
        MediaConfigsForIJK.getInstance().setMinBitrate(mediaConfigResultFromJson.colorFormat);
        // Argument order is mode, buffer, timeout, unlike the field order of timeout before
        // buffer; with defaults the call is (0, 2000, 15000).
        MediaConfigsForIJK.getInstance().setEncoderOptions(mediaConfigResultFromJson.encoderMode, mediaConfigResultFromJson.encoderBufferMs, mediaConfigResultFromJson.encoderTimeoutMs);
        MediaConfigsForIJK.getInstance().setColorFormat(mediaConfigResultFromJson.samplingRateParam);
        MediaConfigsForIJK.getInstance().setFocusMode(mediaConfigResultFromJson.focusMode);
        MediaConfigsForIJK.getInstance().setFlashMode(mediaConfigResultFromJson.flashMode);
    }

    /**
     * Takes a config answer as the current config: it is read, and applied when setOpt is true.
     */
    public void saveConfig(String jsonString, boolean setOpt) {
        // The returned holder is dropped; callers that need the parsed values call
        // parseMediaConfig themselves.
        parseMediaConfig(jsonString, setOpt);
    }

    private Utils() {

    }

}
