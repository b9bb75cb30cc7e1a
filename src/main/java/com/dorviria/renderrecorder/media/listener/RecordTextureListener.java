package com.dorviria.renderrecorder.media.listener;

import android.graphics.SurfaceTexture;

/**
 * Told when the recorded view's texture gets its size and when it is updated.
 */
public interface RecordTextureListener {
    void onTextureSizeChanged(SurfaceTexture texture, int width, int height);

    void onTextureUpdated(SurfaceTexture texture);
}
