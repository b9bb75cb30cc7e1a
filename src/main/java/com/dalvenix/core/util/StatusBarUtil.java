/*
 * Makes an activity's window draw edge to edge under a transparent status bar with dark icons.
 */
package com.dalvenix.core.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the activity out under a transparent status bar with dark status bar icons.
 */
public class StatusBarUtil {

    public static void setStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status must be cleared and bar backgrounds drawn for setStatusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // The two layout flags put content under a stable status bar; the light flag turns the
        // icons dark.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
