/*
 * Enlarges two circular regions of a frame, one per eye, in the fragment shader. Each pixel
 * coordinate is converted to pixel units. Inside a circle, its offset from the center is shrunk
 * before sampling, which stretches the middle outward. Callers set the centers, radii and scale,
 * and bindDrawResources uploads them with the current frame size before each draw.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20

import com.talvetra.doki.filter.basic.BasicProgram

class BigEyeProgram : BasicProgram(1, 1) {

    private var textureSizeLocation = 0
    private var centerLeftLocation = 0
    private var centerRightLocation = 0
    private var radiusLeftLocation = 0
    private var radiusRightLocation = 0
    private var scaleLocation = 0

    /**
     * Filled from width and height on every draw, so the shader's pixel math follows the current
     * frame size.
     */
    private var textureSize = FloatArray(2) //size
    /**
     * Centers and radii are in pixels, since the shader compares them with the coordinate
     * multiplied by textureSize.
     */
    var centerLeft = FloatArray(2)
    var centerRight = FloatArray(2)
    /**
     * A radius of zero disables that eye: a distance is never below zero, so the branch that
     * divides by the radius is skipped.
     */
    var radiusLeft = 0f
    var radiusRight = 0f
    var scale = 0f

    /**
     * Each name is used both in the shader text and in the location lookup, which keeps the two in
     * step.
     */
    companion object {
        private val textureSizeName = "textureSize"
        private val centerLeftName = "centerLeft"
        private val centerRightName = "centerRight"

        private val radiusLeftName = "radiusLeft"
        private val radiusRightName = "radiusRight"

        private val scaleName = "scale"
    }

    // Built once when the program is created
    private val fragmentShader = """precision highp float;
uniform sampler2D ${uniformTexture()}0;
varying vec2 ${varyingCoordinate()}0;
uniform vec2 $textureSizeName;
uniform vec2 $centerLeftName;
uniform vec2 $centerRightName;
uniform float $radiusLeftName;
uniform float $radiusRightName; 
uniform float $scaleName;
void main() {
    vec2 textureCoordinate = ${varyingCoordinate()}0 * $textureSizeName;
    float distanceLeft = distance($centerLeftName, textureCoordinate);
    if (distanceLeft < $radiusLeftName) {
        vec2 offset = textureCoordinate - $centerLeftName;
        float percent = 1.0 - ((radiusLeft - distanceLeft) / radiusLeft) * scale;
        percent = percent * percent;
        offset *= percent;
        gl_FragColor = texture2D(${uniformTexture()}0, ($centerLeftName + offset)/$textureSizeName);
        return;
    }
    float distanceRight = distance($centerRightName, textureCoordinate);
    if (distanceRight < $radiusRightName) {
        vec2 offset = textureCoordinate - $centerRightName;
        float percent = 1.0 - ((radiusRight - distanceRight) / radiusRight) * scale;
        percent = percent * percent;
        offset *= percent;
        gl_FragColor = texture2D(${uniformTexture()}0, ($centerRightName + offset)/$textureSizeName);
        return;
    }
    gl_FragColor = texture2D(${uniformTexture()}0, ${varyingCoordinate()}0);
}"""

    override fun buildFragmentShader(): String {
        return fragmentShader
    }

    override fun queryLocations() {
        super.queryLocations()
        textureSizeLocation = GLES20.glGetUniformLocation(programId, textureSizeName)
        centerLeftLocation = GLES20.glGetUniformLocation(programId, centerLeftName)
        centerRightLocation = GLES20.glGetUniformLocation(programId, centerRightName)
        radiusLeftLocation = GLES20.glGetUniformLocation(programId, radiusLeftName)
        radiusRightLocation = GLES20.glGetUniformLocation(programId, radiusRightName)
        scaleLocation = GLES20.glGetUniformLocation(programId, scaleName)
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        // Refreshing the size here rather than once keeps the conversion right after the frame
        // size changes.
        textureSize[0] = width.toFloat()
        textureSize[1] = height.toFloat()

        GLES20.glUniform2f(textureSizeLocation, textureSize[0], textureSize[1])
        GLES20.glUniform2f(centerLeftLocation, centerLeft[0], centerLeft[1])
        GLES20.glUniform2f(centerRightLocation, centerRight[0], centerRight[1])
        GLES20.glUniform1f(radiusLeftLocation, radiusLeft)
        GLES20.glUniform1f(radiusRightLocation, radiusRight)
        GLES20.glUniform1f(scaleLocation, scale)
    }
}
