/*
 * Draws dark strokes over an image by following a direction field. For each pixel the shader walks
 * nine steps forward and nine steps backward along vectors stored in the green and blue channels
 * of the first input, and sums that input's red channel with weights along the way. Where the sum
 * is low, it darkens the second input. getFragmentShader supplies the program and
 * initShaderHandles looks up the one extra uniform. passShaderValues then sends the reciprocal
 * texel size before each draw, so each walk step moves by at most about one texel per axis.
 */
package com.talvetra.doki.filter.comit

import android.opengl.GLES20

import project.android.imageprocessing.filter.MultiInputFilter

/**
 * Texture 0 must carry the direction field in green and blue and the stroke value in red; texture
 * 1 is the image whose colour is darkened.
 */
public class ComicStrokeFilter : MultiInputFilter(2) {

    /**
     * Must match the uniform declared in the shader text; sizeLocation stays 0 until
     * initShaderHandles fills it.
     */
    private val sizeUniformName = "one_o_size"
    private var sizeLocation = 0

    /**
     * The returned program maps the normalised sum through smoothstep(0, 0.8), so sums at 80% of
     * the maximum or above leave the colour untouched. With a = 1 − that value, red is scaled by 1
     * − a³ and green and blue by 1 − a². For example, a = 0.5 keeps 87.5% of red and 75% of green
     * and blue, and a = 1 makes the pixel black. The alpha of texture 1 is kept in every case.
     */
    override fun getFragmentShader(): String {
        // Each step remaps a stored green/blue pair from 0..1 to −1..1, adds it to the running
        // offset and samples there; pointerRBack does the same with negated vectors, so the trail
        // extends both ways from the pixel. e1 to e9 sum to allE (about 8.378), so a trail whose
        // red values are all 1 gives acc = 1 + 2 × 8.378 = 17.756, and acc × normalizer = 17.756 ×
        // 0.5 / 8.878 = 1.0.
        val SHADER_FRAG_STRING = "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +
                "    const float e1 = 0.985636560140371;\n" +
                "    const float e2 = 0.971479428685342;\n" +
                "    const float e3 = 0.957525642336553;\n" +
                "    const float e4 = 0.943772280358799;\n" +
                "    const float e5 = 0.93021646396868;\n" +
                "    const float e6 = 0.916855355732029;\n" +
                "    const float e7 = 0.903686158969993;\n" +
                "    const float e8 = 0.890706117173648;\n" +
                "    const float e9 = 0.87791251342702;\n" +
                "    const float allE = 8.377790520792435;\n" +
                "    const float allE05 = allE + 0.5;\n" +
                "    const float normalizer = 0.5 / allE05;" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec2 pointer = texel.yz * 2.0 - 1.0;\n" +
                "    vec2 pointerRBack = -pointer;\n" +
                "    float acc = texel.x;;\n" +
                "    vec4 texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    vec4 texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e1 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e2 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e3 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e4 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e5 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e6 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e7 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e8 * (texelPtr.x + texelPtrBack.x));\n" +
                "    pointer += (texelPtr.yz * 2.0 - 1.0);\n" +
                "    pointerRBack += -(texelPtrBack.yz * 2.0 - 1.0);\n" +
                "    texelPtr = texture2D(inputImageTexture0, pointer * one_o_size + textureCoordinate);\n" +
                "    texelPtrBack = texture2D(inputImageTexture0, pointerRBack * one_o_size + textureCoordinate);\n" +
                "    acc += (e9 * (texelPtr.x + texelPtrBack.x));\n" +
                "    float finale = smoothstep(0.0, 0.8, acc * normalizer);\n" +
                "    vec4 composite = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    float overlayeralfa = 1.0 - finale;\n" +
                "    float overlayeralfa2 = overlayeralfa * overlayeralfa;\n" +
                "    composite.xyz *= (1.0 - vec3(overlayeralfa2 * overlayeralfa, overlayeralfa2, overlayeralfa2));\n" +
                "    gl_FragColor = composite;\n" +
                "}\n"
        return SHADER_FRAG_STRING
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        // Uses programHandle, so it runs only after the base class setup done in super.
        sizeLocation = GLES20.glGetUniformLocation(programHandle, sizeUniformName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Sends one over width and height so that one unit of a stored vector moves the sample by
        // one texel, taking width and height as the texture size in pixels; at 720 × 1280 this is
        // about 0.00139 by 0.00078.
        GLES20.glUniform2f(sizeLocation, 1f / width, 1f / height)
    }

}
