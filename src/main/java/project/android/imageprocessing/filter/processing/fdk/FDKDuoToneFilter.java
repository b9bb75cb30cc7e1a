/*
 * Recolours each pixel by its brightness, mixing linearly from the dark colour at luma 0 to the
 * light colour at luma 1 and keeping the pixel's own alpha. The colours are stored as packed ints
 * and unpacked into 0..1 channels on every draw; their alpha bytes are not used. With the default
 * white and black, the result is a plain grey image.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.graphics.Color;
import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicSingleEffectFilter;

/**
 * Maps the brightness of each pixel onto the ramp from the dark colour to the light colour
 * (colours as ARGB ints).
 */
public class FDKDuoToneFilter extends BasicSingleEffectFilter {
    private int lightColor = Color.WHITE;
    private int darkColor = Color.BLACK;
    private int lightHandle;
    private int darkHandle;

    public void setLightColor(int lightColor) {
        this.lightColor = lightColor;
    }

    public void setDarkColor(int darkColor) {
        this.darkColor = darkColor;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        lightHandle = GLES20.glGetUniformLocation(programHandle, "lightColor");
        darkHandle = GLES20.glGetUniformLocation(programHandle, "darkColor");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Dividing by 255f keeps the channels fractional: 0xFF804020 gives (0.502, 0.251, 0.125),
        // where integer division would give only 0 or 1.
        GLES20.glUniform3f(lightHandle, Color.red(lightColor) / 255f, Color.green(lightColor) / 255f, Color.blue(lightColor) / 255f);
        GLES20.glUniform3f(darkHandle, Color.red(darkColor) / 255f, Color.green(darkColor) / 255f, Color.blue(darkColor) / 255f);
    }

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform vec3 lightColor;\n"
                + "uniform vec3 darkColor;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "  gl_FragColor = vec4(mix(darkColor, lightColor, luma), color.a);\n"
                + "}\n";
    }
}
