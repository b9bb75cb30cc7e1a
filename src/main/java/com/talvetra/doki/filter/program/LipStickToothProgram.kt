/*
 * Mixes two textures inside a mask, and draws only when the landmark gap checked in isReady is
 * wide enough. onPreDraw decodes the mask and lipstick images once, then lists the mesh positions,
 * the frame landmarks and the TYPE_LIP_TEETH landmark template as coordinates. It binds
 * passTexture, the mask and textureId in sampler order. The shader outputs textureId where mask.r
 * is 0 and passTexture where it is 1, blending linearly in between.
 */
package com.talvetra.doki.filter.program

import android.graphics.PointF
import android.opengl.GLES20
import android.text.TextUtils
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.BasicElementsProgram
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.utils.MathUtil

/**
 * Uses the whole TYPE_137 triangulation rather than only the lips, with three samplers and two
 * coordinate varyings.
 */
class LipStickToothProgram
    : BasicElementsProgram(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_137)!!.indexes!!, 3, 2),
    SingleFaceParameterInterface {

    private var maskPath: String? = null
    private var lipStickPath: String? = null
    private var maskTexture = 0
    private var lipStickTexture = 0
    private var faceParameter: FaceParameter? = null

    // Decodes each image only while its texture is still 0, so a later setPaths with new paths
    // does not reload an image that was already uploaded.
    private fun updateTextures() {
        if(!TextUtils.isEmpty(maskPath) && maskTexture == 0){
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo,maskPath)
            if(maskTexture != 0){
                TextureHelper.loadDataToTexture(maskTexture,frameInfo)
            }else{
                maskTexture = TextureHelper.bitmapToTexture(frameInfo)
            }
        }

        if(!TextUtils.isEmpty(lipStickPath) && lipStickTexture == 0){
            val frameInfo = MMFrameInfo()
            ImageUtils.decodeMMCVImage(frameInfo,lipStickPath)
            if(lipStickTexture != 0){
                TextureHelper.loadDataToTexture(lipStickTexture,frameInfo)
            }else{
                lipStickTexture = TextureHelper.bitmapToTexture(frameInfo)
            }
        }
    }

    // Samplers 0 and 2 share coordinate 0, so both are read at the same frame position; only the
    // mask uses coordinate 1.
    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${BasicProgram.inputTextureUniformName}0;
uniform sampler2D ${BasicProgram.inputTextureUniformName}1;
uniform sampler2D ${BasicProgram.inputTextureUniformName}2;
varying vec2 ${BasicProgram.textureCoordinateVaryingName}0;
varying vec2 ${BasicProgram.textureCoordinateVaryingName}1;
void main() {
    vec4 color = texture2D(${BasicProgram.inputTextureUniformName}0, ${BasicProgram.textureCoordinateVaryingName}0);
    vec4 mask = texture2D(${BasicProgram.inputTextureUniformName}1, ${BasicProgram.textureCoordinateVaryingName}1);
    vec4 inputColor = texture2D(${BasicProgram.inputTextureUniformName}2, ${BasicProgram.textureCoordinateVaryingName}0);
    gl_FragColor = mix(inputColor, color, mask.r);
}"""
    }

    override fun onPreDraw() {
        super.onPreDraw()
        updateTextures()
        clearCoordinates()
        addCoordinates(faceParameter!!.pointVertexCoord137!!)
        addCoordinates(faceParameter!!.pointLandMark137!!)
        addCoordinates(FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_LIP_TEETH)!!.landmarks!!)
        clearTextures()
        addTexture(passTexture)
        addTexture(maskTexture)
        addTexture(textureId)
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
    }

    // landMark137 holds 137 x values followed by 137 y values, so point i is read from indices i
    // and i + 137, for example 42 and 179. Drawing needs the lip distance to exceed both
    // eyeDistance / 5.2 and 10. With an eye distance of 104 the limit is 20, so a lip distance of
    // 15 is refused and 25 is accepted.
    override fun isReady(): Boolean {
        if(faceParameter != null && !maskPath.isNullOrEmpty() && !lipStickPath.isNullOrEmpty()) {
            val landMarks = faceParameter!!.landMark137!!
            val leftEyeInnerCorner = PointF(landMarks[42], landMarks[179])
            val rightEyeInnerCorner = PointF(landMarks[29], landMarks[166])
            val upperLip = PointF(landMarks[60], landMarks[197])
            val underLip = PointF(landMarks[52], landMarks[189])
            val eyeDistance = MathUtil.distance(leftEyeInnerCorner, rightEyeInnerCorner)
            val lipDistance = MathUtil.distance(upperLip, underLip)
            return if (lipDistance > eyeDistance / 5.2 && lipDistance > 10) true else { false }
        } else {
            return false
        }
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    // Stores both paths without any change tracking; updateTextures decides when they take effect.
    fun setPaths(maskPath: String, lipStickPath: String) {
        this.maskPath = maskPath
        this.lipStickPath = lipStickPath
    }

    // Zeroing each name stops a second destroy from deleting it again and lets updateTextures
    // decode afresh.
    override fun destroy() {
        super.destroy()
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
        if (lipStickTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(lipStickTexture), 0)
            lipStickTexture = 0
        }
    }
}
