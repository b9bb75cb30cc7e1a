/*
 * The view registers itself as its own SurfaceTextureListener, and the callbacks drive one
 * RenderThread at a time: a new surface replaces any old thread, a size change is passed to it,
 * and destruction finishes it and waits. The Renderer, config spec, client version and context
 * factory must be set before the surface appears, because the thread reads them during its setup.
 * requestRender, resize and finish only set flags under the thread's monitor and wake it, so the
 * UI thread never waits for a frame. onPause and detaching finish the thread without waiting.
 */
package com.dorviria.xeview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView that renders like GLSurfaceView: once its surface texture is available a render
 * thread makes an EGL context and window surface on it and calls the Renderer, created once, then
 * on every size change, onDrawFrame for each requestRender, and onSurfaceDestroyed when the
 * surface goes or the view pauses. Subclasses that override the
 * SurfaceTextureListener methods call super.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    /** The drawing callbacks, as GLSurfaceView.Renderer. */
    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);

        /** On the render thread, before its EGL context goes. */
        void onSurfaceDestroyed();
    }

    /** Makes and releases the EGL context, as GLSurfaceView.EGLContextFactory. */
    public interface EGLContextFactory {
        EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig);

        void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
    }

    /**
     * EGL10 has no constants for these two, so they are given here under their EGL names.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;

    private Renderer renderer;
    private EGLContextFactory contextFactory;
    private int clientVersion = 2;
    /**
     * Bit sizes in the order red, green, blue, alpha, depth, stencil.
     */
    private int[] configSpec = {8, 8, 8, 8, 16, 0};
    private RenderThread renderThread;

    public GLTextureView(Context context) {
        this(context, null);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        clientVersion = version;
    }

    public void setEGLConfigChooser(int red, int green, int blue, int alpha, int depth, int stencil) {
        configSpec = new int[] {red, green, blue, alpha, depth, stencil};
    }

    public void setEGLContextFactory(EGLContextFactory factory) {
        contextFactory = factory;
    }

    public void setRenderer(Renderer renderer) {
        this.renderer = renderer;
    }

    public void requestRender() {
        RenderThread thread = renderThread;
        if (thread != null) {
            thread.requestRender();
        }
    }

    /** Stops the render thread; the next surface starts a new one. */
    public void onPause() {
        stopThread();
    }

    private void stopThread() {
        RenderThread thread = renderThread;
        // The field is cleared before finish, so requestRender or resize calls that arrive later
        // don't reach the old thread.
        renderThread = null;
        if (thread != null) {
            thread.finish();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A thread left from an earlier surface is finished first; without a renderer no new
        // thread starts.
        stopThread();
        if (renderer == null) {
            return;
        }
        renderThread = new RenderThread(surface, width, height);
        renderThread.start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        RenderThread thread = renderThread;
        if (thread != null) {
            thread.resize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        RenderThread thread = renderThread;
        stopThread();
        if (thread != null) {
            try {
                // Waits until the render thread has called onSurfaceDestroyed and destroyed its
                // EGL surface, so EGL is done with the SurfaceTexture before the view releases it.
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        stopThread();
        super.onDetachedFromWindow();
    }

    private class RenderThread extends Thread {
        private final SurfaceTexture surface;
        private int width;
        private int height;
        /**
         * Both start true, so the first pass calls onSurfaceChanged and draws one frame without
         * any request.
         */
        private boolean sizeChanged = true;
        private boolean renderRequested = true;
        private boolean finished;

        RenderThread(SurfaceTexture surface, int width, int height) {
            super("GLTextureView");
            this.surface = surface;
            this.width = width;
            this.height = height;
        }

        synchronized void requestRender() {
            renderRequested = true;
            notifyAll();
        }

        synchronized void resize(int width, int height) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
            // A resize also asks for a frame so the new size is drawn at once.
            renderRequested = true;
            notifyAll();
        }

        synchronized void finish() {
            finished = true;
            notifyAll();
        }

        @Override
        public void run() {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            // Setup failures end the thread without any renderer callback, so onSurfaceDestroyed
            // only ever follows onSurfaceCreated.
            if (display == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(display, new int[2])) {
                return;
            }
            int[] attribs = {
                    EGL10.EGL_RED_SIZE, configSpec[0], EGL10.EGL_GREEN_SIZE, configSpec[1],
                    EGL10.EGL_BLUE_SIZE, configSpec[2], EGL10.EGL_ALPHA_SIZE, configSpec[3],
                    EGL10.EGL_DEPTH_SIZE, configSpec[4], EGL10.EGL_STENCIL_SIZE, configSpec[5],
                    EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!egl.eglChooseConfig(display, attribs, configs, 1, count) || count[0] == 0) {
                egl.eglTerminate(display);
                return;
            }
            EGLConfig config = configs[0];
            // clientVersion is only used when no factory is set; with a factory the context is
            // whatever it returns.
            EGLContext context = contextFactory != null
                    ? contextFactory.createContext(egl, display, config)
                    : egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                            new int[] {EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL10.EGL_NONE});
            EGLSurface eglSurface = egl.eglCreateWindowSurface(display, config, surface, null);
            if (context == null || context == EGL10.EGL_NO_CONTEXT || eglSurface == null
                    || eglSurface == EGL10.EGL_NO_SURFACE
                    || !egl.eglMakeCurrent(display, eglSurface, eglSurface, context)) {
                egl.eglTerminate(display);
                return;
            }
            GL10 gl = (GL10) context.getGL();
            renderer.onSurfaceCreated(gl, config);
            while (true) {
                int w;
                int h;
                boolean changed;
                synchronized (this) {
                    // Sleeps until a frame is asked for or the thread is finished; an interrupt is
                    // treated as finish.
                    while (!finished && !renderRequested) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            finished = true;
                        }
                    }
                    // Finish wins over a pending request, so a frame asked for together with
                    // finish is not drawn.
                    if (finished) {
                        break;
                    }
                    // The flags are read and cleared under the lock and drawing happens outside
                    // it, so a request made during a draw causes one more frame, and several
                    // requests during one frame merge into one.
                    renderRequested = false;
                    changed = sizeChanged;
                    sizeChanged = false;
                    w = width;
                    h = height;
                }
                if (changed) {
                    renderer.onSurfaceChanged(gl, w, h);
                }
                renderer.onDrawFrame(gl);
                egl.eglSwapBuffers(display, eglSurface);
            }
            // Called while the context is still current, so the renderer can delete its GL objects
            // before the context is unbound.
            renderer.onSurfaceDestroyed();
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, eglSurface);
            // The context is destroyed by whoever made it: the factory if set, otherwise EGL
            // directly.
            if (contextFactory != null) {
                contextFactory.destroyContext(egl, display, context);
            } else {
                egl.eglDestroyContext(display, context);
            }
            egl.eglTerminate(display);
        }
    }
}
