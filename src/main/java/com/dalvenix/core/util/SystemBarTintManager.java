/*
 * Colours an activity's status and navigation bars: both enable flags start false and must be set
 * before setTintColor, which applies one colour to each enabled bar.
 */
package com.dalvenix.core.util;

import android.app.Activity;
import android.view.Window;

/**
 * Colours the status and navigation bars of an activity's window.
 */
public class SystemBarTintManager {
    private final Window window;
    private boolean statusBarTint;
    private boolean navigationBarTint;

    public SystemBarTintManager(Activity activity) {
        this.window = activity.getWindow();
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTint = enabled;
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        navigationBarTint = enabled;
    }

    public void setTintColor(int color) {
        // Turning a flag off later doesn't restore that bar's colour; only later calls skip it.
        if (statusBarTint) window.setStatusBarColor(color);
        if (navigationBarTint) window.setNavigationBarColor(color);
    }
}
