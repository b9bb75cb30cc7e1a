/*
 * An abstract TextureView that implements SurfaceTextureListener by clearing the colour and depth
 * buffers on every surface callback. Touch events go to a handler that subclasses supply through
 * getEventHandler, once setTouchModeEnable(true) has been called. An optional output size turns
 * into per-axis scale factors for that handler.
 */
package com.dorviria.widget;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.TextureView;

import com.dorviria.xeengine.xnative.ITouchEventHandler;

import javax.microedition.khronos.opengles.GL10;

@Deprecated
public abstract class MTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    /**
     * When set, touch coordinates are scaled by output size divided by view size, and when null
     * the view itself goes to the handler.
     */
    private Point outputSize;
    private boolean touchModeEnabled;//触摸模式是否可用

    protected abstract ITouchEventHandler getEventHandler();

    protected MTextureView() {
        super(null);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // glClear acts on whatever GL context is current on the calling thread.
        GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        GLES20.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while touch mode is off leaves the event unconsumed for other views.
        if (!touchModeEnabled)
            return false;
        ITouchEventHandler touchEventHandler = getEventHandler();
        // With no handler the event is still consumed.
        if (touchEventHandler == null) {
            return true;
        }
        // For example, an output of 1920x1080 on a 960x540 view gives factors 2.0 and 2.0. A zero
        // view width gives an infinite float factor rather than an exception.
        if (outputSize != null)
            touchEventHandler.handleTouchEvent(event, outputSize.x  / (float) this.getWidth(), outputSize.y / (float) this.getHeight());
        else
            touchEventHandler.handleTouchEvent(event, this);
        return true;
    }

    public void setOutoutSize(Point size) {
        this.outputSize = size;
    }

    public void setTouchModeEnable(boolean b) {
        touchModeEnabled = b;
    }
}
