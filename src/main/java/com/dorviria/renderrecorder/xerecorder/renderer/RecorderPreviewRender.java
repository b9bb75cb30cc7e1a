/*
 * Drives a dedicated render thread that has a RenderCallback draw each frame into an offscreen
 * framebuffer on a main EGL context, then copies that texture to a preview window surface and,
 * while encoding is set, to the encoder's input surface. start() starts the audio recorder and
 * spawns the thread; renderLoop builds the EGL state, loops at the configured frame rate until
 * stopRequested, then releases everything. The encoding and stopRequested flags are shared between
 * caller threads and the render thread. Clearing encoding makes the next iteration run
 * stopEncoder, which fires the stopped callback; stop() uses that callback to end the loop once
 * the encoder is torn down.
 */
package com.dorviria.renderrecorder.xerecorder.renderer;

import android.graphics.Point;
import android.opengl.GLES20;
import android.os.SystemClock;
import android.view.Surface;

import com.dorviria.KeepInterface;
import com.core.glcore.gl.EGL14Wrapper;
import project.android.imageprocessing.GLFrameBuffer;
import com.dorviria.gl.filter.BaseFilter;
import com.dorviria.gl.filter.LazyFilter;
import com.dorviria.renderrecorder.xerecorder.record.encoder.MMediaEncoderWrapper;
import com.dorviria.renderrecorder.xerecorder.record.recorder.MAudioRecorderWrapper;
import com.dorviria.renderrecorder.xerecorder.record.recorder.PacketData;
import com.dorviria.test.Logger;

public class RecorderPreviewRender {
    private static final String TAG = RecorderPreviewRender.class.getCanonicalName();
    private EGL14Wrapper mainEgl, previewEgl, encodeEgl;
    private Object outputSurfaceObject;
    private Point previewSize;
    private int frameRate;
    private GLFrameBuffer frameBuffer;
    private LazyFilter previewFilter, encodeFilter;
    private Thread renderThread;
    /**
     * Volatile because the synchronized methods write them on caller threads while renderLoop
     * reads them on the render thread.
     */
    private volatile boolean stopRequested = false, encoding = false;
    private OnRecorderStartedCallback startedCallback;
    private OnRecorderStoppedCallback stoppedCallback;
    private MAudioRecorderWrapper audioRecorder;
    private MMediaEncoderWrapper encoderWrapper;
    private Surface encodeSurface;
    /**
     * encodeReadyLock is notified after the encode EGL surface is created, frameReadyLock after
     * initEgl, and encoderLock after stopEncoder finishes.
     */
    private final Object encoderLock = new Object(),
            encodeReadyLock = new Object(),
            frameReadyLock = new Object();
    /**
     * Wall-clock time taken at the top of each loop iteration; waitForNextFrame measures the
     * frame's cost against it.
     */
    private long lastFrameTimeMs;
    private String outputPath;

    private int sampleRate = 16000;
    private int channelCount = 2;
    private int audioBitrate = 64 * 1000;
    private int audioBufferSize = 1024 * 2;
    /**
     * 5 * 1024 * 1000 = 5,120,000 bits per second.
     */
    private int videoBitrate = 5 * 1024 * 1000;
    private int bitsPerSample = 16;

    public interface OnRecorderStartedCallback {
        void onStarted(boolean success);
    }

    public interface OnRecorderStoppedCallback {
        void onStopped(String filePath);
    }

    RenderCallback renderCallback;

    @KeepInterface
    public interface RenderCallback {
        void onPrepared();

        void onDrawFrame();

        void onRelease();
    }

    private void handleError(int errorCode) {
    }

    private void startEncoder() {

        int encodedWidth = previewSize.x, encodedHeight = previewSize.y;
        // Rates below 10 fall back to 30, so 5 becomes 30 while 24 stays 24.
        int frameRate = this.frameRate >= 10 ? this.frameRate : 30, iframeInterval = 1;

        encoderWrapper = new MMediaEncoderWrapper();
        encoderWrapper.setOutputPath(outputPath);
        encoderWrapper.setSpeed(1.0f);

        int bitrate = videoBitrate;
        encoderWrapper.setVideoConfig(encodedWidth, encodedHeight, frameRate, bitrate,
                iframeInterval, 0, MMediaEncoderWrapper.DEFAULT_ENCODE_MODE);
        encoderWrapper.setAudioConfig(sampleRate, bitsPerSample, channelCount,
                audioBitrate, audioBufferSize);
        // On failure the wrapper is released and nulled, no input surface is taken, and the
        // started callback receives false.
        if (!encoderWrapper.start()) {
            Logger.logDebug(TAG, "Start encoding error !");
            encoderWrapper.release();
            encoderWrapper = null;
            if (startedCallback != null) {
                startedCallback.onStarted(false);
            }
            return;
        } else {
            encodeSurface = encoderWrapper.getInputSurface();
            if (null != audioRecorder) {
                audioRecorder
                        .setOnAudioFrameAvailableListener(new MAudioRecorderWrapper.OnAudioFrameAvailabel() {

                            @Override
                            public void onAudioFrameAvailable(final PacketData dt) {
                                // encoderWrapper is rechecked per packet because stopEncoder can
                                // null it while the audio thread is still delivering frames.
                                if (dt != null && null != encoderWrapper) {
                                    encoderWrapper.writeAudioData(dt);
                                }
                            }
                        });
            }
            if (startedCallback != null) {
                startedCallback.onStarted(true);
            }
        }
        long currentTickMs = SystemClock.uptimeMillis();

    }

    private void startAudio() {
        if (null != audioRecorder) {
            // If the recorder is not capturing, it is restarted and error -302 is reported, and
            // the encoder is not started on this call.
            if (!audioRecorder.isRecording()) {
                audioRecorder.stop();
                audioRecorder.start();
                // TODO 发送异常码
                handleError(-302);
                return;
            }
            try {
                // Any exception from starting the encoder is reported to the started callback as a
                // failure.
                startEncoder();
            } catch (Exception e) {
                if (null != startedCallback) {
                    startedCallback.onStarted(false);
                }
            }
        } else {
            // TODO 发送异常码
            handleError(-302);
        }
    }

    private void stopEncoder() {
        // Each resource is null-checked and then nulled, so repeated calls from the loop only
        // repeat the notify.
        if (null != encoderWrapper) {
            encoderWrapper.release();
            encoderWrapper = null;
        }

        // The callback is cleared after one call, so it fires once per stop; it runs before the
        // encode EGL and surface are released.
        if (null != stoppedCallback) {
            stoppedCallback.onStopped(outputPath);
            stoppedCallback = null;
        }

        if (null != encodeEgl) {
            encodeEgl.release();
            encodeEgl = null;
        }
        if (null != encodeFilter) {
            encodeFilter.destroy();
            encodeFilter = null;
        }

        if (null != encodeSurface) {
            encodeSurface.release();
            encodeSurface = null;
        }
        synchronized (encoderLock) {
            encoderLock.notifyAll();
        }
    }

    /**
     * Runs on the render thread. It must be the only code that touches the EGL contexts, since
     * each makeCurrent binds to the calling thread.
     */
    final void renderLoop(Object outputSurfaceObject) {
        this.outputSurfaceObject = outputSurfaceObject;
        initEgl();
        synchronized (frameReadyLock) {
            frameReadyLock.notifyAll();
        }

        // Framebuffer and texture ids are read once, after initEgl has created frameBuffer.
        int fb = frameBuffer.getFrameBuffer()[0];
        int fbTex = frameBuffer.getTexture()[0];

        while (true) {
            if (stopRequested) {
                break;
            }

            lastFrameTimeMs = System.currentTimeMillis();

            mainEgl.makeCurrent();
            // The client draws into the offscreen framebuffer, which is sized to the preview.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb);

            GLES20.glViewport(0, 0, previewSize.x, previewSize.y);
            GLES20.glClearColor(1.0f, 1.0f, 1.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            renderCallback.onDrawFrame();

            // draw preview
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            // The preview context shares mainEgl's context, so the framebuffer texture can be
            // sampled here.
            previewEgl.makeCurrent();
            if (null == previewFilter) {
                previewFilter = new LazyFilter();
                previewFilter.create();
            }
            previewFilter.draw(fbTex);
            previewEgl.swapBuffers();

            // draw encode
            if (encoding) {
                // On the first encoding iteration, the encoder and audio forwarding start on this
                // thread, and the encode context is created sharing mainEgl's context so fbTex
                // stays usable.
                if (encodeEgl == null) {
                    startAudio();
                    encodeEgl = new EGL14Wrapper();
                    encodeEgl.initWithSurface(mainEgl.eglContext, encodeSurface);
                    synchronized (encodeReadyLock) {
                        encodeReadyLock.notifyAll();
                    }
                }

                encodeEgl.makeCurrent();
                if (encodeFilter == null) {
                    encodeFilter = new LazyFilter();
                    encodeFilter.create();
                }
                BaseFilter dst = encodeFilter;
                if (dst != null) {
                    dst.draw(fbTex);
                }

                encodeEgl.swapBuffers();
            } else {
                // Runs every iteration while not encoding; after teardown it only notifies
                // encoderLock.
                stopEncoder();
            }

            waitForNextFrame();
        }

        // Teardown happens only after stopRequested ends the loop, in the reverse order of the
        // dependent contexts.
        if (previewEgl != null) {
            previewEgl.release();
        }

        if (encodeEgl != null) {
            encodeEgl.release();
        }

        if (mainEgl != null) {
            mainEgl.release();
        }

        if (encodeFilter != null) {
            encodeFilter.destroy();
        }

        if (previewFilter != null) {
            previewFilter.destroy();
            previewFilter = null;
        }

        // The audio recorder is created in start() and is stopped and released here, on the render
        // thread.
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder.release();
        }
        this.outputSurfaceObject = null;

        // onRelease is the last call, after all GL objects have been destroyed.
        renderCallback.onRelease();
    }

    private void startAudioRecorder() {
        audioRecorder = new MAudioRecorderWrapper();
        audioRecorder.init(sampleRate, bitsPerSample, channelCount,
                audioBufferSize);
        audioRecorder.start();
    }

    /**
     * The main context is created and made current first, because the preview context shares it
     * and the framebuffer is allocated in it.
     */
    private void initEgl() {
        mainEgl = new EGL14Wrapper();
        mainEgl.init();
        mainEgl.makeCurrent();

        previewEgl = new EGL14Wrapper();
        previewEgl.initWithWindow(mainEgl.eglContext, outputSurfaceObject);

        frameBuffer = new GLFrameBuffer(previewSize.x, previewSize.y);
        frameBuffer.initFrameBuffer(previewSize.x, previewSize.y);

        if (renderCallback != null) {
            renderCallback.onPrepared();
        }
    }

    private void waitForNextFrame() {
        long delta = System.currentTimeMillis() - lastFrameTimeMs;
        // The frame budget is 1000 / frameRate ms. At 25 fps the budget is 40 ms, so a 15 ms frame
        // sleeps 25 ms and a 50 ms frame sleeps 0. A frameRate of 0 falls back to 30, giving 33
        // ms.
        long v = 1000 / (frameRate == 0 ? 30 : frameRate);
        long wait = delta > v ? 0 : v - delta;

        try {
            Thread.sleep(wait);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before start(), because initEgl reads previewSize. Bits per sample and buffer
     * size keep their defaults.
     */
    public void setConfig(Point previewSize, int frameRate, int sampleRate,
                          int channelCount, int audioBitrate, int videoBitrate) {
        this.frameRate = frameRate;
        this.previewSize = previewSize;
        this.audioBitrate = audioBitrate;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.videoBitrate = videoBitrate;
    }

    public void setRenderCallback(RenderCallback callback) {
        this.renderCallback = callback;
    }

    public synchronized void start(final Object surfaceObject) {
        // Only starts when no loop is running: renderLoop sets outputSurfaceObject and clears it
        // at exit. The audio recorder starts before the thread.
        if (outputSurfaceObject == null) {
            stopRequested = false;
            renderThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    renderLoop(surfaceObject);
                }
            }, "XERecorderRenderThread");
            startAudioRecorder();
            renderThread.start();
        }
    }

    public synchronized void stop() {
        // While encoding, stopping is deferred: the installed callback sets stopRequested only
        // after stopEncoder has released the encoder.
        if (encoding)
            setStoppedCallback(new OnRecorderStoppedCallback() {
                @Override
                public void onStopped(String filePath) {
                    stopRequested = true;
                }
            });
        else
            stopRequested = true;
    }

    public synchronized void setStoppedCallback(
            OnRecorderStoppedCallback stopCallback) {
        // Ignored when not encoding. Clearing encoding makes the next loop iteration call
        // stopEncoder, which invokes this callback.
        if (!(encoding))
            return;
        this.stoppedCallback = stopCallback;
        encoding = false;
    }

}
