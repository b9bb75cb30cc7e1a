/*
 * A FrameLayout that forwards a visibility value and a renderer to a held RenderView, and each
 * call does nothing while that view is null.
 */
package com.dorviria.widget;

import android.opengl.GLSurfaceView;
import android.widget.FrameLayout;

@Deprecated
public class RenderViewContainer extends FrameLayout
{
    protected RenderViewContainer(){
        super(null);
    }

    private  boolean     rendererSet;
    private  RenderView  renderView;

    public void setGLSurfaceViewVisiable(int visiable){

        if (this.renderView != null) {
            renderView.setVisibility(visiable);

        }
    }

    public void setRender(GLSurfaceView.Renderer render){
        if (this.renderView != null) {
            // The flag lets setRenderer run at most once, since GLSurfaceView rejects a second
            // call. Calls made while renderView is null leave the flag unset.
            if (!this.rendererSet){
                this.renderView.setRenderer(render);
                this.rendererSet = true;
            }
        }
    }
}
