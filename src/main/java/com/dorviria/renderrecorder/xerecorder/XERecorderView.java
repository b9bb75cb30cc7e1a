/*
 * A texture view that drives an XEPreviewRecorder from its surface lifecycle. When its surface
 * appears, it sets the library path, configures the recorder at outputSize2, registers itself as
 * the render callback and starts rendering. When the surface is destroyed, it stops the recorder.
 * Each render event is forwarded to an optional outer callback. Before forwarding a frame,
 * onDrawFrame fires any pending single-frame capture. Touch events go to the engine's window once
 * an engine exists.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.graphics.Point;
import android.graphics.SurfaceTexture;

import com.dorviria.KeepPublicMemberInterface;
import com.dorviria.renderrecorder.media.utils.CaptureImgUtil;
import com.dorviria.renderrecorder.xerecorder.renderer.RecorderPreviewRender;
import com.dorviria.widget.MTextureView;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.xnative.ITouchEventHandler;

@KeepPublicMemberInterface
public class XERecorderView extends MTextureView implements RecorderPreviewRender.RenderCallback {
    XEPreviewRecorder previewRecorder;
    private RecorderPreviewRender.RenderCallback renderCallback;
    private int frameRate;
    private Point outputSize2;
    private String libraryPath;

    @Override
    public void onRelease() {
        if (renderCallback != null) renderCallback.onRelease();
    }

    /**
     * A one-shot request that is cleared before the capture starts, so each request captures
     * exactly one frame.
     */
    private boolean capturePending;
    private String capturePath;
    private OnFrameCapturedCallback captureCallback;

    @Override
    public void onDrawFrame() {
        if (capturePending) {
            capturePending = false;
            // Runs inside the render callback, where the GL context is current, as glReadPixels
            // requires. For example, an outputSize2 of (720,1280) reads a 720x1280 region from the
            // framebuffer origin.
            CaptureImgUtil.captureAsync(capturePath, outputSize2.x, outputSize2.y, new CaptureImgUtil.OnCapturedListenener() {
                @Override
                public void onCaptured(String savePath) {
                    // Called on CaptureImgUtil's save thread, not on the render or UI thread.
                    if (captureCallback != null) captureCallback.onFrameCaptured(savePath);
                }
            });
        }
        if (renderCallback != null) renderCallback.onDrawFrame();
    }

    public XE3DEngine getEngine() {
        return previewRecorder.getEngine();
    }

    @Override
    protected ITouchEventHandler getEventHandler() {
        XE3DEngine engine = previewRecorder.getEngine();
        // Returns null before the engine starts and after it is released, so touches are dropped
        // in those periods.
        return engine != null ? engine.getWindow() : null;
    }

    @Override
    public void onPrepared() {
        if (renderCallback != null) renderCallback.onPrepared();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        super.onSurfaceTextureAvailable(surfaceTexture, width, height);
        previewRecorder.setLibraryPath(libraryPath);
        // Fixed audio settings: 16000 Hz, 2 channels, a bitrate of 64000, and a capacity of
        // 5,242,880 (5*1024*1024). outputSize2 must already be set, because it also becomes the
        // engine's preview size.
        previewRecorder.configure(outputSize2, frameRate, 16000, 2, 64000, 5 * 1024 * 1024);
        // The callback is registered before setSurface starts the renderer, so onPrepared reaches
        // this view.
        previewRecorder.setRenderCallback(this);
        previewRecorder.setSurface(surfaceTexture);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Stops the renderer before the base class handles the surface teardown.
        previewRecorder.release();
        return super.onSurfaceTextureDestroyed(surfaceTexture);
    }
    /**
     * Receives the saved file path on the background save thread once a capture has been written,
     * or after the write failed and was logged.
     */
    @KeepPublicMemberInterface
    public interface OnFrameCapturedCallback {
        public void onFrameCaptured(String path);
    }

}
