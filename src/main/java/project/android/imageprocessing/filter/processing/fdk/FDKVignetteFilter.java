/*
 * Darkens pixels by their distance from the image centre, using four uniforms sent before each
 * draw.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

/**
 * Darkens the edges: full brightness inside radius (scaled by offset), fading to 1 - darkness
 * over softness.
 */
public class FDKVignetteFilter extends BaseTimeSingleFilter {
    /**
     * Scales how much of the colour is removed at full shade: 1 turns the outer area black, 0
     * leaves the image unchanged.
     */
    private float darkness = 1.0f;
    /**
     * The shader divides the distance from the centre by this value. Values above 1 push the dark
     * edge outward, and values at or below 0 are replaced by 0.0001.
     */
    private float offset = 1.0f;
    /**
     * Scaled distance from the centre (0.5, 0.5) in texture units where darkening begins.
     */
    private float radius = 0.5f;
    /**
     * Width of the fade after radius; beyond radius + softness the shade is full.
     */
    private float softness = 0.5f;
    private int darknessHandle;
    private int offsetHandle;
    private int radiusHandle;
    private int softnessHandle;

    public void setDarkness(float darkness) {
        this.darkness = darkness;
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSoftness() {
        return softness;
    }

    public void setSoftness(float softness) {
        this.softness = softness;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        darknessHandle = GLES20.glGetUniformLocation(programHandle, "darkness");
        offsetHandle = GLES20.glGetUniformLocation(programHandle, "offset");
        radiusHandle = GLES20.glGetUniformLocation(programHandle, "radius");
        softnessHandle = GLES20.glGetUniformLocation(programHandle, "softness");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(darknessHandle, darkness);
        GLES20.glUniform1f(offsetHandle, offset);
        GLES20.glUniform1f(radiusHandle, radius);
        GLES20.glUniform1f(softnessHandle, softness);
    }

    @Override
    protected String getFragmentShader() {
        // Example with the defaults: a corner is about 0.707 from the centre, so smoothstep(0.5,
        // 1.0, 0.707) ≈ 0.37 and the corner keeps about 63% of its colour, while the centre keeps
        // all of it. With offset 2 the corner's scaled distance is about 0.354, below radius, so
        // nothing darkens.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float darkness;\n"
                + "uniform float offset;\n"
                + "uniform float radius;\n"
                + "uniform float softness;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  float dist = distance(textureCoordinate, vec2(0.5)) / max(offset, 0.0001);\n"
                + "  float shade = smoothstep(radius, radius + softness, dist);\n"
                + "  gl_FragColor = vec4(color.rgb * (1.0 - darkness * shade), color.a);\n"
                + "}\n";
    }
}
