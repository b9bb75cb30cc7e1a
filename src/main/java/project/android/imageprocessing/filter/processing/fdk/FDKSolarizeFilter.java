/*
 * Colour filter that inverts pixels by their brightness, driven by three uniforms sent before each
 * draw.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicSingleEffectFilter;

/**
 * Solarize: colours brighter than the threshold are inverted, with a soft edge of the given width;
 * intensity mixes the result with the input.
 */
public class FDKSolarizeFilter extends BasicSingleEffectFilter {
    private float threshold = 0.5f;
    private float intensity = 1.0f;
    /**
     * Starts at 0, which together with the shader's 0.0001 margin gives a near-hard cut at the
     * threshold.
     */
    private float softness;
    private int thresholdHandle;
    private int intensityHandle;
    private int softnessHandle;

    /**
     * Stored only; the uniform is updated at the next draw.
     */
    public void setThreshold(float threshold) {
        this.threshold = threshold;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setSoftness(float softness) {
        this.softness = softness;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        // A uniform missing from the shader gives -1, and glUniform1f then has no effect.
        thresholdHandle = GLES20.glGetUniformLocation(programHandle, "threshold");
        intensityHandle = GLES20.glGetUniformLocation(programHandle, "intensity");
        softnessHandle = GLES20.glGetUniformLocation(programHandle, "softness");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(thresholdHandle, threshold);
        GLES20.glUniform1f(intensityHandle, intensity);
        GLES20.glUniform1f(softnessHandle, softness);
    }

    @Override
    protected String getFragmentShader() {
        // amount rises from 0 to 1 across threshold ± softness/2; the 0.0001 keeps smoothstep's
        // two edges apart when softness is 0. Example with threshold 0.5, softness 0 and intensity
        // 1: luma 0.6 gives amount 1, so the pixel becomes 1 - rgb, while luma 0.4 keeps its
        // colour. Intensity 0.5 lands halfway between the input and that result. Alpha passes
        // through unchanged.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float threshold;\n"
                + "uniform float intensity;\n"
                + "uniform float softness;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "  float amount = smoothstep(threshold - softness * 0.5, threshold + softness * 0.5 + 0.0001, luma);\n"
                + "  vec3 solarized = mix(color.rgb, 1.0 - color.rgb, amount);\n"
                + "  gl_FragColor = vec4(mix(color.rgb, solarized, intensity), color.a);\n"
                + "}\n";
    }
}
