/*
 * Combines slot 0 as base and slot 1 as overlay per colour channel in a fragment shader.
 */
package project.android.imageprocessing.filter.blend;

import project.android.imageprocessing.filter.MultiInputFilter;

/**
 * Overlay blend of the second input over the first.
 */
public class OverlayBlendFilter extends MultiInputFilter {

    public OverlayBlendFilter() {
        super(2);
    }

    @Override
    protected String getFragmentShader() {
        // Base below 0.5 multiplies, otherwise screens: base 0.25 with overlay 0.5 gives 0.25,
        // base 0.75 with overlay 0.5 gives 0.75. The overlay's alpha scales the effect and the
        // base alpha is kept.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "uniform sampler2D inputImageTexture1;\n"
                + "varying vec2 textureCoordinate;\n"
                + "void main() {\n"
                + "  vec4 base = texture2D(inputImageTexture0, textureCoordinate);\n"
                + "  vec4 overlay = texture2D(inputImageTexture1, textureCoordinate);\n"
                + "  vec3 low = 2.0 * base.rgb * overlay.rgb;\n"
                + "  vec3 high = 1.0 - 2.0 * (1.0 - base.rgb) * (1.0 - overlay.rgb);\n"
                + "  vec3 blended = mix(low, high, step(0.5, base.rgb));\n"
                + "  gl_FragColor = vec4(mix(base.rgb, blended, overlay.a), base.a);\n"
                + "}\n";
    }
}
