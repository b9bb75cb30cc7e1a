/*
 * Enlarges both eyes with a per-pixel warp. Inside a rotated ellipse around each eye centre, the
 * fragment shader samples the frame from a point pulled toward the centre, which magnifies the
 * eye. Callers set centres, radii, scale, roll and eyeHeight through the setters. On every draw,
 * bindDrawResources uploads these values plus the current frame size, using uniform locations
 * fetched once in queryLocations. Pixels outside both ellipses are copied unchanged.
 */
package com.talvetra.doki.filter.beauty.program

import android.opengl.GLES20

import com.talvetra.doki.FilterMethodHelper
import com.talvetra.doki.filter.basic.BasicProgram

class EyesProgram: BasicProgram(1, 1) {
    private var textureSizeLocation = 0
    private var centerLeftLocation = 0
    private var centerRightLocation = 0
    private var radiusLeftLocation = 0
    private var radiusRightLocation = 0
    private var scaleLocation = 0
    private var rollLocation = 0
    private var eyeHeightLocation = 0

    /**
     * Refilled from width and height on every bindDrawResources call, so it follows frame size
     * changes.
     */
    private var textureSize = FloatArray(2)
    /**
     * Centres are in pixels, the same space as the shader's textureCoordinate (the texture
     * coordinate times textureSize). Each array needs at least two entries.
     */
    private var centerLeft = FloatArray(2)
    private var centerRight = FloatArray(2)
    /**
     * Passed to cxSDFEclipse as radius * 1.1 and radius, so each ellipse's size is set by this
     * single value, in pixels.
     */
    private var radiusLeft = 0f
    private var radiusRight = 0f
    /**
     * Strength of the pull toward the centre on both axes; eyeHeight adds to it on the second axis
     * only.
     */
    private var scale = 0f
    private var roll = 0f
    private var eyeHeight = 0f

    override fun buildFragmentShader(): String {
        val inputTextureUniform = BasicProgram.inputTextureUniformName
        val textureCoordinateVarying = BasicProgram.textureCoordinateVaryingName
        val method = FilterMethodHelper

        // The left eye is tested first, so where the two ellipses overlap the left warp wins.
        // Inside an ellipse (sdf < 0), the offset from the centre is rotated by rm and shrunk per
        // axis by percent = 1 - abs(sdf) * (scale, eyeHeight + scale). It is then multiplied from
        // the other side, which applies the transpose and undoes rm when rm is a rotation. Example
        // with roll 0: sdf -0.2, scale 0.5 and eyeHeight 0.3 give percent (0.9, 0.84). An offset
        // of (10, 5) becomes (9, 4.2), so the pixel samples nearer the centre and the eye looks
        // larger.
        return "precision highp float;\n" +
            "uniform sampler2D ${inputTextureUniform}0;\n" +
            "varying vec2 ${textureCoordinateVarying}0;\n" +
            "uniform vec2 textureSize;\n" +
            "uniform vec2 centerLeft;\n" +
            "uniform vec2 centerRight;\n" +
            "uniform float radiusLeft;\n" +
            "uniform float radiusRight; \n" +
            "uniform float scale;\n" +
            "uniform float roll;\n" +
            "uniform float eyeHeight;\n" +
            "${method.rotationMethod()}\n" +
            "${method.sdfEllipseMethod()}\n" +
            "void main() {\n" +
            "    vec2 textureCoordinate = ${textureCoordinateVarying}0 * textureSize;\n" +
            "    mat2 rm = cxrotm(roll);\n" +
            "    float sdfLeft = cxSDFEclipse(textureCoordinate, centerLeft, radiusLeft * 1.1, radiusLeft, roll);\n" +
            "    if (sdfLeft < 0.0) {\n" +
            "        vec2 offset = textureCoordinate - centerLeft;\n" +
            "        offset = rm * offset;\n" +
            "        vec2 percent = 1.0 - abs(sdfLeft) * vec2(scale, eyeHeight + scale);\n" +
            "        offset *= percent;\n" +
            "        offset = offset * rm;\n" +
            "        gl_FragColor = texture2D(${inputTextureUniform}0, (centerLeft + offset) / textureSize);\n" +
            "        return;\n" +
            "    }\n" +
            "    float sdfRight = cxSDFEclipse(textureCoordinate, centerRight, radiusRight * 1.1, radiusRight, roll);\n" +
            "    if (sdfRight < 0.0) {\n" +
            "        vec2 offset = textureCoordinate - centerRight;\n" +
            "        offset = rm * offset;\n" +
            "        vec2 percent = 1.0 - abs(sdfRight) * vec2(scale, eyeHeight + scale);\n" +
            "        offset *= percent;\n" +
            "        offset = offset * rm;\n" +
            "        gl_FragColor = texture2D(${inputTextureUniform}0, (centerRight + offset) / textureSize);\n" +
            "        return;\n" +
            "    }\n" +
            "    gl_FragColor = texture2D(${inputTextureUniform}0, ${textureCoordinateVarying}0);\n" +
            "}"
    }

    override fun queryLocations() {
        super.queryLocations()

        // Fetched once after linking; each name must match a uniform declared in
        // buildFragmentShader, or GL returns -1 and ignores the upload.
        textureSizeLocation = GLES20.glGetUniformLocation(programId, textureSizeUniformName)
        centerLeftLocation = GLES20.glGetUniformLocation(programId, centerLeftUniformName)
        centerRightLocation = GLES20.glGetUniformLocation(programId, centerRightUniformName)
        radiusLeftLocation = GLES20.glGetUniformLocation(programId, radiusLeftUniformName)
        radiusRightLocation = GLES20.glGetUniformLocation(programId, radiusRightUniformName)
        scaleLocation = GLES20.glGetUniformLocation(programId, scaleUniformName)
        rollLocation = GLES20.glGetUniformLocation(programId, rollUniformName)
        eyeHeightLocation = GLES20.glGetUniformLocation(programId, eyeHeightUniformName)
    }

    override fun bindDrawResources() {
        super.bindDrawResources()

        // width and height come from the base program and set the pixel scale that centres and
        // radii must share.
        textureSize[0] = width.toFloat()
        textureSize[1] = height.toFloat()
        GLES20.glUniform2f(textureSizeLocation, textureSize[0], textureSize[1])
        GLES20.glUniform2f(centerLeftLocation, centerLeft[0], centerLeft[1])
        GLES20.glUniform2f(centerRightLocation, centerRight[0], centerRight[1])
        GLES20.glUniform1f(radiusLeftLocation, radiusLeft)
        GLES20.glUniform1f(radiusRightLocation, radiusRight)
        GLES20.glUniform1f(scaleLocation, scale)
        GLES20.glUniform1f(rollLocation, roll)
        GLES20.glUniform1f(eyeHeightLocation, eyeHeight)
    }

    /**
     * Keeps the caller's array rather than a copy, so later changes to it show up in the next
     * draw.
     */
    fun setCenterLeft(center: FloatArray) {
        centerLeft = center
    }

    fun setCenterRight(center: FloatArray) {
        centerRight = center
    }

    fun setRadiusLeft(radius: Float) {
        radiusLeft = radius
    }

    fun setRadiusRight(radius: Float) {
        radiusRight = radius
    }

    fun setScale(scale: Float) {
        this.scale = scale
    }

    fun setRoll(roll: Float) {
        this.roll = roll
    }

    /**
     * A positive value shrinks only the second component of percent, so the eye is enlarged more
     * along that rotated axis.
     */
    fun setEyeHeight(eyeHeight: Float) {
        this.eyeHeight = eyeHeight
    }

    /**
     * Each string must equal the matching uniform name in the fragment shader.
     */
    companion object {
        private val textureSizeUniformName = "textureSize"
        private val centerLeftUniformName = "centerLeft"
        private val centerRightUniformName = "centerRight"
        private val radiusLeftUniformName = "radiusLeft"
        private val radiusRightUniformName = "radiusRight"
        private val scaleUniformName = "scale"
        private val rollUniformName = "roll"
        private val eyeHeightUniformName = "eyeHeight"
    }
}
