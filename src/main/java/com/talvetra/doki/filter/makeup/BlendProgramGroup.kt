package com.talvetra.doki.filter.makeup

import com.talvetra.doki.filter.basic.MetaDataGroupProgram
import com.talvetra.doki.filter.beauty.program.FaceBlendProgram
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.MakeupLayer

/**
 * Des: 面部混合 (blush, face highlight and shadow): one face blend program on the 137-point mesh
 * per resource image, blended by the layer's blend mode.
 */
class BlendProgramGroup : MetaDataGroupProgram() {

    override fun applyMakeupLayer(layer: MakeupLayer?) {
        clearPrograms()
        val metaData = layer?.metaData ?: return
        val names = metaData.resourceNames ?: return
        val parameters = metaData.parameters ?: return
        for (name in names) {
            val program = FaceBlendProgram(
                FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_137)!!.indexes!!,
                FaceBlendProgram.FACE_137_MODE
            )
            program.setImagePath(layer.path + name)
            parameters.blendMode?.let { program.setBlendMode(it) }
            addProgram(program)
        }
    }
}
