package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.media.utils.OpenGLUtils

open class BlushBlendDrawTexProgram protected constructor() : BlushBlendProgram(null) {



    override fun getFragmentShader(): String = "precision highp float;\n" +
            "varying vec2 " + textureCoordinateVaryingName + "0;\n" +
            "varying vec2 " + textureCoordinateVaryingName + "1;\n" +
            "uniform sampler2D " + inputTextureUniformName + "0;\n" +
            "uniform sampler2D " + inputTextureUniformName + "1;\n" +
            "void main(void){\n    " +
            "vec4 src = texture2D(" + inputTextureUniformName + "0, " + textureCoordinateVaryingName + "0);\n    " +
            "vec4 sucai = texture2D(" + inputTextureUniformName + "1, " + textureCoordinateVaryingName + "1);\n    " +
            "gl_FragColor = vec4(sucai.rgb,1.0);\n" +
            "}"

    override fun getVertexShader(): String {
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


    override fun initBuffers() {
        // Two triangles, (0,1,2) and (1,3,2), cover the quad. With the corner order in
        // `prepareVertexData`, 0..3 are bottom-left, bottom-right, top-left and top-right.
        elements = ShortArray(6)
        elements[0] = 0
        elements[1] = 1
        elements[2] = 2
        elements[3] = 1
        elements[4] = 3
        elements[5] = 2
        elementsBuffer = OpenGLUtils.putShortBuffer(elementsBuffer, elements)

        // `coords[0]` and `coords[1]` follow the order of the `addCoordinates` calls: positions
        // first, then texture coordinates.
        val vertexCoords = coords[0]
        vertexCoordsBuffer = OpenGLUtils.putFloatBuffer(vertexCoordsBuffer, vertexCoords)
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, vertexCoordsBuffer)
        GLES20.glEnableVertexAttribArray(positionLocation)

        val texCoord1 = coords[1]

        texCoordBuffers!![0] = OpenGLUtils.putFloatBuffer(texCoordBuffers!![0], texCoord1)

        GLES20.glVertexAttribPointer(textureCoordLocations[0], 2, GLES20.GL_FLOAT, false, 0, texCoordBuffers!![0]!!)
        GLES20.glEnableVertexAttribArray(textureCoordLocations[0])
    }

    override fun prepareVertexData() {
        clearCoordinates()
        // A full-screen quad in clip space, with a unit-square texture mapping in the same corner
        // order.
        addCoordinates(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
        addCoordinates(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))
    }

}
