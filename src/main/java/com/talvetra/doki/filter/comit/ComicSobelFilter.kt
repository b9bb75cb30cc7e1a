/*
 * Computes horizontal and vertical Sobel gradients of its single input, summed over the three
 * colour channels. It writes their squared lengths and their dot product to one output channel
 * each and keeps the centre alpha. passShaderValues uploads the size of one pixel in texture units
 * as offset. The vertex shader turns that into eight neighbour coordinates, and the fragment
 * shader combines the neighbours with 1-2-1 weights.
 */
package com.talvetra.doki.filter.comit

import android.opengl.GLES20

import project.android.imageprocessing.filter.BasicFilter

class ComicSobelFilter : BasicFilter() {

    /**
     * Only the vertex shader reads this uniform, and the name must match its declaration there. On
     * a mismatch the location is -1 and the upload is ignored. All eight neighbours then collapse
     * onto the centre, and every pixel comes out as (0, 0, 0.5, a).
     */
    private val offsetUniformName = "offset"
    private var offsetLocation: Int = 0

    override fun initShaderHandles() {
        super.initShaderHandles()
        // 从 GPU 获取参数
        offsetLocation = GLES20.glGetUniformLocation(programHandle, offsetUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // For a 1080-wide image, offset.x is 1/1080 ≈ 0.000926, which is one pixel, so the samples
        // are the adjacent texels.
        GLES20.glUniform2f(offsetLocation, 1f / width, 1f / height)
    }

    override fun getFragmentShader(): String {
        // Gx is the +x column minus the -x column, and Gy is the +y row minus the -y row. Example:
        // a ramp rising 0.05 per pixel in x in every channel gives Gx = 0.4 per channel. That
        // yields x = 3(0.16) = 0.48, y = 0 and z = 0.5. z rises above 0.5 when Gx and Gy point the
        // same way and falls below it when they oppose.
        return "" +
                "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 texCoordNegNeg;\n" +
                "varying vec2 texCoordNegPos;\n" +
                "varying vec2 texCoordPosNeg;\n" +
                "varying vec2 texCoordPosPos;\n" +
                "varying vec2 texCoordNegZero;\n" +
                "varying vec2 texCoordPosZero;\n" +
                "varying vec2 texCoordZeroNeg;\n" +
                "varying vec2 texCoordZeroPos;\n" +
                "void main(){\n" +
                "    vec4 texNegNeg = texture2D(inputImageTexture0, texCoordNegNeg);\n" +
                "    vec4 texNegPos = texture2D(inputImageTexture0, texCoordNegPos);\n" +
                "    vec4 texPosNeg = texture2D(inputImageTexture0, texCoordPosNeg);\n" +
                "    vec4 texPosPos = texture2D(inputImageTexture0, texCoordPosPos);\n" +
                "    vec3 Gx = (-1.0 * texNegNeg.xyz + -2.0 * texture2D(inputImageTexture0, texCoordNegZero).xyz + -1.0 * texNegPos.xyz + 1.0 * texPosNeg.xyz + 2.0 * texture2D(inputImageTexture0, texCoordPosZero).xyz + 1.0 * texPosPos.xyz);\n" +
                "    vec3 Gy = (-1.0 * texNegNeg.xyz + -2.0 * texture2D(inputImageTexture0, texCoordZeroNeg).xyz + -1.0 * texPosNeg.xyz + 1.0 * texNegPos.xyz + 2.0 * texture2D(inputImageTexture0, texCoordZeroPos).xyz + 1.0 * texPosPos.xyz);\n" +
                "    gl_FragColor = vec4(dot(Gx, Gx), dot(Gy, Gy), 0.5 * (1.0 + dot(Gx, Gy)), texture2D(inputImageTexture0, textureCoordinate).a);\n" +
                "}\n"
    }

    override fun getVertexShader(): String {
        // textureCoordinate is passed through unshifted and is used only for the centre alpha,
        // since the Sobel sums never read the centre texel.
        return "" +
                "attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 texCoordNegNeg;\n" +
                "varying vec2 texCoordNegPos;\n" +
                "varying vec2 texCoordPosNeg;\n" +
                "varying vec2 texCoordPosPos;\n" +
                "varying vec2 texCoordNegZero;\n" +
                "varying vec2 texCoordPosZero;\n" +
                "varying vec2 texCoordZeroNeg;\n" +
                "varying vec2 texCoordZeroPos;\n" +
                "uniform vec2 offset;\n" +
                "void main() {\n" +
                "    vec2 inputTexture = inputTextureCoordinate;\n" +
                "    texCoordNegNeg = inputTexture.xy + vec2(-offset.x, -offset.y);\n" +
                "    texCoordNegPos = inputTexture.xy + vec2(-offset.x, offset.y);\n" +
                "    texCoordPosNeg = inputTexture.xy + vec2(offset.x, -offset.y);\n" +
                "    texCoordPosPos = inputTexture.xy + vec2(offset.x, offset.y);\n" +
                "    texCoordNegZero = inputTexture.xy + vec2(-offset.x, 0.0);\n" +
                "    texCoordPosZero = inputTexture.xy + vec2(offset.x, 0.0);\n" +
                "    texCoordZeroNeg = inputTexture.xy + vec2(0.0, -offset.y);\n" +
                "    texCoordZeroPos = inputTexture.xy + vec2(0.0, offset.y);\n" +
                "    textureCoordinate = inputTextureCoordinate;\n" +
                "    gl_Position = position;\n" +
                "}\n"
    }
}
