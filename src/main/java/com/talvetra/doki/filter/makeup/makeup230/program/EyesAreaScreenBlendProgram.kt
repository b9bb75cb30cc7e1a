/*
 * Builds a fragment shader that screen-blends the input frame with a material texture, and reports
 * secondIndex as its program type. Helper GLSL functions are pasted into the shader text ahead of
 * main, and the output alpha is always forced to 1.0.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

import com.talvetra.doki.FilterMethodHelper

/**
 * 眼部区域滤色(screen)混合
 */
open class EyesAreaScreenBlendProgram(elementsArray: ShortArray) : EyesAreaProgram(elementsArray) {

    override fun getProgramType(): Int {
        return MakeupBaseProgram.secondIndex
    }

    /**
     * 获得与材质及的过渡方式
     */
    private fun buildBlendFunctions(): String {
        // main calls screenBlend, so this concatenated helper text must declare it, along with
        // whatever it depends on, before main in the shader source.
        return FilterMethodHelper.commonFunctions() + FilterMethodHelper.blendBaseFunctions() + FilterMethodHelper.screenBlendFunction()
    }

    /**
     * Sampler 0 is the frame and sampler 1 the material, each read through its own coordinate
     * varying; the text from intensityMixCode is placed just before the final colour write.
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
    vec4 color = screenBlend(src, sucai);
${intensityMixCode()}    gl_FragColor = vec4(color.rgb,1.0);
}"""

}
