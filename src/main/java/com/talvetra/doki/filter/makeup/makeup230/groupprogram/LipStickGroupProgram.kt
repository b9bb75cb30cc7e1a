/*
 * Builds the lipstick programs for a makeup layer, overriding the base so that the number of
 * resource files picks the layout. One file goes through createProgram like the other groups,
 * while two files are combined into a single mouth-blend program. getMakeupType reports LIP, and
 * setIntensity passes a value to the first program once the layer has been applied.
 */
package com.talvetra.doki.filter.makeup.makeup230.groupprogram

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.LipStickBlendProgram
import com.talvetra.doki.filter.makeup.makeup230.program.LipStickMouthBlendProgram
import com.talvetra.doki.filter.makeup.makeup230.program.LipStickProgram
import com.talvetra.doki.filter.makeup.makeup230.program.MakeupBaseProgram
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.MakeupLayer
import com.talvetra.doki.media.entity.MetaDataConstants

class LipStickGroupProgram : GroupBaseProgram() {

    private var intensity2 = 0

    override fun applyMakeupLayer(layer: MakeupLayer?) {
        clearPrograms()
        // A null layer, metadata or name list leaves the group empty after clearPrograms.
        layer?.metaData?.let { metaDataEntity ->
            metaDataEntity.resourceNames?.let { filenames ->
                if (filenames.size == 1) {
                    for (name in filenames) {
                        // Same resolution as the base: the layer's blendMode, else the first entry
                        // of blendModes, throwing if parameters or that list is null.
                        val blendMode =
                            metaDataEntity.parameters!!.blendMode ?: layer.metaData!!.parameters!!.blendModes!![0]
                        val program = createProgram(blendMode)
                        program.setTextureType(metaDataEntity.parameters!!.landmarksType ?: "")
                        program.setMaskPath(layer.path + name)
                        addProgram(program)
                    }
                } else if (metaDataEntity.resourceNames!!.size == 2) {
                    // Two files yield one program, not two. Throws NullPointerException if the
                    // TYPE_230 triangulation or its indexes are missing.
                    val program = LipStickMouthBlendProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
                    program.setTextureType(metaDataEntity.parameters!!.landmarksType ?: "")
                    // Paths keep resource order, first then second, each joined to layer.path with
                    // no separator added.
                    val filePaths = ArrayList<String>()
                    filePaths.add(layer.path + metaDataEntity.resourceNames!![0])
                    filePaths.add(layer.path + metaDataEntity.resourceNames!![1])
                    program.setMouthTexturePaths(filePaths)
                    addProgram(program)
                }
            }

        }
    }

    override fun createProgram(blendMode: String): MakeupBaseProgram {
        // Only the exact TYPE_BLEND mode selects the blend variant; any other mode uses
        // LipStickProgram.
        return if (blendMode == MetaDataConstants.TYPE_BLEND) {
            LipStickBlendProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
        } else {
            LipStickProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
        }
    }

    /**
     * Only the first program receives the value, through setLipsType. With no programs nothing
     * happens.
     */
    fun setIntensity(intensity: Int) {
        intensity2 = intensity2
        if (programs.isNotEmpty()) {
            (programs[0] as LipStickProgram).setLipsType(intensity)
        }
    }

    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.LIP
    }
}
