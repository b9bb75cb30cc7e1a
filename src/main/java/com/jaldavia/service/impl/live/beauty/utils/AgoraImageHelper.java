package com.jaldavia.service.impl.live.beauty.utils;

import android.opengl.GLES20;

import io.agora.base.VideoFrame;
import io.agora.base.internal.video.GlRectDrawer;
import io.agora.base.internal.video.GlTextureFrameBuffer;

/**
 * Draws a camera texture (OES or RGB) through a texture matrix into a 2D texture of its own, so
 * the beauty filter gets an upright RGBA texture. Runs on the GL thread that owns the textures.
 */
public class AgoraImageHelper {
    private GlRectDrawer drawer;
    private GlTextureFrameBuffer frameBuffer;

    public int transformTexture(int textureId, VideoFrame.TextureBuffer.Type type, int width, int height, float[] transform) {
        if (drawer == null) {
            drawer = new GlRectDrawer();
            frameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
        }
        frameBuffer.setSize(width, height);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getFrameBufferId());
        if (type == VideoFrame.TextureBuffer.Type.OES) {
            drawer.drawOes(textureId, transform, width, height, 0, 0, width, height);
        } else {
            drawer.drawRgb(textureId, transform, width, height, 0, 0, width, height);
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        return frameBuffer.getTextureId();
    }

    public void release() {
        if (drawer != null) {
            drawer.release();
            drawer = null;
        }
        if (frameBuffer != null) {
            frameBuffer.release();
            frameBuffer = null;
        }
    }
}
