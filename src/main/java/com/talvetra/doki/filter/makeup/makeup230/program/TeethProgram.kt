package com.talvetra.doki.filter.makeup.makeup230.program

/**
 * Teeth whitening inside the teeth mask: the colour is lifted and its yellow taken out by the
 * mask times the intensity.
 */
class TeethProgram(elementsArray: ShortArray) : FaceMaskProgram(elementsArray) {

    fun updateWhitenIntensity(intensity: Float) {
        applyIntensity(intensity)
    }

    override fun colorStep(): String {
        return """    float luma = dot(color.rgb, vec3(0.299, 0.587, 0.114));
    vec3 white = clamp(mix(color.rgb, vec3(luma), 0.5) * 1.15, 0.0, 1.0);
    gl_FragColor = vec4(mix(color.rgb, white, mask.r * intensity), color.a);"""
    }
}
