/*
 * Blurs its single input vertically with a fixed five-tap kernel. It then turns the blurred x, y
 * and z channels into an angle and writes that direction as (cos, sin), packed into the y and z
 * channels. The vertex shader builds the five sample coordinates from the offset uniform, and the
 * fragment shader weights those samples by k. passShaderValues uploads both uniforms as constants.
 */
package com.talvetra.doki.filter.comit

import android.opengl.GLES20

import project.android.imageprocessing.filter.BasicFilter

class ComicQuanticeFilter : BasicFilter() {

    private val offsetUniformName = "offset"
    private val kUniformName = "k"

    private var offsetLocation: Int = 0
    private var kLocation: Int = 0

    override fun initShaderHandles() {
        super.initShaderHandles()

        offsetLocation = GLES20.glGetUniformLocation(programHandle, offsetUniformName)
        kLocation = GLES20.glGetUniformLocation(programHandle, kUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()

        // Offsets are in texture units and do not depend on width or height, so the tap spacing in
        // pixels grows with the image height. offset.x is 0, which leaves the centre tap
        // unshifted.
        GLES20.glUniform3f(offsetLocation, 0f, 0.00198885f, 0.00464653f)
        // k holds the weights for the centre tap, the taps at plus and minus 1, and the taps at
        // plus and minus 2. 0.179925 + 2(0.289127) + 2(0.12091) ≈ 1, so a flat input keeps its
        // level.
        GLES20.glUniform3f(kLocation, 0.179925f, 0.289127f, 0.12091f)
    }

    override fun getFragmentShader(): String {
        // z * 2 - 1 undoes the 0.5 * (1 + v) packing that ComicSobelFilter writes to z. The
        // two-argument atan returns a value in [-π, π], so alfa lies in [-π/2, π/2]. cos(alfa) is
        // therefore never negative, which keeps the output y in [0.5, 1]. Example: x = 0, y > 0, z
        // = 0.5 gives alfa = 0 and an output of (0, 1, 0.5, a).
        return "" +
                "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinateNegOff1;\n" +
                "varying vec2 textureCoordinateNegOff2;\n" +
                "varying vec2 textureCoordinatePosOff1;\n" +
                "varying vec2 textureCoordinatePosOff2;\n" +
                "uniform vec3 k;\n" +
                "void main(){\n" +
                "    vec4 color = (texture2D(inputImageTexture0, textureCoordinateNegOff2) * k.z);\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinateNegOff1) * k.y) + color;\n" +
                "    vec4 centerTexel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    color = (centerTexel * k.x) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinatePosOff1) * k.y) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinatePosOff2) * k.z) + color;\n" +
                "    float alfa = 0.5 * atan(-2.0 * (color.z * 2.0 - 1.0), color.y - color.x);\n" +
                "    gl_FragColor = vec4(0.0, (cos(alfa) + 1.0) * 0.5, (sin(alfa) + 1.0) * 0.5, centerTexel.a);\n" +
                "}\n"
    }

    /**
     * Builds the four shifted coordinates once per vertex so that the fragment shader receives
     * them already interpolated.
     */
    override fun getVertexShader(): String {
        return "" +
                "attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinateNegOff1;\n" +
                "varying vec2 textureCoordinateNegOff2;\n" +
                "varying vec2 textureCoordinatePosOff1;\n" +
                "varying vec2 textureCoordinatePosOff2;\n" +
                "uniform vec3 offset;\n" +
                "void main() {\n" +
                "    vec2 inputTexture = inputTextureCoordinate;\n" +
                "    textureCoordinateNegOff2 = inputTexture.xy - vec2(0.0, offset.z);\n" +
                "    textureCoordinateNegOff1 = inputTexture.xy - vec2(0.0, offset.y);\n" +
                "    textureCoordinate = inputTexture.xy + vec2(0.0, offset.x);\n" +
                "    textureCoordinatePosOff1 = inputTexture.xy + vec2(0.0, offset.y);\n" +
                "    textureCoordinatePosOff2 = inputTexture.xy + vec2(0.0, offset.z);\n" +
                "    gl_Position = position;\n" +
                "}\n"
    }
}
