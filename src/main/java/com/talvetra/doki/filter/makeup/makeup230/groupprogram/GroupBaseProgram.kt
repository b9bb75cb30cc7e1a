/*
 * Base for makeup groups that turn one makeup layer into a list of drawing programs, one per
 * resource file. applyMakeupLayer resolves each file's blend mode and passes it to the subclass's
 * createProgram, then sets the texture type and mask path before adding the program; getMakeupType
 * and getFirstProgramValue describe the group afterwards.
 */
package com.talvetra.doki.filter.makeup.makeup230.groupprogram

import com.talvetra.doki.filter.basic.MetaDataGroupProgram
import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.MakeupBaseProgram
import com.talvetra.doki.media.entity.MakeupLayer

abstract class GroupBaseProgram: MetaDataGroupProgram() {

    override fun applyMakeupLayer(layer: MakeupLayer?) {
        // Clearing first makes reapplying a layer replace the old programs. A null layer, metadata
        // or name list leaves the group empty.
        clearPrograms()
        layer?.metaData?.let { metaDataEntity ->
            metaDataEntity.resourceNames?.let { filenames ->
                for (name in filenames) {
                    // The layer's single blendMode wins; otherwise the first entry of blendModes
                    // is used. For example, null and ["screen"] give "screen". Null parameters, or
                    // a null or empty list, throw.
                    val blendMode = metaDataEntity.parameters!!.blendMode ?: layer.metaData!!.parameters!!.blendModes!![0]
                    val program = createProgram(blendMode)
                    program.setTextureType(metaDataEntity.parameters!!.landmarksType ?: "")
                    // Path and name are joined with no separator added.
                    program.setMaskPath(layer.path + name)
                    addProgram(program)
                }
            }
        }
    }

    fun getFirstProgramValue(): Int {
        // An empty group reports the default program type instead of reading programs[0].
        return if (programs.isEmpty()) {
            MakeupBaseProgram.getDefaultProgramType()
        } else {
            (programs[0] as MakeupBaseProgram).getProgramType()
        }
    }

    protected abstract fun createProgram(blendMode: String): MakeupBaseProgram

    abstract fun getMakeupType(): SimpleMakeupType
}
