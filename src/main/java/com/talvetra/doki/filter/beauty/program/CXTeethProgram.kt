/*
 * Recolours teeth by passing each pixel of the input frame through a 2D colour lookup table, then
 * blending the result back in using a mask image. Callers supply the LUT and mask paths, an
 * intensity and a FaceParameter. onPreDraw then decodes both images into GL textures the first
 * time only. It feeds three coordinate sets, taken from the face parameter and a fixed lip/teeth
 * landmark table, and binds the frame, mask and LUT as textures 0, 1 and 2. bindDrawResources
 * uploads the uniforms. destroy frees both textures so they would be rebuilt on a later draw.
 */
package com.talvetra.doki.filter.beauty.program

import android.opengl.GLES20

import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.basic.BasicElementsProgram
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter

/**
 * Triangle indexes come from the 137-point triangulation table, which must exist or construction
 * throws at the !!.
 */
class CXTeethProgram: BasicElementsProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_137)!!.indexes!!, 3, 2), SingleFaceParameterInterface {
    private var intensityLocation = 0
    private var lutDimensionLocation = 0
    private var widthLocation = 0
    private var heightLocation = 0

    /**
     * Forwarded unchanged to colorLookup2DSquareLUT each draw; stays 0 until setIntensity is
     * called.
     */
    private var intensity = 0f
    /**
     * Index 0 must be the LUT image and index 1 the mask image, as loadTextures reads them.
     */
    private var imagePaths: List<String>? = null
    /**
     * A handle of 0 means the texture is not created yet; loadTextures and destroy both rely on
     * that sentinel.
     */
    private var lutTexture = 0
    private var maskTexture = 0
    /**
     * Pixel size of the decoded LUT image, sent as the width and height uniforms; 0 until the LUT
     * is loaded.
     */
    private var lutWidth = 0
    private var lutHeight = 0
    /**
     * Null until addFaceParameter is called; while null, onPreDraw returns early and sets up no
     * coordinates or textures.
     */
    private var faceParameter: FaceParameter? = null



    /**
     * Each image is decoded only while its handle is 0, so each is uploaded once per instance. A
     * later setImagePaths has no effect until destroy resets the handles.
     */
    private fun loadTextures() {
        if (maskTexture == 0) {
            val mask = MMFrameInfo()
            ImageUtils.decodeMMCVImage(mask, imagePaths!![1])

            maskTexture = TextureHelper.bitmapToTexture(mask)
        }

        if (lutTexture == 0) {
            val lut = MMFrameInfo()
            ImageUtils.decodeMMCVImage(lut, imagePaths!![0])

            lutTexture = TextureHelper.bitmapToTexture(lut)

            lutWidth = lut.width
            lutHeight = lut.height
        }
    }

    override fun buildFragmentShader(): String {
        val inputTextureUniform = BasicProgram.inputTextureUniformName
        val textureCoordinateVarying = BasicProgram.textureCoordinateVaryingName

        // The LUT colour is mixed with the original by the mask's red channel. With mask.r 0 the
        // frame pixel is kept, with 1 the full LUT colour is used, and with 0.5 the result lies
        // halfway. Sampler suffixes 0, 1 and 2 match the order textures are added in onPreDraw.
        return "precision highp float;\n" +
            "uniform sampler2D ${inputTextureUniform}0;\n" +
            "uniform sampler2D ${inputTextureUniform}1;\n" +
            "uniform sampler2D ${inputTextureUniform}2;\n" +
            "varying vec2 ${textureCoordinateVarying}0;\n" +
            "varying vec2 ${textureCoordinateVarying}1;\n" +
            "uniform float intensity;\n" +
            "uniform float width;\n" +
            "uniform float height;\n" +
            "uniform int LUTDimension;\n" +
            "\n" +
            "${FilterMethodHelper.colorLookupFunctions()}\n" +
            "void main() {\n" +
            "    vec4 color = texture2D(${inputTextureUniform}0, ${textureCoordinateVarying}0);\n" +
            "    vec4 inputColor = colorLookup2DSquareLUT(color, LUTDimension, intensity, ${inputTextureUniform}2, width, height);\n" +
            "    vec4 mask = texture2D(${inputTextureUniform}1, ${textureCoordinateVarying}1);\n" +
            "    gl_FragColor = mix(color, inputColor, mask.r);\n" +
            "}"
    }

    override fun buildVertexShader(): String {
        val positionAttribute = BasicProgram.positionAttributeName
        val inputCoordinateAttribute = BasicProgram.inputCoordinateAttributeName
        val textureCoordinateVarying = BasicProgram.textureCoordinateVaryingName

        // Both coordinate attributes pass through unchanged, so the fragment shader samples the
        // frame with set 0 and the mask with set 1.
        return "attribute vec4 $positionAttribute;\n" +
            "attribute vec2 ${inputCoordinateAttribute}0;\n" +
            "attribute vec2 ${inputCoordinateAttribute}1;\n" +
            "varying vec2 ${textureCoordinateVarying}0;\n" +
            "varying vec2 ${textureCoordinateVarying}1;\n" +
            "void main() {\n" +
            "    ${textureCoordinateVarying}0 = ${inputCoordinateAttribute}0;\n" +
            "    ${textureCoordinateVarying}1 = ${inputCoordinateAttribute}1;\n" +
            "    gl_Position = position;\n" +
            "}\n"
    }

    override fun queryLocations() {
        super.queryLocations()

        // These names must match the uniform declarations in buildFragmentShader; a mismatch gives
        // location -1, and GL ignores uploads to -1.
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityUniformName)
        lutDimensionLocation = GLES20.glGetUniformLocation(programId, lutDimensionUniformName)
        widthLocation = GLES20.glGetUniformLocation(programId, widthUniformName)
        heightLocation = GLES20.glGetUniformLocation(programId, heightUniformName)
    }

    override fun onPreDraw() {
        super.onPreDraw()

        val parameter = faceParameter ?: return

        loadTextures()

        // Cleared first so each frame uses only the current face parameter instead of adding to
        // the previous frame's sets.
        clearCoordinates()
        addCoordinates(parameter.pointVertexCoord137!!)
        addCoordinates(parameter.pointLandMark137!!)
        // The lip/teeth landmark table is fixed data, not per-face, and must be available or the
        // !! throws.
        val lips = FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_LIP_TEETH)
        addCoordinates(lips!!.landmarks!!)

        clearTextures()
        // This order fixes the texture indexes: frame 0, mask 1, LUT 2, as the fragment shader
        // samples them.
        addTexture(textureId)
        addTexture(maskTexture)
        addTexture(lutTexture)
    }

    override fun bindDrawResources() {
        super.bindDrawResources()

        GLES20.glUniform1f(intensityLocation, intensity)
        // The LUT dimension is fixed at 16 whatever the decoded LUT image holds; only width and
        // height come from that image.
        GLES20.glUniform1i(lutDimensionLocation, 16)
        GLES20.glUniform1f(widthLocation, lutWidth.toFloat())
        GLES20.glUniform1f(heightLocation, lutHeight.toFloat())
    }

    override fun isReady(): Boolean {
        // Only checks that some path list is set; the textures themselves are created later, in
        // onPreDraw.
        return !imagePaths.isNullOrEmpty()
    }

    fun setIntensity(intensity: Float) {
        this.intensity = intensity
    }

    fun setImagePaths(paths: List<String>) {
        this.imagePaths = paths
    }

    override fun destroy() {
        super.destroy()

        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            // Reset to 0 so loadTextures would decode and upload again if this program is drawn
            // after destroy.
            maskTexture = 0
        }

        if (lutTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(lutTexture), 0)
            lutTexture = 0
        }
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }


    private val intensityUniformName = "intensity"
    private val lutDimensionUniformName = "LUTDimension"
    private val widthUniformName = "width"
    private val heightUniformName = "height"
}
