/*
 * Applies one shader twice per frame: a horizontal pass into a private framebuffer sized like the
 * filter, then a vertical pass that reads that framebuffer's texture and draws into whatever
 * framebuffer was bound before. initFBO must run before the two-pass path is used; until then, and
 * after destroy, drawSub makes a single pass.
 */
package project.android.imageprocessing.filter;

import android.opengl.GLES20;

import project.android.imageprocessing.GLFrameBuffer;

/**
 * A separable filter drawn twice with the same shader: first along x into a buffer of its own,
 * then along y from that buffer. The shader gets the step of the pass as texelWidthOffset and
 * texelHeightOffset.
 */
public class TwoPassMultiPixelFilter extends BasicFilter {
    protected static final String UNIFORM_TEXELWIDTH = "texelWidthOffset";
    protected static final String UNIFORM_TEXELHEIGHT = "texelHeightOffset";

    /** Step multiplier; 1 is one texel. */
    protected float texelSpacing = 1.0f;
    private int texelWidthHandle;
    private int texelHeightHandle;
    private float texelWidth;
    private float texelHeight;
    private GLFrameBuffer firstPassBuffer;

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        texelWidthHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELWIDTH);
        texelHeightHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELHEIGHT);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(texelWidthHandle, texelWidth);
        GLES20.glUniform1f(texelHeightHandle, texelHeight);
    }

    @Override
    protected void initFBO() {
        super.initFBO();
        if (firstPassBuffer != null) {
            firstPassBuffer.destroy();
        }
        // Rebuilt on each initFBO so it matches the current size; the old one is released first.
        firstPassBuffer = new GLFrameBuffer(getWidth(), getHeight());
        firstPassBuffer.setDepthBufferEnabled(false);
        firstPassBuffer.initFrameBuffer(getWidth(), getHeight());
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    @Override
    public void drawSub() {
        // Nothing to draw without an input or a size, and a zero size would make the texel step
        // below infinite.
        if (texture_in == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (firstPassBuffer == null || firstPassBuffer.getFrameBuffer() == null) {
            super.drawSub();
            return;
        }
        int[] bound = new int[1];
        // Saves the caller's framebuffer binding so the second pass lands where a single pass
        // would have.
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, bound, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, firstPassBuffer.getFrameBuffer()[0]);
        // Width 1280 and spacing 1 give a step of 1/1280, about 0.00078, along x only.
        texelWidth = texelSpacing / getWidth();
        texelHeight = 0;
        super.drawSub();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, bound[0]);
        int input = texture_in;
        texture_in = firstPassBuffer.getTexture()[0];
        texelWidth = 0;
        texelHeight = texelSpacing / getHeight();
        super.drawSub();
        // Restores the real input so the next frame does not start from the intermediate texture.
        texture_in = input;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (firstPassBuffer != null) {
            firstPassBuffer.destroy();
            firstPassBuffer = null;
        }
    }
}
