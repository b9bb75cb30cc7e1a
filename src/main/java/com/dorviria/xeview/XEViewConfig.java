/*
 * Public settings shared by XERenderView and XERenderViewController: the GL view kind, library
 * root path, frame rate cap (30 by default), optional render size and engine tag. toString prints
 * all five.
 */
package com.dorviria.xeview;

import android.graphics.Point;

/**
 * ClassName:XEViewConfig
 */
public final class XEViewConfig {
    public int renderViewImpl;
    public String rootPath;
    public int frameRate = 30;
    /**
     * A null value is replaced by the first surface size in onSurfaceChanged2.
     */
    public Point renderSize;
    public String tag;

    @Override
    public String toString() {
        return "XEViewConfig{" +
                "mRenderViewImpl=" + renderViewImpl +
                ", mRootPath='" + rootPath + '\'' +
                ", mFrameRate=" + frameRate +
                ", mRenderSize=" + renderSize +
                ", tag=" + tag +
                '}';
    }
}
