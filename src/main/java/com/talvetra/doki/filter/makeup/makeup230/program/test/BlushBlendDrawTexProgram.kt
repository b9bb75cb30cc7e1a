/*
 * Draws a full-screen quad instead of the blush face mesh. `bindTextures` adds four clip-space
 * corners and four 0..1 texture coordinates. `bindVertexBuffers` uploads them, along with a fixed
 * six-index triangle list, to the position attribute and texture-coordinate slot 0. The fragment
 * output is input texture 1, read through the transform matrix and flipped vertically, written
 * with alpha forced to 1.0.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.media.utils.OpenGLUtils

open class BlushBlendDrawTexProgram protected constructor() : BlushBlendProgram(null) {



    /**
     * Only the rgb of the second texture reaches the output, and its alpha is replaced by 1.0.
     */
    override fun buildFragmentShader(): String = "precision highp float;\n" +
            "varying vec2 " + textureCoordinateVaryingName + "0;\n" +
            "varying vec2 " + textureCoordinateVaryingName + "1;\n" +
            "uniform sampler2D " + inputTextureUniformName + "0;\n" +
            "uniform sampler2D " + inputTextureUniformName + "1;\n" +
            "void main(void){\n    " +
            "vec4 src = texture2D(" + inputTextureUniformName + "0, " + textureCoordinateVaryingName + "0);\n    " +
            "vec4 sucai = texture2D(" + inputTextureUniformName + "1, " + textureCoordinateVaryingName + "1);\n    " +
            "gl_FragColor = vec4(sucai.rgb,1.0);\n" +
            "}"

    /**
     * Varying 0 comes from the clip position, so (-1, -1) maps to (0, 0) and (1, 1) maps to (1,
     * 1). Varying 1 is the attribute multiplied by the transform matrix, with y then flipped: a
     * coord.y of 0.25 becomes 0.75.
     */
    override fun buildVertexShader(): String {
        return "attribute vec2 " + positionAttributeName + ";\n" +
                "attribute vec2" + " " + inputCoordinateAttributeName + "0;\n" +
                "varying vec2" + " " + textureCoordinateVaryingName + "0;\n" +
                "varying vec2" + " " + textureCoordinateVaryingName + "1;\n" +
                "uniform mat4" + " " + transformMatrixUniformName + ";\n" +
                "void main(void){\n" +
                "    gl_Position = vec4(" + positionAttributeName + ".xy, 0.0, 1.0);\n" +
                "    " + textureCoordinateVaryingName + "0 = 0.5 * gl_Position.xy + 0.5;\n" +
                "    vec4 coord = " + transformMatrixUniformName + " * vec4(" + inputCoordinateAttributeName + "0.xy, 0.0, 1.0);\n" +
                "    " + textureCoordinateVaryingName + "1 = vec2(coord.x, 1.0 - coord.y);\n" +
                "}\n"
    }


    override fun bindVertexBuffers() {
        // Two triangles, (0,1,2) and (1,3,2), cover the quad. With the corner order in
        // `bindTextures`, 0..3 are bottom-left, bottom-right, top-left and top-right.
        indices = ShortArray(6)
        indices[0] = 0
        indices[1] = 1
        indices[2] = 2
        indices[3] = 1
        indices[4] = 3
        indices[5] = 2
        // The previous `indexBuffer` is passed back to `putShortBuffer` on every call, together
        // with the new six indices.
        indexBuffer = OpenGLUtils.putShortBuffer(indexBuffer, indices)

        // `coordinates[0]` and `coordinates[1]` follow the order of the `addCoordinates` calls:
        // positions first, then texture coordinates.
        val vertexCoords = coordinates[0]
        vertexBuffer = OpenGLUtils.putFloatBuffer(vertexBuffer, vertexCoords)
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glEnableVertexAttribArray(positionLocation)

        val texCoord1 = coordinates[1]

        // `texCoordBuffers` must already exist, because the `!!` throws otherwise. Slot 0 is
        // replaced by a buffer holding `texCoord1`.
        texCoordBuffers!![0] = OpenGLUtils.putFloatBuffer(texCoordBuffers!![0], texCoord1)

        GLES20.glVertexAttribPointer(textureCoordLocations[0], 2, GLES20.GL_FLOAT, false, 0, texCoordBuffers!![0]!!)
        GLES20.glEnableVertexAttribArray(textureCoordLocations[0])
    }

    override fun bindTextures() {
        clearCoordinates()
        // These corners span the whole viewport, from -1 to 1 on both axes.
        addCoordinates(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
        // The texture coordinates follow the same corner order in the 0..1 range, so corner (-1,
        // -1) maps to (0, 0) before the matrix is applied.
        addCoordinates(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))
    }

}
