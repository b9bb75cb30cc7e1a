/*
 * Adds a brightness offset and stretches colours about mid-grey by 1 + contrast, then clamps the
 * result. An optional pulse, sized by the inherited scale, is added on top. The constructor sets
 * scale to 0, so the pulse stays off unless setScale is called afterwards.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

/**
 * Brightness (added, -1..1) and contrast (0 keeps the picture, positive raises it); the brightness
 * pulses with time by scale.
 */
public class FDKBrightnessFilter extends BaseTimeSingleFilter {
    private float brightness;
    private float contrast;
    private int brightnessHandle;
    private int contrastHandle;

    public FDKBrightnessFilter() {
        setScale(0.0f);
    }

    public float getBrightness() {
        return brightness;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        brightnessHandle = GLES20.glGetUniformLocation(programHandle, "brightness");
        contrastHandle = GLES20.glGetUniformLocation(programHandle, "contrast");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(brightnessHandle, brightness);
        GLES20.glUniform1f(contrastHandle, contrast);
    }

    @Override
    protected String getFragmentShader() {
        // The pulse term |sin(iTime × π)| rises from 0 to 1 and back once per unit of iTime.
        // Example: a channel of 0.8 with contrast 0.5 and brightness 0.1 gives 0.3 × 1.5 + 0.5 +
        // 0.1 = 1.05, which is clamped to 1.0. Contrast -1 collapses every channel to 0.5 plus the
        // offset.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "uniform float scale;\n"
                + "uniform float brightness;\n"
                + "uniform float contrast;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  float b = brightness + scale * abs(sin(iTime * 3.14159));\n"
                + "  vec3 rgb = (color.rgb - 0.5) * (1.0 + contrast) + 0.5 + b;\n"
                + "  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
                + "}\n";
    }
}
