/*
 * Owns the GL names of a frame buffer, its colour texture and an optional depth render buffer.
 * initFrameBuffer frees any earlier set through destroy and allocates a fresh set at the given
 * size. destroy deletes each object and nulls its array, so a second call does nothing. Every
 * method that touches GL needs a current context on the calling thread.
 */
package project.android.imageprocessing;

import android.opengl.GLES20;

/**
 * An off-screen render target: one RGBA texture attached to a frame buffer, with an optional
 * depth render buffer. After initFrameBuffer the frame buffer stays bound, so the caller can read
 * its status with glCheckFramebufferStatus.
 */
public class GLFrameBuffer {

    private int width;
    private int height;
    private int[] frameBuffer;
    private int[] texture;
    private int[] depthRenderBuffer;
    /**
     * Defaults to true, so a depth buffer is created unless it is disabled before initFrameBuffer.
     */
    private boolean depthBufferEnabled = true;

    public GLFrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Takes effect at the next initFrameBuffer.
     */
    public void setDepthBufferEnabled(boolean enabled) {
        this.depthBufferEnabled = enabled;
    }

    public void initFrameBuffer(int width, int height) {
        // Releasing first keeps a second init from leaking the old objects. Arrays obtained
        // earlier from the getters still hold the deleted names.
        destroy();
        this.width = width;
        this.height = height;
        frameBuffer = new int[1];
        texture = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        // Null data allocates the storage without uploading pixels; the content stays undefined
        // until something is drawn into it.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        // Linear filtering without mipmaps, together with clamp-to-edge wrapping, keeps the
        // texture complete in GLES 2.0 at any size, including non-power-of-two sizes.
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture[0], 0);
        if (depthBufferEnabled) {
            depthRenderBuffer = new int[1];
            GLES20.glGenRenderbuffers(1, depthRenderBuffer, 0);
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, depthRenderBuffer[0]);
            GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT,
                    GLES20.GL_RENDERBUFFER, depthRenderBuffer[0]);
        }
        // Only the texture binding is cleared; the frame buffer and any depth render buffer stay
        // bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public int[] getFrameBuffer() {
        return frameBuffer;
    }

    public int[] getTexture() {
        return texture;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void destroy() {
        if (frameBuffer != null) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            frameBuffer = null;
        }
        if (texture != null) {
            GLES20.glDeleteTextures(1, texture, 0);
            texture = null;
        }
        if (depthRenderBuffer != null) {
            GLES20.glDeleteRenderbuffers(1, depthRenderBuffer, 0);
            depthRenderBuffer = null;
        }
    }
}
