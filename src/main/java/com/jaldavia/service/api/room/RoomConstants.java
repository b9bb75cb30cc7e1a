package com.jaldavia.service.api.room;

public class RoomConstants {
    /**
     * Public static and not final, so any caller can change these at runtime, and every later
     * reader sees the new value.
     */
    public static int startLevel = 1;
    public static int maxLevel = 3;
    /** The room type of a dress-up background at the top level, whose crop screen shows the VIP tips. */
    public static final int DRESS_TYPE_VIP = 3;
    public static boolean autoOpenEnabled = true;
    public static boolean autoCloseEnabled = true;
    /** Off while the beauty panel's compare control is held (BeautyLoader). */
    public static boolean beautyRenderEnabled = true;
}
