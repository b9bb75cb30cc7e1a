/*
 * A TextureView that passes each surface lifecycle callback to a presenter and then tells an
 * optional surface listener about creation and destruction. The render and EGL context factory
 * setters go straight to that presenter. Touch handling comes from MTextureView, which asks
 * getEventHandler for the handler stored here. The surface overrides do not call super, so
 * MTextureView's glClear calls do not run for this class.
 */
package com.dorviria.widget;

import android.graphics.SurfaceTexture;

import com.dorviria.gl.GLThread;
import com.dorviria.listener.ISurfaceListener;
import com.dorviria.presenter.IGLPresenter;
import com.dorviria.presenter.impl.GLPresenterImpl;
import com.dorviria.xeengine.xnative.ITouchEventHandler;

@Deprecated
public class GLTextureView extends MTextureView{

    /**
     * Created with the view and never replaced, so the presenter receives every render, factory,
     * pause and surface call.
     */
    private IGLPresenter presenter = new GLPresenterImpl();
    /**
     * Returned by getEventHandler, and null means MTextureView consumes touches without
     * dispatching them.
     */
    private ITouchEventHandler touchEventHandler;
    /**
     * Optional, and while it is null the created and destroyed notifications are skipped.
     */
    private ISurfaceListener surfaceListener;

    /**
     * Callbacks a renderer supplies, and instances reach the presenter through setGLRender.
     */
    public interface IGLRender{
        public void onSurfaceCreated();
        public void onSurfaceChanged(int width , int height);

        public void onDrawFrame();

        public void onRelease();
    }

    public void setGLRender(IGLRender render){
        presenter.setRender(render);
    }

    public void setGLContextFactory(GLThread.EGLContextFactory eglContextFactory){
        presenter.setEGLContextFactory(eglContextFactory);
    }

    public void setSurfaceListener(ISurfaceListener listener){
        surfaceListener = listener;
    }

    @Override
    protected ITouchEventHandler getEventHandler() {
        return touchEventHandler;
    }

    public void setTouchEventHandler(ITouchEventHandler eventHandler){
        touchEventHandler = eventHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        // The superclass detach runs before the presenter is told.
        super.onDetachedFromWindow();
        presenter.onDetachedFromWindow();
    }

    public void pause() {
        presenter.pause();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The listener is notified only after the presenter has taken the new surface and its
        // size.
        presenter.onSurfaceTextureAvailable(surface,width,height);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceCreated();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The presenter's result is returned unchanged after the listener runs. Under
        // TextureView's contract, true lets the view release the SurfaceTexture, while false
        // leaves the release to the code.
        boolean ret = presenter.onSurfaceTextureDestroyed(surface);
        if (surfaceListener != null) {
            surfaceListener.onSurfaceDestroyed();
        }
        return ret;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Size changes go to the presenter only, and the surface listener is not told.
        presenter.onSurfaceTextureSizeChanged(surface,width,height);

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        presenter.onSurfaceTextureUpdated(surface);
    }
}
