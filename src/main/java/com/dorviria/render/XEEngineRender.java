/*
 * Adapts an XE3DEngine to the inner render interface. The first surface change starts the engine
 * at the original size, applies the stored library path, clears the background and reports
 * preparation. Every surface change then resizes the engine and reports the view size to the
 * callback. Drawing calls render or loopTick depending on the render mode, and destroy ends the
 * engine on a background thread. The library path must be set before the first surface change to
 * reach the engine.
 */
package com.dorviria.render;

import android.content.Context;

import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeview.IXERenderViewController;
import com.dorviria.xeview.XERenderViewController;

public class XEEngineRender implements IXEInnerRender {

    private XE3DEngine engine;

    /**
     * True renders each draw; false only advances the engine loop.
     */
    private boolean renderMode = true;

    private IXERenderViewController.OnBeforeEngineEndListener beforeEndListener;

    private XERenderViewController.OnPreparedCallback preparedCallback;

    private boolean initialized;

    private String libraryPath;

    public XEEngineRender(XE3DEngine engine, XERenderViewController.OnPreparedCallback callback) {
        this.engine = engine;
        this.preparedCallback = callback;
    }

    @Override
    public void destroy() {

        if (beforeEndListener != null) {
            beforeEndListener.onBeforeEngineEnd();
        }
        // Ending runs on its own thread, so destroy returns at once and onStart may fire before
        // the engine has finished ending.
        new Thread() {
            @Override
            public void run() {
                super.run();
                engine.endEngine();
            }
        }.start();
        if (preparedCallback != null) {
            preparedCallback.onStart();
        }
    }

    @Override
    public void drawFrame() {
        if (renderMode) {
            engine.render();
        } else {
            engine.loopTick();
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void setRenderMode(boolean isRenderMode) {
        this.renderMode = isRenderMode;
    }

    @Override
    public void onSurfaceChanged(int width, int height, int originWidth, int originHeight) {
        // Set only here, so this instance runs engine setup once.
        if (!initialized) {
            engine.runEngine(originWidth, originHeight);
            engine.setLibraryPath(libraryPath);
            engine.clearBackground();
            if (preparedCallback != null) {
                preparedCallback.onPrepared();
            }
            initialized = true;
        }
        // The engine receives the original size while the callback receives the view size; the two
        // pairs can differ.
        engine.resizeWindow(originWidth, originHeight);
        if (preparedCallback != null) {
            preparedCallback.onResize(width, height);
        }
    }

    @Override
    public void drawScene(String sceneId) {
        if (renderMode) {
            engine.render(sceneId);
        } else {
            engine.loopTick(sceneId);
        }
    }

    @Override
    public void setLibraryPath(Context context, String path) {
        // Only stored here; the context is not used.
        this.libraryPath = path;
    }

    @Override
    public void setOnBeforeEngineEndListener(IXERenderViewController.OnBeforeEngineEndListener listener) {
        this.beforeEndListener = listener;
    }
}
