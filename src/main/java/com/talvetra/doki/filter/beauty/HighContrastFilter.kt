package com.talvetra.doki.filter.beauty

import project.android.imageprocessing.filter.MultiInputFilter

/**
 * High pass of the skin smoothing: input 0 is the frame, input 1 its blurred copy; the squared
 * difference, amplified, marks edges and details (bright) against flat skin (dark).
 */
class HighContrastFilter : MultiInputFilter(2) {

    override fun getFragmentShader(): String {
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "varying vec2 textureCoordinate;\n" +
                "void main() {\n" +
                "    vec3 color = texture2D(inputImageTexture0, textureCoordinate).rgb;\n" +
                "    vec3 mean = texture2D(inputImageTexture1, textureCoordinate).rgb;\n" +
                "    vec3 diff = color - mean;\n" +
                "    gl_FragColor = vec4(min(diff * diff * 50.0, vec3(1.0)), 1.0);\n" +
                "}\n"
    }
}
