/*
 * Draws the eye-area points as 3-pixel dots, reusing the bindings of `EyesAreaProgram`. The vertex
 * count comes from the shared `ExtendsPointsHelper.primaryBuffer` rather than from this program's
 * own data. `draw` runs only when the program is ready and at least one face has been detected.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.program.EyesAreaProgram
import com.talvetra.doki.filter.makeup.makeup230.utils.ExtendsPointsHelper

class EyesAreaDrawPointProgram protected constructor() : EyesAreaProgram(null) {

    /**
     * When `color` is 1 the fragment samples input texture 0. Otherwise it is opaque red.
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
     * The position is used directly as clip space, and `gl_PointSize` sets the 3-pixel dot size.
     */
    override fun buildVertexShader(): String = "attribute vec2 " + positionAttributeName + ";\n" +
            "                    attribute vec2 " + inputCoordinateAttributeName + "0;\n" +
            "                    varying vec2 " + textureCoordinateVaryingName + "0;\n" +
            "                    void main() {\n" +
            "                        " + textureCoordinateVaryingName + "0 = " + inputCoordinateAttributeName + "0;\n" +
            "                        gl_PointSize = 3.0;   \n" +
            "                        gl_Position = vec4(" + positionAttributeName + ",1.0,1.0);\n" +
            "                    }\n                    "


    /**
     * This is half the float length of the shared primary buffer, so 88 floats give 44 points. A
     * null buffer throws here.
     */
    override val vertexCount: Int
        get() = ExtendsPointsHelper.primaryBuffer!!.size / 2

    override fun getDrawMode(): Int {
        return 1
    }

    override fun draw() {
        if (!isReady()) {
            return
        }
        // Drawing is skipped without detection info or when the face count is zero.
        if (mmcvInfo != null && mmcvInfo!!.faceCount != 0) {
            GLES20.glUseProgram(programId)
            onPreDraw()

            bindDrawResources()
            GLES20.glLineWidth(2.0f)
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, drawVertexCount)
            disableAttributes()
        }
    }


}
