/*
 * Draws grey ink strokes by averaging the x channel of its single input along a path that follows
 * the direction packed into the y and z channels, forwards and backwards from each pixel. sigma,
 * fixed at 4 in passShaderValues, sets both the number of steps and their falloff. size turns the
 * steps, measured in pixels, into texture coordinates.
 */
package com.talvetra.doki.filter.comit

import android.opengl.GLES20

import project.android.imageprocessing.filter.BasicFilter

class ComicInkFilter : BasicFilter() {
    private val sigmaUniformName = "sigma"
    private val sizeUniformName = "size"

    private var sigmaLocation: Int = 0
    private var sizeLocation: Int = 0

    override fun initShaderHandles() {
        super.initShaderHandles()

        sigmaLocation = GLES20.glGetUniformLocation(programHandle, sigmaUniformName)
        sizeLocation = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()

        // With sigma = 4, limit is 8, so the loop runs for i = 1 to 7. sigma3 = 1/48 gives weights
        // from exp(-1/48) ≈ 0.979 down to exp(-7/48) ≈ 0.864.
        GLES20.glUniform1f(sigmaLocation, 4f)
        GLES20.glUniform2f(sizeLocation, width.toFloat(), height.toFloat())
    }

    override fun getFragmentShader(): String {
        // Each step samples x at both ends of the path. It then moves each end by the direction
        // read at that end's own position, negated for the backward end, so the path bends with
        // the field. The centre gets weight 1 and norma starts at 0.5, so after the final halving
        // a uniform input v still comes out as v. smoothstep(0, 0.8) then maps 0 to black and
        // anything at or above 0.8 to white.
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform float sigma;\n" +
                "uniform vec2 size;\n" +
                "void main() {\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    float sigma3 = 1.0 / (3.0 * sigma * sigma);\n" +
                "    vec2 gradient = texture2D(inputImageTexture0, textureCoordinate).yz;\n" +
                "    vec2 vdire = vec2(gradient.x * 2.0 - 1.0 , gradient.y * 2.0 - 1.0);\n" +
                "    vec2 pointer = vec2(vdire.x , vdire.y);\n" +
                "    vdire = vec2(-(gradient.x * 2.0 - 1.0), -(gradient.y * 2.0 - 1.0));\n" +
                "    vec2 pointerRBack = vec2(vdire.x, vdire.y);\n" +
                "    float acc = texture2D(inputImageTexture0, textureCoordinate).x;\n" +
                "    float norma = 0.5;\n" +
                "    float limit = 2.0 * sigma;\n" +
                "    for (float i = 1.0; i < limit; i++) {\n" +
                "        float coeff = exp(-i * sigma3);\n" +
                "        acc += coeff * (texture2D(inputImageTexture0, textureCoordinate + pointer / size).x + texture2D(inputImageTexture0, textureCoordinate + pointerRBack / size).x);\n" +
                "        norma += coeff;\n" +
                "        gradient = texture2D(inputImageTexture0, textureCoordinate + pointer / size).yz;\n" +
                "        vdire = vec2(gradient.x * 2.0 - 1.0 , gradient.y * 2.0 - 1.0);\n" +
                "        pointer += vdire;\n" +
                "        gradient = texture2D(inputImageTexture0, textureCoordinate + pointerRBack / size).yz;\n" +
                "        vdire = vec2(-(gradient.x * 2.0 - 1.0), -(gradient.y * 2.0 - 1.0));\n" +
                "        pointerRBack += vdire;\n" +
                "    }\n" +
                "    float finale = smoothstep(0.0, 0.8, acc * 0.5 / norma);\n" +
                "    gl_FragColor = vec4(finale,finale,finale, 1.0);\n" +
                "}\n"
    }
}
