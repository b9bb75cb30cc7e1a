/*
 * Lists the calls a TextureView host forwards to the object that runs its GL thread: attaching a
 * renderer and an EGL context factory, pausing, detaching, and the four SurfaceTexture lifecycle
 * callbacks.
 */
package com.dorviria.presenter;

import android.graphics.SurfaceTexture;

import com.dorviria.KeepInterface;
import com.dorviria.gl.GLThread;
import com.dorviria.widget.GLTextureView;

@KeepInterface
public interface IGLPresenter {

    void setRender(GLTextureView.IGLRender render);

    void pause();

    void setEGLContextFactory(GLThread.EGLContextFactory factory);

    void onDetachedFromWindow();

    void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

    boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

    void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height);

    void onSurfaceTextureUpdated(SurfaceTexture surface);
}
