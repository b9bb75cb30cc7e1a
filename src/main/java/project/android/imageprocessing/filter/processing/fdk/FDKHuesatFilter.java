/*
 * Rotates hue and scales saturation per pixel. The shader converts each colour to HSV, changes two
 * components and converts back, leaving value and alpha as they were. hue and saturation are plain
 * uniforms uploaded on every draw, and their defaults of 0 and 1 leave the picture as it is.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicSingleEffectFilter;

/**
 * Turns the hue by a fraction of the colour circle (0.5 is half a turn) and scales saturation.
 */
public class FDKHuesatFilter extends BasicSingleEffectFilter {
    private float hue;
    /**
     * A value of 1 keeps saturation as it is; values above 1 are capped at full saturation by the
     * shader's clamp.
     */
    private float saturation = 1.0f;
    private int hueHandle;
    private int saturationHandle;

    public void setHue(float hue) {
        this.hue = hue;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        hueHandle = GLES20.glGetUniformLocation(programHandle, "hue");
        saturationHandle = GLES20.glGetUniformLocation(programHandle, "saturation");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(hueHandle, hue);
        GLES20.glUniform1f(saturationHandle, saturation);
    }

    @Override
    protected String getFragmentShader() {
        // The e term keeps the divisions finite for grey and black pixels, where d or q.x is 0.
        // fract wraps the rotation, so a hue of 1.25 acts like 0.25 and -0.1 acts like 0.9. For
        // example, pure red (1, 0, 0) with hue 1/3 becomes pure green.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float hue;\n"
                + "uniform float saturation;\n"
                + "vec3 rgb2hsv(vec3 c) {\n"
                + "  vec4 K = vec4(0.0, -1.0 / 3.0, 2.0 / 3.0, -1.0);\n"
                + "  vec4 p = mix(vec4(c.bg, K.wz), vec4(c.gb, K.xy), step(c.b, c.g));\n"
                + "  vec4 q = mix(vec4(p.xyw, c.r), vec4(c.r, p.yzx), step(p.x, c.r));\n"
                + "  float d = q.x - min(q.w, q.y);\n"
                + "  float e = 1.0e-10;\n"
                + "  return vec3(abs(q.z + (q.w - q.y) / (6.0 * d + e)), d / (q.x + e), q.x);\n"
                + "}\n"
                + "vec3 hsv2rgb(vec3 c) {\n"
                + "  vec4 K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0);\n"
                + "  vec3 p = abs(fract(c.xxx + K.xyz) * 6.0 - K.www);\n"
                + "  return c.z * mix(K.xxx, clamp(p - K.xxx, 0.0, 1.0), c.y);\n"
                + "}\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  vec3 hsv = rgb2hsv(color.rgb);\n"
                + "  hsv.x = fract(hsv.x + hue);\n"
                + "  hsv.y = clamp(hsv.y * saturation, 0.0, 1.0);\n"
                + "  gl_FragColor = vec4(hsv2rgb(hsv), color.a);\n"
                + "}\n";
    }
}
