/*
 * Applies a lookup-table colour grade to each incoming frame. Input 0 is the upstream texture and
 * input 1 is a lookup image, decoded from a file path and uploaded as its own GL texture.
 * newTextureReady binds the upstream renderer to slot 0 and this filter to slot 1, reloads the
 * lookup texture when the path is new or has changed, and then reports both textures to the
 * multi-input base. Intensity can be set at any time and is sent as a uniform each time shader
 * values are passed.
 */
package com.talvetra.doki.filter

import android.opengl.GLES20
import android.text.TextUtils

import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.basic.IntensityInterface

import project.android.imageprocessing.filter.MultiInputFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer

open class CXLookupFilter : MultiInputFilter(2), IntensityInterface {
    companion object {
        private const val intensityUniform = "intensity"
        private const val hasMaskUniform = "hasMask"
    }

    private var textureId: Int = 0
    private var intensityLocation: Int = 0
    /**
     * Volatile so that a value written by applyIntensity on another thread is visible to the
     * thread that runs passShaderValues.
     */
    @Volatile
    private var intensity: Float = 1f
    private var maskPath: String = ""
    /**
     * Set by setMaskPath and cleared once the texture is rebuilt, so a new path replaces an
     * already-loaded lookup texture.
     */
    private var pathChanged = false

    override fun destroy() {
        super.destroy()
        // Resets the id to 0 so that a later newTextureReady reloads the lookup image instead of
        // binding a deleted texture.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
        }
    }

    override fun applyIntensity(intencity: Float) {
        this.intensity = intencity
    }

    /**
     * The lookup call is fixed to 64 and a 512 by 512 table, so any image given to setMaskPath
     * must be laid out for those sizes.
     */
    override fun getFragmentShader(): String {
        return """precision lowp float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
uniform float $intensityUniform;
uniform int $hasMaskUniform;
varying vec2 textureCoordinate;
""" + FilterMethodHelper.colorLookupFunctions() +
                """void main(){
   vec4 color = texture2D(inputImageTexture0,textureCoordinate);
   vec4 result = colorLookup2DSquareLUT(color, 64, $intensityUniform, inputImageTexture1, 512.0, 512.0);
  gl_FragColor = result;
}
"""
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        intensityLocation = GLES20.glGetUniformLocation(programHandle, intensityUniform)
    }

    fun setMaskPath(path: String) {
        this.maskPath = path
        pathChanged = true
    }

    override fun newTextureReady(texture: Int, from: GLTextureOutputRenderer, newData: Boolean) {
        // Registers the current upstream source in slot 0 and this filter in slot 1, so the lookup
        // texture reported with from = this fills the second sampler.
        if (filterLocations.size < 2 || from != filterLocations[0]) {
            clearRegisteredFilterLocations()
            registerFilterLocation(from, 0)
            registerFilterLocation(this, 1)
        }
        // With an empty path nothing is loaded, and whatever textureId already holds (0 at first)
        // is sent as input 1.
        if (!TextUtils.isEmpty(maskPath)) {
            if (textureId == 0 || pathChanged) {
                val frameInfo = MMFrameInfo()
                ImageUtils.decodeMMCVImage(frameInfo, maskPath)
                // Deletes the old texture before uploading the new one so each path change does
                // not leave a GL texture behind.
                if (textureId != 0) {
                    GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
                }
                textureId = TextureHelper.bitmapToTexture(frameInfo)
                pathChanged = false
            }
        }
        // Clears the textures received for the previous frame, then reports the lookup texture
        // first and the upstream frame last.
        texturesReceived.clear()
        super.newTextureReady(textureId, this, newData)
        super.newTextureReady(texture, from, newData)
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // Written after the base values, from the latest value set by applyIntensity.
        GLES20.glUniform1f(intensityLocation, intensity)
    }
}
