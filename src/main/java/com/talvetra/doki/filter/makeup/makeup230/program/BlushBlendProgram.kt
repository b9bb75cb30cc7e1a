package com.talvetra.doki.filter.makeup.makeup230.program

import android.opengl.GLES20
import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.makeup.makeup230.utils.extendPointsNormalized
import com.talvetra.doki.filter.makeup.makeup230.utils.extendedSize
import com.talvetra.doki.media.FaceTriangulation

/**
 * A makeup layer drawn over the 230-point face mesh (the 222 landmarks and the 8 points extended
 * from them): positions from the face's clip-space points, the frame (texture 0) read at its
 * normalized points, the layer's material image (texture 1) read at the mesh coordinates of the
 * material. This class blends the material over the frame (the blush); subclasses give their own
 * fragmentShaderSource with the same inputs.
 */
open class BlushBlendProgram(elementsArray: ShortArray?, textureCount: Int = 2, coordinateSets: Int = 2) :
    MakeupBaseProgram(elementsArray ?: ShortArray(0), textureCount, coordinateSets) {

    /** The clip-space face points extended to the 230-point mesh: the vertex positions. */
    protected val extendedPoints = FloatArray(extendedSize)
    private val frameCoordinates = FloatArray(extendedSize)

    /** The mat4 a vertex shader may declare to read the material through getFaceLandmarks(). */
    val transformMatrixUniformName = "transformMatrix"
    private var transformMatrixLocation = 0
    private val identityMatrix = floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f)

    override fun buildVertexShader(): String {
        return """attribute vec4 $positionAttributeName;
attribute vec2 ${inputCoordinateAttributeName}0;
attribute vec2 ${inputCoordinateAttributeName}1;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
void main() {
    ${textureCoordinateVaryingName}0 = ${inputCoordinateAttributeName}0;
    ${textureCoordinateVaryingName}1 = ${inputCoordinateAttributeName}1;
    gl_Position = $positionAttributeName;
}
"""
    }

    /** Blends color towards the blended result by the intensity uniform. */
    protected open fun intensityMixCode(): String = "    color = mix(src, color, intensity);\n"

    /** The material laid over the frame by its alpha, scaled by the intensity. */
    open val fragmentShaderSource: String
        get() = """precision highp float;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
uniform float $intensityUniformName;
${FilterMethodHelper.normalBlendFunction()}
void main(void){
    vec4 src = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
    vec4 sucai = texture2D(${inputTextureUniformName}1, ${textureCoordinateVaryingName}1);
    vec4 color = normalBlend(src, sucai);
${intensityMixCode()}    gl_FragColor = vec4(color.rgb, 1.0);
}
"""

    override fun buildFragmentShader(): String = fragmentShaderSource

    override fun queryLocations() {
        super.queryLocations()
        transformMatrixLocation = GLES20.glGetUniformLocation(programId, transformMatrixUniformName)
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        // A shader without the uniform has location -1, which GL ignores.
        getFaceLandmarks()?.let { GLES20.glUniformMatrix4fv(transformMatrixLocation, 1, false, it, 0) }
    }

    /**
     * The column-major 4x4 matrix uploaded to transformMatrixUniformName, which maps the mesh
     * coordinates into the material. This program reads its material at the mesh coordinates
     * unchanged, so here it is the identity.
     */
    protected open fun getFaceLandmarks(): FloatArray? = identityMatrix

    override fun bindTextures() {
        val face = faceParameter ?: return
        val clip = face.pointVertexCoord222 ?: return
        val normalized = face.pointVertexCoord222Normalized ?: return
        val mesh = FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_230)?.landmarks ?: return
        extendPoints(clip, extendedPoints)
        extendPointsNormalized(normalized, frameCoordinates)
        clearCoordinates()
        addCoordinates(extendedPoints)
        addCoordinates(frameCoordinates)
        addCoordinates(mesh)
    }

    /** Extends the 222 face points to the 230-point mesh. */
    protected open fun extendPoints(point: FloatArray, pointExtend: FloatArray) {
        com.talvetra.doki.filter.makeup.makeup230.utils.extendPoints(point, pointExtend)
    }

    override fun getProgramType(): Int {
        return MakeupBaseProgram.intensityIndex
    }
}
