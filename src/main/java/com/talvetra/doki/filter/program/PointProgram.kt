/*
 * Draws each supplied position as a 5-pixel solid red point, using no textures and only a position
 * attribute.
 */
package com.talvetra.doki.filter.program

import android.opengl.GLES20
import com.talvetra.doki.filter.basic.BasicProgram

class PointProgram : BasicProgram(0,1) {

    init {
        // Set once in init, so this program draws points rather than triangles.
        setDrawMode(GLES20.GL_POINTS)
    }

    override fun buildVertexShader(): String {
        return """attribute vec4 ${BasicProgram.positionAttributeName};
void main() {
   gl_PointSize = 5.0;
   gl_Position = ${BasicProgram.positionAttributeName};
}
"""
    }

    override fun buildFragmentShader(): String {
        return """precision mediump float;
void main(){
   gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0);
}
"""
    }
}
