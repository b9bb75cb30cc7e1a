/*
 * Holds the shared state the preview and picture callbacks read: a lock, the camera, its surface
 * texture and EGL wrapper, and the frame, JPEG and error listeners.
 */
package com.core.glcore.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.core.glcore.gl.EGL14Wrapper;

@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class MCamera implements ICamera {
    /**
     * The preview callbacks synchronize on this object around frame delivery and buffer return.
     */
    Object lock;
    Camera camera;
    SurfaceTexture surfaceTexture;
    EGL14Wrapper eglWrapper;
    ICamera.ICameraDataCallback dataCallback;
    ICamera.ICameraJpegDataCallback jpegCallback;
    ICamera.onCameraErrorListener errorListener;

    public interface CameraReleaseCallback {
    }
}
