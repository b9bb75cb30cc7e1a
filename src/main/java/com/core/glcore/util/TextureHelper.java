package com.core.glcore.util;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.core.glcore.cv.MMFrameInfo;

import java.nio.ByteBuffer;

/**
 * Uploads pixels to GL textures (linear filtering, clamped at the edges). Runs on the GL thread.
 */
public class TextureHelper {

    private static int newTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        setParameters();
        return textures[0];
    }

    private static void setParameters() {
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }

    /**
     * A new texture holding the bitmap; 0 for a missing or recycled bitmap.
     */
    public static int bitmapToTexture(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return 0;
        }
        int texture = newTexture();
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return texture;
    }

    /**
     * A new RGBA texture from a decoded frame; 0 when the frame has no pixels.
     */
    public static int bitmapToTexture(MMFrameInfo info) {
        if (info == null || info.getData() == null || info.getWidth() <= 0 || info.getHeight() <= 0) {
            return 0;
        }
        int texture = newTexture();
        upload(GLES20.GL_RGBA, info.getData(), info.getWidth(), info.getHeight());
        return texture;
    }

    /**
     * Replaces the pixels of texture with the frame's; a texture of 0 gets a new one. Returns the
     * texture used.
     */
    public static int loadDataToTexture(int texture, MMFrameInfo info) {
        if (info == null || info.getData() == null) {
            return texture;
        }
        if (texture == 0) {
            return bitmapToTexture(info);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        upload(GLES20.GL_RGBA, info.getData(), info.getWidth(), info.getHeight());
        return texture;
    }

    public static int loadDataToTexture(int texture, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return texture;
        }
        if (texture == 0) {
            return bitmapToTexture(bitmap);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return texture;
    }

    /**
     * A new one-byte-a-pixel (luminance) texture, e.g. a segmentation mask.
     */
    public static int byteToLuminanceTexture(byte[] bytes, int width, int height) {
        if (bytes == null || width <= 0 || height <= 0) {
            return 0;
        }
        int texture = newTexture();
        upload(GLES20.GL_LUMINANCE, bytes, width, height);
        return texture;
    }

    /**
     * Replaces the pixels of a luminance texture; a texture of 0 gets a new one.
     */
    public static int byteToLuminanceTextureBytextureId(int texture, byte[] bytes, int width, int height) {
        if (texture == 0) {
            return byteToLuminanceTexture(bytes, width, height);
        }
        if (bytes == null || width <= 0 || height <= 0) {
            return texture;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        upload(GLES20.GL_LUMINANCE, bytes, width, height);
        return texture;
    }

    public static int singleChannelByteToTexture(int texture, byte[] bytes, int width, int height) {
        return byteToLuminanceTextureBytextureId(texture, bytes, width, height);
    }

    private static void upload(int format, byte[] data, int width, int height) {
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, format, width, height, 0, format,
                GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(data));
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
