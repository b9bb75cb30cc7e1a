/*
 * Chooses the shader program for a blend-type makeup layer from its blend mode, and reports which
 * makeup category that mode draws. createProgram records the mode it was last given and
 * getMakeupType reads that record, so the reported type follows the most recent createProgram
 * call.
 */
package com.talvetra.doki.filter.makeup.makeup230.groupprogram

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.filter.makeup.makeup230.program.MakeupBaseProgram
import com.talvetra.doki.filter.makeup.makeup230.program.RepairFaceProgram
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.MetaDataConstants

class BlendGroupProgram : GroupBaseProgram() {

    /**
     * Last mode passed to createProgram. It is null until the first call and is overwritten once
     * per resource name, so the last name's mode wins.
     */
    private var blendMode: String? = null

    override fun createProgram(blendMode: String): MakeupBaseProgram {
        this.blendMode = blendMode
        // The aweme mode and any unrecognized mode both give a blush blend; only soft light
        // switches to the face repair program.
        return when {
            // Each branch throws NullPointerException if the TYPE_230 triangulation or its index
            // list is missing.
            blendMode == MetaDataConstants.TYPE_BLEND_AWEME -> BlushBlendProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
            blendMode == MetaDataConstants.TYPE_BLEND_SOFTLIGHT -> RepairFaceProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
            else -> BlushBlendProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
        }
    }

    override fun getMakeupType(): SimpleMakeupType {
        // Mirrors the branches of createProgram: soft light gives FACIAL, and anything else,
        // including null before any createProgram call, gives BLUSH.
        return if (blendMode == MetaDataConstants.TYPE_BLEND_AWEME) {
            SimpleMakeupType.BLUSH
        } else if (blendMode == MetaDataConstants.TYPE_BLEND_SOFTLIGHT) {
            SimpleMakeupType.FACIAL
        } else {
            SimpleMakeupType.BLUSH
        }
    }
}
