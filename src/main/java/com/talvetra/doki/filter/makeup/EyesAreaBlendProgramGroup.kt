package com.talvetra.doki.filter.makeup

import com.talvetra.doki.filter.basic.MetaDataGroupProgram
import com.talvetra.doki.filter.program.EyesAreaBlendProgram
import com.talvetra.doki.media.entity.MakeupLayer

/**
 * Des: 眼部区域混合 (eyeshadow): one eye-area blend program; the layer's first image is the eye
 * area, its second the lookup the program samples as well (as a lipstick layer's second image is
 * its shape), blended by the layer's blend mode.
 */
class EyesAreaBlendProgramGroup : MetaDataGroupProgram() {

    override fun applyMakeupLayer(layer: MakeupLayer?) {
        clearPrograms()
        val metaData = layer?.metaData ?: return
        val names = metaData.resourceNames ?: return
        val parameters = metaData.parameters ?: return
        if (names.isEmpty()) return
        val program = EyesAreaBlendProgram()
        program.setEyeAreaPath(layer.path + names[0])
        if (names.size > 1) program.setLookupPath(layer.path + names[1])
        parameters.blendMode?.let { program.setBlendMode(it) }
        addProgram(program)
    }
}
