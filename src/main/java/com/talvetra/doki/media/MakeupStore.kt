/*
 * Turns the layers of a MakeUp into filter programs, picking one program class per layer from the
 * type of the layer's metadata. getMakeup220Program builds group programs through bindLayer and
 * sorts them. getFaceMakeupPrograms builds program groups for a FaceParameter and keeps layer
 * order. Every program gets its layer id as tag, is configured from the layer, and takes the
 * layer's maxValue as intensity; layers with no metadata or an unmatched type produce no program.
 */
package com.talvetra.doki.media

import com.talvetra.doki.filter.basic.AbsBasicProgram
import com.talvetra.doki.filter.basic.MetaDataGroupProgram
import com.talvetra.doki.filter.makeup.BlendProgramGroup
import com.talvetra.doki.filter.makeup.EyesAreaBlendProgramGroup
import com.talvetra.doki.filter.makeup.LipStickProgramGroup
import com.talvetra.doki.filter.makeup.PupilBlendProgramGroup
import com.talvetra.doki.filter.makeup.PupilProgramGroup
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.BlendGroupProgram
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.EyeAreaGroupProgram
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.EyeBrowGroupProgram
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.GroupBaseProgram
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.LipStickGroupProgram
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.PupilGroupProgram
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.TeethGroupProgram
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeUp
import com.talvetra.doki.media.entity.MakeupLayer
import com.talvetra.doki.media.entity.MetaDataConstants

object MakeupStore {

    /**
     * Never returns null: an empty layer list gives an empty list, otherwise one program per
     * matched layer, ordered by each program's first program value.
     */
    fun getMakeup220Program(makeup: MakeUp): MutableList<AbsBasicProgram>? {
        val programs = mutableListOf<AbsBasicProgram>()
        if (makeup.layersList.isEmpty()) {
            return programs
        }
        for (layer in makeup.layersList) {

            // A null metaData gives a null type, which matches no branch below, so that layer is
            // skipped.
            val metaType = layer.metaData?.type

            when (metaType) {
                MetaDataConstants.TYPE_BLEND -> {
                    programs.add(BlendGroupProgram().bindLayer(layer))
                }
                MetaDataConstants.TYPE_LIP_STICK -> {
                    programs.add(LipStickGroupProgram().bindLayer(layer))
                }
                MetaDataConstants.TYPE_EYES_AREA_BLEND -> {
                    programs.add(EyeAreaGroupProgram().bindLayer(layer))
                }
                MetaDataConstants.TYPE_PUPIL_BLEND -> {
                    programs.add(PupilGroupProgram().bindLayer(layer))
                }
                MetaDataConstants.TYPE_EYEBROW_BLEND -> {
                    programs.add(EyeBrowGroupProgram().bindLayer(layer))
                }
                MetaDataConstants.TYPE_TEETH -> {
                    programs.add(TeethGroupProgram().bindLayer(layer))
                }
            }

        }

        // The cast requires every program built above to be a GroupBaseProgram, else it throws
        // ClassCastException. sortWith is stable, so two layers whose first values are both 3 keep
        // their order from layersList.
        programs.sortWith(compareBy<AbsBasicProgram> { (it as GroupBaseProgram).getFirstProgramValue() })
        return programs
    }

    /**
     * Orders two GroupBaseProgram instances by the difference of their first program values, so 2
     * against 5 gives -3; a pair involving any other program type compares as equal.
     */
    private val makeupSorted by lazy {
        object : Comparator<AbsBasicProgram> {
            override fun compare(o1: AbsBasicProgram, o2: AbsBasicProgram): Int {
                if (o1 is GroupBaseProgram && o2 is GroupBaseProgram) {
                    val v0 = o1.getFirstProgramValue()
                    val v1 = o2.getFirstProgramValue()
                    return v0 - v1
                }
                return 0
            }
        }
    }

    /**
     * Returns the same receiver so the call can sit inside programs.add. Intensity is assigned
     * after applyMakeupLayer, so layer.maxValue is the value left in place whatever
     * applyMakeupLayer set.
     */
    private fun MetaDataGroupProgram.bindLayer(
        layer: MakeupLayer,
    ): MetaDataGroupProgram {
        this.tag = layer.id
        applyMakeupLayer(layer)

        intensity = layer.maxValue
        return this
    }

    /**
     * 获取 包含人脸的美妆 不包含牙齿
     */
    fun getFaceMakeupPrograms(faceParameter: FaceParameter): MutableList<AbsBasicProgram>? {
        // Both returns give a non-null list; a null makeUp and an empty layer list both yield an
        // empty one.
        val programs = mutableListOf<AbsBasicProgram>()
        val layerList = faceParameter.makeUp?.layersList

        if (layerList.isNullOrEmpty()) {
            return programs
        }

        for (layer in layerList) {

            val metaType = layer.metaData?.type

            when (metaType) {
                // Blend and face highlight/shadow layers share the BlendProgramGroup class.
                MetaDataConstants.TYPE_BLEND,
                MetaDataConstants.TYPE_FACE_HIGH_LIGHT_SHADOW,
                -> {
                    programs.add(
                        BlendProgramGroup().apply {
                            tag = layer.id
                            applyMakeupLayer(layer)
                            intensity = layer.maxValue
                        }
                    )
                }
                MetaDataConstants.TYPE_LIP_STICK -> {
                    programs.add(
                        LipStickProgramGroup().apply {
                            tag = layer.id
                            applyMakeupLayer(layer)
                            intensity = layer.maxValue
                        }
                    )
                }
                MetaDataConstants.TYPE_EYES_AREA_BLEND -> {
                    programs.add(
                        EyesAreaBlendProgramGroup().apply {
                            tag = layer.id
                            applyMakeupLayer(layer)
                            intensity = layer.maxValue
                        })
                }
                MetaDataConstants.TYPE_PUPIL -> {
                    programs.add(
                        PupilProgramGroup().apply {
                            tag = layer.id
                            applyMakeupLayer(layer)
                            intensity = layer.maxValue
                        }
                    )
                }
                MetaDataConstants.TYPE_PUPIL_BLEND -> {
                    programs.add(
                        PupilBlendProgramGroup().apply {
                            tag = layer.id
                            applyMakeupLayer(layer)
                            intensity = layer.maxValue
                        }
                    )
                }
            }

        }

        // No sorting is done here, so programs follow the order of layersList.
        return programs
    }
}
