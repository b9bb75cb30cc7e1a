/*
 * Drives one GLThread from TextureView surface callbacks. The thread is built lazily, from the
 * stored render and EGL context factory, the first time a surface becomes available or changes
 * size. It is then told about surface creation and size, and asked to render. Destroying the
 * surface stops and releases the thread, clears the field and waits for it to end, so the next
 * available surface builds a fresh thread. Only the render is forwarded to a live thread; a
 * factory set later is used only by the next thread built.
 */
package com.dorviria.presenter.impl;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import com.dorviria.gl.GLThread;
import com.dorviria.presenter.IGLPresenter;
import com.dorviria.widget.GLTextureView;

import java.lang.ref.WeakReference;
import java.util.List;

public class GLPresenterImpl implements IGLPresenter {

    /**
     * Null until the first surface callback, and reset to null only when the surface is destroyed.
     */
    private GLThread glThread;

    private WeakReference<GLTextureView> textureViewRef;

    private GLTextureView.IGLRender render;

    private GLThread.EGLContextFactory contextFactory;

    /**
     * Sends creation before size, then asks for a frame; does nothing while no thread exists.
     */
    private void resizeSurface(int width, int height) {
        if (glThread != null) {
            glThread.onSurfaceCreated();
            glThread.onSurfaceChanged(width, height);
            glThread.requestRender();
        }
    }

    @Override
    public void setRender(GLTextureView.IGLRender render) {
        this.render = render;
        if (glThread != null) {
            glThread.setRender(render);
        }
    }

    @Override
    public void pause() {
        if (glThread != null) {
            glThread.onPause();
        }
    }

    @Override
    public void setEGLContextFactory(GLThread.EGLContextFactory factory) {
        this.contextFactory = factory;
    }

    /**
     * Returns the live thread unchanged, so repeated calls reuse it and ignore the surface
     * argument; only a new build uses the surface.
     */
    public GLThread createThread(SurfaceTexture surfaceTexture) {
        if (glThread != null) {
            return glThread;
        }
        glThread = new GLThread.Builder()
                .setEGLContextClientVersion(getEGLClientVersion())
                .setSurfaceTexture(surfaceTexture)
                .setRender(render)
                .setEGLContextFactory(contextFactory)
                .setPreserveEGLContextOnPause(true)
                .setEGLConfigChooser(new GLThread.SimpleEGLConfigChooser(true,2))
                .build();
        // Started before any surface signal or queued event is sent to it.
        glThread.start();

        TextureView textureView = getTextureView();
        // No view when the weak reference is unset or collected; then no size is sent here.
        if (textureView != null) {
            int width = textureView.getWidth();
            int height = textureView.getHeight();
            resizeSurface(width, height);
        }
        // Every newly built thread receives the whole list, since it is not cleared after
        // queueing.
        for (Runnable runnable : pendingTasks) {
            glThread.queueEvent(runnable);
        }
        return glThread;
    }

    private List<Runnable> pendingTasks = new java.util.ArrayList<>();


    /**
     * Returns null when no reference was set or the view has been collected.
     */
    GLTextureView getTextureView() {
        if (textureViewRef == null) {
            return null;
        }
        return textureViewRef.get();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // glThread is not cleared after release on detach. So release can run here again after
        // detach.
        if (glThread != null) {
            glThread.release();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (glThread != null) {
            glThread.release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (glThread == null) {
            createThread(surface);
        } else {
            glThread.setSurfaceTexture(surface);
        }
        // On a first surface with a reachable view, createThread has already sent these signals,
        // so the thread receives them twice.
        resizeSurface(width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (glThread != null) {
            // Kept in a local so join can still wait on the thread after the field is cleared.
            GLThread thread = glThread;
            glThread.onSurfaceDestroyed();
            glThread.release();
            glThread = null;
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it; the method still returns
                // normally.
                Thread.currentThread().interrupt();
            }
        }
        // Per the TextureView contract, true lets the view release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // A size change that arrives with no live thread builds one from this surface; the local
        // shadows the field.
        GLThread glThread = createThread(surface);
        glThread.onSurfaceChanged(width, height);
        glThread.requestRender();
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    int getEGLClientVersion() {
        return 0;
    }
}
