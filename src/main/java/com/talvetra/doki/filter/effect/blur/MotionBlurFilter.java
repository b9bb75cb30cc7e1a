/*
 * Smears the image along one direction by averaging up to 2 × radius + 1 samples spaced one texel
 * apart, with each sample weighted by its alpha. setRadius scales the intensity to a sample
 * radius, and passShaderValues truncates it to an int and sends the direction and texture size.
 * With radius 0 the shader returns the pixel with alpha set to 1.
 */
package com.talvetra.doki.filter.effect.blur;

import android.opengl.GLES20;

import project.android.imageprocessing.filter.BasicFilter;

public class MotionBlurFilter extends BasicFilter {
    private int radiusLocation = 0;
    /**
     * The default 16 means 33 samples per pixel, the same as setRadius(1).
     */
    private float radius = 16;
    private int texelOffsetLocation = 0;
    private int widthLocation = 0;
    private int heightLocation = 0;

    public void setRadius(float radius) {
        // An intensity of 0.5 gives radius 8, which is 17 samples. The int cast later turns
        // anything below 1/16 into 0, a pass-through.
        this.radius = radius * 16;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        radiusLocation = GLES20.glGetUniformLocation(programHandle, "radius");
        texelOffsetLocation = GLES20.glGetUniformLocation(programHandle, "texelOffset");
        widthLocation = GLES20.glGetUniformLocation(programHandle, "width");
        heightLocation = GLES20.glGetUniformLocation(programHandle, "height");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1i(radiusLocation, (int)radius);
        double angle = Math.PI / 2;
        // The angle π/2 gives sin 1 and cos of about 6e-17, so the direction is (1, ≈0) and the
        // blur runs horizontally.
        GLES20.glUniform2f(texelOffsetLocation, (int)Math.sin(angle), (float)Math.cos(angle));
        GLES20.glUniform1f(widthLocation, width);
        // The shader turns width and height into the step of one texel, 1/width by 1/height.
        GLES20.glUniform1f(heightLocation, height);
    }

    @Override
    protected String getFragmentShader() {
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform int radius;\n" +
                "uniform vec2 texelOffset;\n" +
                "uniform float width;\n" +
                "uniform float height;\n" +
                "void main() {\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    if (radius == 0) {\n" +
                "        gl_FragColor = vec4(texture2D(inputImageTexture0, textureCoordinate).rgb, 1.0);\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 stepOffset = vec2(1.0 / width, 1.0 / height);\n" +
                "    vec3 color = vec3(0.0);\n" +
                "    float totalWeight = 0.0;\n" +
                "    for (int i = -radius; i <= radius; i++) {\n" +
                "        vec2 coordinate = textureCoordinate + stepOffset * vec2(float(i)) * texelOffset;\n" +
                "        vec4 c = texture2D(inputImageTexture0, coordinate);\n" +
                "        totalWeight += c.a;\n" +
                "        color += (c.rgb * c.a);\n" +
                "    }\n" +
                "    gl_FragColor = vec4(color / totalWeight, 1.0);\n" +
                "}\n";
    }
}
