/*
 * Enlarges eyes by drawing one EyesProgram pass per detected face. Faces arrive either as a whole
 * collection through applyFaceParameters or one by one through addFaceParameter. On each frame,
 * onPrepareDrawList queues the shared eyesProgram once per face. prepareProgram(i) then loads that
 * face's eye centres, radii, strength and roll into the program before its pass. Drawing happens
 * only when at least one face is stored.
 */
package com.talvetra.doki.filter.beauty

import android.graphics.PointF
import android.opengl.GLES20
import com.core.glcore.cv.FaceDetectInterface
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.AbsBasicProgram
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.basic.MultipleFaceParameterInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.filter.beauty.program.EyesProgram
import com.talvetra.doki.media.entity.FaceParameter

class BigEyeFilter : BasicProgramFilter(), FaceDetectInterface, MultipleFaceParameterInterface, SingleFaceParameterInterface {
    /**
     * Holds the faces filled by both setters; prepareProgram reads it by index.
     */
    private var faceParameters: MutableCollection<FaceParameter>? = null
    private var mmcvInfo: MMCVInfo? = null
    private var skipDrawing = false

    private var eyeRadiusX = 0f
    private var eyeRadiusY = 0f
    private var eyeStrengthX = 0f
    private var eyeRotation = 0f
    private var eyeStrengthY = 0f
    private var rightEyeCenter = FloatArray(2)
    private var leftEyeCenter = FloatArray(2)
    private val rightEyeStart = PointF(0.toFloat(), 0.toFloat())
    private val rightEyeEnd = PointF(0.toFloat(), 0.toFloat())
    private val leftEyeStart = PointF(0.toFloat(), 0.toFloat())
    private val leftEyeEnd = PointF(0.toFloat(), 0.toFloat())

    override fun applyFaceParameters(faceParameter: Collection<FaceParameter>) {
        // Keeps the caller's collection itself rather than a copy, so later addFaceParameter calls
        // add to that same object.
        this.faceParameters = faceParameter as MutableCollection<FaceParameter>
    }

    override fun setMMCVInfo(mmcvInfo: MMCVInfo?) {
        this.mmcvInfo = mmcvInfo
    }

    override fun destroy() {
        super.destroy()
        this.mmcvInfo = null
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        // Creates the list on first use, so single faces can be added without a prior
        // applyFaceParameters call.
        if (faceParameters == null) {
            faceParameters = mutableListOf()
        }
        faceParameters!!.add(faceParameter)
    }

    override fun shouldDraw(): Boolean {
        return !skipDrawing && !faceParameters.isNullOrEmpty()
    }

    override fun onPrepareDrawList(drawlist: MutableList<AbsBasicProgram>) {
        super.onPrepareDrawList(drawlist)
        // Clears the list and adds the same eyesProgram instance once per face, so draw index i
        // matches face i in prepareProgram.
        drawlist.clear()
        for (i in 0 until faceParameters!!.size) {
            drawlist.add(eyesProgram)
        }
    }

    override fun prepareProgram(program: BasicProgram, i: Int) {
        val faceParameter = faceParameters!!.elementAt(i)
        // Faces without a mesh or landmarks, or calls made while no MMCVInfo is set, return
        // without touching eyesProgram.
        if (faceParameter.faceArray == null
                || faceParameter.faceArray!!.isEmpty()
                || faceParameter.landMark104 == null
                || faceParameter.landMark104!!.isEmpty()
                || mmcvInfo == null) {
            return
        }

        val landMarks = faceParameter.landMark104

        // landMark104 stores the x of point n at index n and its y at n + 104. For example, point
        // 39 has its x at 39 and its y at 143. Points 39/45 bound the left eye and 51/57 the
        // right.
        leftEyeStart.x = landMarks!![39]
        leftEyeStart.y = landMarks[143]
        leftEyeEnd.x = landMarks[45]
        leftEyeEnd.y = landMarks[149]
        leftEyeCenter[0] = (leftEyeStart.x + leftEyeEnd.x) / 2f
        // Flips y against the frame height. With height 1280 and a mean landmark y of 400, the
        // centre y becomes 880.
        leftEyeCenter[1] = this.height - (leftEyeStart.y + leftEyeEnd.y) / 2f

        rightEyeStart.x = landMarks[51]
        rightEyeStart.y = landMarks[155]
        rightEyeEnd.x = landMarks[57]
        rightEyeEnd.y = landMarks[161]
        rightEyeCenter[0] = (rightEyeStart.x + rightEyeEnd.x) / 2f
        rightEyeCenter[1] = this.height - (rightEyeStart.y + rightEyeEnd.y) / 2f

        val leftBorder1 = leftEyeStart
        val rightBorder1 = leftEyeEnd
        val leftBorder2 = rightEyeStart
        val rightBorder2 = rightEyeEnd
        val lx1 = leftBorder1.x
        val ly1 = leftBorder1.y
        val rx1 = rightBorder1.x
        val ry1 = rightBorder1.y
        val lx2 = leftBorder2.x
        val ly2 = leftBorder2.y
        val rx2 = rightBorder2.x
        val ry2 = rightBorder2.y

        // Each eye's width is the straight distance between its two corner points.
        val distanceX1 = Math.hypot((lx1 - rx1).toDouble(), (ly1 - ry1).toDouble())
        val distanceX2 = Math.hypot((lx2 - rx2).toDouble(), (ly2 - ry2).toDouble())

        // mean eye width of both eyes
        val eyeRadius = (distanceX1 + distanceX2) / 2

        val eulerAngles = faceParameter.eulerAngles!!
        // Gives 1 when facing front and falls linearly to 0 at a yaw of 60 or more. For example, a
        // yaw of 30 gives 0.5.
        val yawClamp = 1.0 - Math.min(Math.abs(eulerAngles[1]) / 60.0, 1.0)

        // The strength is 0.2 × level × exp(yawClamp − 1). That factor is 1 at yaw 0, about 0.61
        // at yaw 30 and about 0.37 at yaw 60 or beyond. So eye_size_ 0.5 facing front gives 0.1.
        eyeStrengthX = ((0.2f * faceParameter.xCameraWarpLevelParams.eye_size_) * Math.exp((yawClamp - 1).toDouble())).toFloat()
        eyeStrengthY = ((0.2f * faceParameter.xCameraWarpLevelParams.eyeHeight) * Math.exp((yawClamp - 1).toDouble())).toFloat()

        // Converts the roll from degrees to radians, so 90 becomes about 1.571.
        eyeRotation = (eulerAngles[2] / 360 * Math.PI * 2).toFloat()
        // Both radii are 0.8 of the mean eye width and are equal, so both eyes get the same
        // radius.
        this.eyeRadiusX = (eyeRadius * 0.8).toFloat()
        this.eyeRadiusY = this.eyeRadiusX

        eyesProgram.setCenterLeft(leftEyeCenter)
        eyesProgram.setCenterRight(rightEyeCenter)
        eyesProgram.setRadiusLeft(this@BigEyeFilter.eyeRadiusX)
        eyesProgram.setRadiusRight(this@BigEyeFilter.eyeRadiusY)
        eyesProgram.setScale(eyeStrengthX)
        eyesProgram.setRoll(eyeRotation)
        eyesProgram.setEyeHeight(eyeStrengthY)
        // Coordinates and texture are reset for each face, so only the first two faceArray entries
        // and the current input texture are drawn.
        eyesProgram.clearCoordinates()

        eyesProgram.addCoordinates(faceParameter.faceArray!![0])
        eyesProgram.addCoordinates(faceParameter.faceArray!![1])

        eyesProgram.clearTextures()
        eyesProgram.addTexture(this.texture_in)
    }

    /**
     * This is declared above the init block on purpose. The lazy delegate must be initialised
     * before init reads it, or construction would fail.
     */
    val eyesProgram: EyesProgram by lazy { EyesProgram() }

    init {
        eyesProgram.setDrawMode(GLES20.GL_TRIANGLES)
        addProgram(eyesProgram)
    }
}
