/*
 * Debug program that draws the eye-area triangles as wireframe outlines. prepareBuffers reads a
 * point array and a texture-coordinate array from ExtendsPointsHelper, turns every three
 * consecutive points into three line segments with triangulateLines, and passes both results to
 * addCoordinates. draw then renders them as GL_LINES, and the fragment shader paints each line
 * either from the sampled input texture or in solid red, depending on the color uniform. Both
 * arrays are built in the same layout, so each line vertex takes its texture coordinate from the
 * same source point.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaProgram
import com.talvetra.doki.filter.makeup.makeup230.utils.ExtendsPointsHelper
import com.talvetra.doki.filter.makeup.makeup230.utils.extendedSize

class EyesAreaDrawTriangleProgram(elementsArray: ShortArray) : EyesAreaProgram(elementsArray) {
    /**
     * Created on first access with extendedSize * 4 floats, that is extendedSize * 2 two-component
     * line vertices; getPointCount derives its result from this size.
     */
    private val vertexCoordsForLine by lazy {
        FloatArray(extendedSize * 4)
    }
    /**
     * Same length and layout as the position array, so index k here is the texture coordinate of
     * line vertex k.
     */
    private val texCoordForLine by lazy {
        FloatArray(extendedSize * 4)
    }

    /**
     * The int uniform color selects the output: 1 samples the input texture at the interpolated
     * coordinate, and any other value gives opaque red.
     */
    override fun getFragmentShaderSource(): String {
        return "precision mediump float;\n" +
                "                    uniform sampler2D $inputTextureUniformName${"0"};\n" +
                "                    uniform int color;\n" +
                "                    varying vec2 $textureCoordinateVaryingName${"0"};\n" +
                "                    void main(){\n" +
                "                        if(color == 1){   \n" +
                "                            gl_FragColor = texture2D($inputTextureUniformName${"0"},$textureCoordinateVaryingName${"0"});\n" +
                "                        }else{   \n" +
                "                            gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);\n" +
                "                    }}\n" +
                "                    "
    }

    override fun getPointCount(): Int {
        return vertexCoordsForLine.size / 2
    }

    override fun prepareBuffers() {
        //原数据
        val pointsBuffer = ExtendsPointsHelper.getPrimaryBuffer()!!
        //vertex coord
        triangulateLines(pointsBuffer, indexArray.size * 2, vertexCoordsForLine)
        addCoordinates(vertexCoordsForLine)

        //texture coord
        val texCoordBuffer = ExtendsPointsHelper.getSecondaryBuffer()!!
        // Uses the same count as the position pass, so each texture coordinate lines up with the
        // vertex built from the same source point.
        triangulateLines(texCoordBuffer, indexArray.size * 2, texCoordForLine)
        addCoordinates(texCoordForLine)
    }

    override fun draw() {
        if (!isReady) return
        if (cvInfo == null || cvInfo?.faceCount == 0) {
            return
        }
        // The program is made current before onPreDraw and bindDrawResources, so any uniform or
        // attribute calls they make target this program.
        GLES20.glUseProgram(programId)
        onPreDraw()

        bindDrawResources()

        GLES20.glLineWidth(2f)
        // GL_LINES joins vertices in pairs, which matches the segment pairs written by
        // triangulateLines.
        GLES20.glDrawArrays(GLES20.GL_LINES, 0, vertexCount)
        disableAttributes()
    }

    /**
     * The 2D position is padded with z = 1.0 and w = 1.0, so x and y go straight to normalized
     * device coordinates; gl_PointSize has no effect on line drawing.
     */
    override fun getVertexShaderSource(): String {
        return "attribute vec2 $positionAttributeName;\n" +
                "                    attribute vec2 $inputCoordinateAttributeName${"0"};\n" +
                "                    varying vec2 $textureCoordinateVaryingName${"0"};\n" +
                "                    void main() {\n" +
                "                        $textureCoordinateVaryingName${"0"} = $inputCoordinateAttributeName${"0"};\n" +
                "                        gl_PointSize = 3.0;   \n" +
                "                        gl_Position = vec4($positionAttributeName,1.0,1.0);\n" +
                "                    }\n" +
                "                    "
    }

    init {
        setDebugMode(true)
    }

    // Expands every triangle (three consecutive points) into its three edges as line segments.
    private fun triangulateLines(originArr: FloatArray, cPointsWidth: Int, wTriPoints: FloatArray): FloatArray {
        var idx = 0
        // Each pass reads points i, i + 1 and i + 2 at float offsets 2i to 2i + 5 and writes 12
        // floats; for points A, B, C the output is A B, B C, C A, which is six vertices forming
        // three segments.
        for (i in 0 until cPointsWidth step 3) {
            wTriPoints[idx++] = originArr[i * 2]
            wTriPoints[idx++] = originArr[i * 2 + 1]
            wTriPoints[idx++] = originArr[(i + 1) * 2]
            wTriPoints[idx++] = originArr[(i + 1) * 2 + 1]

            wTriPoints[idx++] = originArr[(i + 1) * 2]
            wTriPoints[idx++] = originArr[(i + 1) * 2 + 1]
            wTriPoints[idx++] = originArr[(i + 2) * 2]
            wTriPoints[idx++] = originArr[(i + 2) * 2 + 1]

            wTriPoints[idx++] = originArr[(i + 2) * 2]
            wTriPoints[idx++] = originArr[(i + 2) * 2 + 1]
            wTriPoints[idx++] = originArr[i * 2]
            wTriPoints[idx++] = originArr[i * 2 + 1]
        }
        return wTriPoints
    }

    /**
     * Fixed at 6, the number of vertices triangulateLines emits per triangle.
     */
    override val elementSize: Int
        get() = 6
}
