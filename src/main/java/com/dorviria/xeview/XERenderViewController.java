/*
 * Drives an XE3DEngine inside an XERenderView. When the library loader reports success, onSuccess
 * creates the engine and an XEEngineRender once, then builds the GL view with this object as its
 * surface callback. On each frame it paces to config.frameRate and renders the engine into an
 * offscreen framebuffer sized to config.renderSize. It then draws that texture onto the screen at
 * surface size with a LazyFilter. Loader progress and failure reach preparedCallback only when it
 * is an OnPreparedListener. onSuccess dereferences config and renderView, so both must be in place
 * before the loader reports success.
 */
package com.dorviria.xeview;

import android.graphics.Point;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.dorviria.KeepPublicMemberInterface;
import project.android.imageprocessing.GLFrameBuffer;
import com.dorviria.gl.filter.LazyFilter;
import com.dorviria.render.IXEInnerRender;
import com.dorviria.render.XEEngineRender;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.somanager.IXEngineSOLoader;

/**
 * ClassName:XERenderViewController
 */
@KeepPublicMemberInterface
public final class XERenderViewController implements IXERenderViewController,
        XERenderView.XESurfaceCallback, IXEngineSOLoader.LoaderCallback {

    private XE3DEngine engine;
    private IXEInnerRender innerRender;
    private IXERenderViewController.OnBeforeEngineEndListener beforeEngineEndListener;
    private OnPreparedCallback preparedCallback;
    private XERenderView renderView;
    /**
     * Time of the last requestRender call, used to pace frames.
     */
    private long lastFrameTime;
    /**
     * Stays 0 until onSurfaceCreated2 records the GL thread; onSurfaceDestroyed compares against
     * it.
     */
    private long glThreadId;
    private XEViewConfig config;
    /**
     * Offscreen render target; textureId is its first color texture, which filter draws to the
     * screen.
     */
    private GLFrameBuffer frameBuffer;
    private LazyFilter filter;
    private int textureId;
    private String sceneName;
    /**
     * Size of the GL surface from onSurfaceChanged2, used for the final on-screen viewport.
     */
    private int viewWidth;
    private int viewHeight;
    private boolean clearEnabled = true;


    private void createFrameBuffer(int width, int height) {
        frameBuffer = new GLFrameBuffer(0, 0);
        frameBuffer.initFrameBuffer(width, height);
        textureId = frameBuffer.getTexture()[0];
    }

    /**
     * Needs a non-null frameBuffer; onDrawFrame2 checks for null before calling it.
     */
    private boolean isSizeChanged(int width, int height) {
        return frameBuffer.getWidth() != width || frameBuffer.getHeight() != height;
    }

    @Override
    public void onSurfaceDestroyed() {

        // Before any surface has been created, glThreadId is 0 and every thread passes. After
        // that, only the GL thread releases the GL resources.
        if (Thread.currentThread().getId() != glThreadId && glThreadId != 0) {
            //  注意：这里不一定是GL线程。TextureView中创建多个线程
            return;
        }
        innerRender.destroy();
        // Nulling these lets onDrawFrame2 recreate the framebuffer and filter on the next frame.
        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }
        if (filter != null) {
            filter.destroy();
            filter = null;
        }
    }

    @Override
    public void onSurfaceChanged2(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        Point renderSize = config.renderSize;
        if (renderSize == null) {
            // With no configured render size, the first surface size becomes the render size.
            // Because config is shared with XERenderView, touch scaling then uses factors of 1 at
            // that size.
            config.renderSize = new Point(width, height);
            innerRender.onSurfaceChanged(width, height, width, height);
        } else {
            innerRender.onSurfaceChanged(width, height, renderSize.x, renderSize.y);
        }
    }

    @Override
    public void onDrawFrame2() {

        // Example: at frameRate 30, frameTime is 33 ms by integer division. If 10 ms have passed
        // since the last frame, the thread sleeps 23 ms. Sleeps are capped at 500 ms. frameRate
        // must be above 0 because it divides 1000.
        long currentTimeMillis = System.currentTimeMillis();
        int frameRate = config == null ? 30 : config.frameRate;
        long frameTime = 1000 / frameRate;
        long delayMs = frameTime - (currentTimeMillis - lastFrameTime);
        if (delayMs < 0) {
            delayMs = 0;
        }
        if (delayMs > 0) {
            try {
                delayMs = delayMs > 500 ? 500 : delayMs;
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                engine.getDirector().getLogger().printStakeTrace(e);
            }
        }

        // Asks for the next frame on every draw, so rendering keeps going even when the GL view
        // draws only on request.
        if (renderView != null) {
            lastFrameTime = System.currentTimeMillis();
            if (renderView != null) {
                renderView.requestRender();
            }
        }
        XEViewConfig config = this.config;
        int viewWidth = this.viewWidth;
        int viewHeight = this.viewHeight;
        // After the first onSurfaceChanged2, renderSize is non-null, and the offscreen buffer uses
        // it instead of the surface size.
        if (config != null) {
            Point point = config.renderSize;
            viewWidth = point.x;
            viewHeight = point.y;
        }

        // The buffer is rebuilt whenever the render size differs from its current size, so a
        // render-size change takes effect on the next frame.
        if (frameBuffer == null || isSizeChanged(viewWidth, viewHeight)) {
            if (frameBuffer != null) {
                frameBuffer.destroy();
            }
            createFrameBuffer(viewWidth, viewHeight);
        }
        if (filter == null) {
            filter = new LazyFilter();
            filter.create();
        }
        // Without a framebuffer handle, the frame is skipped before any drawing.
        if (frameBuffer.getFrameBuffer() == null) {
            return;
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBuffer()[0]);

        // Clears to white with alpha 0, so untouched pixels stay transparent over the content
        // behind the view.
        if (clearEnabled) {
            GLES20.glClearColor(1f, 1f, 1f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        }
        // An empty scene name draws the default frame; otherwise the named scene is drawn.
        if (TextUtils.isEmpty(sceneName)) {
            innerRender.drawFrame();
        } else {
            innerRender.drawScene(sceneName);
        }

        // Scissoring is turned off and the viewport reset to the surface size, not the render
        // size. The offscreen image is then stretched onto the default framebuffer 0.
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        filter.draw(textureId);
    }

    @Override
    public void onSurfaceCreated2() {
        // Records the GL thread for onSurfaceDestroyed and calls innerRender.release on each new
        // surface.
        glThreadId = Thread.currentThread().getId();
        innerRender.release();
    }

    @Override
    public XE3DEngine getEngine() {
        return engine;
    }

    @Override
    public void onFailed(String msg) {
        // A plain OnPreparedCallback receives no failure or progress calls.
        if (preparedCallback instanceof OnPreparedListener) {
            ((OnPreparedListener) preparedCallback).onFailed2(msg);
        }
    }

    @Override
    public void onProcess(int processTag, double offset) {
        if (preparedCallback instanceof OnPreparedListener) {
            ((OnPreparedListener) preparedCallback).onProcess2(processTag, offset);
        }
    }

    @Override
    public void onSuccess() {
        // Returns early when an engine already exists, so repeated success reports never create a
        // second engine.
        if (engine != null) {
            return;
        }
        // The engine tag falls back to a fixed name when config.tag is empty or null.
        String tag = config.tag;
        if (TextUtils.isEmpty(tag)) {
            tag = "XERenderViewEngine";
        }
        engine = new XE3DEngine(tag);

        // The wrapper forwards to the current preparedCallback when each call is made, so that
        // callback must be non-null by then.
        innerRender = new XEEngineRender(engine,
                new OnPreparedCallback() {
                    @Override
                    public void onStart() {
                        preparedCallback.onStart();
                    }

                    @Override
                    public void onResize(int width, int height) {
                        preparedCallback.onResize(width, height);
                    }

                    @Override
                    public void onPrepared() {
                        preparedCallback.onPrepared();
                    }
                });
        innerRender.setRenderMode(blendEnabled);
        innerRender.setOnBeforeEngineEndListener(beforeEngineEndListener);
        innerRender.setLibraryPath(renderView.getContext(), config.rootPath);
        // The safe area is queued now that the engine exists. The GL view is created last, so
        // surface callbacks arrive only after innerRender is ready.
        renderView.queueSafeAreaUpdate();
        renderView.createRenderView(this);
    }


    /**
     * Passed to innerRender.setRenderMode in onSuccess; true unless changed before then.
     */
    private boolean blendEnabled = true;


    /**
     * Load progress and failure are not part of this interface; OnPreparedListener adds them.
     */
    @Deprecated
    public interface OnPreparedCallback {

        void onStart();

        void onResize(int width, int height);

        void onPrepared();
    }

    public interface OnPreparedListener extends OnPreparedCallback {

        public void onFailed2(String msg);

        public void onProcess2(int processTag, double offset);

    }


}
