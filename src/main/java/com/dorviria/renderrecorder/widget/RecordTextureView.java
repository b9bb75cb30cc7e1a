/*
 * A FrameLayout that records what a GL renderer draws. When its own surface texture becomes
 * available, it stores that size as previewSize and adds a child OriginGLTextureView that runs the
 * stored renderer. When the child's surface appears, onTextureSizeChanged wraps it in an
 * ITextureProvider and starts a SurfaceRecorder. The recorder is paced by frameSemaphore: each new
 * frame on the child's SurfaceTexture grants at most one permit, and isFinished blocks until a
 * permit arrives. Set the renderer, output size and other settings before the surface becomes
 * available, because initView and the recorder read them only at that point.
 */
package com.dorviria.renderrecorder.widget;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorviria.KeepInterface;
import com.dorviria.KeepPublicMemberInterface;
import com.dorviria.renderrecorder.interfaces.ITextureProvider;
import com.dorviria.renderrecorder.media.listener.RecordTextureListener;
import com.dorviria.renderrecorder.media.record.SurfaceRecorder;
import com.dorviria.test.Logger;
import com.dorviria.widget.MTextureView;
import com.dorviria.xeengine.xnative.ITouchEventHandler;
import com.dorviria.xeview.GLTextureView;

import java.util.concurrent.Semaphore;

import javax.microedition.khronos.egl.EGLContext;

@KeepPublicMemberInterface
public class RecordTextureView extends FrameLayout implements TextureView.SurfaceTextureListener, RecordTextureListener {
    private OriginGLTextureView glTextureView;
    private MTextureView textureView;
    /**
     * When null, the child fills its parent and the encode size falls back to the child surface
     * size.
     */
    private Point outputSize;
    private GLTextureView.Renderer renderer;
    private boolean land;
    private boolean needDenoise;
    private SurfaceRecorder recorder;
    private ITextureProvider textureProvider;
    protected RecordTextureView() {
        super(null);
    }

    private SurfaceTexture surfaceTexture;
    private Point previewSize;
    private void initView() {
        glTextureView = new OriginGLTextureView(getContext());
        glTextureView.setEGLContextClientVersion(2);
        // Selects 8 bits each for red, green, blue and alpha, 16 bits of depth and no stencil. The
        // alpha channel and setOpaque(false) let content behind show through.
        glTextureView.setEGLConfigChooser(8 , 8, 8, 8, 16, 0);
        glTextureView.setOpaque(false);
        glTextureView.setRenderer(renderer);
        glTextureView.setRecordTextureListener(this);
        // For example, an outputSize of (720,1280) makes the child exactly 720x1280 px, while null
        // makes it MATCH_PARENT in both directions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(outputSize != null ? outputSize.x : ViewGroup.LayoutParams.MATCH_PARENT, outputSize != null ? outputSize.y : ViewGroup.LayoutParams.MATCH_PARENT);
        glTextureView.setLayoutParams(params);
        addView(glTextureView);

    }


    ITouchEventHandler touchHandler;

    private class TouchTextureView extends MTextureView {
        @Override
        protected ITouchEventHandler getEventHandler() {
            // Reads the field on each call, so a later setTouchHandler takes effect without
            // recreating the view.
            return touchHandler;
        }
    }



    @KeepInterface
    public static class Config {
        public String path = null;
        public int frameRate = 30;
    }

    boolean frameFlip;
    private SurfaceTexture.OnFrameAvailableListener frameListener = new SurfaceTexture.OnFrameAvailableListener() {
        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {
            // Toggles once per frame, so it tracks whether the frame count is odd or even.
            frameFlip = !frameFlip;
            // Draining before releasing keeps at most one permit. Three frames that arrive while
            // the recorder is busy wake it only once.
            frameSemaphore.drainPermits();
            frameSemaphore.release();
        }
    };
    String outputPath;


    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    /**
     * Returning false tells TextureView that this listener keeps ownership of the SurfaceTexture
     * and will release it.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
    /**
     * -1 means no timestamp has been taken yet. The first getTimestamp call sets the start.
     */
    private long startTime = -1;
    private long recordDuring;

    public Point getOutputSize() {
        return outputSize;
    }

    public long getRecordDuring() {
        return recordDuring;
    }

    public void setViewsEnabled(boolean enabled) {
        if(glTextureView != null) {
            glTextureView.setEnabled(enabled);
        }
        if(textureView != null) {
            textureView.setEnabled(enabled);
        }
    }
    @KeepInterface
    public void setTouchEnable(boolean enable){
        setEnabled(enable);
        if(textureView != null) {
            textureView.setTouchModeEnable(enable);
        }
        setViewsEnabled(enable);
        setFocusableInTouchMode(enable);
        if(glTextureView != null) {
            glTextureView.setFocusableInTouchMode(enable);
        }
        if(textureView != null){
            textureView.setFocusableInTouchMode(enable);
        }
    }
    @Override
    public void onTextureSizeChanged(final SurfaceTexture texture, int width, int height) {
        final int w = width;
        final int h = height;
        // The provider reads land, previewSize and outputSize when its methods are called, not
        // when it is built, so later setters still affect it.
        textureProvider = new ITextureProvider() {

            @Override
            public boolean isFlipped() {
                return land;
            }

            @Override
            public long getTimestamp() {
                // For example, a first call at 1000 ms sets startTime to 1000 and the duration to
                // 0. A call at 1500 ms sets recordDuring to 500.
                long current = System.currentTimeMillis();
                if(startTime < 0) {
                    startTime = current;
                }
                recordDuring = current - startTime;
                return current;
            }

            @Override
            public boolean isFinished() {
                    try {
                        // open must run first, because it creates the semaphore. The call blocks
                        // until a frame arrives.
                        frameSemaphore.acquire();
                    } catch (InterruptedException e) {
                        Logger.logException(e);
                    }
                // Always returns false, even after an interrupt, so the provider never signals the
                // end of recording itself.
                return false;
            }

            @Override
            public SurfaceTexture open() {
                // Starts at zero permits, so frames produced before open do not count.
                frameSemaphore  = new Semaphore(0);
                texture.setOnFrameAvailableListener(frameListener);

                return texture;
            }

            @Override
            public Point getViewSize() {
                return previewSize == null ? new Point(w,h) : previewSize;
            }

            @Override
            public Point getEncodeSize() {
                return outputSize == null ? new Point(w,h) : outputSize;
            }
        };
        recorder = new SurfaceRecorder(textureProvider);
        // previewSize is set in onSurfaceTextureAvailable, so that method must have run before the
        // child reports its surface.
        recorder.resize(previewSize.x, previewSize.y);
        // Passes this view's own surface texture, not the child's texture that the provider opens.
        recorder.setSurface(surfaceTexture);
        recorder.setNoiseSuppressionEnabled(needDenoise);
        recorder.start();
    }

    @Override
    public void onTextureUpdated(SurfaceTexture surface) {
        if(surface != null ){
            // Reached from the child's destroy callback. It releases the SurfaceTexture, which
            // matches onSurfaceTextureDestroyed returning false in the child's listener chain.
            surface.release();
        }
    }
    Semaphore frameSemaphore;

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        GLES20.glClearColor(0, 0, 0,0);
        this.surfaceTexture = surfaceTexture;
        previewSize = new Point(width, height);
        // The child is created only here, so each call adds another GL child view.
        initView();
    }

    public void pauseRender(){
        if(glTextureView != null){
            // Pauses only the child's GL rendering. The recorder is not touched.
            glTextureView.onPause();

        }
    }

    public void setGLRender(GLTextureView.Renderer renderer) {
        this.renderer = renderer;
    }

    public void setLand(boolean land) {
        this.land = land;
    }

    /**
     * Applies to a running recorder immediately, and is also stored for the recorder created on
     * the next surface.
     */
    public void setNeedDenoise(boolean needDenoise) {
        if(recorder != null) {
            recorder.setNoiseSuppressionEnabled(needDenoise);
        }
        this.needDenoise = needDenoise;
    }

    @Deprecated
    public void setSharedContext(EGLContext eglContext) {

    }

    public void setOutputPath(String path){}
    /**
     * The encode size picks up a new value lazily. The child's layout size is fixed when initView
     * runs.
     */
    public void setOutputSize(Point pt) {
        this.outputSize = pt;
        if(textureView != null) {
            textureView.setOutoutSize(outputSize);
        }
    }
    public void setTouchHandler(ITouchEventHandler handler) {
        this.touchHandler = handler;
    }

}
