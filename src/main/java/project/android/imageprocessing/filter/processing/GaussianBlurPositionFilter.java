/*
 * Feeds a two-input shader the values it needs to blend a sharp first input with a blurred second
 * input around a circle. Those values are the blur size, the output's height-to-width ratio, and
 * the circle's centre and radius. The setters only store values; passShaderValues uploads all four
 * on every draw, so any change shows on the next frame.
 */
package project.android.imageprocessing.filter.processing;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Mixes a sharp picture (first input) with a blurred one (second input) by the distance from a
 * circle: u_BlurSize, u_AspectRatio (height / width), u_ExcludeCirclePoint and
 * u_ExcludeCircleRadius go to the shader.
 */
public class GaussianBlurPositionFilter extends MultiInputFilter {
    /**
     * Defaults: blur size 0.1, circle centred at (0.5, 0.5) with radius 0.25.
     */
    private float blurSize = 0.1f;
    private float excludeCircleX = 0.5f;
    private float excludeCircleY = 0.5f;
    private float excludeCircleRadius = 0.25f;
    private int blurSizeHandle;
    private int aspectRatioHandle;
    private int circlePointHandle;
    private int circleRadiusHandle;

    public GaussianBlurPositionFilter() {
        super(2);
    }

    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    public void setExcludeCirclePoint(float x, float y) {
        this.excludeCircleX = x;
        this.excludeCircleY = y;
    }

    public void setExcludeCircleRadius(float radius) {
        this.excludeCircleRadius = radius;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        blurSizeHandle = GLES20.glGetUniformLocation(programHandle, "u_BlurSize");
        aspectRatioHandle = GLES20.glGetUniformLocation(programHandle, "u_AspectRatio");
        circlePointHandle = GLES20.glGetUniformLocation(programHandle, "u_ExcludeCirclePoint");
        circleRadiusHandle = GLES20.glGetUniformLocation(programHandle, "u_ExcludeCircleRadius");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(blurSizeHandle, blurSize);
        // Guards against a zero width, which would otherwise divide by zero. The cast makes the
        // division floating-point, so an output 1080 wide and 1920 high sends 1.7778 rather than
        // the integer 1.
        GLES20.glUniform1f(aspectRatioHandle, getWidth() == 0 ? 1f : (float) getHeight() / getWidth());
        GLES20.glUniform2f(circlePointHandle, excludeCircleX, excludeCircleY);
        GLES20.glUniform1f(circleRadiusHandle, excludeCircleRadius);
    }
}
