/*
 * Draws teeth whitening over the base filter's output for each face supplied through
 * applyFaceParameters. It uses one TeethProgram built from the 230-point face triangulation
 * indexes. Face data is only stored and detection info only forwarded; rendering happens in
 * drawSub after the parent has drawn.
 */
package com.talvetra.doki.filter.makeup.makeup230

import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.MultipleFaceParameterInterface
import com.talvetra.doki.filter.makeup.makeup230.program.TeethProgram
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter
import project.android.imageprocessing.filter.BasicFilter

class TeethWhitenFilter : BasicFilter(), MultipleFaceParameterInterface, FaceDetectInterface {

    private var faceParameters: Collection<FaceParameter>? = null
    /**
     * Created with the filter; construction throws if the triangulation entity or its indexes are
     * absent.
     */
    private val teethProgram: TeethProgram = TeethProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_230)!!.indexes!!)


    private fun applyToFaces() {
        faceParameters?.let {
            if (it.isEmpty()) return
            for (faceParameter in it) {
                // The same program renders once per face, each time sampling texture_in with that
                // face's parameters.
                teethProgram.textureId = texture_in
                teethProgram.addFaceParameter(faceParameter)
                teethProgram.render()
            }
        }
    }

    override fun applyFaceParameters(faceParameter: Collection<FaceParameter>) {
        // Kept by reference and read on every draw; null or empty means no whitening pass.
        this.faceParameters = faceParameter
    }

    override fun destroy() {
        super.destroy()
        teethProgram.destroy()
    }

    override fun drawSub() {
        super.drawSub()
        applyToFaces()
    }

    fun setWhitenIntensity(intensity: Float) {
        teethProgram.updateWhitenIntensity(intensity)
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        teethProgram.setMMCVInfo(info)
    }
}
