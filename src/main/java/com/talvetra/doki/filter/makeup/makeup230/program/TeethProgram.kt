/*
 * Keeps BlushBlendProgram's mesh and inputs but swaps the blend for whitening: texture 0 is the
 * frame, and the red channel of texture 1 is the mask. The result is mixed in by mask times the
 * intensity uniform, and updateWhitenIntensity feeds applyIntensity.
 */
package com.talvetra.doki.filter.makeup.makeup230.program

/**
 * Teeth whitening inside the teeth mask: the colour is lifted and its yellow taken out by the
 * mask times the intensity.
 */
class TeethProgram(elementsArray: ShortArray) : BlushBlendProgram(elementsArray) {

    fun updateWhitenIntensity(intensity: Float) {
        applyIntensity(intensity)
    }

    override fun getProgramType(): Int {
        return MakeupBaseProgram.maskIndex
    }

    /**
     * Worked case: src (0.8, 0.7, 0.4) has luma 0.696; halfway to grey it is (0.748, 0.698,
     * 0.548), and times 1.15 it is (0.860, 0.803, 0.630), which a full mask at intensity 1
     * outputs.
     */
    override val fragmentShaderSource: String
        get() = """precision highp float;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
uniform float $intensityUniformName;
void main(void){
    vec4 src = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
    float mask = texture2D(${inputTextureUniformName}1, ${textureCoordinateVaryingName}1).r;
    float luma = dot(src.rgb, vec3(0.299, 0.587, 0.114));
    vec3 white = clamp(mix(src.rgb, vec3(luma), 0.5) * 1.15, 0.0, 1.0);
    gl_FragColor = vec4(mix(src.rgb, white, mask * $intensityUniformName), src.a);
}
"""
}
