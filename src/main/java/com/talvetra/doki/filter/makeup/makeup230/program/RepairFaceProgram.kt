/*
 * Soft-light blends a material texture over the frame, fades the result in by intensity, and
 * reports extraIndex as its program type.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import com.talvetra.doki.FilterMethodHelper

class RepairFaceProgram(elementsArray: ShortArray) : BlushBlendProgram(elementsArray) {

    override fun getProgramType(): Int {
        return MakeupBaseProgram.extraIndex
    }

    /**
     * 获得与材质及的过渡方式
     */
    private fun buildBlendFunctions(): String {
        // The shader ends up calling softLightBlend, and the helper functions are concatenated
        // here in this order ahead of main.
        return FilterMethodHelper.commonFunctions() + FilterMethodHelper.softLightBaseFunction() + FilterMethodHelper.softLightChannelFunction() + FilterMethodHelper.blendBaseFunctions() + FilterMethodHelper.softLightBlendFunction()
    }

    /**
     * mix gives a linear fade: with src 0.4, blended 0.6 and intensity 0.5, the output is 0.4 +
     * (0.6 − 0.4) × 0.5 = 0.5. The alpha is forced to 1.0.
     */
    override val fragmentShaderSource: String
        get() = """precision highp float;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
uniform float intensity;
${buildBlendFunctions()}
void main(void){
    vec4 src = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
    vec4 sucai = texture2D(${inputTextureUniformName}1, ${textureCoordinateVaryingName}1);
    vec4 color = softLightBlend(src, sucai);
    color = mix(src, color, intensity);
    gl_FragColor = vec4(color.rgb, 1.0);
}
"""

}
