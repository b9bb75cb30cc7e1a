/*
 * Blurs with a Gaussian applied in two passes, one along each axis. Each run of the shader takes
 * five weighted samples along one axis, spaced by texelWidthOffset and texelHeightOffset. The
 * spacing follows blurSize, which is copied into texelSpacing on every drawSub, so a changed
 * blurSize applies on the next frame.
 */
package project.android.imageprocessing.filter.processing;

import project.android.imageprocessing.filter.TwoPassMultiPixelFilter;

/**
 * Gaussian blur in two passes (x, then y); blurSize stretches the nine-tap kernel, 0 leaves the
 * picture sharp.
 */
public class GaussianBlurFilter extends TwoPassMultiPixelFilter {
    protected float blurSize;

    public GaussianBlurFilter(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    public void drawSub() {
        // Set before super.drawSub so that this draw uses the current blurSize.
        texelSpacing = blurSize;
        super.drawSub();
    }

    @Override
    protected String getFragmentShader() {
        // The five weights add up to 1.0 (0.2270270270 + 2 × 0.3162162162 + 2 × 0.0702702703), so
        // flat areas and alpha keep their level. When both offsets are 0, all five samples read
        // the same texel and the pixel is unchanged.
        return "precision mediump float;\n"
                + "uniform sampler2D inputImageTexture0;\n"
                + "varying vec2 textureCoordinate;\n"
                + "uniform float texelWidthOffset;\n"
                + "uniform float texelHeightOffset;\n"
                + "void main() {\n"
                + "  vec2 step = vec2(texelWidthOffset, texelHeightOffset);\n"
                + "  vec4 sum = texture2D(inputImageTexture0, textureCoordinate) * 0.2270270270;\n"
                + "  sum += texture2D(inputImageTexture0, textureCoordinate + step * 1.3846153846) * 0.3162162162;\n"
                + "  sum += texture2D(inputImageTexture0, textureCoordinate - step * 1.3846153846) * 0.3162162162;\n"
                + "  sum += texture2D(inputImageTexture0, textureCoordinate + step * 3.2307692308) * 0.0702702703;\n"
                + "  sum += texture2D(inputImageTexture0, textureCoordinate - step * 3.2307692308) * 0.0702702703;\n"
                + "  gl_FragColor = sum;\n"
                + "}\n";
    }
}
