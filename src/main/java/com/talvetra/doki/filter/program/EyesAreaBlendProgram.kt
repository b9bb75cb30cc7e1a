/*
 * Blends an eye-area image over the detected face and sends the result to the draw as one of five
 * blend modes, weighted by an intensity. Callers set the two image paths, the blend mode name, the
 * intensity and a FaceParameter, and isReady only reports true once the face and both paths are
 * present. Each draw, onPreDraw decodes any changed image into its GL texture, then queues the
 * face's vertex and landmark points and the three textures. bindDrawResources then uploads the
 * intensity and the numeric mode code, which the fragment shader branches on per pixel.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.basic.BasicElementsProgram
import com.talvetra.doki.filter.basic.IntensityInterface
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter

/**
 * The two !! calls throw while the program is being constructed if the 137-point triangulation
 * entity or its index list is missing.
 */
class EyesAreaBlendProgram : BasicElementsProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_137)!!.indexes!!, 3, 2),
    SingleFaceParameterInterface, IntensityInterface {

    /**
     * Numeric mode code that bindDrawResources sends as the shader's type uniform; 0 stands for an
     * unrecognised name.
     */
    private var blendMode: Int = 0
    /**
     * Weight of the blended colour in the final mix: 0 keeps the base pixel and 1 gives the fully
     * blended one; no clamping is done here.
     */
    private var intensity: Float = 0f
    private val intensityUniform = "intensity"
    private var intensityLocation: Int = 0
    private val typeUniform = "type"
    private var typeLocation: Int = 0
    private val overlayMode = "Overlay"
    private val multiplyMode = "Multiply"
    private val softLightMode = "SoftLight"
    private val normalMode = "Normal"
    private val lightnessLookupMode = "LightnessLookup"
    /**
     * Set by the path setters and cleared by loadTextures, so a new path is decoded once, at the
     * next onPreDraw.
     */
    private var eyeAreaChanged: Boolean = false
    private var lookupChanged: Boolean = false
    /**
     * GL texture ids; 0 means not created yet, which also makes loadTextures do its first upload.
     */
    private var eyeAreaTexture: Int = 0
    private var lookupTexture: Int = 0
    private var eyeAreaPath: String = ""
    private var lookupPath: String = ""
    private var faceParameter : FaceParameter? = null

    /**
     * Sampler 0 is the base image, 1 the eye-area image and 2 a lookup table. In type 5, each
     * channel indexes the table with the foreground value as x and the base value as y, using
     * (v*255+0.5)/256 to land on texel centres: v=0 gives about 0.002 and v=1 about 0.998. Any
     * unknown type returns the base unchanged, so intensity has no effect there.
     */
    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
uniform sampler2D ${inputTextureUniformName}2;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float intensity;
uniform int type;

${FilterMethodHelper.luminosityFunction()}
${FilterMethodHelper.clipColorFunction()}
${FilterMethodHelper.setLuminosityFunction()}
${FilterMethodHelper.saturationFunction()}
${FilterMethodHelper.setSaturationFunction()}
${FilterMethodHelper.overlayBlendFunction()}
${FilterMethodHelper.multiplyBlendFunction()}
${FilterMethodHelper.softLightBlendFunction()}
${FilterMethodHelper.normalBlendFunction()}
${FilterMethodHelper.screenBlendFunction()}void main() {
    vec4 uCb = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
    vec4 uCf = texture2D(${inputTextureUniformName}1, ${textureCoordinateVaryingName}1);
    vec4 blendedColor;
    if (type == 1) {
        blendedColor = overlayBlend(uCb, uCf);
    } else if (type == 2) {
        blendedColor = multiplyBlend(uCb, uCf);
    } else if (type == 3) {
        blendedColor = softLightBlend(uCb, uCf);
    } else if (type == 4) {
        blendedColor = normalBlend(uCb, uCf);
    } else if (type == 5) {
        vec4 c;
        c.r = texture2D(${inputTextureUniformName}2, vec2((uCf.r * 255.0 + 0.5) / 256.0, (uCb.r * 255.0 + 0.5) / 256.0)).r;
        c.g = texture2D(${inputTextureUniformName}2, vec2((uCf.g * 255.0 + 0.5) / 256.0, (uCb.g * 255.0 + 0.5) / 256.0)).g;
        c.b = texture2D(${inputTextureUniformName}2, vec2((uCf.b * 255.0 + 0.5) / 256.0, (uCb.b * 255.0 + 0.5) / 256.0)).b;
        c.a = uCf.a;
        blendedColor = normalBlend(uCb, c);
    } else {
        gl_FragColor = uCb;
        return;
    }
    gl_FragColor = mix(uCb, blendedColor, intensity);
}
"""
    }

    override fun queryLocations() {
        super.queryLocations()
        intensityLocation = GLES20.glGetUniformLocation(programId, intensityUniform)
        typeLocation = GLES20.glGetUniformLocation(programId, typeUniform)
    }

    /**
     * loadTextures must run before the addTexture calls so the ids are non-zero. faceParameter!!
     * relies on isReady having passed. The points are queued as vertex positions, then landmarks,
     * then the fixed template landmarks, and the textures follow the shader's sampler order 0, 1,
     * 2.
     */
    override fun onPreDraw() {
        super.onPreDraw()
        loadTextures()
        clearCoordinates()
        addCoordinates(faceParameter!!.pointVertexCoord137!!)
        addCoordinates(faceParameter!!.pointLandMark137!!)
        addCoordinates(FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_137)!!.landmarks!!)
        clearTextures()
        addTexture(textureId)
        addTexture(eyeAreaTexture)
        addTexture(lookupTexture)
    }

    /**
     * Both uniforms are re-sent on every draw, so setter changes take effect on the next frame.
     */
    override fun bindDrawResources() {
        super.bindDrawResources()
        GLES20.glUniform1f(intensityLocation, intensity)
        GLES20.glUniform1i(typeLocation, blendMode)
    }

    /**
     * Both paths are required even for modes that never sample the lookup texture.
     */
    override fun isReady(): Boolean {
        return faceParameter != null && eyeAreaPath.isNotEmpty() && lookupPath.isNotEmpty()
    }

    /**
     * Only records the path; decoding and GL work wait for loadTextures.
     */
    fun setEyeAreaPath(eyeAreaPath: String) {
        this.eyeAreaPath = eyeAreaPath
        eyeAreaChanged = true
    }

    fun setLookupPath(lookupPath: String) {
        this.lookupPath = lookupPath
        lookupChanged = true
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    override fun applyIntensity(intensity: Float) {
        this.intensity = intensity
    }

    /**
     * A texture is (re)loaded only if its path is non-empty and it either has no id yet or its
     * path changed. An existing id is refilled in place rather than replaced, and an empty path
     * leaves any earlier texture untouched.
     */
    private fun loadTextures(){
        if (!TextUtils.isEmpty(eyeAreaPath) && (eyeAreaTexture ==0 || eyeAreaChanged)){
            val bitmap = MMFrameInfo()
            ImageUtils.decodeMMCVImage(bitmap, eyeAreaPath)
            if (eyeAreaTexture != 0) {
                TextureHelper.loadDataToTexture(eyeAreaTexture, bitmap)
            } else {
                eyeAreaTexture = TextureHelper.bitmapToTexture(bitmap)
            }
            eyeAreaChanged = false
        }

        if (!TextUtils.isEmpty(lookupPath) && (lookupTexture ==0 || lookupChanged)){
            val bitmap = MMFrameInfo()
            ImageUtils.decodeMMCVImage(bitmap, lookupPath)
            if (lookupTexture != 0) {
                TextureHelper.loadDataToTexture(lookupTexture, bitmap)
            } else {
                lookupTexture = TextureHelper.bitmapToTexture(bitmap)
            }
            lookupChanged = false
        }
    }

    /**
     * Ids are reset to 0 so a later loadTextures creates fresh textures. Clearing faceParameter
     * makes isReady false until a new face is added, while the paths are kept.
     */
    override fun destroy() {
        super.destroy()
        if (eyeAreaTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(eyeAreaTexture), 0)
            eyeAreaTexture = 0
        }
        if (lookupTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(lookupTexture), 0)
            lookupTexture = 0
        }
        faceParameter = null
    }

    /**
     * Matching is exact and case-sensitive; for example "overlay" maps to 0, and the shader then
     * passes the base through.
     */
    fun setBlendMode(blendMode: String) {
        this.blendMode = when {
            TextUtils.equals(overlayMode, blendMode) -> 1
            TextUtils.equals(multiplyMode, blendMode) -> 2
            TextUtils.equals(softLightMode, blendMode) -> 3
            TextUtils.equals(normalMode, blendMode) -> 4
            TextUtils.equals(lightnessLookupMode, blendMode) -> 5
            else -> 0
        }
    }

}
