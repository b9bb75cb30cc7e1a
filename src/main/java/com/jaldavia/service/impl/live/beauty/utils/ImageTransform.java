/*
 * Converts a camera frame, held as a Y plane and an interleaved V/U chroma plane, into an RGBA
 * texture on the GL thread. toTexture splits the chroma into separate U and V buffers, uploads all
 * three planes as luminance textures, and draws them through the Transition's matrix into a frame
 * buffer. It returns that frame buffer's texture. release frees the GL objects toTexture created.
 */
package com.jaldavia.service.impl.live.beauty.utils;

import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.ByteBuffer;

import io.agora.base.internal.video.GlRectDrawer;
import io.agora.base.internal.video.GlTextureFrameBuffer;
import io.agora.base.internal.video.RendererCommon;

/**
 * Turns a camera frame given as a Y plane and an interleaved chroma plane (V first, as the NV21
 * converter hands it) into an RGBA texture, rotated and flipped as the Transition says. Runs on
 * the GL thread that owns the textures.
 */
public class ImageTransform {
    /**
     * Texture ids for the Y, U and V planes, in the order drawYuv reads them; generated together
     * with the drawer and deleted with it.
     */
    private final int[] planes = new int[3];
    private GlRectDrawer drawer;
    private GlTextureFrameBuffer frameBuffer;
    /**
     * Direct buffers reused across frames and reallocated only when the chroma size changes.
     */
    private ByteBuffer uPlane;
    private ByteBuffer vPlane;

    /**
     * Rotation in degrees and flips of the output.
     */
    public static class Transition {
        private int rotation;
        private boolean flipX;
        private boolean flipY;

        public void setRotation(int rotation) {
            this.rotation = rotation;
        }

        public void setFlip(boolean flipX, boolean flipY) {
            this.flipX = flipX;
            this.flipY = flipY;
        }

        /**
         * Pre-calls take effect in reverse order, so a coordinate is shifted to centre on the
         * origin, flipped, rotated, then shifted back; flips and rotation act about the image's
         * middle, not its corner.
         */
        float[] toMatrix() {
            Matrix matrix = new Matrix();
            matrix.preTranslate(0.5f, 0.5f);
            matrix.preRotate(rotation);
            matrix.preScale(flipX ? -1f : 1f, flipY ? -1f : 1f);
            matrix.preTranslate(-0.5f, -0.5f);
            return RendererCommon.convertMatrixFromAndroidGraphicsMatrix(matrix);
        }
    }

    public int toTexture(ByteBuffer y, ByteBuffer vu, int width, int height, Transition transition) {
        if (drawer == null) {
            drawer = new GlRectDrawer();
            frameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
            GLES20.glGenTextures(3, planes, 0);
        }
        // For 640x480 the chroma planes are 320x240, 76800 bytes each; an odd width or height
        // drops the last chroma column or row.
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        int chromaSize = chromaWidth * chromaHeight;
        if (uPlane == null || uPlane.capacity() != chromaSize) {
            uPlane = ByteBuffer.allocateDirect(chromaSize);
            vPlane = ByteBuffer.allocateDirect(chromaSize);
        }
        uPlane.clear();
        vPlane.clear();
        // Absolute gets leave vu's position unchanged; even bytes go to V and odd bytes to U.
        for (int i = 0; i < chromaSize; i++) {
            vPlane.put(vu.get(2 * i));
            uPlane.put(vu.get(2 * i + 1));
        }
        // Relative puts left both buffers positioned at their end, so they are rewound for
        // glTexImage2D to read from the start.
        uPlane.position(0);
        vPlane.position(0);
        y.position(0);
        upload(planes[0], y, width, height);
        upload(planes[1], uPlane, chromaWidth, chromaHeight);
        upload(planes[2], vPlane, chromaWidth, chromaHeight);

        // A quarter turn swaps the sides: 640x480 at rotation 90 gives 480x640, while rotation 180
        // keeps 640x480.
        boolean turned = transition.rotation % 180 != 0;
        int outWidth = turned ? height : width;
        int outHeight = turned ? width : height;
        frameBuffer.setSize(outWidth, outHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBufferId());
        drawer.drawYuv(planes, transition.toMatrix(), outWidth, outHeight, 0, 0, outWidth, outHeight);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return frameBuffer.getTextureId();
    }

    private static void upload(int texture, ByteBuffer data, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        // Byte alignment lets rows whose width is not a multiple of four, such as a 162-wide
        // chroma plane, upload without skew.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        // Linear filtering without mipmaps and edge clamping keep non-power-of-two textures
        // complete under OpenGL ES 2.0.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void release() {
        if (drawer != null) {
            drawer.release();
            drawer = null;
            // The plane textures were generated in the branch that created the drawer, so they are
            // deleted only when it exists.
            GLES20.glDeleteTextures(3, planes, 0);
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }
}
