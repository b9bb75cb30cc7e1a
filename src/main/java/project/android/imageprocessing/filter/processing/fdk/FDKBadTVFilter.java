/*
 * Distorts the picture like a badly tuned television. Each row shifts sideways by a wave that
 * depends on its height and on the clock, and the whole picture scrolls vertically. rollSpeed and
 * distortion are plain uniforms uploaded on top of the time values the base class sends.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

/**
 * Bad TV: rows bend with a travelling wave (distortion) and the picture rolls up (rollSpeed).
 */
public class FDKBadTVFilter extends BaseTimeSingleFilter {
    /**
     * Defaults to 0, which means no scrolling until it is set.
     */
    private float rollSpeed;
    private float distortion = 1.0f;
    private int rollSpeedHandle;
    private int distortionHandle;

    public void setRollSpeed(float rollSpeed) {
        this.rollSpeed = rollSpeed;
    }

    public void setDistortion(float distortion) {
        this.distortion = distortion;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        rollSpeedHandle = GLES20.glGetUniformLocation(programHandle, "rollSpeed");
        distortionHandle = GLES20.glGetUniformLocation(programHandle, "distortion");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(rollSpeedHandle, rollSpeed);
        GLES20.glUniform1f(distortionHandle, distortion);
    }

    @Override
    protected String getFragmentShader() {
        // The wave is a product of two sines, so it stays within -1..1; at distortion 1 it shifts
        // a row by at most 1% of the width. fract wraps the shifted and scrolled coordinates, so
        // pixels leaving one edge come back on the opposite one. With rollSpeed 1, the picture
        // moves a tenth of its height per unit of iTime and repeats every 10 units.
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "uniform float rollSpeed;\n"
                + "uniform float distortion;\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  float wave = sin(uv.y * 20.0 + iTime * 5.0) * sin(uv.y * 3.0 - iTime);\n"
                + "  uv.x = fract(uv.x + wave * distortion * 0.01);\n"
                + "  uv.y = fract(uv.y + iTime * rollSpeed * 0.1);\n"
                + "  gl_FragColor = texture2D(inputImageTexture0, uv);\n"
                + "}\n";
    }
}
