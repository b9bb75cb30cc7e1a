/*
 * Supplies a shader with the size of one pixel in texture coordinates, recomputed from the
 * filter's width and height whenever they change and uploaded on every draw.
 */
package project.android.imageprocessing.filter;

import android.opengl.GLES20;

/**
 * A filter that samples neighbouring pixels: the shader gets the size of one texel as
 * u_TexelWidth and u_TexelHeight.
 */
public class MultiPixelRenderer extends BasicFilter {
    protected static final String UNIFORM_TEXELWIDTH = "u_TexelWidth";
    protected static final String UNIFORM_TEXELHEIGHT = "u_TexelHeight";

    protected float texelWidth;
    protected float texelHeight;
    private int texelWidthHandle;
    private int texelHeightHandle;

    @Override
    protected void handleSizeChange() {
        super.handleSizeChange();
        // A 720-pixel width gives 1/720, about 0.00139, so a shader offset of one texel steps
        // exactly one pixel.
        texelWidth = 1.0f / getWidth();
        texelHeight = 1.0f / getHeight();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // A handle is -1 if the shader lacks the uniform, and glUniform1f ignores location -1.
        texelWidthHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELWIDTH);
        texelHeightHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXELHEIGHT);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(texelWidthHandle, texelWidth);
        GLES20.glUniform1f(texelHeightHandle, texelHeight);
    }
}
