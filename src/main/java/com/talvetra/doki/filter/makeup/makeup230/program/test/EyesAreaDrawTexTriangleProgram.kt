package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaProgram
import com.talvetra.doki.filter.makeup.makeup230.utils.ExtendsPointsHelper
import com.talvetra.doki.filter.makeup.makeup230.utils.extendedSize

class EyesAreaDrawTexTriangleProgram(elementsArray: ShortArray) : EyesAreaProgram(elementsArray) {


    /**
     * Every 3 points become three segments, which is 12 floats. So the buffer holds 4 floats per
     * point of `extendedSize`.
     */
    private val vertexCoordsForLine: FloatArray by lazy {
        FloatArray(extendedSize * 4)
    }

    private val texCoordForLine: FloatArray by lazy {
        FloatArray(extendedSize * 4)
    }

    // Turns consecutive point triples into the three edges of each triangle, as line segment pairs.
    private fun expandTriangleEdges(source: FloatArray, indicesSize: Int, dest: FloatArray): FloatArray {
        var startIndex = 0
        var i = 0
        // Unlike an indexed expansion, this walks points in order: triple 0 is points 0,1,2 and
        // triple 1 is points 3,4,5. `indicesSize` should be a multiple of 3, and `source` must
        // hold at least `2 * indicesSize` floats.
        while (i < indicesSize) {
            dest[startIndex] = source[i * 2]
            dest[startIndex + 1] = source[i * 2 + 1]
            dest[startIndex + 2] = source[(i + 1) * 2]
            dest[startIndex + 3] = source[(i + 1) * 2 + 1]

            dest[startIndex + 4] = source[(i + 1) * 2]
            dest[startIndex + 5] = source[(i + 1) * 2 + 1]
            dest[startIndex + 6] = source[(i + 2) * 2]
            dest[startIndex + 7] = source[(i + 2) * 2 + 1]

            dest[startIndex + 8] = source[(i + 2) * 2]
            dest[startIndex + 9] = source[(i + 2) * 2 + 1]
            dest[startIndex + 10] = source[i * 2]
            dest[startIndex + 11] = source[i * 2 + 1]

            startIndex += 12
            i += 3
        }
        return dest
    }

    override fun buildFragmentShader(): String = "precision mediump float;\n" +
            "                    uniform sampler2D " + inputTextureUniformName + "0;\n" +
            "                    uniform int color;\n" +
            "                    varying vec2 " + textureCoordinateVaryingName + "0;\n" +
            "                    void main(){\n" +
            "                        if(color == 1){   \n" +
            "                            gl_FragColor = texture2D(" + inputTextureUniformName + "0," + textureCoordinateVaryingName + "0);\n" +
            "                        }else{   \n" +
            "                            gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);\n" +
            "                    }}\n                    "


    override fun buildVertexShader(): String = "attribute vec2 " + positionAttributeName + ";\n" +
            "                    attribute vec2 " + inputCoordinateAttributeName + "0;\n" +
            "                    varying vec2 " + textureCoordinateVaryingName + "0;\n" +
            "                    void main() {\n" +
            "                        " + textureCoordinateVaryingName + "0 = " + inputCoordinateAttributeName + "0;\n" +
            "                        gl_PointSize = 3.0;   \n" +
            "                        gl_Position = vec4(" + positionAttributeName + ",1.0,1.0);\n" +
            "                    }\n                    "

    override fun bindTextures() {
        val tmpFloat = ExtendsPointsHelper.secondaryBuffer!!.copyOf()
        // Remaps a copy of the shared secondary buffer from 0..1 to -1..1, e.g. 0.25 becomes -0.5.
        // The shared buffer itself is left as it is for the next call and other programs.
        for(index in tmpFloat.indices){
            tmpFloat[index] = tmpFloat[index] * 2 - 1
        }
        // This walks `indices.size * 2` points and writes 4 floats per point.
        // `extendedSize` must therefore be at least that count, or `dest` overruns.
        expandTriangleEdges(ExtendsPointsHelper.primaryBuffer!!, indices.size * 2, vertexCoordsForLine)
        addCoordinates(vertexCoordsForLine)

        // Expanded with the same point count and order as the positions, so each segment endpoint
        // pairs with its texture coordinate.
        expandTriangleEdges(tmpFloat, indices.size * 2, texCoordForLine)
        addCoordinates(texCoordForLine)
    }

    override fun draw() {
        if (!isReady()) {
            return
        }
        if (mmcvInfo != null && mmcvInfo!!.faceCount != 0) {
            GLES20.glUseProgram(programId)
            onPreDraw()
            bindDrawResources()
            GLES20.glLineWidth(2.0f)
            // The count spans the whole line buffer: `extendedSize * 4` floats divided by 2
            // gives `extendedSize * 2` vertices.
            GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertexCoordsForLine.size / 2)
            disableAttributes()
        }
    }


}
