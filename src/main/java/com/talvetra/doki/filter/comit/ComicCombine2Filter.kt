/*
 * Smooths the first input along a direction field read from the second input, weighting each
 * sample by how close its colour is to the centre pixel. The shader decodes the second texture's
 * green and blue channels into a per-pixel step vector. It walks thirteen steps each way along
 * that vector through the first texture and averages what it finds. The only extra uniform is the
 * reciprocal of the output size, found in initShaderHandles and uploaded in passShaderValues. That
 * uniform makes one decoded unit equal one pixel. Alpha passes through from the centre texel.
 */
package com.talvetra.doki.filter.comit

import android.opengl.GLES20
import project.android.imageprocessing.filter.MultiInputFilter

/**
 * Texture 0 supplies the colours to smooth, and texture 1 supplies the direction field in its .yz
 * channels. The red and alpha of texture 1 are not read by this shader.
 */
class ComicCombine2Filter:MultiInputFilter(2) {

    /**
     * Uniform location of one_o_size; it holds 0 until initShaderHandles runs against a linked
     * program.
     */
    private var oneOverSizeLocation = 0
    /**
     * This must match the uniform name declared in the fragment shader below. On a mismatch the
     * lookup returns -1 and the shader sees (0,0). Every sample then lands on the centre texel,
     * and the output equals the input colour.
     */
    private val oneOverSizeName = "one_o_size"

    override fun initShaderHandles() {
        super.initShaderHandles()
        // This reads programHandle, so the superclass call above must come first.
        oneOverSizeLocation = GLES20.glGetUniformLocation(programHandle, oneOverSizeName)
    }

    /**
     * This must run after initShaderHandles. Called before it, the size values go to whatever
     * uniform holds location 0.
     */
    override fun passShaderValues() {
        super.passShaderValues()
        // The value is recomputed on every pass, so a size change between frames is picked up.
        // With width 1000, a decoded x of 1.0 becomes a step of 0.001 in texture space, which is
        // one pixel. In float division, a zero width or height gives an infinite step.
        GLES20.glUniform2f(oneOverSizeLocation, 1.0f / width, 1.0f / height)
    }

    /**
     * The direction comes from texture 1 .yz, remapped from [0,1] to [-1,1] and scaled by
     * one_o_size, so a stored 0.75 becomes 0.5, or half a pixel. Step k samples the first texture
     * at centre ± k×gradient for k = 1..13, so the farthest samples sit thirteen decoded steps
     * away on each side. Each sample's weight is e_k × exp(colorCoeff × squared RGB distance from
     * the centre). colorCoeff is negative, so an identical colour gets factor 1 and larger
     * differences fall toward 0. This keeps samples across a colour edge from blending in.
     */
    override fun getFragmentShader(): String {
        // norm starts at 1 for the centre and gains e_k×(coeffr + coeffl) at each step, the same
        // weights added into acc. That makes acc / norm a weighted mean that stays within the
        // range of the sampled colours. For example, a squared distance of 0.01 gives exp(-0.425)
        // ≈ 0.654, so that sample at step 1 counts 0.988 × 0.654 ≈ 0.646 against the centre's 1.
        // The e constants fall from e1 to e13, so far steps count less even for matching colours.
        // The thirteen blocks differ only in their constant, so changing the step count means
        // adding or dropping a block together with its e constant.
        return  "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "uniform vec2 one_o_size;\n" +
                "\n" +
                "void main() {\n" +
                "    const float e1 = 0.988271401356241;\n" +
                "    const float e2 = 0.953904530959261;\n" +
                "    const float e3 = 0.899261605216507;\n" +
                "    const float e4 = 0.827979618991254;\n" +
                "    const float e5 = 0.744570281260627;\n" +
                "    const float e6 = 0.653949489164821;\n" +
                "    const float e7 = 0.560964228020487;\n" +
                "    const float e8 = 0.469979144541389;\n" +
                "    const float e9 = 0.384569166460331;\n" +
                "    const float e10 = 0.307342621490961;\n" +
                "    const float e11 = 0.239896315301889;\n" +
                "    const float e12 = 0.182884466374303;\n" +
                "    const float e13 = 0.136170338566515;\n" +
                "    const float colorCoeff = -42.504097990103618;\n" +
                "    vec2 textureCoordinate = textureCoordinate;\n" +
                "    vec2 gradient = texture2D(inputImageTexture1, textureCoordinate).yz;\n" +
                "    gradient = (gradient * 2.0 - 1.0) * one_o_size;\n" +
                "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec3 current = texel.rgb;\n" +
                "    vec3 acc = current;\n" +
                "    vec2 gradientAcc = gradient;\n" +
                "    vec3 right;\n" +
                "    vec3 left;\n" +
                "    vec3 rightCur;\n" +
                "    vec3 leftCur;\n" +
                "    float norm = 1.0;\n" +
                "    float coeffr;\n" +
                "    float coeffl;\n" +
                "\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e1*(coeffr + coeffl);\n" +
                "    acc += e1*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e2*(coeffr + coeffl);\n" +
                "    acc += e2*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e3*(coeffr + coeffl);\n" +
                "    acc += e3*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e4*(coeffr + coeffl);\n" +
                "    acc += e4*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e5*(coeffr + coeffl);\n" +
                "    acc += e5*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e6*(coeffr + coeffl);\n" +
                "    acc += e6*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e7*(coeffr + coeffl);\n" +
                "    acc += e7*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e8*(coeffr + coeffl);\n" +
                "    acc += e8*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e9*(coeffr + coeffl);\n" +
                "    acc += e9*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e10*(coeffr + coeffl);\n" +
                "    acc += e10*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e11*(coeffr + coeffl);\n" +
                "    acc += e11*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e12*(coeffr + coeffl);\n" +
                "    acc += e12*(coeffr*right + coeffl*left);\n" +
                "\n" +
                "    gradientAcc += gradient;\n" +
                "    right = texture2D(inputImageTexture0, gradientAcc + textureCoordinate).rgb;\n" +
                "    left = texture2D(inputImageTexture0, textureCoordinate - gradientAcc).rgb;\n" +
                "    rightCur = right - current;\n" +
                "    leftCur = left - current;\n" +
                "    coeffr = exp(dot(rightCur, rightCur) * colorCoeff);\n" +
                "    coeffl = exp(dot(leftCur, leftCur) * colorCoeff);\n" +
                "    norm += e13*(coeffr + coeffl);\n" +
                "    acc += e13*(coeffr*right + coeffl*left);\n" +
                "    gl_FragColor = vec4(acc / norm, texel.a);\n" +
                "}\n"
                }
}
