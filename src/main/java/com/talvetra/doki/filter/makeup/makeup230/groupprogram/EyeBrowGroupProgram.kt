/*
 * Builds one EyeBrowProgram per resource name of a layer, whatever the blend mode, from the
 * 230-point triangulation indices, and reports the group as eyebrow makeup.
 */
package com.talvetra.doki.filter.makeup.makeup230.groupprogram

import com.talvetra.doki.filter.makeup.makeup230.SimpleMakeupType
import com.talvetra.doki.filter.makeup.makeup230.program.EyeBrowProgram
import com.talvetra.doki.filter.makeup.makeup230.program.MakeupBaseProgram
import com.talvetra.doki.media.FaceTriangulation

class EyeBrowGroupProgram : GroupBaseProgram() {

    override fun createProgram(blendMode: String): MakeupBaseProgram {
        // Throws NullPointerException if the TYPE_230 triangulation or its indexes are missing.
        return EyeBrowProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)
    }

    override fun getMakeupType(): SimpleMakeupType {
        return SimpleMakeupType.EYEBROW
    }

}
