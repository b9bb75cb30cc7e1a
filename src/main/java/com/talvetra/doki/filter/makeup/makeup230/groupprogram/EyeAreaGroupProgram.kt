/*
 * Builds eye-area shadow programs for a layer, one per resource name, and picks one of two
 * blending variants by blend mode. Both variants take the 230-point triangulation indices, and the
 * group reports itself as eyeshadow either way.
 */
package com.talvetra.doki.filter.makeup.makeup230.groupprogram

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaProgram
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaScreenBlendProgram
import com.talvetra.doki.filter.makeup.makeup230.program.MakeupBaseProgram
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.MetaDataConstants

class EyeAreaGroupProgram : GroupBaseProgram() {

    override fun createProgram(blendMode: String): MakeupBaseProgram {
        // Only the exact aweme mode gets EyesAreaProgram. Every other string, including unknown
        // modes, falls through to the screen-blend variant.
        return if (blendMode == MetaDataConstants.TYPE_BLEND_AWEME) {
            EyesAreaProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
        } else {
            EyesAreaScreenBlendProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
        }
    }

    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.EYESHADOW
    }
}
