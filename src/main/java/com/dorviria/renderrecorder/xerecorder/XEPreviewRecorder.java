/*
 * Connects a RecorderPreviewRender to an XE3DEngine. setRenderCallback puts this class between the
 * renderer and an outer callback, so each renderer event updates the engine first and then
 * forwards to the outer callback. onPrepared starts the engine at previewSize, onDrawFrame renders
 * a frame, and onRelease ends the engine and destroys the filter. configure must run before
 * onPrepared, and setRenderCallback before setSurface, because neither previewSize nor
 * renderCallback is null-checked.
 */
package com.dorviria.renderrecorder.xerecorder;

import android.graphics.Point;

import com.dorviria.gl.filter.LazyFilter;
import com.dorviria.renderrecorder.xerecorder.renderer.RecorderPreviewRender;
import com.dorviria.xeengine.XE3DEngine;

public class XEPreviewRecorder implements IXEPreviewRecorder, RecorderPreviewRender.RenderCallback {
    private String libraryPath;
    private Point previewSize;
    private LazyFilter filter;
    private XE3DEngine engine;
    private String pendingPath;
    RecorderPreviewRender renderer;
    RecorderPreviewRender.RenderCallback renderCallback;
    private void startEngine() {

        engine.setLibraryPath(libraryPath);
        // The engine runs at the configured preview size, which XERecorderView passes as its
        // output size.
        engine.runEngine(previewSize.x, previewSize.y);
        engine.clearBackground();

    }

    @Override
    public void onRelease() {
        engine.endEngine();
        // Cleared, so getEngine returns null after release and XERecorderView then stops routing
        // touches to it.
        engine = null;
        if (filter != null) {
            filter.destroy();
            filter = null;
        }

        // The outer callback hears of the release only after the engine and filter are torn down.
        renderCallback.onRelease();
    }

    @Override
    public void onDrawFrame() {
        // If pendingPath is set, the engine renders with that path. Otherwise it renders with no
        // argument.
        if (pendingPath != null) engine.render(pendingPath);
        else {
            engine.render();
        }
        // Forwarded after the engine draws, so an outer capture reads the finished frame.
        renderCallback.onDrawFrame();
    }

    public XE3DEngine getEngine() {
        return engine;
    }

    public void configure(Point size, int framerate, int sampleHz, int channels, int bitrate, int capacity) {
        previewSize = size;
        // The renderer gets the video settings (size and frame rate) and the audio settings
        // (sample rate, channels, bitrate and capacity) together.
        renderer.setConfig(size, framerate, sampleHz, channels, bitrate, capacity);
    }

    public void setRenderCallback(RecorderPreviewRender.RenderCallback callBack) {
        renderCallback = callBack;
        renderer.setRenderCallback(this);
    }

    public void setLibraryPath(String libraryPath) {
        this.libraryPath = libraryPath;
        // If the engine already exists it is updated now; otherwise startEngine applies the path.
        if (this.engine != null) {
            this.engine.setLibraryPath(libraryPath);
        }
    }

    public void setSurface(Object surface) {
        renderer.start(surface);
    }

    public void release() {
        // Only stops the renderer. The engine is torn down later, when the renderer calls
        // onRelease.
        renderer.stop();
    }

    @Override
    public void onPrepared() {
        startEngine();
        renderCallback.onPrepared();
    }


}
