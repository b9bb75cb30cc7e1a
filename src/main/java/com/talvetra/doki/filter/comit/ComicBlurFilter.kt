/*
 * Applies a five-tap horizontal blur on the GPU through the BasicFilter pipeline. The vertex
 * shader builds five texture coordinates, each shifted along x by a component of the offset
 * uniform. The fragment shader sums the samples at those coordinates, each scaled by the matching
 * component of k. initShaderHandles looks up both uniform locations, and passShaderValues uploads
 * fixed values on each pass, so the lookup has to run before the first upload.
 */
package com.talvetra.doki.filter.comit

import android.opengl.GLES20
import project.android.imageprocessing.filter.BasicFilter

class ComicBlurFilter:BasicFilter() {
    private var offsetLocation = 0
    private var kLocation = 0
    private val offsetName = "offset"
    private val kName = "k"

    override fun initShaderHandles() {
        super.initShaderHandles()
        // Both locations stay 0 until this runs after the program is linked. A name the linked
        // program lacks yields -1, and GL ignores uploads to -1.
        offsetLocation = GLES20.glGetUniformLocation(programHandle, offsetName)
        kLocation = GLES20.glGetUniformLocation(programHandle, kName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Fixed horizontal sample offsets and weights for the five-tap blur
        GLES20.glUniform3f(offsetLocation, 0.0f, 0.00198885f, 0.00464653f)
        // The weights sum to 0.179925 + 2×0.289127 + 2×0.12091 ≈ 1.0, so a flat region keeps its
        // colour. k.x weights the centre tap, k.y the inner pair and k.z the outer pair.
        GLES20.glUniform3f(kLocation, 0.179925f, 0.289127f, 0.12091f)
    }

    override fun getFragmentShader(): String {
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinateNegOff1;\n" +
                "varying vec2 textureCoordinateNegOff2;\n" +
                "varying vec2 textureCoordinatePosOff1;\n" +
                "varying vec2 textureCoordinatePosOff2;\n" +
                "uniform vec3 k;\n" +
                "void main()\n" +
                "{\n" +
                "    vec4 color = (texture2D(inputImageTexture0, textureCoordinateNegOff2) * k.z);\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinateNegOff1) * k.y) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinate) * k.x) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinatePosOff1) * k.y) + color;\n" +
                "    color = (texture2D(inputImageTexture0, textureCoordinatePosOff2) * k.z) + color;\n" +
                "    gl_FragColor = color;\n" +
                "}\n"
    }

    override fun getVertexShader(): String {
        return "attribute vec4 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                "varying vec2 textureCoordinateNegOff1;\n" +
                "varying vec2 textureCoordinateNegOff2;\n" +
                "varying vec2 textureCoordinatePosOff1;\n" +
                "varying vec2 textureCoordinatePosOff2;\n" +
                "uniform vec3 offset;\n" +
                "void main() {\n" +
                "    vec2 inputTexture = inputTextureCoordinate;\n" +
                "    textureCoordinateNegOff2 = inputTexture.xy - vec2(offset.z, 0.0);\n" +
                "    textureCoordinateNegOff1 = inputTexture.xy - vec2(offset.y, 0.0);\n" +
                "    textureCoordinate = inputTexture.xy + vec2(offset.x, 0.0);\n" +
                "    textureCoordinatePosOff1 = inputTexture.xy + vec2(offset.y, 0.0);\n" +
                "    textureCoordinatePosOff2 = inputTexture.xy + vec2(offset.z, 0.0);\n" +
                "    gl_Position = position;\n" +
                "}\n"
    }


}
