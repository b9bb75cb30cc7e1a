/*
 * A GLTextureView that clears to transparent white when its surface appears. It reports surface
 * creation and destruction to an optional RecordTextureListener before the base class handles each
 * event. RecordTextureView registers itself here, so these two events drive the start of recording
 * and the release of the surface.
 */
package com.dorviria.renderrecorder.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import com.dorviria.renderrecorder.media.listener.RecordTextureListener;
import com.dorviria.xeview.GLTextureView;

public class OriginGLTextureView extends GLTextureView {
    private RecordTextureListener recordListener;

    public OriginGLTextureView(Context context) {
        super(context);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        GLES20.glClearColor(1, 1, 1, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        if(recordListener != null) {
            // The listener runs before super, so it sees the surface before the base class starts
            // using it.
            recordListener.onTextureSizeChanged(surface, width, height);
        }
        super.onSurfaceTextureAvailable(surface, width, height);
    }



    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if(recordListener != null) {
            // The dying surface is handed to onTextureUpdated. In RecordTextureView that method
            // releases the SurfaceTexture.
            recordListener.onTextureUpdated(surface);
        }
        return super.onSurfaceTextureDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        super.onSurfaceTextureSizeChanged(surface, width, height);

    }



    /**
     * The listener may be null, and both callbacks then skip it.
     */
    public void setRecordTextureListener(RecordTextureListener l) {
        recordListener = l;
    }
}
