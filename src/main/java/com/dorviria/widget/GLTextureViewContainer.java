/*
 * A FrameLayout that forwards pause, renderer and touch-handler calls to a held GLTextureView, and
 * each call does nothing while that view is null.
 */
package com.dorviria.widget;

import android.widget.FrameLayout;

import com.dorviria.listener.ISurfaceListener;
import com.dorviria.xeengine.xnative.ITouchEventHandler;

@Deprecated
public class GLTextureViewContainer extends FrameLayout{
    private GLTextureView textureView;
    private ISurfaceListener surfaceListener;

    protected GLTextureViewContainer(){
        super(null);
    }

    public void pause(){

        if (textureView != null) {
            textureView.pause();
        }
    }



    /**
     * A call made while textureView is null is dropped, not kept for later.
     */
    public void setGLRender(GLTextureView.IGLRender render){
        if (textureView != null) {
            textureView.setGLRender(render);
        }
    }
    /**
     * Only stores the listener, and no method here passes it to textureView.
     */
    public void setSurfaceListener(ISurfaceListener l) {
        this.surfaceListener = l;
    }

    public void setTouchEventHandler(ITouchEventHandler touchEventHandler) {
        if (textureView != null) {
            textureView.setTouchEventHandler(touchEventHandler);
        }
    }
}
