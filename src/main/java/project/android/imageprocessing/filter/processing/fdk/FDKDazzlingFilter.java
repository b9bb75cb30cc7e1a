/*
 * Brightens highlights with a glow that pulses with the clock; darker pixels and alpha pass
 * through unchanged.
 */
package project.android.imageprocessing.filter.processing.fdk;

/**
 * Dazzle: bright parts glow and the glow pulses with the time.
 */
public class FDKDazzlingFilter extends BaseTimeSingleFilter {

    @Override
    protected String getFragmentShader() {
        // smoothstep leaves pixels with luma at or below 0.5 untouched and ramps to full strength
        // at 1.0. The pulse runs from 0 to 1 once per unit of iTime, so at its peak a white pixel
        // is doubled and then clamped back to 1.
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
                + "  float pulse = 0.5 + 0.5 * sin(iTime * 6.2832);\n"
                + "  vec3 glow = color.rgb * smoothstep(0.5, 1.0, luma) * pulse;\n"
                + "  gl_FragColor = vec4(clamp(color.rgb + glow, 0.0, 1.0), color.a);\n"
                + "}\n";
    }
}
