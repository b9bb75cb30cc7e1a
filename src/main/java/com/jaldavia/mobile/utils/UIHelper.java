/*
 * Opens profile-editing pages by router path through RouterManager. Each page gets its arguments
 * from a lambda that fills the route's parameter map. ModifyInfo receives a title and waits for a
 * result under requestCode. The two homepage pages receive the user id under "uid".
 */
package com.jaldavia.mobile.utils;

import android.app.Activity;
import android.content.Context;

import com.jaldavia.mobile.router.RouterManager;

import java.util.Map;

import kotlin.Unit;

public class UIHelper {

    /**
     * 打开修改资料界面
     */
    public static void openModifyInfo(Activity activity, int requestCode, String title) {
        RouterManager.INSTANCE.openPageForResult("/MGMineCOMMON/ModifyInfo", requestCode, map -> putTitle(title, map));
    }

    /**
     * 打开修改主页背景界面
     */
    public static void openModifyTopBg(Context context, long uid) {
        RouterManager.INSTANCE.openPage("/MGMineCOMMON/ModifyUserTopBg", map -> putTopBgUid(uid, map));
    }

    /**
     * 打开修改主页整体内容界面
     */
    public static void openModifyWholeInfo(Context context, long uid) {
        RouterManager.INSTANCE.openPage("/MGMineCOMMON/ModifyWholeInfo", map -> putWholeInfoUid(uid, map));
    }


    /**
     * Each put helper returns null to satisfy the Kotlin lambda's Unit return type.
     */
    private static Unit putTitle(String title, Map map) {
        map.put("title", title);
        return null;
    }

    private static Unit putTopBgUid(long uid, Map map) {
        // The long uid is stored boxed as a Long.
        map.put("uid", uid);
        return null;
    }

    private static Unit putWholeInfoUid(long uid, Map map) {
        map.put("uid", uid);
        return null;
    }
}
