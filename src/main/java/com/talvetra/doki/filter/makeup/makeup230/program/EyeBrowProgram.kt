package com.talvetra.doki.filter.makeup.makeup230.program

/**
 * The eyebrow layer: its image laid over the frame by its own alpha times the intensity.
 */
class EyeBrowProgram(elementsArray: ShortArray) : FaceMaskProgram(elementsArray) {

    override fun colorStep(): String {
        return """    float alpha = mask.a * intensity;
    gl_FragColor = vec4(mix(color.rgb, mask.rgb, alpha), color.a);"""
    }
}
