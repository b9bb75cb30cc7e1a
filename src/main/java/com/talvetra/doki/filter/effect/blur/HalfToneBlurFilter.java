/*
 * Renders the input as per-channel halftone dots on a grid of cells rotated by a per-channel
 * angle. The shader converts coordinates to pixels and snaps each pixel to the center of its
 * rotated cell. It then checks whether four sub-pixel points fall inside a dot whose diameter
 * grows as the channel gets darker. The dots of the nearest neighboring cell are also tested.
 * Pixels covered by neither dot come out white, and covered ones get darker. passShaderValues
 * derives the cell size from intensity and sends the angles and texture size.
 */
package com.talvetra.doki.filter.effect.blur;

import android.opengl.GLES20;

import com.talvetra.doki.FilterMethodHelper;

import project.android.imageprocessing.filter.BasicFilter;

public class HalfToneBlurFilter extends BasicFilter {
    private int scaleLocation = 0;
    private int anglesLocation = 0;
    private int singleAngleModeLocation = 0;
    private int textureWidthLocation = 0;
    private int textureHeightLocation = 0;

    /**
     * These are the angles for the red, green and blue grids. The fourth value is uploaded but not
     * read by the shader. Because the first three are equal, singleAngleMode ends up true.
     */
    private float[] angles = {(float) Math.PI / 4, (float) Math.PI / 4, (float) Math.PI / 4, 0};
    private boolean singleAngleMode = false;

    /**
     * Intensity maps linearly to the cell size in passShaderValues. At the default of 1 the cells
     * are 10 pixels.
     */
    private float intensity = 1;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    @Override
    protected String getFragmentShader() {
        // Inside main, textureCoordinate is shadowed by its value in pixels. For single-angle mode
        // one matrix from cxrotm serves all three channels; otherwise each channel takes its own
        // matrix and sample position, and only that channel is kept from each result. The final
        // value (1 − own) × (1 − neighbor) is 1 where neither dot covers the pixel. The input's
        // alpha passes through unchanged.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float scale;\n" +
                "uniform vec4 angles;\n" +
                "uniform int singleAngleMode;\n" +
                "uniform float textureWidth;\n" +
                "uniform float textureHeight;\n" +
                "\n" +
                FilterMethodHelper.INSTANCE.rotationMethod() +
                getSamplePositionSource() +
                getHalftoneIntensitySource() +
                getNeighborSamplePositionSource() +
                "\n" +
                "void main() {\n" +
                "    vec4 textureColor = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    if (scale == 7.0) {\n" +
                "        gl_FragColor = textureColor;\n" +
                "        return;\n" +
                "    }\n" +
                "    vec2 textureSize = vec2(textureWidth, textureHeight);\n" +
                "    vec2 textureCoordinate = textureCoordinate * textureSize;\n" +
                "    vec3 intensityRGB;\n" +
                "    vec3 intensityNeighborRGB;\n" +
                "    if (singleAngleMode == 1) {\n" +
                "        mat2 m = cxrotm(angles.x);\n" +
                "        vec2 samplePos = samplePosition(textureCoordinate, m, scale);\n" +
                "        intensityRGB = halftoneIntensityRGB(textureCoordinate, samplePos, scale, inputImageTexture0, textureWidth, textureHeight);\n" +
                "        intensityNeighborRGB = halftoneIntensityRGB(textureCoordinate, neighborSamplePosition(textureCoordinate, samplePos, scale, m), scale, inputImageTexture0, textureWidth, textureHeight);\n" +
                "    } else {\n" +
                "        mat2 mr = cxrotm(angles.x);\n" +
                "        mat2 mg = cxrotm(angles.y);\n" +
                "        mat2 mb = cxrotm(angles.z);\n" +
                "        vec2 samplePositionR = samplePosition(textureCoordinate, mr, scale);\n" +
                "        vec2 samplePositionG = samplePosition(textureCoordinate, mg, scale);\n" +
                "        vec2 samplePositionB = samplePosition(textureCoordinate, mb, scale);\n" +
                "        intensityRGB = vec3(halftoneIntensityRGB(textureCoordinate, samplePositionR, scale, inputImageTexture0, textureWidth, textureHeight).r,\n" +
                "                            halftoneIntensityRGB(textureCoordinate, samplePositionG, scale, inputImageTexture0, textureWidth, textureHeight).g,\n" +
                "                            halftoneIntensityRGB(textureCoordinate, samplePositionB, scale, inputImageTexture0, textureWidth, textureHeight).b);\n" +
                "        intensityNeighborRGB = vec3(halftoneIntensityRGB(textureCoordinate, neighborSamplePosition(textureCoordinate, samplePositionR, scale, mr), scale, inputImageTexture0, textureWidth, textureHeight).r,\n" +
                "                                    halftoneIntensityRGB(textureCoordinate, neighborSamplePosition(textureCoordinate, samplePositionG, scale, mg), scale, inputImageTexture0, textureWidth, textureHeight).g,\n" +
                "                                    halftoneIntensityRGB(textureCoordinate, neighborSamplePosition(textureCoordinate, samplePositionB, scale, mb), scale, inputImageTexture0, textureWidth, textureHeight).b);\n" +
                "    }\n" +
                "    vec3 i = (1.0 - intensityRGB) * (1.0 - intensityNeighborRGB);\n" +
                "    gl_FragColor = vec4(vec3(i), textureColor.a);\n" +
                "}\n";
    }

    private String getHalftoneIntensitySource() {
        // Dot diameter is scale × √2 × (1 − channel), so black at scale 8 gives about 11.31, a
        // radius of about 5.66, while white gives 0 and no dot. Each of the four points at ±0.25
        // from the pixel adds 0.25 when it lies within the radius, so coverage is 0, 0.25, 0.5,
        // 0.75 or 1.
        return "" +
                "vec3 halftoneIntensityRGB(vec2 textureCoordinate, vec2 samplePos, float scale, sampler2D sourceTexture, float width, float height) {\n" +
                "    vec2 textureSize = vec2(width, height);\n" +
                "    vec4 textureColor = texture2D(sourceTexture, samplePos / textureSize);\n" +
                "    vec3 c = textureColor.rgb;\n" +
                "    vec3 d = scale * 1.414214 * (1.0 - c);\n" +
                "    float d1 = distance(textureCoordinate + vec2(-0.25), samplePos);\n" +
                "    float d2 = distance(textureCoordinate + vec2(0.25, -0.25), samplePos);\n" +
                "    float d3 = distance(textureCoordinate + vec2(-0.25, 0.25), samplePos);\n" +
                "    float d4 = distance(textureCoordinate + vec2(0.25), samplePos);\n" +
                "    return vec3(dot(vec4(d1 < d.r / 2.0, d2 < d.r / 2.0, d3 < d.r / 2.0, d4 < d.r / 2.0), vec4(0.25)),\n" +
                "                dot(vec4(d1 < d.g / 2.0, d2 < d.g / 2.0, d3 < d.g / 2.0, d4 < d.g / 2.0), vec4(0.25)),\n" +
                "                dot(vec4(d1 < d.b / 2.0, d2 < d.b / 2.0, d3 < d.b / 2.0, d4 < d.b / 2.0), vec4(0.25)));\n" +
                "}\n";
    }

    private String getNeighborSamplePositionSource() {
        // The pixel's offset from its cell center is mapped back through m. The sign and dominant
        // axis of that offset pick one of four unit directions, and the sample moves one cell
        // (scale pixels) that way. This lets a large dot from the adjacent cell still cover this
        // pixel.
        return "" +
                "vec2 neighborSamplePosition(vec2 textureCoordinate, vec2 samplePosition, float scale, mat2 m) {\n" +
                "    vec2 p = (textureCoordinate - samplePosition) * m;\n" +
                "    vec2 direction = (p.y > p.x) ? (-p.x > p.y ? vec2(-1.0, 0.0) : vec2(0.0, 1.0)) : (-p.y > p.x ? vec2(0.0, -1.0) : vec2(1.0, 0.0));\n" +
                "    return samplePosition + (m * direction) * scale;\n" +
                "}\n";
    }

    private String getSamplePositionSource() {
        // The coordinate is multiplied by m, floored to a multiple of scale and moved half a cell
        // to the center. GLSL's v * m equals transpose(m) * v, which maps the result back. For
        // example, a transformed value of 20 with scale 8 becomes 16 + 4 = 20.
        return "" +
                "vec2 samplePosition(vec2 textureCoordinate, mat2 m, float scale) {\n" +
                "    vec2 rotatedTextureCoordinate = m * textureCoordinate;\n" +
                "    return (rotatedTextureCoordinate - mod(rotatedTextureCoordinate, vec2(scale)) + scale * 0.5) * m;\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        scaleLocation = GLES20.glGetUniformLocation(programHandle, "scale");
        anglesLocation = GLES20.glGetUniformLocation(programHandle, "angles");
        singleAngleModeLocation = GLES20.glGetUniformLocation(programHandle, "singleAngleMode");
        textureWidthLocation = GLES20.glGetUniformLocation(programHandle, "textureWidth");
        textureHeightLocation = GLES20.glGetUniformLocation(programHandle, "textureHeight");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        // Single-angle mode lets the shader compute one sample position and one neighbor position
        // for all channels instead of three of each.
        singleAngleMode = angles[0] == angles[1] && angles[1] == angles[2];

        // Scale runs from 7 to 10; at 7 the shader passes the image through
        GLES20.glUniform1f(scaleLocation, intensity * 3.0f + 7.0f);
        GLES20.glUniform4f(anglesLocation, angles[0], angles[1], angles[2], angles[3]);
        GLES20.glUniform1i(singleAngleModeLocation, singleAngleMode ? 1 : 0);
        // The base class's width and height are sent so the shader can work in pixel units. They
        // must be current before drawing, or the cells will be sized wrongly.
        GLES20.glUniform1f(textureWidthLocation, width);
        GLES20.glUniform1f(textureHeightLocation, height);
    }
}
