package com.talvetra.doki.filter.makeup.makeup230.program

import com.talvetra.doki.filter.basic.BasicProgram
import com.talvetra.doki.filter.makeup.makeup230.utils.extendPoints
import com.talvetra.doki.filter.makeup.makeup230.utils.extendPointsNormalized
import com.talvetra.doki.filter.makeup.makeup230.utils.extendedSize
import com.talvetra.doki.media.FaceTriangulation

/**
 * A makeup layer drawn over the 230-point face mesh (the 222 landmarks and the 8 points extended
 * from them): positions from the face's clip-space points, the frame read at its normalized
 * points (texture 0), the layer's mask image read at the 230-point mesh coordinates (texture 1).
 * Subclasses give the fragment shader's colour step.
 */
abstract class FaceMaskProgram(elementsArray: ShortArray) : MakeupBaseProgram(elementsArray, 2, 2) {

    private val positions = FloatArray(extendedSize)
    private val frameCoordinates = FloatArray(extendedSize)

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

    /** The colour of one pixel from frame colour `color`, mask colour `mask` and `intensity`. */
    protected abstract fun colorStep(): String

    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${inputTextureUniformName}0;
uniform sampler2D ${inputTextureUniformName}1;
varying vec2 ${textureCoordinateVaryingName}0;
varying vec2 ${textureCoordinateVaryingName}1;
uniform float $intensityUniformName;
void main() {
    vec4 color = texture2D(${inputTextureUniformName}0, ${textureCoordinateVaryingName}0);
    vec4 mask = texture2D(${inputTextureUniformName}1, ${textureCoordinateVaryingName}1);
    float intensity = $intensityUniformName;
${colorStep()}
}
"""
    }

    override fun bindTextures() {
        val face = faceParameter ?: return
        val clip = face.pointVertexCoord222 ?: return
        val normalized = face.pointVertexCoord222Normalized ?: return
        val mesh = FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_230)?.landmarks ?: return
        extendPoints(clip, positions)
        extendPointsNormalized(normalized, frameCoordinates)
        clearCoordinates()
        addCoordinates(positions)
        addCoordinates(frameCoordinates)
        addCoordinates(mesh)
    }

    override fun getProgramType(): Int {
        return MakeupBaseProgram.maskIndex
    }
}
