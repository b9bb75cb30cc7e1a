/*
 * Runs OpenGL ES rendering for a GLTextureView on its own thread, configured through Builder and
 * active only after start. Calls from other threads either append a Runnable to events or set
 * renderRequested or released, each under the thread's monitor with notifyAll. run waits for any
 * of these, takes the whole batch of events, runs it outside the lock, then draws one frame when a
 * render was requested and the thread isn't paused. The EGL display, config, context and surface
 * are touched only on this thread, made lazily by makeSurface and torn down by destroySurface and
 * destroyContext. release ends the loop, leaving events still queued unrun.
 */
package com.dorviria.gl;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import com.dorviria.widget.GLTextureView;

import java.util.ArrayList;
import java.util.List;

/**
 * The render thread of a GLTextureView: it owns an EGL context and a window surface on the view's
 * SurfaceTexture and calls the IGLRender on itself. The view's events (surface created, size,
 * render requests, queued work, pause, surface destroyed, release) are handed over and handled in
 * order on this thread.
 */
public class GLThread extends Thread {

    /** Makes and releases the EGL context of the thread. */
    public interface EGLContextFactory {
        /**
         * Called on the render thread from makeSurface with the chosen config and clientVersion; a
         * null or EGL_NO_CONTEXT result fails that attempt, and the next makeSurface tries again.
         */
        EGLContext createContext(EGLDisplay display, EGLConfig config, int clientVersion);

        /**
         * Called from destroyContext after the context has been unbound from the thread.
         */
        void destroyContext(EGLDisplay display, EGLContext context);
    }

    /** Picks the EGL configuration. */
    public interface EGLConfigChooser {
        /**
         * A null result makes makeSurface fail, and nothing is drawn.
         */
        EGLConfig chooseConfig(EGLDisplay display);
    }

    /** RGBA 8888, with a 16-bit depth buffer when asked, for OpenGL ES 2 or 3. */
    public static class SimpleEGLConfigChooser implements EGLConfigChooser {
        private final boolean withDepthBuffer;
        private final int contextClientVersion;

        public SimpleEGLConfigChooser(boolean withDepthBuffer, int contextClientVersion) {
            this.withDepthBuffer = withDepthBuffer;
            this.contextClientVersion = contextClientVersion;
        }

        public int getContextClientVersion() {
            return contextClientVersion;
        }

        @Override
        public EGLConfig chooseConfig(EGLDisplay display) {
            // Version 3 and above ask for the ES3 renderable bit, lower versions for ES2, so the
            // config fits the context created later.
            int renderable = contextClientVersion >= 3 ? 0x40 /* EGL_OPENGL_ES3_BIT_KHR */ : EGL14.EGL_OPENGL_ES2_BIT;
            int[] attribs = {
                    EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_DEPTH_SIZE, withDepthBuffer ? 16 : 0,
                    EGL14.EGL_RENDERABLE_TYPE, renderable, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Only the first matching config is taken; a failed call or no match gives null.
            if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                return null;
            }
            return configs[0];
        }
    }

    public static class Builder {
        private int clientVersion;
        private SurfaceTexture surfaceTexture;
        private GLTextureView.IGLRender render;
        private EGLContextFactory contextFactory;
        private boolean preserveContextOnPause;
        private EGLConfigChooser configChooser;

        public Builder setEGLContextClientVersion(int version) {
            clientVersion = version;
            return this;
        }

        public Builder setSurfaceTexture(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
            return this;
        }

        public Builder setRender(GLTextureView.IGLRender render) {
            this.render = render;
            return this;
        }

        public Builder setEGLContextFactory(EGLContextFactory factory) {
            contextFactory = factory;
            return this;
        }

        public Builder setPreserveEGLContextOnPause(boolean preserve) {
            preserveContextOnPause = preserve;
            return this;
        }

        public Builder setEGLConfigChooser(EGLConfigChooser chooser) {
            configChooser = chooser;
            return this;
        }

        public GLThread build() {
            GLThread thread = new GLThread();
            // Without a chooser, RGBA 8888 with depth for ES 2 is used. A version of 0 or below is
            // taken from a SimpleEGLConfigChooser, else 2; for example no version with
            // SimpleEGLConfigChooser(false, 3) gives 3, matching the config's renderable type.
            EGLConfigChooser chooser = configChooser != null ? configChooser : new SimpleEGLConfigChooser(true, 2);
            int version = clientVersion;
            if (version <= 0) {
                version = chooser instanceof SimpleEGLConfigChooser
                        ? ((SimpleEGLConfigChooser) chooser).getContextClientVersion() : 2;
            }
            thread.clientVersion = version;
            thread.surfaceTexture = surfaceTexture;
            thread.render = render;
            thread.contextFactory = contextFactory;
            thread.preserveContextOnPause = preserveContextOnPause;
            thread.configChooser = chooser;
            return thread;
        }
    }

    private int clientVersion;
    private SurfaceTexture surfaceTexture;
    private GLTextureView.IGLRender render;
    private EGLContextFactory contextFactory;
    private boolean preserveContextOnPause;
    private EGLConfigChooser configChooser;

    /**
     * Work handed over from other threads; guarded by this object's monitor, as are released and
     * renderRequested.
     */
    private final List<Runnable> events = new ArrayList<>();
    private boolean released;
    /**
     * Set by onPause and cleared only when makeSurface creates a new window surface.
     */
    private boolean paused;
    private boolean renderRequested;

    /**
     * EGL state lives only on the render thread; the EGL_NO_* values mark objects not yet made or
     * already destroyed.
     */
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLConfig config;
    private EGLContext context = EGL14.EGL_NO_CONTEXT;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    private GLThread() {
        super("GLThread");
    }

    private synchronized void post(Runnable event) {
        events.add(event);
        notifyAll();
    }

    public void queueEvent(Runnable runnable) {
        post(runnable);
    }

    public void setRender(final GLTextureView.IGLRender render) {
        // Swapped on the render thread through the queue, so the render never changes in the
        // middle of an event or a draw.
        post(() -> GLThread.this.render = render);
    }

    public void setSurfaceTexture(final SurfaceTexture texture) {
        post(() -> {
            // The old window surface is destroyed first because it is bound to the previous
            // SurfaceTexture; makeSurface then builds one on the new texture, creating the context
            // too if needed.
            destroySurface();
            surfaceTexture = texture;
            makeSurface();
        });
    }

    public void onSurfaceCreated() {
        post(() -> {
            // The render hears of the surface only once a context and surface are current on this
            // thread.
            if (makeSurface() && render != null) {
                render.onSurfaceCreated();
            }
        });
    }

    public void onSurfaceChanged(final int width, final int height) {
        post(() -> {
            if (makeSurface() && render != null) {
                render.onSurfaceChanged(width, height);
            }
        });
    }

    /**
     * Not queued as an event: requests made before the loop wakes collapse into a single frame.
     */
    public synchronized void requestRender() {
        renderRequested = true;
        notifyAll();
    }

    public void onPause() {
        post(() -> {
            paused = true;
            // With preserveContextOnPause the context and surface stay so GL resources survive;
            // otherwise both go and makeSurface remakes them later.
            if (!preserveContextOnPause) {
                destroySurface();
                destroyContext();
            }
        });
    }

    public void onSurfaceDestroyed() {
        post(this::destroySurface);
    }

    public synchronized void release() {
        // The loop checks released before taking events, so events queued but not yet taken never
        // run.
        released = true;
        notifyAll();
    }

    @Override
    public void run() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // A missing or uninitialisable display ends the thread at once; nothing queued is ever
        // run.
        if (display == EGL14.EGL_NO_DISPLAY || !EGL14.eglInitialize(display, version, 0, version, 1)) {
            return;
        }
        while (true) {
            List<Runnable> batch;
            boolean draw;
            synchronized (this) {
                while (!released && events.isEmpty() && !renderRequested) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // An interrupt is treated as a release, ending the loop.
                        released = true;
                    }
                }
                if (released) {
                    break;
                }
                // The batch is copied and the lock dropped before running it, so events and other
                // threads can post without blocking; anything posted meanwhile runs on the next
                // pass.
                batch = new ArrayList<>(events);
                events.clear();
                draw = renderRequested;
                renderRequested = false;
            }
            for (Runnable event : batch) {
                event.run();
            }
            // The draw follows the batch, so a surface or render change queued with a render
            // request applies first; makeSurface also makes the context current before
            // onDrawFrame.
            if (draw && !paused && makeSurface() && render != null) {
                render.onDrawFrame();
                EGL14.eglSwapBuffers(display, surface);
            }
        }
        // onRelease runs only while a context exists, before surface and context are torn down.
        if (render != null && context != EGL14.EGL_NO_CONTEXT) {
            render.onRelease();
        }
        destroySurface();
        destroyContext();
        EGL14.eglTerminate(display);
    }

    /** Makes the context and the window surface when missing and makes them current. */
    private boolean makeSurface() {
        // The context is made once and reused across window surfaces; losing the config aborts the
        // attempt.
        if (context == EGL14.EGL_NO_CONTEXT) {
            config = configChooser.chooseConfig(display);
            if (config == null) {
                return false;
            }
            context = contextFactory != null
                    ? contextFactory.createContext(display, config, clientVersion)
                    : EGL14.eglCreateContext(display, config, EGL14.EGL_NO_CONTEXT,
                            new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, clientVersion, EGL14.EGL_NONE}, 0);
            if (context == null || context == EGL14.EGL_NO_CONTEXT) {
                // Normalised to EGL_NO_CONTEXT so a null from a factory doesn't break the later
                // comparisons.
                context = EGL14.EGL_NO_CONTEXT;
                return false;
            }
        }
        if (surface == EGL14.EGL_NO_SURFACE) {
            if (surfaceTexture == null) {
                return false;
            }
            surface = EGL14.eglCreateWindowSurface(display, config, surfaceTexture, new int[] {EGL14.EGL_NONE}, 0);
            if (surface == null || surface == EGL14.EGL_NO_SURFACE) {
                surface = EGL14.EGL_NO_SURFACE;
                return false;
            }
            // A new window surface clears the pause, letting frames draw again.
            paused = false;
        }
        // The context is made current on every call, even when both objects already existed; the
        // result decides whether callers go on.
        return EGL14.eglMakeCurrent(display, surface, surface, context);
    }

    private void destroySurface() {
        if (surface != EGL14.EGL_NO_SURFACE) {
            // The surface is unbound from the thread before it is destroyed.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            surface = EGL14.EGL_NO_SURFACE;
        }
    }

    private void destroyContext() {
        if (context != EGL14.EGL_NO_CONTEXT) {
            // Unbound first as well, so the context isn't current while it is destroyed.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            if (contextFactory != null) {
                contextFactory.destroyContext(display, context);
            } else {
                EGL14.eglDestroyContext(display, context);
            }
            context = EGL14.EGL_NO_CONTEXT;
        }
    }
}
