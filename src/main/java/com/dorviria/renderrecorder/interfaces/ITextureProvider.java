package com.dorviria.renderrecorder.interfaces;

import android.graphics.Point;
import android.graphics.SurfaceTexture;

/**
 * What a surface recorder reads its frames from: the texture, its sizes, orientation and the
 * frame time; isFinished blocks until the next frame and tells whether recording should end.
 */
public interface ITextureProvider {
    SurfaceTexture open();

    Point getViewSize();

    Point getEncodeSize();

    boolean isFlipped();

    long getTimestamp();

    boolean isFinished();
}
