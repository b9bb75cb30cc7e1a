/*
 * Debug variant of PupilProgram whose shaders take a three-component position but use only its x
 * and y. Fragments are colored from the sampled texture when the color uniform is 1, and opaque
 * red otherwise. draw returns early unless the program is ready and face info with at least one
 * face is present. It then makes the program current, runs onPreDraw and bindDrawResources, sets a
 * 2-pixel line width and disables the attributes.
 */
package com.talvetra.doki.filter.makeup.makeup230.program.test

import android.opengl.GLES20
import com.talvetra.doki.filter.makeup.makeup230.program.PupilProgram

class PupilDrawPointProgram protected constructor() : PupilProgram(null) {
    override fun buildFragmentShader(): String {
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

    override fun buildVertexShader(): String {
        // The z of the position attribute is dropped; depth is forced to 1.0 and w to 1.0.
        return "attribute vec3 $positionAttributeName;\n" +
                "                    attribute vec2 $inputCoordinateAttributeName${"0"};\n" +
                "                    varying vec2 $textureCoordinateVaryingName${"0"};\n" +
                "                    void main() {\n" +
                "                        $textureCoordinateVaryingName${"0"} = $inputCoordinateAttributeName${"0"};\n" +
                "                        gl_PointSize = 3.0;   \n" +
                "                        gl_Position = vec4($positionAttributeName.xy,1.0,1.0);\n" +
                "                    }\n" +
                "                    "
    }

    override fun draw() {
        if (!isReady()) return
        // A null mmcvInfo and a face count of zero both end the call before any GL state changes.
        if (mmcvInfo == null || mmcvInfo?.faceCount == 0) {
            return
        }
        GLES20.glUseProgram(programId)
        onPreDraw()

        bindDrawResources()

        GLES20.glLineWidth(2f)
        disableAttributes()
    }
}
