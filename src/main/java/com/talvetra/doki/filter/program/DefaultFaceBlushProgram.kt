/*
 * Tints the cheeks of one face through a per-channel color table. Two images given by path become
 * textures on first use. Each draw then points the program at the face's mesh coordinates and at
 * the frame, the blush mask and the table. The shader moves each channel toward the table value
 * picked by the target color and the source channel. That move is weighted by the mask, the
 * color's alpha and the intensity, which comes from applyIntensity; the face comes from
 * addFaceParameter.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20
import android.text.TextUtils

import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.entity.FaceParameter

class DefaultFaceBlushProgram : BasicProgram(3, 2), SingleFaceParameterInterface, IntensityInterface {

    private var firstImagePath: String? = null
    private var secondImagePath: String? = null
    private var firstTexture = 0
    private var secondTexture = 0
    private var faceParameter: FaceParameter? = null
    private var colorLocation = 0
    private var intensityLocation = 0
    private val color = FloatArray(4)
    private var intensity = 0f

    companion object {
        private val colorName = "color"
        private val intensityName = "intensity"
    }

    /**
     * Each image is decoded and uploaded only while its path is set and its texture id is still 0,
     * so it happens once; destroy resets the ids, letting a later call decode again.
     */
    private fun loadTextures() {
        if (!TextUtils.isEmpty(firstImagePath) && firstTexture == 0) {
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo, firstImagePath)
            firstTexture = TextureHelper.bitmapToTexture(frameInfo)
        }

        if (!TextUtils.isEmpty(secondImagePath) && secondTexture == 0) {
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo, secondImagePath)
            secondTexture = TextureHelper.bitmapToTexture(frameInfo)
        }
    }

    override fun buildFragmentShader(): String {
        // Table lookups use (v * 255 + 0.5) / 256 to hit texel centers of a 256-wide table: v 0
        // maps to 0.5/256 and v 1 to 255.5/256. The blend factor is mask red times color alpha
        // times intensity, for example 0.5 * 0.8 * 1.0 = 0.4.
        return """precision highp float;
uniform sampler2D ${uniformTexture()}0;
uniform sampler2D ${uniformTexture()}1;
uniform sampler2D ${uniformTexture()}2;
uniform vec4 $colorName;
uniform float $intensityName;
varying vec2 ${varyingCoordinate()}0;
varying vec2 ${varyingCoordinate()}1;
void main(){
	vec4 backgroundColor = texture2D(inputImageTexture0, ${varyingCoordinate()}0);
	vec4 materialColor = texture2D(inputImageTexture1, ${varyingCoordinate()}1);
    vec4 srcColor = backgroundColor;
    float factor = materialColor.r * color.a * intensity;
    vec4 lutColor;
    lutColor.r = texture2D(${uniformTexture()}2, vec2((color.r * 255.0 + 0.5)/256.0, (srcColor.r * 255.0 + 0.5)/256.0)).r;
    lutColor.g = texture2D(${uniformTexture()}2, vec2((color.g * 255.0 + 0.5)/256.0, (srcColor.g * 255.0 + 0.5)/256.0)).g;
    lutColor.b = texture2D(${uniformTexture()}2, vec2((color.b * 255.0 + 0.5)/256.0, (srcColor.b * 255.0 + 0.5)/256.0)).b;
    lutColor.a = srcColor.a;
    gl_FragColor = vec4(mix(srcColor.rgb,lutColor.rgb,factor), srcColor.a);
}"""
    }

    override fun queryLocations() {
        super.queryLocations()
        colorLocation = GLES20.glGetUniformLocation(programId, colorName)
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityName)
    }

    /**
     * Textures are loaded first so their ids exist before they are added below. The !! operators
     * throw when faceParameter or its faceArray137 is null, and faceArray137 needs at least three
     * entries.
     */
    override fun onPreDraw() {
        super.onPreDraw()
        loadTextures()
        clearCoordinates()
        addCoordinates(faceParameter!!.faceArray137!![0])
        addCoordinates(faceParameter!!.faceArray137!![1])
        addCoordinates(faceParameter!!.faceArray137!![2])
        // The add order lines up with the shader's samplers 0, 1 and 2: the incoming frame, then
        // the second image as the mask, then the first image as the table.
        clearTextures()
        addTexture(textureId)
        addTexture(secondTexture)
        addTexture(firstTexture)
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform4f(colorLocation, color[0], color[1], color[2], color[3])
    }

    /**
     * Both paths must be non-empty, matching the checks in loadTextures.
     */
    override fun isReady() = faceParameter != null && !TextUtils.isEmpty(firstImagePath) && !TextUtils.isEmpty(secondImagePath)

    /**
     * Only non-zero ids are deleted, and each is zeroed, so calling destroy twice deletes nothing
     * twice.
     */
    override fun destroy() {
        super.destroy()
        if (firstTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(firstTexture), 0)
            firstTexture = 0
        }

        if (secondTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(secondTexture), 0)
            secondTexture = 0
        }
    }

    /**
     * Keeps a reference, so later changes to the object are seen on the next draw.
     */
    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    /**
     * Stored without clamping; the shader multiplies it straight into the blend factor.
     */
    override fun applyIntensity(intensity: Float) {
        this.intensity = intensity
    }
}
