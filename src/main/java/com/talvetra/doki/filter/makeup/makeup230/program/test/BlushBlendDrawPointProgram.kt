/*
 * Draws every extended blush-mesh point as a dot, with no index expansion. `bindTextures` adds
 * `extendedPoints` as positions, then the TYPE_230 landmark table as texture coordinates. `draw`
 * then issues GL_POINTS over all the extended points. Readiness depends only on `faceParameter`,
 * so points are drawn even when the detection info reports no faces.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.program.BlushBlendProgram
import com.talvetra.doki.media.FaceTriangulation

open class BlushBlendDrawPointProgram protected constructor() : BlushBlendProgram(null) {

    /**
     * Ready as soon as `faceParameter` is set. `draw` has no face-count check, so this is its only
     * guard.
     */
    override fun isReady(): Boolean {
            return this.faceParameter != null
        }


    /**
     * When `color` is 1 the fragment samples input texture 0. Otherwise it outputs opaque red.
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
     * `gl_PointSize` 3.0 makes each GL_POINTS vertex a 3-pixel dot. The position is used directly
     * as clip space.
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
        val parameter = faceParameter!!
        val ptVertexCoord222: FloatArray = parameter.pointVertexCoord222Normalized!!
        extendPoints(ptVertexCoord222, extendedPoints)
        // The points are added as they are, so vertex i takes its texture coordinate from
        // `landmarks[2i]` and `landmarks[2i + 1]`.
        addCoordinates(extendedPoints)
        // A missing landmark entity or a null landmark array throws during binding.
        val entity =FaceTriangulation.getLandMarksEntity(FaceTriangulation.TYPE_230)!!
        addCoordinates(entity.landmarks!!)
    }

    override fun draw() {
        if (!isReady()) {
            return
        }
        GLES20.glUseProgram(programId)
        onPreDraw()
        bindDrawResources()
        GLES20.glLineWidth(2.0f)
        // The point count comes from the length of `extendedPoints`, e.g. 444 floats draw 222 points.
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, extendedPoints.size / 2)
        disableAttributes()

    }


}
