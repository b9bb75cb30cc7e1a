/*
 * Holds app-wide static helpers and mutable static fields: upload and settings key strings, a room
 * exit chain, per-user daily flags and a shared click throttle. None of the static fields is
 * final, so any class can reassign them at runtime.
 */
package com.jaldavia.mobile;

import android.content.Context;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.AppConstant;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.dalvenix.core.util.LimitClickUtils;

import java.util.HashMap;

public class CommonConstant {

    public static boolean isEnabled(){
        return true;
    }

    public static String separator = "<#>";

    public static int level;

    public static String uploadStaticImageKey = "KEY_UPLOAD_FILE_STATIC_IMAGE";

    public static String uploadGifKey = "KEY_UPLOAD_FILE_GIF";

    public static String uploadGifFirstFrameKey = "KEY_UPLOAD_FILE_GIF_FIRST_FRAME";
    
    public static String showBackgroundSettingsKey = "IS_SHOW_BACKGROUND_SETTINGS";

    /**
     * exitRoom passes to exitRoomWithContext, which passes to exitRoomWithParams with null params,
     * so all three end in the same room manager call with 0 as its second argument.
     */
    public static void exitRoom(long uid){
        CommonConstant.exitRoomWithContext(null, uid);
    }

    public static void exitRoomWithParams(long uid, HashMap<String, Object> exitParams){
        SC.getService(IRoomService.class).getRoomBasicMgr().enterRoom(uid, 0, exitParams);
    }


    public static void exitRoomWithContext(Context context, long uid){
        CommonConstant.exitRoomWithParams(uid, null);
    }

    /** The room uid last entered from a list (the moment list saves it after entering). */
    public static long roomUid;

    public static void saveRoomUid(long uid) {
        roomUid = uid;
    }

    public static boolean flag;

    public static boolean enabled;


    /**
     * hasUserFlag and setUserFlag build the same key, the prefix followed by the current user's
     * uid, so prefix "guide_" and uid 42 give "guide_42"; a flag set under one account is not
     * found under another.
     */
    public static boolean hasUserFlag(String prefix) {
        return AppConstant.isCheckedToday(prefix + SC.getService(IUserService.class).getProfile().getUserInfo().getUid());
    }

    public static void setUserFlag(String prefix) {
        AppConstant.markDateToday(prefix + SC.getService(IUserService.class).getProfile().getUserInfo().getUid());
    }

    /**
     * One limiter serves every caller and is always asked with the same class key, so a tap in one
     * place counts against the next tap anywhere else.
     */
    private static final LimitClickUtils clickLimiter = new LimitClickUtils();

    /** False for a tap within 500 ms of the last one that went through (the app-wide click throttle). */
    public static boolean canClick() {
        return !clickLimiter.isFastClick(CommonConstant.class);
    }
}
