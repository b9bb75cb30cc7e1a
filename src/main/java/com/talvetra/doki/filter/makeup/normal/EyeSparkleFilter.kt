/*
 * Draws an eye sparkle overlay through a single EyeSparkleProgram drawn as a triangle strip.
 * shouldDraw fetches the makeup layer from FilterResourceLoadHelper on first use. It allows
 * drawing only while a face parameter is set with a positive eyeSparkle level. passShaderValues
 * then gives the program its asset path once, built from the layer's directory and first resource
 * name. The intensity is copied from the face parameter in setFaceParameter, or set from outside
 * through applyIntensity.
 */
package com.talvetra.doki.filter.makeup.normal

import android.opengl.GLES20
import com.talvetra.doki.filter.FilterResourceLoadHelper
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.BasicProgramFilter
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.program.EyeSparkleProgram
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeupLayer
import project.android.imageprocessing.input.GLTextureOutputRenderer
import java.io.File

/**
 *  双眼明显贴图效果  强度需要外面设置
 */
class EyeSparkleFilter : BasicProgramFilter(), IntensityInterface {
    private var makeupLayer: MakeupLayer? = null
    private var faceParameter: FaceParameter? = null

    private val eyeSparkleProgram by lazy { EyeSparkleProgram() }

    /**
     * Set once the asset path has been handed to the program; nothing in this class resets it.
     */
    private var resourceLoaded: Boolean = false

    init {
        eyeSparkleProgram.setDrawMode(GLES20.GL_TRIANGLE_STRIP)
        addProgram(eyeSparkleProgram)
    }

    override fun destroy() {
        super.destroy()
        // Also clears the program's copy of the face parameter, so neither keeps the last face
        // after destroy.
        setFaceParameter(null)
    }

    fun setFaceParameter(faceParameter: FaceParameter?) {
        this.faceParameter = faceParameter
        eyeSparkleProgram.faceParameter = faceParameter
        // A null parameter leaves the program's current intensity unchanged.
        faceParameter?.also {
            val intensity = it.xCameraWarpLevelParams.eyeSparkle
            applyIntensity(intensity)
        }
    }

    override fun applyIntensity(level: Float) {
        eyeSparkleProgram.intensity = level
    }

    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, newData: Boolean) {
        super.newTextureReady(texture, source, newData)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        if (makeupLayer != null && !resourceLoaded) {
            // Each !! throws when metaData, resourceNames or maskRegion is absent, and
            // resourceNames needs at least one entry. A throw leaves resourceLoaded false, so the
            // next pass tries again.
            setResourcePath(
                makeupLayer!!.path + File.separator +
                        makeupLayer!!.metaData!!.resourceNames!![0]
            )
            // maskRegion 必须存在
            makeupLayer!!.metaData!!.parameters!!.maskRegion!!
            resourceLoaded = true
        }
    }

    override fun shouldDraw(): Boolean {
        if (makeupLayer == null) {
            makeupLayer = FilterResourceLoadHelper.loadMakeupLayer()
        }
        // The level must be strictly positive: eyeSparkle 0.0 skips drawing, while 0.01 draws once
        // a layer is loaded.
        if (faceParameter != null && faceParameter!!.xCameraWarpLevelParams.eyeSparkle > 0.00f && makeupLayer != null) {
            return true
        }
        return false
    }

    override fun prepareProgram(program: BasicProgram, index: Int) {
        // The program samples the filter's current input texture.
        eyeSparkleProgram.textureId = texture_in
    }

    fun setResourcePath(url: String) {
        eyeSparkleProgram.assetPath = url
    }
}
