/*
 * Blurs by averaging 25 samples laid on a grid two texels apart, so the kernel reaches 9x9 texels
 * while reading only 25. The texelSize location is looked up once when the shader handles are set
 * up, and the value is uploaded again before each draw from the current size.
 */
package com.talvetra.doki.filter.processing

import android.opengl.GLES20
import project.android.imageprocessing.filter.BasicFilter

/**
 * Box blur: the mean of a 5x5 block of samples two texels apart, drawn at this filter's render
 * size.
 */
class CXBoxFilter : BasicFilter() {

    private var texelSizeLocation = 0

    override fun getFragmentShader(): String {
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform vec2 texelSize;\n" +
                "void main() {\n" +
                "    vec4 sum = vec4(0.0);\n" +
                "    for (int x = -2; x <= 2; x++) {\n" +
                "        for (int y = -2; y <= 2; y++) {\n" +
                "            sum += texture2D(inputImageTexture0, textureCoordinate + vec2(float(x), float(y)) * 2.0 * texelSize);\n" +
                "        }\n" +
                "    }\n" +
                "    gl_FragColor = sum / 25.0;\n" +
                "}\n"
    }

    override fun initShaderHandles() {
        super.initShaderHandles()
        texelSizeLocation = GLES20.glGetUniformLocation(programHandle, "texelSize")
    }

    override fun passShaderValues() {
        super.passShaderValues()
        // An unset zero width or height falls back to 1 to avoid dividing by zero, so the step
        // becomes the whole texture. At 720 wide the step is 1/720 and the samples reach ±4/720.
        val w = if (width > 0) width else 1
        val h = if (height > 0) height else 1
        GLES20.glUniform2f(texelSizeLocation, 1f / w, 1f / h)
    }
}
