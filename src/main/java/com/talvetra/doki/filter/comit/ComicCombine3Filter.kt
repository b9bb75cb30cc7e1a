/*
 * Averages the first input along curves that follow a vector field stored in the second input,
 * rather than along a straight line. Like the other combine filters it takes two textures and
 * uploads only the reciprocal output size, looked up in initShaderHandles and set in
 * passShaderValues. The shader starts at the pixel and runs seven steps. Each step moves forward
 * by the field vector read at the current forward point and backward by the vector read at the
 * current backward point. At both points it adds the first input's colour.
 */
package com.talvetra.doki.filter.comit

import android.opengl.GLES20
import project.android.imageprocessing.filter.MultiInputFilter

class ComicCombine3Filter:MultiInputFilter(2) {
    /**
     * Location of one_o_size, valid only after initShaderHandles has run.
     */
    private var oneOverSizeLocation = 0
    private val oneOverSizeName = "one_o_size"

    override fun initShaderHandles() {
        super.initShaderHandles()
        oneOverSizeLocation = GLES20.glGetUniformLocation(programHandle, oneOverSizeName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // This makes one decoded field unit equal one pixel. The shader keeps pointer in pixel
        // units and multiplies by this value only when it forms a texture coordinate.
        GLES20.glUniform2f(oneOverSizeLocation, 1.0f / width, 1.0f / height)
    }

    /**
     * Each step re-reads texture 1 at the point just reached, so the two paths bend with the
     * field; if texture 1 is uniform, they become straight lines of equal steps. The weights
     * e1..e7 fall slowly, from about 0.979 to 0.864. The centre counts once and each step adds two
     * samples, so normalizer = 0.5/(allE + 0.5) = 1/(1 + 2·allE). With allE ≈ 6.446 that is about
     * 0.072, which turns the sum into a weighted mean. Alpha comes from the centre texel and is
     * not averaged.
     */
    override fun getFragmentShader(): String {
        // Each .yz reading in [0,1] maps to [-1,1], so a step moves at most one pixel along each
        // axis. pointerRBack starts as the negated first vector and then subtracts each later
        // reading, so the backward path runs against the field.
        return  "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 one_o_size;\n" +
                "void main() {\n" +
                "    const float e1 = 0.97938218133124;\n" +
                "    const float e2 = 0.959189457109138;\n" +
                "    const float e3 = 0.939413062813476;\n" +
                "    const float e4 = 0.920044414629323;\n" +
                "    const float e5 = 0.901075105721291;\n" +
                "    const float e6 = 0.882496902584595;\n" +
                "    const float e7 = 0.864301741471364;\n" +
                "    const float allE = e1 + e2 + e3 + e4 + e5 + e6 + e7;\n" +
                "    const float normalizer = 0.5 / (allE + 0.5);\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec2 pointer = (texture2D(inputImageTexture1, textureCoordinate).yz * 2.0) - 1.0;\n" +
                "    vec2 pointerRBack = -pointer;\n" +
                "    vec4 acc = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec2 ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    vec2 ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e1*(texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e2*(texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e3*(texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e4*(texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e5*(texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e6*(texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    pointer += (texture2D(inputImageTexture1, ptrTexCoord).yz * 2.0) - 1.0;\n" +
                "    pointerRBack -= (texture2D(inputImageTexture1, ptrBackTexCoord).yz * 2.0) - 1.0;\n" +
                "    ptrTexCoord = pointer * one_o_size + textureCoordinate;\n" +
                "    ptrBackTexCoord = pointerRBack * one_o_size + textureCoordinate;\n" +
                "    acc.rgb += e7*(texture2D(inputImageTexture0, ptrTexCoord).xyz + texture2D(inputImageTexture0, ptrBackTexCoord).xyz);\n" +
                "    gl_FragColor = vec4(acc.rgb * normalizer, acc.a);\n" +
                "}\n"
    }
}
