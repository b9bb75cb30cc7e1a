/*
 * Holds shared constants for the live layer: push resolution sizes, room and encoder type codes,
 * audio quality and beauty codes, and preference keys and folder names for beauty resources. A
 * static initializer records the RTC SDK version once, when the class loads. getBeautyPath
 * resolves the beauty root folder, creating it and caching it in preferences on first use. The
 * other path helpers build the motion, LUT filter, LUT icon and motion-resource paths beneath that
 * root.
 */
package com.jaldavia.service.api.live;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.base.core.BaseApp;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Config;

import io.agora.rtc2.RtcEngine;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LiveConstant {

    public static final String TAG = "LiveService";

    /**
     * Assigned once in the static block below; it is "undefined" if the SDK version lookup throws.
     */
    public static final String MEDIA_SDK_VERSION;

    /*视频分辨率-5人*/
    public static final int LIVE_5_USER_PUSH_480 = 480;
    public static final int LIVE_5_USER_PUSH_854 = 854;
    /**
     * 视频分辨率-9
     */
    public static final int LIVE_9_USER_PUSH_360 = 360;
    public static final int LIVE_9_USER_PUSH_640 = 640;
    public static final int LIVE_12_USER_PUSH_312 = 312;
    public static final int LIVE_12_USER_PUSH_552 = 552;
    /* 默认连麦分辨率设置*/
    public static final int LIVE_DEFAULT_PUSH_640 = 640;
    public static final int LIVE_DEFAULT_PUSH_720 = 720;
    public static final int LIVE_DEFAULT_PUSH_960 = 960;
    public static final int LIVE_DEFAULT_PUSH_1080 = 1080;
    public static final int LIVE_DEFAULT_PUSH_1280 = 1280;
    public static final int LIVE_DEFAULT_PUSH_1440 = 1440;
    public static final int LIVE_DEFAULT_PUSH_1920 = 1920;
    public static final int LIVE_DEFAULT_PUSH_2560 = 2560;
    public static final int LIVE_DEFAULT_PUSH_2160 = 2160;
    public static final int LIVE_DEFAULT_PUSH_4096 = 4096;


    public static final boolean ENABLE_AUDIO_VOLUME_NOTIFY = true; //开启扬声器监听

    /**
     * Room type codes that match IChannelBuilder.roomType; the Type annotation below limits int
     * parameters to these two.
     */
    public static final int LIVE_TRTC_TYPE = 2;
    public static final int LIVE_RTC_TYPE = 1;

    /**
     * 默认
     */
    public static final int LIVE_ENCODER_DEFAULT = 0;
    /**
     * 低清晰度
     */
    public static final int LIVE_ENCODER_USER_5 = 1;

    public static final int LIVE_ENCODER_USER_9 = 2;

    public static final int LIVE_ENCODER_USER_12 = 3;

    /**
     * 1080 zhi 16
     */
    public static final int LIVE_ENCODER_FULL_HD = 6;
    /**
     * 1440px zhi 16
     */
    public static final int LIVE_ENCODER_FULL_2K = 7;
    /**
     * 1440px zhi 16:9
     */
    public static final int LIVE_ENCODER_FULL_2K_THAN = 8;


    /**
     * 录制的声音质量为语音主导。
     */
    public static final int TRTC_AUDIO_QUALITY_SPEECH = 1;

    /**
     * 录制的声音质量为聊天室和低带宽场景适用。
     */
    public static final int TRTC_AUDIO_QUALITY_DEFAULT = 2;

    /**
     * 录制的声音质量为音乐主导。
     */
    public static final int TRTC_AUDIO_QUALITY_MUSIC = 3;

    public static final int VIDEO_BEAUTY_WHITE = 1;
    public static final int VIDEO_BEAUTY_HIGH = 2;
    public static final int VIDEO_BEAUTY_FILTERS = 3;
    public static final int VIDEO_BEAUTY_ADJUST_QUALITY = 4;


    /**
     * Preference key under which getBeautyPath caches the resolved beauty folder.
     */
    public static final String BEAUTY_DIRNAME_KEY = "BEAUTY_DIRNAME_KEY";

    /**
     * isBeautySuccess treats any non-empty value under this key, in the "migo" store, as a
     * finished beauty download.
     */
    public static final String BEAUTY_CONFIG_DATA = "BEAUTY_CONFIG_DATA";
    public static final String BEAUTY_JSON_DATA = "BEAUTY_JSON_DATA";
    public static final String BEAUTY_MOTION_DATA = "BEAUTY_MOTION_DATA";

    public static final String BEAUTY_WHITE_SAVE = "BEAUTY_WHITE_SAVE";
    public static final String BEAUTY_CAMERA_SAVE = "BEAUTY_CAMERA_SAVE";
    public static final String BEAUTY_MOTION_SAVE = "BEAUTY_MOTION_SAVE";
    public static final String BEAUTY_FACE_SAVE = "BEAUTY_FACE_SAVE";

    

    public static final String BEAUTY_FILE_DIRNAME = "beauty";


    public static final String BEAUTY_MOTION_FILE_DIR = "motion";
    public static final String BEAUTY_LUT_RES_DIR = "lut";
    public static final String BEAUTY_MOTION_RES_DIR = "MotionRes";
    public static final String BEAUTY_ICON_FILE_DIR = "icon";
    public static final String BEAUTY_RES_FILE_DIR = "res";


    static {
        String version = "undefined";
        // Catching Throwable, not only Exception, also covers Errors raised by the SDK call, so
        // loading this class does not fail on them and the version stays "undefined".
        try {
            version = RtcEngine.getSdkVersion();
        } catch (Throwable ignore) {

        }
        MEDIA_SDK_VERSION = version;
        L.o(LiveConstant.TAG, "rtc engine %s", version);
    }

    /**
     * Source retention means the annotation only guides IDE and lint checks and leaves nothing at
     * runtime.
     */
    @IntDef({LIVE_RTC_TYPE, LIVE_TRTC_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    /**
     * Beauty download progress codes, running from not started through downloading to success or
     * failure.
     */
    public static final int APP_BEAUTY_NOT_DOWNLOAD = 0;
    public static final int APP_BEAUTY_DOWNLOADING = 1;
    public static final int APP_BEAUTY_DOWNLOAD_SUCCESS = 2;
    public static final int APP_BEAUTY_DOWNLOAD_FAILED = 3;

    /**
     * An absent or empty BEAUTY_CONFIG_DATA value in the "migo" store gives false.
     */
    public static boolean isBeautySuccess() {
        return !TextUtils.isEmpty(Config.e(BaseApp.gContext, "migo").h(BEAUTY_CONFIG_DATA, ""));
    }

    /**
     * Returns the cached path when one is stored. Otherwise it uses the app's external files
     * folder, or the cache folder when getExternalFilesDir returns null (external storage
     * unavailable), then creates the folder and caches the path so later calls skip this work.
     */
    public static String getBeautyPath() {
        String path = Config.d(BaseApp.getContext()).h(BEAUTY_DIRNAME_KEY, "");
        if (TextUtils.isEmpty(path)) {
            File extraDir = BaseApp.getContext().getExternalFilesDir(null);
            if (extraDir != null) {
                path = extraDir.getPath() + File.separator + BEAUTY_FILE_DIRNAME;
            } else {
                path = BaseApp.getContext().getCacheDir().getPath() + File.separator + BEAUTY_FILE_DIRNAME;
            }

            // Both branches above append BEAUTY_FILE_DIRNAME, so the path is never empty here. It
            // is stored whether or not mkdirs succeeds.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdirs();
                }
                Config.d(BaseApp.getContext()).l(BEAUTY_DIRNAME_KEY, path);
            }
        }
        return path;
    }

    /**
     * With root /x/beauty this yields /x/beauty/motion. Each helper below calls getBeautyPath, so
     * the first call to any of them may create the root.
     */
    public static String getBeautyMotionDir() {
        return getBeautyPath() + File.separator + BEAUTY_MOTION_FILE_DIR;
    }

    /**
     * Yields <motion dir>/lut/res/, ending in a separator so callers can append file names
     * directly.
     */
    public static String getLutFilterPath() {
        return getBeautyMotionDir() + File.separator + BEAUTY_LUT_RES_DIR + File.separator + BEAUTY_RES_FILE_DIR + File.separator;
    }

    /**
     * Same as the filter path, but ends in icon/ instead of res/.
     */
    public static String getLutFilterIconPath() {
        return getBeautyMotionDir() + File.separator + BEAUTY_LUT_RES_DIR + File.separator + BEAUTY_ICON_FILE_DIR + File.separator;
    }

    /**
     * Unlike the two LUT paths, this one has no trailing separator.
     */
    public static String getBeautyMotionResDir() {
        return getBeautyMotionDir() + File.separator + BEAUTY_MOTION_RES_DIR;
    }
}
