/*
 * Holds the default camera preview size, 640 by 480, as a shared constant.
 */
package com.core.glcore.config;

import android.graphics.Point;

public class Configs {
    /** The default preview size. */
    public static final Point defaultPreviewSize = new Point(640, 480);

    static {
        new Point(1280, 720);
        new Point(16, 9);
    }
}
