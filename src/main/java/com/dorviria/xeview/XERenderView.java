/*
 * Hosts a single GL view inside a FrameLayout: a GLSurfaceView or a GLTextureView, chosen by
 * config.renderViewImpl. The GL view's renderer callbacks go to an XESurfaceCallback, which is the
 * controller. When the size changes, the view measures the display cutout into a view-relative
 * safe area and queues it as fractions on the engine thread. When touch mode is on, touches go to
 * the engine window fetched through the controller. createRenderView reads config without a null
 * check, so config must be set before it runs.
 */
package com.dorviria.xeview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorviria.KeepPublicMemberInterface;
import com.dorviria.renderrecorder.media.utils.CaptureImgUtil;
import com.dorviria.xeengine.XE3DEngine;
import com.dorviria.xeengine.xnative.XEWindow;

import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * ClassName:XERenderView
 */
public final class XERenderView extends FrameLayout {


    /**
     * createRenderView creates only one of these two views and leaves the other null. That is why
     * requestRender and setTouchEnable check both.
     */
    private GLSurfaceView glSurfaceView;
    private GLTextureView glTextureView;
    /**
     * Gates dispatchTouchEvent and onTouchEvent. While it is false, touches are reported as
     * unhandled and never reach the engine.
     */
    private boolean touchModeEnabled;
    /**
     * Read by createRenderView, which needs it non-null, and by onTouchEvent to scale touches to
     * the render size.
     */
    private XEViewConfig config;
    private IXERenderViewController controller;
    /**
     * Set by createRenderView. Receives every lifecycle call from whichever GL view exists.
     */
    private XESurfaceCallback surfaceCallback;
    /**
     * Each factory is applied to a newly created GL view only when it is non-null; otherwise that
     * view keeps its default EGL context handling.
     */
    private GLSurfaceView.EGLContextFactory surfaceEglContextFactory;
    private GLTextureView.EGLContextFactory textureEglContextFactory;
    /**
     * Safe area in view pixels, relative to the view's top-left corner, written by getNotchParams.
     * A width or height of zero means it has not been measured yet.
     */
    private float safeInsetLeft;
    private float safeInsetTop;
    private float safeWidth;
    private float safeHeight;
    /**
     * When true, the next drawn frame triggers exactly one capture to capturePath.
     */
    private boolean capturePending;
    private String capturePath;
    private OnFrameCapturedCallback frameCapturedCallback;
    /**
     * True while the last safe area sent to the engine was smaller than the view. It lets one
     * full-view update restore the engine after a reduced one.
     */
    private boolean safeAreaReduced;


    protected XERenderView() {
        super(null);
    }

    /**
     * 确保在glthread
     */
    private void captureFrameIfPending() {
        // Both renderers call this right after surfaceCallback.onDrawFrame2, so the capture
        // follows the frame just drawn. The flag is cleared first, so a single request gives a
        // single capture even while frames keep arriving. The capture size is the view's current
        // width and height.
        if (capturePending) {
            capturePending = false;
            CaptureImgUtil.captureAsync(capturePath, getWidth(), getHeight(),
                    new CaptureImgUtil.OnCapturedListenener() {
                        @Override
                        public void onCaptured(String path) {
                            // With no callback set, the capture still runs and only the
                            // notification is skipped.
                            if (frameCapturedCallback != null) {
                                frameCapturedCallback.onFrameCaptured(capturePath);
                            }
                        }
                    });
        }
    }

    /**
     * Starts with the whole view as the safe area. It returns early with that value when no cutout
     * data is available: API below 28, no cutout, no bounding rects, or a context that is not an
     * Activity, which leaves the real screen size at 0.
     */
    private void getNotchParams() {
        safeInsetTop = 0;
        safeInsetLeft = 0;
        safeWidth = getWidth();
        safeHeight = getHeight();
        // 9.0以下不兼容刘海屏。
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        DisplayCutout displayCutout = getRootWindowInsets().getDisplayCutout();
        // 可能没有
        if (displayCutout == null) {
            return;
        }
        // 必须大于0
        List<Rect> rects = displayCutout.getBoundingRects();
        if (rects == null || rects.size() == 0) {
            return;
        }


        // The real screen size is needed because the cutout's right and bottom insets are measured
        // from the physical screen edges.
        int realScreenH = 0;
        int realScreenW = 0;
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            realScreenW = dm.widthPixels;
            realScreenH = dm.heightPixels;
        }

        if (realScreenH == 0 || realScreenW == 0) {
            return;
        }

        // The view's position on screen turns screen-edge insets into view-relative ones.
        int[] loc = new int[2];
        this.getLocationOnScreen(loc);
        int viewLeft = loc[0];
        int viewTop = loc[1];
        int viewRight = viewLeft + getWidth();
        int viewBottom = viewTop + getHeight();
        // Example: a cutout safe inset of 80 on the left with the view starting at x 30 gives 50.
        // With the view starting at x 100, the cutout does not reach it, which gives 0. The top
        // inset works the same way.
        safeInsetLeft = displayCutout.getSafeInsetLeft() > viewLeft ?
                (displayCutout.getSafeInsetLeft() - viewLeft)
                : 0;
        safeInsetTop = displayCutout.getSafeInsetTop() > viewTop ?
                (displayCutout.getSafeInsetTop() - viewTop)
                : 0;

        // 设置宽高
        safeWidth = viewRight <= (realScreenW - displayCutout.getSafeInsetRight()) ?
                (getWidth() - safeInsetLeft)
                : (getWidth() - (viewRight - (realScreenW - displayCutout.getSafeInsetRight()))
                - safeInsetLeft);
        // Same rule vertically, using the real screen height and the bottom safe inset.
        safeHeight = viewBottom <= (realScreenH - displayCutout.getSafeInsetBottom()) ?
                (getHeight() - safeInsetTop)
                : (getHeight() - (viewBottom - (realScreenH - displayCutout.getSafeInsetBottom()))
                - safeInsetTop);
    }

    /**
     * Runs on the engine thread through queueEvent and sends each value as a fraction of the view
     * size. For example, a top inset of 90 in a 1920-high view gives 0.046875.
     */
    private void applySafeArea(final XE3DEngine engine) {
        engine.getDirector().updateSafeArea(
                safeInsetLeft / getWidth(),
                safeInsetTop / getHeight(),
                safeWidth / getWidth(),
                safeHeight / getHeight()
        );
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false here keeps the event from both this view and its GL child.
        if (!touchModeEnabled) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The controller calls this on every frame from onDrawFrame2.
     */
    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
        if (glTextureView != null) {
            glTextureView.requestRender();
        }
    }

    /**
     * Skips the update when the view has no size yet, or when the safe area covers the whole view
     * and no reduced area was sent before. Before the engine exists the update is dropped, and
     * onSuccess calls this again.
     */
    void queueSafeAreaUpdate() {
        // A zero here means the size has not been measured yet, for example when the fields still
        // hold their defaults.
        if (0f == safeWidth || 0f == safeHeight) {
            return;
        }
        final boolean fullView = safeInsetLeft == 0 && safeInsetTop == 0 && safeWidth == getWidth()
                && safeHeight == getHeight();
        // Example: after a reduced area has been sent, the flag is true. The next full-view update
        // is still sent once and clears the flag, and later full-view calls return here.
        if (fullView && !safeAreaReduced) {
            return;
        }

        IXERenderViewController con = controller;
        if (con == null) {
            return;
        }
        final XE3DEngine engine = con.getEngine();
        if (engine == null) {
            return;
        }
        // Updated only once an engine exists and the update is really queued, so dropped calls
        // leave the flag unchanged.
        safeAreaReduced = !fullView;
        engine.queueEvent(new Runnable() {
            @Override
            public void run() {
                applySafeArea(engine);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A failure while reading the insets, such as missing root window insets, is swallowed.
        // The full-view values assigned at the top of getNotchParams then stay in place.
        try {
            getNotchParams();
        } catch (Throwable ignored) {
        }

        queueSafeAreaUpdate();

        invalidate();
    }


    void createRenderView(XESurfaceCallback callback) {


        this.surfaceCallback = callback;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // Removes any GL view from an earlier call, so only the new one renders inside this
        // layout.
        removeAllViews();
        // 0 selects GLSurfaceView, anything else GLTextureView
        if (config.renderViewImpl == 0) {
            glSurfaceView = new GLSurfaceView(getContext());
            // OpenGL ES 2 context with 8 bits per RGBA channel, a 16-bit depth buffer and no
            // stencil.
            glSurfaceView.setEGLContextClientVersion(2);
            glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            // A translucent format, a transparent background and on-top Z order let what lies
            // behind show through wherever the frame's alpha is 0.
            glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            glSurfaceView.setBackgroundColor(Color.TRANSPARENT);
            glSurfaceView.setZOrderOnTop(true);
            // The holder callback only forwards surface destruction; creation and size changes
            // come through GLSurfaceRender.
            glSurfaceView.getHolder().addCallback(new GLSurfaceCallback());
            if (surfaceEglContextFactory != null) {
                glSurfaceView.setEGLContextFactory(surfaceEglContextFactory);
            }
            // GLSurfaceView accepts a context factory only before setRenderer, so the factory must
            // be set first.
            glSurfaceView.setRenderer(new GLSurfaceRender());
            addView(glSurfaceView, layoutParams);

        } else {
            glTextureView = new GLTextureView(getContext());
            glTextureView.setEGLContextClientVersion(2);
            glTextureView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            // A non-opaque texture view blends with the content behind it, in the same way as the
            // translucent surface path.
            glTextureView.setOpaque(false);
            if (textureEglContextFactory != null) {
                glTextureView.setEGLContextFactory(textureEglContextFactory);
            }
            glTextureView.setRenderer(new GLTextureRender());
            addView(glTextureView, layoutParams);

        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchModeEnabled) {
            return false;
        }

        IXERenderViewController con = controller;
        if (con == null) {
            return false;
        }
        final XE3DEngine engine = con.getEngine();
        if (engine == null) {
            return false;
        }


        // Before the engine has a window, the touch is consumed but dropped, so the gesture stays
        // with this view.
        XEWindow xeWindow = engine.getWindow();
        if (xeWindow == null) {
            return true;
        }


        // With a fixed render size, coordinates are scaled from view pixels to render pixels. For
        // example, a 720x1280 render size in a 1080x1920 view gives factors of about 0.667 on both
        // axes.
        if (config != null && config.renderSize != null) {
            xeWindow.handleTouchEvent(event,
                    config.renderSize.x / ((float) this.getWidth()),
                    config.renderSize.y / ((float) this.getHeight()));
            return true;
        }

        xeWindow.handleTouchEvent(event, XERenderView.this);
        return true;
    }


    /**
     * Unlike setTouchModeEnable, this also switches the enabled state and touch-mode focus of this
     * view and of whichever GL view exists.
     */
    public void setTouchEnable(boolean enable) {
        setEnabled(enable);
        setTouchModeEnable(enable);
        setFocusableInTouchMode(enable);
        if (glSurfaceView != null) {
            glSurfaceView.setFocusableInTouchMode(enable);
        }
        if (glTextureView != null) {
            glTextureView.setFocusableInTouchMode(enable);
        }
    }


    public void setTouchModeEnable(boolean enable) {
        touchModeEnabled = enable;
    }


    private class GLSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceDestroyed();
            }
        }

    }

    /**
     * Forwards the texture view's lifecycle to surfaceCallback. Unlike the surface path,
     * destruction arrives through the renderer itself.
     */
    private class GLTextureRender implements GLTextureView.Renderer {


        @Override
        public void onSurfaceDestroyed() {
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceDestroyed();
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {


            // runs on the GL thread, so the view change is posted to the UI thread
            if (glTextureView.getAlpha() < 1f) {
                // This check runs on every frame until the UI thread applies the change, so more
                // than one post may be queued.
                glTextureView.post(new Runnable() {
                    @Override
                    public void run() {
                        glTextureView.setAlpha(1f);
                    }
                });
            }


            // Capture depends on surfaceCallback being set, because it only follows a frame that
            // was actually drawn.
            if (surfaceCallback != null) {
                surfaceCallback.onDrawFrame2();

                captureFrameIfPending();
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceChanged2(width, height);
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceCreated2();
            }
        }
    }

    /**
     * Same forwarding as GLTextureRender, without the alpha step. Destruction comes through
     * GLSurfaceCallback instead.
     */
    private class GLSurfaceRender implements GLSurfaceView.Renderer {
        @Override
        public void onDrawFrame(GL10 gl) {
            if (surfaceCallback != null) {
                surfaceCallback.onDrawFrame2();


                captureFrameIfPending();
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceChanged2(width, height);
            }
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceCreated2();
            }
        }
    }

    /**
     * Implemented by XERenderViewController. onSurfaceDestroyed may arrive from a thread other
     * than the GL thread, since the surface path sends it from a SurfaceHolder callback.
     */
    public interface XESurfaceCallback {

        public void onSurfaceDestroyed();

        public void onSurfaceChanged2(final int width, final int height);

        public void onDrawFrame2();

        public void onSurfaceCreated2();

    }

    /**
     * Receives the path of a completed frame capture.
     */
    @KeepPublicMemberInterface
    public interface OnFrameCapturedCallback {
        void onFrameCaptured(String filePath);
    }
}
