/*
 * Draws the input texture across a full-viewport quad, with strength and alpha applied in the
 * shader. onPreDraw rebuilds the quad and texture list on every draw, and bindDrawResources
 * uploads both properties each time, so assigning them takes effect on the next frame.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BasicProgram

/**
 * coordinateSets counts the position set too: (1, 2) is one texture, positions plus one texture
 * coordinate set. strength scales the colour and alpha the opacity of the overlay.
 */
class NormalOverlayProgram(textureCount: Int = 1, coordinateSets: Int = 2) :
    BasicProgram(textureCount, coordinateSets - 1) {

    var strength = 1f
    var alpha = 1f
    /**
     * Each is -1 until queryLocations runs; glUniform calls ignore location -1.
     */
    private var strengthLocation = -1
    private var alphaLocation = -1

    /**
     * Corners run bottom-left, bottom-right, top-left, top-right, and textureCoords follows the
     * same order, so texture (0,0) lands on clip-space (-1,-1).
     */
    private val vertexCoords = floatArrayOf(
        -1.0f, -1.0f,
        1.0f, -1.0f,
        -1.0f, 1.0f,
        1.0f, 1.0f
    )
    private val textureCoords = floatArrayOf(
        0.0f, 0.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    )

    /**
     * Example: strength 0.5 and alpha 0.5 turn (0.8, 0.4, 0.2, 1.0) into (0.4, 0.2, 0.1, 0.5).
     */
    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${BasicProgram.inputTextureUniformName}0;
varying vec2 ${BasicProgram.textureCoordinateVaryingName}0;
uniform float strength;
uniform float alpha;
void main() {
    vec4 color = texture2D(${BasicProgram.inputTextureUniformName}0, ${BasicProgram.textureCoordinateVaryingName}0);
    gl_FragColor = vec4(color.rgb * strength, color.a * alpha);
}"""
    }

    override fun queryLocations() {
        super.queryLocations()
        strengthLocation = GLES20.glGetUniformLocation(programId, "strength")
        alphaLocation = GLES20.glGetUniformLocation(programId, "alpha")
    }

    override fun bindDrawResources() {
        super.bindDrawResources()
        GLES20.glUniform1f(strengthLocation, strength)
        GLES20.glUniform1f(alphaLocation, alpha)
    }

    override fun onPreDraw() {
        super.onPreDraw()
        clearCoordinates()
        addCoordinates(vertexCoords)
        addCoordinates(textureCoords)
        clearTextures()
        addTexture(textureId)
    }
}
