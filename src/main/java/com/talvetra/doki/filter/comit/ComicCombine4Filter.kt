/*
 * Turns the first input into a binary edge mask, using the second input's field to choose the
 * sampling direction. The shader rotates the vector decoded from texture 1's .yz a quarter turn
 * and samples the first input six steps each way along that line. It forms two weighted luma
 * averages, one whose weights fall off quickly and one whose weights fall off slowly. Red becomes
 * 1 where the first exceeds 0.99 times the second by enough. Texture 1's .yz and alpha are copied
 * to green, blue and alpha.
 */
package com.talvetra.doki.filter.comit

import android.opengl.GLES20
import project.android.imageprocessing.filter.MultiInputFilter

class ComicCombine4Filter:MultiInputFilter(2) {

    private var oneOverSizeLocation = 0
    private val oneOverSizeName = "one_o_size"


    override fun initShaderHandles() {
        super.initShaderHandles()
        oneOverSizeLocation = GLES20.glGetUniformLocation(programHandle, oneOverSizeName)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // This scales the perpendicular direction so each step is one pixel per decoded unit.
        GLES20.glUniform2f(oneOverSizeLocation, 1.0f / width, 1.0f / height)
    }

    /**
     * The mat3 constructor fills columns, so srcRGB * YUVweights dots srcRGB with each column.
     * That gives srcYUV.x = 0.2126r + 0.7152g + 0.0722b, and YUVweights[0] is that same column.
     * skinTone is set when the chroma angle lies within 0.3 of 2.3 radians, or srcYUV.x is above
     * 0.8 or below 0.4. When it is set, luma is just red and lumaWeights picks red only; otherwise
     * both use the srcYUV.x weights. The bvec3 repeats a single flag, so .x alone decides.
     */
    override fun getFragmentShader(): String {
        // dirPerpen maps the vector (a, b) decoded from .yz to (b, -a), a quarter turn. Both
        // accumulators start at the centre luma with weight 1 and add e_k × the summed luma of
        // each pair. The per-component normalizer 1/(1 + 2·allE) makes each a weighted mean. total
        // = (acc.x − 0.99·acc.y) × 300, and step(0.8, total) gives 1 when acc.x − 0.99·acc.y ≥
        // 0.8/300 ≈ 0.00267, and 0 otherwise.
        return "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "uniform vec2 one_o_size;\n" +
                "\n" +
                "void main() {\n" +
                "    const mat3 YUVweights = mat3(vec3(0.2126,0.7152,0.0722),vec3(-0.1146,-0.3854,0.5000),vec3(0.5000,-0.4542,-0.0458));\n" +
                "    const vec2 e1 = vec2(0.606530659712633,0.950020069521666);\n" +
                "    const vec2 e2 = vec2(0.135335283236613,0.81457508060567);\n" +
                "    const vec2 e3 = vec2(0.000001370959086,0.250486924466708);\n" +
                "    const vec2 e4 = vec2(0.000000000000013,0.037574907574797);\n" +
                "    const vec2 e5 = vec2(7.187781739060989e-28,0.001646635605307);\n" +
                "    const vec2 e6 = vec2(1.247946462912951e-45,0.000015498172248);\n" +
                "\n" +
                "    const vec2 allE = e1+e2+e3+e4+e5+e6;\n" +
                "    const vec2 normalizer = 0.5 / (allE+vec2(0.5));\n" +
                "\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec4 texel2 = texture2D(inputImageTexture1, textureCoordinate);\n" +
                "    vec2 gradient = texel2.yz;\n" +
                "    vec2 dirPerpen = (gradient.yx * 2.0 - 1.0) * vec2(1.0,-1.0) * one_o_size;\n" +
                "    vec3 srcRGB = texture2D(inputImageTexture0, textureCoordinate).rgb;\n" +
                "    vec3 srcYUV = srcRGB * YUVweights;\n" +
                "    float chromaAngle = atan(srcYUV.z, srcYUV.y);\n" +
                "    bvec3 skinTone = bvec3(any(bvec3((abs(chromaAngle-2.3)<0.3),(srcYUV.x>0.8),(srcYUV.x<0.4))));\n" +
                "    bvec3 skyOrTrees = not(skinTone);\n" +
                "    float luma = (srcRGB.r*float(skinTone.x)) + (srcYUV.x*float(skyOrTrees.x));\n" +
                "    vec3 lumaWeights = (vec3(1.0,0.0,0.0)*float(skinTone.x)) + (YUVweights[0]*float(skyOrTrees.x));\n" +
                "    vec2 acc = vec2(luma,luma);\n" +
                "    vec2 dir = dirPerpen;\n" +
                "    vec3 pixel1, pixel2;\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e1 * dot((pixel1+pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "\n" +
                "\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e2 * dot((pixel1+pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "\n" +
                "\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e3 * dot((pixel1+pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "\n" +
                "\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e4 * dot((pixel1+pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "\n" +
                "\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e5 * dot((pixel1+pixel2), lumaWeights);\n" +
                "    dir += dirPerpen;\n" +
                "\n" +
                "\n" +
                "    pixel1 = texture2D(inputImageTexture0, textureCoordinate - dir).rgb;\n" +
                "    pixel2 = texture2D(inputImageTexture0, textureCoordinate + dir).rgb;\n" +
                "    acc += e6 * dot((pixel1+pixel2), lumaWeights);\n" +
                "\n" +
                "    acc *= normalizer;\n" +
                "    float total = (acc.x - (acc.y * 0.99))*300.0;\n" +
                "    gl_FragColor = vec4(step(0.8,total),gradient,texel2.a);\n" +
                "}\n"
    }
}
