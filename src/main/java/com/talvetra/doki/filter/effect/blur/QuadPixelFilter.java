/*
 * Splits the image into square cells of pixelSize pixels. Each pixel takes the color sampled at
 * the center of its cell. Any pixel whose x or y coordinate in pixels is an exact multiple of
 * pixelSize is painted gray (0.4) as a grid line.
 */
package com.talvetra.doki.filter.effect.blur;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

public class QuadPixelFilter extends BasicFilter {
    private int pixelSizeLocation = 0;
    private int textureWidthLocation = 0;
    private int textureHeightLocation = 0;

    /**
     * The cell size is in pixels. The same value is used for both axes.
     */
    private float pixelSize = 1;

    public void setIntensity(float intensity) {
        // Intensity 0.4 gives 10-pixel cells, so pixel coordinate 23 maps to 2·10 + 5 = 25, its
        // cell's center. The default of 1 means one-pixel cells; intensity 0 also uses it.
        pixelSize = intensity == 0 ? 1 : intensity * 25;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        pixelSizeLocation = GLES20.glGetUniformLocation(programHandle, "pixelSize");
        textureWidthLocation = GLES20.glGetUniformLocation(programHandle, "textureWidth");
        textureHeightLocation = GLES20.glGetUniformLocation(programHandle, "textureHeight");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Sending one value for both components keeps the cells square.
        GLES20.glUniform2f(pixelSizeLocation, pixelSize, pixelSize);
        GLES20.glUniform1f(textureWidthLocation, width);
        // The texture size converts normalized coordinates into pixels and cell centers back into
        // normalized coordinates. For example, a center of 25 in a 100-pixel-wide texture samples
        // at 0.25.
        GLES20.glUniform1f(textureHeightLocation, height);
    }

    @Override
    protected String getFragmentShader() {
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 pixelSize;\n" +
                "uniform float textureWidth;\n" +
                "uniform float textureHeight;\n" +
                "\n" +
                "void main() {\n" +
                "    vec2 r = vec2(textureWidth, textureHeight);\n" +
                "    vec2 co = textureCoordinate * r;\n" +
                "    if (any(bvec2(mod(co.x, pixelSize.x) == 0.0, mod(co.y, pixelSize.y) == 0.0))) {\n" +
                "        gl_FragColor = vec4(vec3(0.4), 1.0);\n" +
                "    } else {\n" +
                "        vec2 tc = (floor(vec2(co) / vec2(pixelSize)) * vec2(pixelSize) + vec2(pixelSize) / 2.0) / r;\n" +
                "        gl_FragColor = texture2D(inputImageTexture0, tc);\n" +
                "    }\n" +
                "}\n";
    }

}
