/*
 * Holds one EGL14 display, context and surface for OpenGL ES 2 rendering. Each init method first
 * calls createContext, which opens and initializes the default display, chooses an RGBA8888 config
 * with a 16-bit depth buffer that suits both window and pbuffer surfaces, and creates the context.
 * That method then makes its own surface. Callers use makeCurrent on the rendering thread,
 * swapBuffers after drawing to a window, and release to tear everything down.
 */
package com.core.glcore.gl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

/**
 * One EGL14 context with its surface: an off-screen pbuffer (init), a window (initWithWindow) or
 * another surface (initWithSurface), optionally sharing objects with a given context.
 */
public class EGL14Wrapper {

    /**
     * Starting at the NO_ values lets release return at once on a wrapper that was never
     * initialized.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
    private EGLConfig eglConfig;

    public boolean init() {
        if (!createContext(EGL14.EGL_NO_CONTEXT)) {
            return false;
        }
        // A 1×1 pbuffer is enough to make the context current for off-screen work.
        int[] attribs = {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig, attribs, 0);
        return eglSurface != EGL14.EGL_NO_SURFACE;
    }

    /**
     * surface is a Surface, SurfaceTexture or SurfaceHolder, as eglCreateWindowSurface takes.
     */
    public boolean initWithWindow(EGLContext sharedContext, Object surface) {
        if (!createContext(sharedContext)) {
            return false;
        }
        int[] attribs = {EGL14.EGL_NONE};
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, eglConfig, surface, attribs, 0);
        return eglSurface != EGL14.EGL_NO_SURFACE;
    }

    public boolean initWithSurface(EGLContext sharedContext, Object surface) {
        return initWithWindow(sharedContext, surface);
    }

    private boolean createContext(EGLContext sharedContext) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            return false;
        }
        int[] version = new int[2];
        // The major and minor versions are written to indices 0 and 1 of the same array.
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            return false;
        }
        int[] configAttribs = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT | EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Fails when the call errors or no config matches; only the first match is used.
        if (!EGL14.eglChooseConfig(eglDisplay, configAttribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return false;
        }
        eglConfig = configs[0];
        int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
        eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig,
                sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext, contextAttribs, 0);
        return eglContext != EGL14.EGL_NO_CONTEXT;
    }

    public boolean makeCurrent() {
        // The same surface serves for both drawing and reading.
        return EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    public boolean swapBuffers() {
        return EGL14.eglSwapBuffers(eglDisplay, eglSurface);
    }

    public void release() {
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        // The context is unbound first, so the surface and context are destroyed while not
        // current.
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        if (eglSurface != EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroySurface(eglDisplay, eglSurface);
        }
        if (eglContext != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(eglDisplay, eglContext);
        }
        EGL14.eglReleaseThread();
        eglSurface = EGL14.EGL_NO_SURFACE;
        eglContext = EGL14.EGL_NO_CONTEXT;
        // Everything is reset, so a second release returns at the first check.
        eglDisplay = EGL14.EGL_NO_DISPLAY;
    }
}
