package com.talvetra.doki.filter.makeup.makeup230.program

/**
 * The eyebrow layer: its image laid over the frame by its own alpha times the intensity.
 */
class EyeBrowProgram(elementsArray: ShortArray) : BlushBlendProgram(elementsArray) {

    override fun getProgramType(): Int {
        return MakeupBaseProgram.maskIndex
    }
}
