/*
 * Whitens teeth on top of the normal filter output. After the base drawSub, it checks each stored
 * face for an open mouth using its landmarks. For each such face, it renders the shared
 * CXTeethProgram with the input texture and that face's teeth_whiten level. Faces are replaced
 * wholesale by applyFaceParameters.
 */
package com.talvetra.doki.filter.beauty

import android.graphics.PointF
import com.talvetra.doki.filter.basic.MultipleFaceParameterInterface
import com.talvetra.doki.filter.beauty.program.CXTeethProgram
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.utils.MathUtil
import project.android.imageprocessing.filter.BasicFilter

class CXTeethWhitenFilter : BasicFilter(), MultipleFaceParameterInterface {
    private var faceParameters: Collection<FaceParameter>? = null
    private val teethProgram = CXTeethProgram()

    override fun applyFaceParameters(faceParameter: Collection<FaceParameter>) {
        this.faceParameters = faceParameter
    }

    /**
     * Index 0 is the LUT and index 1 is the teeth mask; without them no teeth are whitened.
     */
    fun setImagePaths(paths: List<String>) {
        teethProgram.setImagePaths(paths)
    }

    override fun destroy() {
        super.destroy()
        teethProgram.destroy()
    }

    override fun drawSub() {
        // The base image is drawn first, so the teeth pass renders over it.
        super.drawSub()
        whitenTeeth()
    }

    /**
     * 美牙
     */
    private fun whitenTeeth() {
        faceParameters?.let {
            if (it.isEmpty()) {
                return
            }

            for (faceParameter in it) {
                val landMark104 = faceParameter.landMark104
                // Faces with null or empty landmarks are skipped. Points use index n for x and n +
                // 104 for y.
                if (landMark104?.isNotEmpty() == true) {
                    // Lip
                    val pL = PointF(landMark104[79], landMark104[183])
                    val pR = PointF(landMark104[85], landMark104[189])

                    // Teeth
                    val pT = PointF(landMark104[90], landMark104[194])
                    val pB = PointF(landMark104[94], landMark104[198])

                    val lipWidth = MathUtil.distance(pL, pR)
                    val teethHeight = MathUtil.distance(pT, pB)

                    // The mouth counts as open only if the teeth gap exceeds both a sixth of the
                    // lip width and 10. For example, a lip width of 120 needs a gap above 20.
                    if (teethHeight > lipWidth / 6.0 && teethHeight > 10) {
                        // The single program is reconfigured and rendered once per qualifying
                        // face.
                        teethProgram.let { program ->
                            program.textureId = texture_in
                            program.addFaceParameter(faceParameter)
                            program.setIntensity(faceParameter.xCameraWarpLevelParams.teeth_whiten)
                            program.render()
                        }
                    }
                }
            }
        }
    }
}
