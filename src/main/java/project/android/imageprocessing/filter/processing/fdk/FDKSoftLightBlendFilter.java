/*
 * Two-input blend whose shader combines the first texture (base) with the second (overlay) per
 * pixel.
 */
package project.android.imageprocessing.filter.processing.fdk;

/**
 * Soft-light blend of the second input over the first.
 */
public class FDKSoftLightBlendFilter extends BaseMultiInputEffectFilter {

    public FDKSoftLightBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // The base colour is divided by max(base.a, 0.0001) so a transparent base does not divide
        // by zero. The result is clamped to [0,1] and keeps the base alpha. With both inputs
        // opaque it reduces to b*(b + 2o(1-b)), so b 0.5 with o 0 gives 0.25.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "  vec4 base = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  vec4 overlay = texture2D(inputImageTexture1, textureCoordinate);\n"
                + "  vec3 blended = base.rgb * (overlay.a * (base.rgb / max(base.a, 0.0001)) + (2.0 * overlay.rgb * (1.0 - (base.rgb / max(base.a, 0.0001)))))"
                + " + overlay.rgb * (1.0 - base.a) + base.rgb * (1.0 - overlay.a);\n"
                + "  gl_FragColor = vec4(clamp(blended, 0.0, 1.0), base.a);\n"
                + "}\n";
    }
}
