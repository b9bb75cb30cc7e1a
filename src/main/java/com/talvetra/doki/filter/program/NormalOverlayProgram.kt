package com.talvetra.doki.filter.program

import com.talvetra.doki.filter.basic.BasicProgram

class NormalOverlayProgram : BasicProgram(1, 1) {

    /**
     * Corners of a full-viewport quad in the order bottom-left, bottom-right, top-left, top-right,
     * which suits a triangle strip.
     */
    private val vertexCoords = floatArrayOf(
        -1.0f, -1.0f,
        1.0f, -1.0f,
        -1.0f, 1.0f,
        1.0f, 1.0f
    )
    /**
     * Texture corners map one-to-one onto the quad corners, so the input is copied without any
     * flip.
     */
    private val textureCoords = floatArrayOf(
        0.0f, 0.0f,
        1.0f, 0.0f,
        0.0f, 1.0f,
        1.0f, 1.0f
    )

    override fun buildFragmentShader(): String {
        return """precision highp float;
uniform sampler2D ${BasicProgram.inputTextureUniformName}0;
varying vec2 ${BasicProgram.textureCoordinateVaryingName}0;
void main() {
    vec4 color = texture2D(${BasicProgram.inputTextureUniformName}0, ${BasicProgram.textureCoordinateVaryingName}0);
    gl_FragColor = color;
}"""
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
