package com.talvetra.doki.filter.makeup.makeup230.program

/**
 * The eye area layer (eyeshadow): the material blended over the eye region of the 230-point
 * mesh, as the blush is over the cheeks.
 */
open class EyesAreaProgram(elementsArray: ShortArray?, textureCount: Int = 2, coordinateSets: Int = 2) :
    BlushBlendProgram(elementsArray, textureCount, coordinateSets) {

    override fun getProgramType(): Int {
        return MakeupBaseProgram.secondIndex
    }
}
