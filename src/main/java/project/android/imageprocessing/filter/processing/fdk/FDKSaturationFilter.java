/*
 * Moves each colour toward or away from its own luminance by the saturation factor, keeping alpha.
 * The factor is given to the constructor or set later, and it is uploaded on every draw.
 */
package project.android.imageprocessing.filter.processing.fdk;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicSingleEffectFilter;

/**
 * Saturation: 0 is grey, 1 leaves the colours, above 1 strengthens them.
 */
public class FDKSaturationFilter extends BasicSingleEffectFilter {
    private float saturation;
    private int saturationHandle;

    public FDKSaturationFilter(float saturation) {
        this.saturation = saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        saturationHandle = GLES20.glGetUniformLocation(programHandle, "saturation");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(saturationHandle, saturation);
    }

    @Override
    protected String getFragmentShader() {
        // mix extrapolates above 1 and there is no clamp here. For example, (0.6, 0.4, 0.2) has
        // luma 0.428, and saturation 2 gives (0.772, 0.372, -0.028).
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float saturation;\n"
                + "void main() {\n"
                + "  vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  float luma = dot(color.rgb, vec3(0.2125, 0.7154, 0.0721));\n"
                + "  gl_FragColor = vec4(mix(vec3(luma), color.rgb, saturation), color.a);\n"
                + "}\n";
    }
}
