/*
 * Ages the picture in three steps: colours are blended 60% toward a sepia tone, noise is added,
 * and a thin bright vertical line jumps to a new position eight times per unit of iTime.
 */
package project.android.imageprocessing.filter.processing.fdk;

/**
 * Old film: warm faded colours, grain and a moving scratch line.
 */
public class FDKFilm3Filter extends BaseTimeSingleFilter {

    @Override
    protected String getFragmentShader() {
        // The noise is at most ±0.04 and is seeded by uv × iTime, so at iTime 0 every pixel gets
        // the same offset. The scratch adds 0.3 to pixels within 0.0015 of scratchX, a band 0.003
        // of the width across, before the final clamp.
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "uniform vec2 iResolution;\n"
                + "float rand(vec2 co) { return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453); }\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  vec4 color = texture2D(inputImageTexture0, uv);\n"
                + "  vec3 sepia = vec3(dot(color.rgb, vec3(0.393, 0.769, 0.189)), dot(color.rgb, vec3(0.349, 0.686, 0.168)), dot(color.rgb, vec3(0.272, 0.534, 0.131)));\n"
                + "  vec3 rgb = mix(color.rgb, sepia, 0.6);\n"
                + "  rgb += (rand(uv * iTime) - 0.5) * 0.08;\n"
                + "  float scratchX = fract(rand(vec2(floor(iTime * 8.0), 1.0)));\n"
                + "  rgb += step(abs(uv.x - scratchX), 0.0015) * 0.3;\n"
                + "  gl_FragColor = vec4(clamp(rgb, 0.0, 1.0), color.a);\n"
                + "}\n";
    }
}
