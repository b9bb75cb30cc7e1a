/*
 * Distortion filter that moves each pixel's sampling point along sine and cosine waves that shift
 * as iTime advances.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

/**
 * Wavy distortion: the sampling point moves along sine waves of the time.
 */
public class FDKWobbleFilter extends BaseTimeSingleFilter {
    /**
     * Largest displacement on each axis, in texture units; 0.01 is 1% of the image.
     */
    private float strength = 0.01f;
    private int strengthHandle;

    public void setStrength(float strength) {
        this.strength = strength;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        strengthHandle = GLES20.glGetUniformLocation(programHandle, "strength");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(strengthHandle, strength);
    }

    @Override
    protected String getFragmentShader() {
        // x is shifted first, and y's cosine reads that shifted x, so the two offsets are coupled.
        // The clamp keeps samples inside the texture, so pixels near the border repeat edge
        // colours.
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "uniform float strength;\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  uv.x += sin(uv.y * 10.0 + iTime * 3.0) * strength;\n"
                + "  uv.y += cos(uv.x * 10.0 + iTime * 2.0) * strength;\n"
                + "  gl_FragColor = texture2D(inputImageTexture0, clamp(uv, 0.0, 1.0));\n"
                + "}\n";
    }
}
