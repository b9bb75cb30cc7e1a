/*
 * Records a provider's frames into a separate output surface from one worker thread. Callers set
 * the output with setSurface before start, because start does nothing while no surface is set or a
 * run is already going. The surface is read once when the worker builds its EGL window surface, so
 * a later setSurface affects only the next run. resize may be called at any time and is read on
 * every frame. The worker makes and frees every EGL and GL object itself, so stop only clears the
 * flag, interrupts the thread and waits for it.
 */
package com.dorviria.renderrecorder.media.record;

import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.dorviria.renderrecorder.interfaces.ITextureProvider;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Copies each frame of the provider's SurfaceTexture onto the surface set with setSurface, on
 * its own EGL thread: the provider's texture is attached as an external texture, and every frame
 * the provider lets through (isFinished blocks until one arrives) is drawn over the resized
 * viewport, mirrored when the provider says it is flipped. The recording ends when the provider
 * reports finished or stop() is called.
 */
public class SurfaceRecorder {

    /**
     * The quad corners pass through unchanged, and each texture coordinate is multiplied by the
     * SurfaceTexture's transform matrix, so sampling follows the orientation and crop the producer
     * set.
     */
    private static final String VERTEX_SHADER = "attribute vec4 position;\n"
            + "attribute vec2 inputTextureCoordinate;\n"
            + "uniform mat4 textureMatrix;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n"
            + "}\n";
    /**
     * The source is a SurfaceTexture bound as GL_TEXTURE_EXTERNAL_OES, which only a
     * samplerExternalOES declared under this extension can read.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}\n";

    private final ITextureProvider provider;
    private SurfaceTexture outputSurface;
    /**
     * A value of zero or less means the provider's view size is used for that dimension instead.
     */
    private int width;
    private int height;
    private volatile boolean noiseSuppressionEnabled;
    /**
     * Cleared by stop(), by the worker when setup fails and by the worker when its loop ends, so
     * start() works again after any of these.
     */
    private volatile boolean running;
    private Thread thread;

    public SurfaceRecorder(ITextureProvider provider) {
        this.provider = provider;
    }

    /**
     * Takes effect on the next drawn frame. For example, resize(720, 0) with a provider view of
     * 1080x1920 gives a 720x1920 viewport.
     */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setSurface(SurfaceTexture surface) {
        this.outputSurface = surface;
    }

    /** Kept for the recorded sound; it does not change the picture. */
    public void setNoiseSuppressionEnabled(boolean enabled) {
        noiseSuppressionEnabled = enabled;
    }

    public boolean isNoiseSuppressionEnabled() {
        return noiseSuppressionEnabled;
    }

    public void start() {
        // A second start while running, or a start before setSurface, is ignored without error.
        if (running || outputSurface == null) {
            return;
        }
        running = true;
        thread = new Thread(this::run, "SurfaceRecorder");
        thread.start();
    }

    /**
     * Blocks until the worker has run its cleanup, so afterwards the provider's texture is
     * detached and the EGL objects are gone.
     */
    public void stop() {
        running = false;
        Thread old = thread;
        if (old != null) {
            // The worker may be blocked inside provider.isFinished(), where it does not see the
            // cleared flag until that call returns.
            old.interrupt();
            thread = null;
            try {
                old.join();
            } catch (InterruptedException e) {
                // Puts back the caller's interrupt status; in that case the worker may still be
                // inside its cleanup.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * GL reads client vertex arrays from native memory, so the floats go into a direct buffer in
     * native byte order at four bytes each; position 0 makes GL start at the first value.
     */
    private static FloatBuffer buffer(float[] values) {
        FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(values).position(0);
        return b;
    }

    private void run() {
        EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // Nothing has been created yet at this point, so a failure only clears the flag.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) {
            running = false;
            return;
        }
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Asks for 8 bits per RGBA channel with GLES 2 rendering; only the first matching config
        // is used.
        int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            EGL14.eglTerminate(display);
            running = false;
            return;
        }
        EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        EGLSurface surface = EGL14.eglCreateWindowSurface(display, configs[0], outputSurface,
                new int[] {EGL14.EGL_NONE}, 0);
        // When the surface or context can't be made current, the run ends here.
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
            EGL14.eglTerminate(display);
            running = false;
            return;
        }

        int program = GLES20.glCreateProgram();
        int vertex = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        GLES20.glShaderSource(vertex, VERTEX_SHADER);
        GLES20.glCompileShader(vertex);
        int fragment = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(fragment, FRAGMENT_SHADER);
        GLES20.glCompileShader(fragment);
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int position = GLES20.glGetAttribLocation(program, "position");
        int coordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        // The locations are looked up once and reused on every frame.
        int matrixLocation = GLES20.glGetUniformLocation(program, "textureMatrix");

        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        SurfaceTexture source = provider.open();
        // Attaching binds the provider's SurfaceTexture to this thread's context so updateTexImage
        // below latches frames into texture[0]; attachToGLContext throws while the texture is
        // still attached to another context.
        source.attachToGLContext(texture[0]);
        float[] matrix = new float[16];
        // A full-viewport quad as a triangle strip: bottom-left, bottom-right, top-left, top-right
        // in clip space.
        FloatBuffer positions = buffer(new float[] {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
        FloatBuffer straight = buffer(new float[] {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});
        // Same order as straight with the u values of each row swapped, so left and right are
        // exchanged while v is kept: a horizontal mirror only.
        FloatBuffer mirrored = buffer(new float[] {1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f});

        try {
        // isFinished waits for the next frame, so each pass draws one frame; running is checked
        // both before and after that wait so a stop() during it skips the draw.
        while (running && !provider.isFinished()) {
            if (!running) {
                break;
            }
            // getTransformMatrix must follow updateTexImage, because the matrix belongs to the
            // frame just latched.
            source.updateTexImage();
            source.getTransformMatrix(matrix);
            Point size = provider.getViewSize();
            // The viewport is chosen every frame, so a resize or a change in the provider's view
            // size shows on the next frame.
            int w = width > 0 ? width : size.x;
            int h = height > 0 ? height : size.y;
            GLES20.glViewport(0, 0, w, h);
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glUseProgram(program);
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
            GLES20.glEnableVertexAttribArray(position);
            GLES20.glVertexAttribPointer(coordinate, 2, GLES20.GL_FLOAT, false, 0,
                    provider.isFlipped() ? mirrored : straight);
            GLES20.glEnableVertexAttribArray(coordinate);
            GLES20.glUniformMatrix4fv(matrixLocation, 1, false, matrix, 0);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture[0]);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            // The provider's time is in milliseconds.
            EGLExt.eglPresentationTimeANDROID(display, surface, provider.getTimestamp() * 1_000_000L);
            EGL14.eglSwapBuffers(display, surface);
        }
        } finally {
        try {
            // Detaching frees the SurfaceTexture from this context so it can be attached elsewhere
            // afterwards.
            source.detachFromGLContext();
        } catch (RuntimeException e) {
            // The provider may already have released its texture.
        }
        GLES20.glDeleteTextures(1, texture, 0);
        GLES20.glDeleteProgram(program);
        // The context is unbound from this thread before the surface and context are destroyed,
        // and the display is terminated last.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        EGL14.eglTerminate(display);
        // Also cleared when the provider reports finished, so start() can be called again without
        // a stop() in between.
        running = false;
        }
    }
}
