/*
 * Blurs each pixel along the line toward a fixed center at (0.5, 0.5), producing a radial zoom
 * blur. The shader takes 2 × radius + 1 samples spaced along that line and averages them with
 * Gaussian weights multiplied by each sample's alpha. setBlurStrength derives both the sample
 * count and the Gaussian width from one strength value.
 */
package com.talvetra.doki.filter.effect.blur;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

/**
 *
 * desc   : 散焦模糊 Filter
 */

public class ZoomBlurFilter extends BasicFilter {

    private int centerLocation = 0;
    private int radiusLocation = 0;
    //模糊半径
    private float blurRadius = 12.0f;
    private int sigmaLocation = 0;
    //模糊强度因子
    private float sigma = 3.0f;
    private int sizeLocation = 0;

    /**
     * Strength 1 gives radius 12 and sigma 3, and strength 0.5 gives 6 and 1.5; sigma always stays
     * a quarter of the radius.
     */
    public void setBlurStrength(float strength) {
        this.blurRadius = strength * 12.f;
        this.sigma = blurRadius / 4.0f;
    }

    @Override
    protected String getFragmentShader() {
        // Radius 0 returns the input unchanged, which also skips the Gaussian when a strength of 0
        // leaves sigma at 0. Each step is size/100 of the vector to the center: a pixel at x 0.7
        // steps by -0.002 per sample, so i = 12 reads x 0.676. Steps grow with distance from the
        // center, so pixels near the center stay sharp.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 center;\n" +
                "uniform int radius;\n" +
                "uniform float sigma;\n" +
                "uniform float size;\n\n"
                + getGaussianShaderSource() +
                "\n" +
                "void main() {\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec3 color = vec3(0.0);\n" +
                "    if (radius == 0) {\n" +
                "        gl_FragColor = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 offset = vec2(1.0 / 100.0) * (center - textureCoordinate) * vec2(size);\n" +
                "    float totalWeight = 0.0;\n" +
                "    for (int i = -radius; i <= radius; i++) {\n" +
                "        float distribution = gaussianDistributionPDF(float(i), sigma);\n" +
                "        vec2 coordinate = textureCoordinate + vec2(float(i), float(i)) * offset;\n" +
                "        vec4 c = texture2D(inputImageTexture0, coordinate);\n" +
                "        float weight = distribution * c.a;\n" +
                "        totalWeight += weight;\n" +
                "        color += (c.rgb * vec3(weight));\n" +
                "    }\n" +
                "    gl_FragColor = vec4(color / totalWeight, 1.0);\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        centerLocation = GLES20.glGetUniformLocation(programHandle, "center");
        radiusLocation = GLES20.glGetUniformLocation(programHandle, "radius");
        sigmaLocation = GLES20.glGetUniformLocation(programHandle, "sigma");
        sizeLocation = GLES20.glGetUniformLocation(programHandle, "size");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform2f(centerLocation, 0.5f, 0.5f);
        //左右模糊范围
        GLES20.glUniform1i(radiusLocation, (int) blurRadius);
        //越大越模糊
        GLES20.glUniform1f(sigmaLocation, sigma);
        //放大或缩小
        GLES20.glUniform1f(sizeLocation, 1.0f);
    }

    private String getGaussianShaderSource(){
        // Normal probability density at x with mean 0. The shader divides by the summed weights,
        // so the leading constant factor cancels out.
        return "float gaussianDistributionPDF(float x, float sigma) {\n" +
                "    return 1.0 / sqrt(2.0 * 3.14159265358979 * sigma * sigma) * exp((-x * x) / (2.0 * sigma * sigma));\n" +
                "}\n";
    }
}
