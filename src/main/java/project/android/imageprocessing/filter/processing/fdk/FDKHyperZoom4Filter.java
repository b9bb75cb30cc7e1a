/*
 * Pulses a zoom four times per unit of iTime: the sampled area shrinks around the centre and then
 * eases back.
 */
package project.android.imageprocessing.filter.processing.fdk;

/**
 * Zoom pulse: the picture zooms in from the centre and springs back, four times a second.
 */
public class FDKHyperZoom4Filter extends BaseTimeSingleFilter {

    @Override
    protected String getFragmentShader() {
        // At phase 0 the zoom is 0.8, so the middle 80% fills the frame at 1.25 times its size. It
        // eases toward 1 and then jumps back. Because zoom never exceeds 1, coordinates stay
        // inside the texture.
        return "precision highp float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float iTime;\n"
                + "uniform vec2 iResolution;\n"
                + "float rand(vec2 co) { return fract(sin(dot(co, vec2(12.9898, 78.233))) * 43758.5453); }\n"
                + "void main() {\n"
                + "  vec2 uv = textureCoordinate;\n"
                + "  float phase = fract(iTime * 4.0);\n"
                + "  float zoom = 1.0 - 0.2 * (1.0 - phase) * (1.0 - phase);\n"
                + "  uv = (uv - 0.5) * zoom + 0.5;\n"
                + "  gl_FragColor = texture2D(inputImageTexture0, uv);\n"
                + "}\n";
    }
}
