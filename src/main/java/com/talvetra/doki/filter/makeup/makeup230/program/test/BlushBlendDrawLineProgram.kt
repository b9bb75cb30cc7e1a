/*
 * Draws the blush-blend face mesh as a wireframe, for inspection. `bindTextures` extends the
 * normalized 222-point coordinates into `extendedPoints` and turns every triangle of `indices`
 * into its edges. It then adds the positions and the landmark texture coordinates, in that order.
 * `draw` renders that edge buffer with GL_LINES. The two lazy line arrays are filled again on each
 * bind and reused from frame to frame.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.media.FaceTriangulation

open class BlushBlendDrawLineProgram protected constructor() : BlushBlendProgram(null) {
    /**
     * Each index triple becomes three segments, which is six points or 12 floats. That works out
     * to 4 floats per index. The array is lazy so that `indices` is read only when the array is
     * first used.
     */
    private val vertexCoordsForLine: FloatArray by lazy {
        FloatArray(indices.size * 4)
    }

    /**
     * Sized like `vertexCoordsForLine` so that both attribute arrays hold the same number of
     * vertices.
     */
    private val texCoordForLine: FloatArray by lazy {
        FloatArray(indices.size * 4)
    }

    // Turns every indexed triangle into its three edges, written as line segment pairs.
    private fun expandLineVertices(source: FloatArray, indices: ShortArray, dest: FloatArray): FloatArray {
        var startIndex = 0
        var i = 0
        // The loop reads `indices[i + 2]`, so `indices.size` must be a multiple of 3, or the last
        // step reads past the end.
        while (i < indices.size) {
            // For a triangle (a, b, c) the segments are a-b, b-c and c-a, and point p is read from
            // `source[2p]` and `source[2p + 1]`. For example, indices 4, 7, 9 at i = 0 fill
            // `dest[0..11]` from points 4, 7, 7, 9, 9 and 4.
            dest[startIndex] = source[indices[i] * 2]
            dest[startIndex + 1] = source[indices[i] * 2 + 1]
            dest[startIndex + 2] = source[indices[i + 1] * 2]
            dest[startIndex + 3] = source[indices[i + 1] * 2 + 1]

            dest[startIndex + 4] = source[indices[i + 1] * 2]
            dest[startIndex + 5] = source[indices[i + 1] * 2 + 1]
            dest[startIndex + 6] = source[indices[i + 2] * 2]
            dest[startIndex + 7] = source[indices[i + 2] * 2 + 1]

            dest[startIndex + 8] = source[indices[i + 2] * 2]
            dest[startIndex + 9] = source[indices[i + 2] * 2 + 1]
            dest[startIndex + 10] = source[indices[i] * 2]
            dest[startIndex + 11] = source[indices[i] * 2 + 1]

            // Each triple moves 12 floats ahead, which matches the 4 floats per index used to size
            // the arrays.
            startIndex += 12
            i += 3
        }
        return dest
    }

    /**
     * When the `color` uniform is 1 the fragment samples input texture 0 at the passed coordinate.
     * Any other value paints it opaque red.
     */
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

    /**
     * The texture coordinate is passed through unchanged. The 2D position gets z = 1.0 and w =
     * 1.0, so it is used directly as clip space. `gl_PointSize` only affects point primitives.
     */
    override fun buildVertexShader(): String = "attribute vec2 " + positionAttributeName + ";\n" +
            "                    attribute vec2 " + inputCoordinateAttributeName + "0;\n" +
            "                    varying vec2 " + textureCoordinateVaryingName + "0;\n" +
            "                    void main() {\n" +
            "                        " + textureCoordinateVaryingName + "0 = " + inputCoordinateAttributeName + "0;\n" +
            "                        gl_PointSize = 3.0;   \n" +
            "                        gl_Position = vec4(" + positionAttributeName + ",1.0,1.0);\n" +
            "                    }\n                    "

    override fun bindTextures() {
        clearCoordinates()
        // `faceParameter` and its normalized points are asserted non-null, so binding without face
        // data throws here.
        val parameter = faceParameter!!
        val ptVertexCoord222: FloatArray = parameter.pointVertexCoord222Normalized!!
        extendPoints(ptVertexCoord222, extendedPoints)
        // Positions and landmark texture coordinates are expanded with the same `indices`, so
        // line vertex k in both arrays refers to the same point.
        expandLineVertices(extendedPoints, indices, vertexCoordsForLine)
        addCoordinates(vertexCoordsForLine)

        // The TYPE_230 landmark table is fetched on every bind, and a null entity or null
        // landmarks throws.
        val entity =FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_230)
        expandLineVertices(entity!!.landmarks!!, indices, texCoordForLine)
        addCoordinates(texCoordForLine)
    }

    override fun draw() {
        if (!isReady()) {
            return
        }
        // Nothing is drawn without detection info or when no face is found.
        if (mmcvInfo != null && mmcvInfo!!.faceCount != 0) {
            GLES20.glUseProgram(programId)
            onPreDraw()
            bindDrawResources()
            GLES20.glLineWidth(2.0f)
            // The vertex count is the number of floats divided by 2. For example, 30 indices give
            // 120 floats, which is 60 vertices or 30 segments.
            GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertexCoordsForLine.size / 2)
            disableAttributes()
        }

    }
}
