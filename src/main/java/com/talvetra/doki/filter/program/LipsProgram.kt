/*
 * Brightens lip pixels toward white where a glow texture and a lip mask overlap. The glow texture
 * is an existing GL texture name passed in through setLipIndex. The mask is decoded from maskPath
 * on the first draw that has a path, and textureId supplies the lip colour. Drawing is gated by
 * enable/disable and isReady, and onPreDraw rebuilds the coordinates from the current
 * FaceParameter on each frame.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20
import com.core.glcore.cv.MMFrameInfo
import com.core.glcore.util.ImageUtils
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.filter.basic.BasicElementsProgram
import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.basic.SingleFaceParameterInterface
import com.talvetra.doki.media.FaceTriangulation
import com.talvetra.doki.media.entity.FaceParameter

class LipsProgram
    : BasicElementsProgram(FaceTriangulation.filterIndices(FaceTriangulation.getTriangulationEntity(FaceTriangulation.TYPE_137)!!.lips!!, false), 3, 2),
    SingleFaceParameterInterface {

    // Holds a GL texture name, which is bound as sampler 0 and must be non-zero for isReady to
    // pass.
    private var lipIndex = 0
    private var maskPath: String? = null
    private var maskTexture = 0

    private var enabled = false

    private var faceParameter: FaceParameter? = null

    // The blend weight is glow.r × mask.r × clamp(luma × 1.6, 0, 1), using Rec. 601 luma weights.
    // For example, luma 0.5 gives 0.8, so full glow and mask move the colour 80% toward white; any
    // luma of 0.625 or more gives full weight. Alpha is kept from the lip colour.
    override fun buildFragmentShader(): String {
        val texCoordVarying = BasicProgram.textureCoordinateVaryingName
        return """precision mediump float;
uniform sampler2D inputImageTexture0;
uniform sampler2D inputImageTexture1;
uniform sampler2D inputImageTexture2;
varying vec2 ${texCoordVarying}0;
varying vec2 ${texCoordVarying}1;

void main(){
  vec4 glowMask = texture2D(inputImageTexture0, ${texCoordVarying}0);
  vec4 mask = texture2D(inputImageTexture1, ${texCoordVarying}1);
  vec4 lipColor = texture2D(inputImageTexture2, ${texCoordVarying}0);
  gl_FragColor = vec4(mix(lipColor.rgb, vec3(1.0), glowMask.r * mask.r * clamp(dot(lipColor.rgb,vec3(0.299, 0.587, 0.114)) * 1.6, 0.0, 1.0)), lipColor.a);
}"""
    }

    // Passes both coordinate sets straight through and uses the positions unchanged, with no
    // matrix applied.
    override fun buildVertexShader(): String {
        val texCoordVarying = BasicProgram.textureCoordinateVaryingName
        val inputCoord = BasicProgram.inputCoordinateAttributeName
        return """attribute vec4 ${BasicProgram.positionAttributeName};
attribute vec2 ${inputCoord}0;
attribute vec2 ${inputCoord}1;
varying vec2 ${texCoordVarying}1;
varying vec2 ${texCoordVarying}0;
void main() {
  ${texCoordVarying}0 = ${inputCoord}0;
  ${texCoordVarying}1 = ${inputCoord}1;
   gl_Position = ${BasicProgram.positionAttributeName};
}
"""
    }

    override fun onPreDraw() {
        super.onPreDraw()
        // Decodes only while maskTexture is 0, so changing maskPath after the first upload does
        // not replace the mask.
        if(maskTexture == 0){
            if(!maskPath.isNullOrEmpty()){
                val frameInfo = MMFrameInfo()
                ImageUtils.decodeMMCVImage(frameInfo,maskPath)
                if(maskTexture != 0){
                    TextureHelper.loadDataToTexture(maskTexture,frameInfo)
                }else{
                    maskTexture = TextureHelper.bitmapToTexture(frameInfo)
                }
            }
        }
        // Coordinates go in as mesh positions, then frame landmarks, then the fixed TYPE_137
        // template, which feeds coordinate 1 for the mask.
        clearCoordinates()
        addCoordinates(faceParameter!!.pointVertexCoord137!!)
        addCoordinates(faceParameter!!.pointLandMark137!!)
        addCoordinates(FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_137)!!.landmarks!!)
        clearTextures()
        addTexture(lipIndex)
        addTexture(maskTexture)
        addTexture(textureId)
    }

    // Only checks maskPath for null here, not for emptiness.
    override fun isReady(): Boolean {
        return enabled && lipIndex != 0 && maskPath != null
    }

    override fun addFaceParameter(faceParameter: FaceParameter) {
        this.faceParameter = faceParameter
    }

    // isReady stays false until this is called, whatever else has been set.
    fun enable(){
        enabled = true
    }

    fun disable(){
        enabled = false
    }

    // Stored as is; onPreDraw decodes the mask once.
    fun setMaskPath(maskPath: String?) {
        this.maskPath = maskPath
    }

    fun setLipIndex(index: Int){
        lipIndex = index
    }

    override fun destroy() {
        super.destroy()
        if (maskTexture != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(maskTexture), 0)
            maskTexture = 0
        }
    }
}
