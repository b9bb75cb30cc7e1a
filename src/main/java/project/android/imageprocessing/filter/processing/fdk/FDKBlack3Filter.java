/*
 * Turns the input into flickering, grainy grey while keeping alpha. A weighted luminance is pushed
 * away from mid-grey, scaled by a fast sine flicker and offset by per-pixel noise.
 */
package project.android.imageprocessing.filter.processing.fdk;

/**
 * Black and white film: high-contrast grey with grain and a flicker that follows the time.
 */
public class FDKBlack3Filter extends BaseTimeSingleFilter {

    @Override
    protected String getFragmentShader() {
        // The contrast step maps luma 0.7 to 0.78. Grain is at most ±0.06 and is reseeded by
        // fract(iTime), so it changes between frames. The flicker runs between 0.84 and 1.0, and
        // the final clamp keeps the grey within 0..1.
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "uniform vec2 iResolution;\n"
                + "float rand(vec2 co) { return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453); }\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec4 color = texture2D(inputImageTexture0, uv);\n"
                + "  float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));\n"
                + "  luma = clamp((luma - 0.5) * 1.4 + 0.5, 0.0, 1.0);\n"
                + "  float grain = (rand(uv + fract(iTime)) - 0.5) * 0.12;\n"
                + "  float flicker = 0.92 + 0.08 * sin(iTime * 40.0);\n"
                + "  gl_FragColor = vec4(vec3(clamp(luma * flicker + grain, 0.0, 1.0)), color.a);\n"
                + "}\n";
    }
}
